// Stand-in for blankj's AppUtils: whether this app's process is in the foreground, and its icon.
package com.blankj.utilcode.util;

import android.app.ActivityManager;
import android.graphics.drawable.Drawable;

public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isAppForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static Drawable getAppIcon() {
        return Utils.getApp().getApplicationInfo().loadIcon(Utils.getApp().getPackageManager());
    }
}
