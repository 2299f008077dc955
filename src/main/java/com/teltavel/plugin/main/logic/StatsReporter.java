/*
 * Sends the recorded first start time to the log queue as an appStart event.
 */
package com.teltavel.plugin.main.logic;

import com.teltavel.plugin.main.widget.LogQueue;
import com.tencent.mmkv.MMKV;

/**
 * Reports the app start, with the first start time that AppStartupInitializer recorded.
 */
public class StatsReporter {

    private long firstStartTime;

    public void load() {
        // Gives 0 when no first start time is stored.
        firstStartTime = MMKV.defaultMMKV().decodeLong("appFirstStartTime", 0L);
    }

    public void report() {
        // Sends whatever load last read, so calling this before load reports 0.
        LogQueue.getInstance().log("appStart", firstStartTime);
    }
}
