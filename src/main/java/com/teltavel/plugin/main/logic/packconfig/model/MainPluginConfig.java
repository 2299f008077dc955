/*
 * Gson model of the main plugin's settings: package and version, download sources, service URLs, a
 * stealth flag and the nested activity-attach settings. Getters expose the package name, the URLs
 * and the attach class names, while several other fields appear only in toString. Each String
 * field stays null when its key is absent from the JSON.
 */
package com.teltavel.plugin.main.logic.packconfig.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainPluginConfig {
    @SerializedName("packageName")
    private String packageName;
    @SerializedName("versionName")
    private String versionName;
    @SerializedName("apkSource")
    private String apkSource;
    @SerializedName("configSource")
    private String configSource;
    @SerializedName("baseUrl")
    private String baseUrl;
    @SerializedName("pluginConfigUrl")
    private String pluginConfigUrl;
    @SerializedName("networkTimeUrl")
    private String networkTimeUrl;
    @SerializedName("postRealNameDataUrl")
    private String postRealNameDataUrl;
    @SerializedName("stealthMode")
    private boolean stealthMode;
    @SerializedName("attachActivityConfig")
    private AttachActivityConfig attachActivityConfig;
    @SerializedName("downloadAssistantUrl")
    private String downloadAssistantUrl;
    @SerializedName("jumpAssistantDownloadUrl")
    private String jumpAssistantDownloadUrl;
    @SerializedName("antiAddictionNoticeUrl")
    private String antiAddictionNoticeUrl;
    @SerializedName("haloAssistantPackageName")
    private String haloAssistantPackageName;

    /**
     * Non-static inner class holding the attach mode and the list parsed from attachClassName;
     * only the list is exposed, through getAttachClassNames.
     */
    private class AttachActivityConfig {
        @SerializedName("mode")
        private int mode;
        @SerializedName("attachClassName")
        private List<String> attachClassName;
    }

    /**
     * Reads the nested list directly, so attachActivityConfig must be present in the parsed JSON;
     * it returns the list object Gson built, and null if attachClassName was missing.
     */
    public List<String> getAttachClassNames() {
        return attachActivityConfig.attachClassName;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getDownloadAssistantUrl() {
        return downloadAssistantUrl;
    }

    public String getHaloAssistantPackageName() {
        return haloAssistantPackageName;
    }

    public String getJumpAssistantDownloadUrl() {
        return jumpAssistantDownloadUrl;
    }

    public String getNetworkTimeUrl() {
        return networkTimeUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPluginConfigUrl() {
        return pluginConfigUrl;
    }

    public String getPostRealNameDataUrl() {
        return postRealNameDataUrl;
    }

    @Override
    public String toString() {
        // attachActivityConfig prints in Object's default class-name-and-hash form, because its
        // class defines no toString.
        return "MainPluginConfig{" +
                "packageName='" + packageName + '\'' +
                ", versionName='" + versionName + '\'' +
                ", apkSource='" + apkSource + '\'' +
                ", configSource='" + configSource + '\'' +
                ", baseUrl='" + baseUrl + '\'' +
                ", pluginConfigUrl='" + pluginConfigUrl + '\'' +
                ", networkTimeUrl='" + networkTimeUrl + '\'' +
                ", stealthMode=" + stealthMode +
                ", attachActivityConfig=" + attachActivityConfig +
                ", downloadAssistantUrl='" + downloadAssistantUrl + '\'' +
                ", jumpAssistantDownloadUrl='" + jumpAssistantDownloadUrl + '\'' +
                ", antiAddictionNoticeUrl='" + antiAddictionNoticeUrl + '\'' +
                ", haloAssistantPackageName='" + haloAssistantPackageName + '\'' +
                '}';
    }
}
