/*
 * Ends the game for a blocked player by finishing every live activity in the plug-in's stack.
 */
package com.teltavel.plugin.main.logic;

import android.app.Activity;

import com.teltavel.plugin.main.ModPlugin;

/**
 * Keeps a blocked player out of the game by finishing its activities.
 */
public class Blocker {

    public void block() {
        // The loop walks a copy from getActivities, so changes to the stack while activities
        // finish do not affect it.
        for (Activity activity : ModPlugin.getInstance().getActivityStack().getActivities()) {
            activity.finish();
        }
    }
}
