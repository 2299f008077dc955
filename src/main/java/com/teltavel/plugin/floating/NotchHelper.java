/*
 * A single shared instance that measures the display cutout of the activity on top of the
 * plug-in's activity stack.
 */
package com.teltavel.plugin.floating;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import com.teltavel.plugin.main.ModPlugin;

public final class NotchHelper {

    private static final NotchHelper INSTANCE = new NotchHelper();

    public static NotchHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The depth of the top activity's display cutout, 0 when there is none.
     */
    public int getNotchHeight() {
        Activity activity = ModPlugin.getInstance().getActivityStack().getTopActivity();
        // DisplayCutout needs API 28, so older devices, or an empty activity stack, report 0.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        // getRootWindowInsets returns null while the decor view is not attached, which also gives
        // 0.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout == null) {
            return 0;
        }
        // Takes the largest of the four safe insets. An 80 px top inset with the others at 0 gives
        // 80, and in landscape a 90 px left inset gives 90.
        return Math.max(Math.max(cutout.getSafeInsetTop(), cutout.getSafeInsetBottom()),
                Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight()));
    }
}
