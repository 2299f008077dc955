/*
 * Test host activity that starts the plug-in from onCreate, as a real game would.
 */
package com.teltavel.plugin;

import android.app.Activity;
import android.os.Bundle;

import com.teltavel.plugin.main.ModPlugin;

/**
 * The host game's activity: its name matches the shipped attachClassName, and it starts the plug-in.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; a recreated activity calls this again, and attach ignores
        // every call after the first.
        ModPlugin.attach(this);
    }
}
