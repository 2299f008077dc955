/*
 * A Callable that runs the loader's retrying config fetch on whatever thread calls it and always
 * returns null.
 */
package com.teltavel.plugin.floating;

import com.teltavel.plugin.main.logic.PluginConfigLoader;

import java.util.concurrent.Callable;

/**
 * Keeps fetching the plugin config in the background after the first fetch did not succeed.
 */
class ConfigLoadCallback implements Callable<Object> {

    private final PluginConfigLoader loader;

    ConfigLoadCallback(Callable<Object> initWork, PluginConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object call() {
        // Blocks the calling thread for as long as the loader keeps retrying.
        loader.fetchConfigWithRetry();
        return null;
    }
}
