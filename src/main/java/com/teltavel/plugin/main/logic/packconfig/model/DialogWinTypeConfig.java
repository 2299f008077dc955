/*
 * Gson model of the dialog-window type settings, where getFirstType and getSecondType expose the
 * two category codes read from first_type and second_type.
 */
package com.teltavel.plugin.main.logic.packconfig.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson builds instances through the implicit no-arg constructor, so the starting values 1000 and
 * 1002 stay whenever the JSON leaves out first_type or second_type.
 */
public class DialogWinTypeConfig {

    @SerializedName("type")
    private int type;
    /** 第1大类型 */
    @SerializedName("first_type")
    private int first_type = 1000;
    /** 第2大类型 */
    @SerializedName("second_type")
    private int second_type = 1002;

    /**
     * 获取第1大类型
     */
    public int getFirstType() {
        return first_type;
    }

    /**
     * 获取第2大类型
     */
    public int getSecondType() {
        return second_type;
    }

    @Override
    public String toString() {
        return "DialogWinTypeConfig{" +
                "first_type= '" + first_type + '\'' +
                ", second_type= '" + second_type +
                '}';
    }
}
