/*
 * Top-level Gson model of the pack configuration: game and plugin identifiers, tool version,
 * channel, version and platform strings, plus nested guild, directory, loader-plugin, main-plugin
 * and dialog-window settings. All fields are public. A nested object is null when its key is
 * absent, so DialogWinTypeConfig's 1000 and 1002 defaults apply only when a dialogWinTypeConfig
 * object is present.
 */
package com.teltavel.plugin.main.logic.packconfig.model;

import com.google.gson.annotations.SerializedName;

public class PackConfig {
    /**
     * {
     * "isUnion": true,
     * "name": "公会名"
     * }
     */
    @SerializedName("guild")
    public GameGuild gameGuild;

    /**
     * 游戏ID（游戏唯一标识）
     */
    @SerializedName("gameId")
    public String gameId;
    /**
     * 插件ID
     */
    @SerializedName("pluginId")
    public String pluginId;
    /**
     * 插件打包工具的版本号
     */
    @SerializedName("toolVersion")
    public String packToolVersion;
    /**
     * 插件渠道
     */
    @SerializedName("channel")
    public String pluginAppChannel;
    /**
     * 游戏版本号
     */
    @SerializedName("version")
    public String appVersion;
    /**
     * 平台
     */
    @SerializedName("platform")
    public String pluginAppPlatform;

    /**
     * 目录配置
     */
    @SerializedName("dirConfig")
    public DirConfig dirConfig;

    /**
     * 是否展示ModUI界面
     */
    @SerializedName("showModUI")
    public boolean showModUI;

    /**
     * 加载器配置
     */
    @SerializedName("loaderPluginConfig")
    public LoaderPluginConfig loaderPluginConfig;

    /**
     * 主插件配置
     */
    @SerializedName("mainPluginConfig")
    public MainPluginConfig mainPluginConfig;

    /**
     * DialogWindow type
     */
    @SerializedName("dialogWinTypeConfig")
    public DialogWinTypeConfig dialogWinTypeConfig;

    /**
     * Non-static inner class mapped from the guild object; isUnion is stored in is_union and is
     * false when the key is missing.
     */
    public class GameGuild {
        @SerializedName("isUnion")
        public boolean is_union;
        @SerializedName("name")
        public String name;

        @Override
        public String toString() {
            return "GameGuild{" +
                    "is_union=" + is_union +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Builds the text by calling each nested model's toString, so one call dumps every
        // section; absent sections print as null.
        return "PackConfig{" +
                "gameGuild=" + gameGuild +
                ", gameId='" + gameId + '\'' +
                ", pluginId='" + pluginId + '\'' +
                ", packToolVersion='" + packToolVersion + '\'' +
                ", pluginAppChannel='" + pluginAppChannel + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", pluginAppPlatform='" + pluginAppPlatform + '\'' +
                ", dirConfig=" + dirConfig +
                ", showModUI=" + showModUI +
                ", loaderPluginConfig=" + loaderPluginConfig +
                ", mainPluginConfig=" + mainPluginConfig +
                ", dialogWinTypeConfig=" + dialogWinTypeConfig +
                '}';
    }
}
