// Stand-in for blankj's AndroidUtilCode Utils: holds the application that the utilities work on.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        // Returns null until init is called; the library instead looks the application up by
        // reflection.
        return app;
    }
}
