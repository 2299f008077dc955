/*
 * Holds the fetched plugin configuration and lazily created helpers, and answers update and
 * anti-addiction questions from that configuration. The configuration arrives from outside through
 * setPluginConfig. Until then, getters that read it directly throw NullPointerException.
 * isForceUpdate and isToastUpdate return false instead, and the anti-addiction queries catch the
 * exception and return null or false.
 */
package com.teltavel.plugin.main.logic;

import com.teltavel.plugin.main.logic.model.AntiAddictionSetting;
import com.teltavel.plugin.main.logic.model.EpPluginConfig;
import com.teltavel.plugin.main.logic.model.ToggleState;

public class PluginConfigHolder {

    private EpPluginConfig pluginConfig;
    private ToggleState antiAddictionModel;
    private PluginDownloadDialog dialogController;
    private UpdateChecker updateChecker;

    /**
     * Created on first call with value false; later calls return the same object with whatever
     * value it has been given since.
     */
    public ToggleState getAntiAddictionModel() {
        if (antiAddictionModel == null) {
            antiAddictionModel = new ToggleState();
            antiAddictionModel.setValue(false);
        }
        return antiAddictionModel;
    }

    public String getAntiAddictionTip() {
        return pluginConfig.getAntiAddictionSetting().getTips();
    }

    /**
     * Null both when no configuration is set (the exception is caught and printed) and when the
     * configuration itself holds no setting.
     */
    public AntiAddictionSetting getAntiAddictionSetting() {
        try {
            return pluginConfig.getAntiAddictionSetting();
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    public PluginDownloadDialog getDialogController() {
        if (dialogController == null) {
            dialogController = new PluginDownloadDialog();
        }
        return dialogController;
    }

    public String getForceUpdateTips() {
        return pluginConfig.getForceUpdateTips();
    }

    public String getAssistantAppDownloadUrl() {
        return pluginConfig.getOtherApi().assistantAppDownloadUrl;
    }

    public String getPluginAppDigestUrl() {
        return pluginConfig.getOtherApi().pluginAppDigestUrl;
    }

    public UpdateChecker getUpdateChecker() {
        if (updateChecker == null) {
            updateChecker = new UpdateChecker();
        }
        return updateChecker;
    }

    public String getToastUpdateTips() {
        return pluginConfig.getToastUpdateTips();
    }

    /**
     * True until setPluginConfig is called with a non-null value; passing null makes it true
     * again.
     */
    public boolean isConfigMissing() {
        return pluginConfig == null;
    }

    public boolean isForceUpdate() {
        if (pluginConfig == null) {
            return false;
        }
        return pluginConfig.isForceUpdate();
    }

    public boolean isToastUpdate() {
        if (pluginConfig == null) {
            return false;
        }
        return pluginConfig.isToastUpdate();
    }

    /**
     * A null configuration and a configuration with a null anti-addiction setting both land here:
     * the stack trace is printed and false is returned.
     */
    public boolean isAntiAddictionEnabled() {
        try {
            return pluginConfig.getAntiAddictionSetting().isEnabled();
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isAntiAddictionLimited() {
        try {
            return pluginConfig.getAntiAddictionSetting().isLimited();
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setPluginConfig(EpPluginConfig config) {
        pluginConfig = config;
    }
}
