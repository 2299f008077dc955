/*
 * Turns the pack config's channel string into a number.
 */
package com.teltavel.plugin.main.logic;

import com.teltavel.plugin.main.ModPlugin;

public class ChannelConfig {

    /**
     * The pack config's channel as a number; -1 when it is absent or not a number.
     */
    public int getChannelId() {
        try {
            // A null channel also throws NumberFormatException and gives -1, but the pack config
            // itself must be set.
            return Integer.parseInt(ModPlugin.getInstance().getPackConfig().pluginAppChannel);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
