/*
 * Decides off the main thread whether the plugin config asks for an update.
 */
package com.teltavel.plugin.main.logic;

import com.blankj.utilcode.util.ThreadUtils;
import com.teltavel.plugin.main.ModPlugin;

import java.util.concurrent.Callable;

import bolts.Task;

public class UpdateChecker {

    /**
     * Result codes that UpdateCheckCallback compares against.
     */
    public static final int NONE = 0;
    public static final int TOAST = 1;
    public static final int FORCE = 2;

    /**
     * On the worker pool, tells which update the plugin config asks for; a forced one wins.
     */
    public Task<Integer> checkUpdate() {
        // The task finishes on the cached pool, so any UI continuation has to run on the main
        // thread.
        return Task.call(new Callable<Integer>() {
            @Override
            public Integer call() {
                PluginConfigHolder holder = ModPlugin.getInstance().getPluginConfigHolder();
                // Force is checked first, so a config with both flags set gives FORCE.
                if (holder.isForceUpdate()) {
                    return FORCE;
                }
                return holder.isToastUpdate() ? TOAST : NONE;
            }
        }, ThreadUtils.getCachedPool());
    }
}
