/*
 * A Runnable that builds a fresh AppStartupInitializer and calls init only when isInitialized
 * reports false.
 */
package com.teltavel.plugin.floating;

import com.teltavel.plugin.main.logic.AppStartupInitializer;

/**
 * The watcher's worker: runs the startup initializer unless it has already run.
 */
class InitRunnable implements Runnable {

    InitRunnable(ActivityWatcher watcher) {
    }

    @Override
    public void run() {
        // A new initializer on each run, so the check depends on state it reads, not on this
        // object.
        AppStartupInitializer initializer = new AppStartupInitializer();
        if (!initializer.isInitialized()) {
            initializer.init();
        }
    }
}
