// Stand-in for blankj's AppUtils: a() gives this app's icon.
package com.blankj.utilcode.util;

import android.graphics.drawable.Drawable;

public final class b {

    private b() {
    }

    public static Drawable a() {
        return Utils.getApp().getApplicationInfo().loadIcon(Utils.getApp().getPackageManager());
    }
}
