/*
 * Gson model of the mod list that SecondaryDialog shows one row per entry.
 */
package com.teltavel.plugin.main.logic.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The game's mods, read from modplugin/mod.json.
 */
public class ModConfig {

    @SerializedName("mod")
    private List<String> mod;

    /**
     * Null when the JSON has no mod key.
     */
    public List<String> getMod() {
        return mod;
    }
}
