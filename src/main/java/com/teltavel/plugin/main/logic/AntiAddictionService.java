/*
 * Holds the player's anti-addiction decision in memory, loaded from MMKV and saved again whenever
 * it changes.
 */
package com.teltavel.plugin.main.logic;

import com.tencent.mmkv.MMKV;

/**
 * The anti-addiction state: -1 not decided, 0 declined, 1 agreed (active).
 */
public class AntiAddictionService {

    private int state = -1;

    public void load() {
        // Falls back to -1 (not decided) when nothing is stored under the key.
        state = MMKV.defaultMMKV().decodeInt("antiAddictionState", -1);
    }

    public void setActive(int state) {
        this.state = state;
        // The gate tests read the saved value back under the same key that load uses.
        new AppStartupInitializer().saveAntiAddictionState(state);
    }

    public boolean isActive() {
        return state == 1;
    }
}
