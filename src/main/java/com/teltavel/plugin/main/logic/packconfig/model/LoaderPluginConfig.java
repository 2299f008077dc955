/*
 * Gson model of the loader plugin's settings: its package, version and source, plus the list of
 * local plugins taken from the localPlugin key. toString prints that list, or null when the key is
 * absent.
 */
package com.teltavel.plugin.main.logic.packconfig.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoaderPluginConfig {

    @SerializedName("packageName")
    private String packageName;
    @SerializedName("versionName")
    private String versionName;
    @SerializedName("source")
    private String source;
    @SerializedName("localPlugin")
    private List<LocalPlugin> localPluginList;

    @Override
    public String toString() {
        return "LoaderPluginConfig{" +
                "packageName='" + packageName + '\'' +
                ", versionName='" + versionName + '\'' +
                ", source='" + source + '\'' +
                ", localPluginList=" + localPluginList +
                '}';
    }

    /**
     * Static nested type, so Gson can create each list element without an outer instance; its
     * fields are public, and priority is 0 and loadAsyn false when their keys are missing.
     */
    public static class LocalPlugin {
        @SerializedName("loadAsyn")
        public boolean loadAsyn;
        @SerializedName("packageName")
        public String packageName;
        @SerializedName("priority")
        public int priority;
        @SerializedName("source")
        public String source;
        @SerializedName("versionName")
        public String versionName;
    }
}
