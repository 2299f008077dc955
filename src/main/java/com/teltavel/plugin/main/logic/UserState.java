/*
 * Holds the player's state code as read from MMKV.
 */
package com.teltavel.plugin.main.logic;

import com.tencent.mmkv.MMKV;

/**
 * The player's stored state code; -1 while none is stored.
 */
public class UserState {

    private int stateCode = -1;

    public void load() {
        // Gives -1 when the userState key is absent.
        stateCode = MMKV.defaultMMKV().decodeInt("userState", -1);
    }

    public int getStateCode() {
        return stateCode;
    }
}
