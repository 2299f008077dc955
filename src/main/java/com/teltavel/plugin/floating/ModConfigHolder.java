/*
 * Holds the mod config read by the mod panel, shared between threads.
 */
package com.teltavel.plugin.floating;

import com.teltavel.plugin.main.logic.model.ModConfig;

/**
 * The mods that the mod panel lists.
 */
public class ModConfigHolder {

    /**
     * volatile, so a config set on one thread is seen by reads on the UI thread.
     */
    private volatile ModConfig modConfig;

    public ModConfig getModConfig() {
        return modConfig;
    }

    public void setModConfig(ModConfig modConfig) {
        this.modConfig = modConfig;
    }
}
