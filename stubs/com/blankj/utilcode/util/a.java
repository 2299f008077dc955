// Stand-in for blankj's AppUtils: p() tells whether this app's process is in the foreground.
package com.blankj.utilcode.util;

import android.app.ActivityManager;

public final class a {

    private a() {
    }

    public static boolean p() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
