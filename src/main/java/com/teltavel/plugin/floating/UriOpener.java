/*
 * Fires an ACTION_VIEW intent for a URI from the application context held by the utility library,
 * so the system picks the app that handles the address.
 */
package com.teltavel.plugin.floating;

import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;

public final class UriOpener {

    private UriOpener() {
    }

    /**
     * Opens the address in the app that views it, as a new task.
     */
    public static void open(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The application context is not an activity, and Android requires this flag to start an
        // activity from such a context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }
}
