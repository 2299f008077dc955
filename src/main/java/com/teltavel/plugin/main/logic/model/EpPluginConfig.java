/*
 * Gson model of the plugin config. It carries the anti-addiction setting, the two update flags
 * with their tips, and further addresses under otherApi. Fields absent from the JSON keep Java
 * defaults: false for the flags and null for strings and objects.
 */
package com.teltavel.plugin.main.logic.model;

import com.google.gson.annotations.SerializedName;

/**
 * The plugin config that the server sends for this plugin id.
 */
public class EpPluginConfig {

    @SerializedName("antiAddictionSetting")
    private AntiAddictionSetting antiAddictionSetting;
    @SerializedName("forceUpdate")
    private boolean forceUpdate;
    @SerializedName("forceUpdateTips")
    private String forceUpdateTips;
    @SerializedName("toastUpdate")
    private boolean toastUpdate;
    @SerializedName("toastUpdateTips")
    private String toastUpdateTips;
    @SerializedName("otherApi")
    private OtherApi otherApi;

    /**
     * Nested addresses; in the test config only the download address is filled, and it is opened
     * from the forced update dialog.
     */
    public static class OtherApi {
        @SerializedName("assistantAppDownloadUrl")
        public String assistantAppDownloadUrl;
        @SerializedName("pluginAppDigestUrl")
        public String pluginAppDigestUrl;
    }

    public AntiAddictionSetting getAntiAddictionSetting() {
        return antiAddictionSetting;
    }

    public String getForceUpdateTips() {
        return forceUpdateTips;
    }

    public String getToastUpdateTips() {
        return toastUpdateTips;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isToastUpdate() {
        return toastUpdate;
    }

    public OtherApi getOtherApi() {
        return otherApi;
    }
}
