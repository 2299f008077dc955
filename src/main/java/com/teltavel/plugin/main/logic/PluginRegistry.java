/*
 * Sets up Glide for the plug-in with its own module and request manager.
 */
package com.teltavel.plugin.main.logic;

import com.bumptech.glide.Glide;
import com.teltavel.plugin.main.ModPlugin;
import com.teltavel.plugin.main.widget.CustomizedGlideModule;
import com.teltavel.plugin.main.widget.GlideRequestManager;

/**
 * Registers the plug-in's components with the libraries it uses.
 */
public class PluginRegistry {

    public void start() {
        // Reads the context that attach sets, so this must run after attach.
        Glide.init(ModPlugin.getInstance().getContext(), new CustomizedGlideModule(), GlideRequestManager::new);
    }
}
