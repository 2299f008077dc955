/*
 * Gson model of the anti-addiction part of the plugin config.
 */
package com.teltavel.plugin.main.logic.model;

import com.google.gson.annotations.SerializedName;

public class AntiAddictionSetting {

    /**
     * In the gate tests, a declined player is blocked when this is true and only reminded when it
     * is false.
     */
    @SerializedName("enabled")
    private boolean enabled;
    @SerializedName("limited")
    private boolean limited;
    /**
     * "1" lets a player with no stored state in, "0" does not.
     */
    @SerializedName("tips")
    private String tips;

    public String getTips() {
        return tips;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLimited() {
        return limited;
    }
}
