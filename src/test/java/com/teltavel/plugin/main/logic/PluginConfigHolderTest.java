/*
 * Checks PluginConfigHolder with and without a plugin config. Without one every flag reads false,
 * the setting is null and the tip getter throws. After setPluginConfig every answer comes from the
 * config.
 */
package com.teltavel.plugin.main.logic;

import static com.teltavel.plugin.PluginTestSupport.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.teltavel.plugin.main.logic.model.EpPluginConfig;

import org.junit.Test;

public class PluginConfigHolderTest {

    @Test
    public void withoutConfigTheFlagsAreOffAndTheTextsThrow() {
        PluginConfigHolder holder = new PluginConfigHolder();
        assertTrue(holder.isConfigMissing());
        assertFalse(holder.isForceUpdate());
        assertFalse(holder.isToastUpdate());
        assertFalse(holder.isAntiAddictionEnabled());
        assertFalse(holder.isAntiAddictionLimited());
        assertNull(holder.getAntiAddictionSetting());
        // try and catch make the test fail on any other outcome, including a returned value.
        try {
            holder.getAntiAddictionTip();
            throw new AssertionError("no exception");
        } catch (NullPointerException expected) {
            // the tips need a config
        }
    }

    @Test
    public void withConfigItAnswersFromIt() {
        PluginConfigHolder holder = new PluginConfigHolder();
        // config(true, false, "1", true, false) enables anti-addiction without the limit, sets the
        // tip to "1" and asks for a forced update but no toast.
        holder.setPluginConfig(new Gson().fromJson(config(true, false, "1", true, false), EpPluginConfig.class));
        assertFalse(holder.isConfigMissing());
        assertTrue(holder.isForceUpdate());
        assertFalse(holder.isToastUpdate());
        assertTrue(holder.isAntiAddictionEnabled());
        assertFalse(holder.isAntiAddictionLimited());
        assertEquals("1", holder.getAntiAddictionTip());
        // The update texts and the download address come from config() whatever the flags are.
        assertEquals("请更新", holder.getForceUpdateTips());
        assertEquals("有新版本", holder.getToastUpdateTips());
        assertEquals("http://127.0.0.1/centre.apk", holder.getAssistantAppDownloadUrl());
    }
}
