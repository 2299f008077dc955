/*
 * Resolves the paths the plug-in needs: the MMKV library entry inside the host APK, the file the
 * library is copied to, and the app's private data and cache directories.
 */
package com.teltavel.plugin.main.logic;

import android.content.Context;

import java.io.File;

/**
 * Where the plug-in's files are: the host APK, the extracted MMKV library, data and cache.
 */
public class PluginFileLayout {

    private final Context context;

    public PluginFileLayout(Context context) {
        this.context = context;
    }

    /**
     * The library's entry in the host APK for an EabiResolver code.
     */
    public String getMmkvLibPath(int eabi) {
        // Reverses EabiResolver's codes; for example 3 gives "lib/x86/libmmkv.so", and 32 or any
        // unknown code gives the armeabi-v7a folder.
        String abi = eabi == 64 ? "arm64-v8a" : eabi == 3 ? "x86" : eabi == 4 ? "x86_64" : "armeabi-v7a";
        return "lib/" + abi + "/libmmkv.so";
    }

    /**
     * The host APK, the archive that holds the library entry.
     */
    public File getExternalDir() {
        // sourceDir is the path of the installed APK file.
        return new File(context.getApplicationInfo().sourceDir);
    }

    public File getMmkvLibFile() {
        // The copied library sits directly in the app's files directory.
        return new File(getDataDir(), "libmmkv.so");
    }

    public File getDataDir() {
        return context.getFilesDir();
    }

    public File getDiskCacheDir() {
        return context.getCacheDir();
    }
}
