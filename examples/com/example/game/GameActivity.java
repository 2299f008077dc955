/*
 * A bare activity whose only work is handing itself to ModPlugin.attach once the platform's
 * onCreate has run.
 */
package com.example.game;

import android.app.Activity;
import android.os.Bundle;

import com.teltavel.plugin.main.ModPlugin;

/**
 * The example game's activity: the host's one line that starts the plug-in.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModPlugin.attach(this);
    }
}
