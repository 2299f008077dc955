/*
 * Two flags that track the plug-in's loading: whether it was ever started and whether it is
 * running now.
 */
package com.teltavel.plugin.main.logic;

/**
 * Whether the plug-in's loading has started and is still running.
 */
public class LifecycleController {

    private boolean started;
    private boolean running;

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        running = true;
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        // Only running is cleared, so isStarted stays true after stop.
        running = false;
    }
}
