/*
 * Wraps one activity so dialogs use its resources, its display density and its LayoutInflater.
 */
package com.teltavel.plugin.floating;

import android.app.Activity;
import android.content.res.Resources;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Gives a dialog the plug-in's resources and layouts on its activity.
 */
public class DialogHelper {

    private final Activity activity;

    public DialogHelper(Activity activity) {
        this.activity = activity;
    }

    public int dp2px(float dp) {
        // Rounds to the nearest pixel; for example, 16 dp at density 2.75 gives 44 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public Resources getResources() {
        return activity.getResources();
    }

    public View inflateLayout(boolean attachToRoot, int layoutId) throws ViewLoader.LayoutInflateException {
        try {
            // With a null root, attachToRoot has no effect and the layout's own root layout params
            // are not applied.
            return LayoutInflater.from(activity).inflate(layoutId, null, attachToRoot);
        } catch (InflateException | Resources.NotFoundException e) {
            // Both a bad layout and a missing resource reach callers as the one checked exception.
            throw new ViewLoader.LayoutInflateException(e);
        }
    }
}
