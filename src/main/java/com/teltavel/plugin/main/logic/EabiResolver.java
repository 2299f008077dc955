/*
 * Reduces the device's preferred ABI to the numeric code that PluginFileLayout turns back into a
 * library folder.
 */
package com.teltavel.plugin.main.logic;

import android.os.Build;

public class EabiResolver {

    /**
     * The primary ABI's code: arm64-v8a 64, x86 3, x86_64 4, otherwise armeabi-v7a's 32.
     */
    public int getEabi() {
        // Android lists the supported ABIs in order of preference, so the first entry is the
        // primary one.
        switch (Build.SUPPORTED_ABIS[0]) {
            case "arm64-v8a":
                return 64;
            case "x86":
                return 3;
            case "x86_64":
                return 4;
            default:
                return 32;
        }
    }
}
