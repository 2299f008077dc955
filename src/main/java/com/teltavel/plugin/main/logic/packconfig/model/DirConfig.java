/*
 * Gson model holding the two directory strings read from the baseDir and modulesDir keys; it
 * exposes them only through toString, which prints null for a key missing from the JSON.
 */
package com.teltavel.plugin.main.logic.packconfig.model;

import com.google.gson.annotations.SerializedName;

public class DirConfig {

    @SerializedName("baseDir")
    private String baseDir;
    @SerializedName("modulesDir")
    private String modulesDir;

    @Override
    public String toString() {
        return "DirConfig{" +
                "baseDir='" + baseDir + '\'' +
                ", modulesDir='" + modulesDir + '\'' +
                '}';
    }
}
