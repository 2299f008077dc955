/*
 * Receives the floating icon's events and logs each one through LogQueue, tagged with the bound
 * dialog. A tap also opens the secondary dialog.
 */
package com.teltavel.plugin.floating;

import com.teltavel.plugin.main.ModPlugin;
import com.teltavel.plugin.main.widget.LogQueue;

/**
 * Follows what happens to the floating icon: a tap opens the mod panel, the rest is logged.
 */
public class IconTracker {

    private FloatIconDialog dialog;

    public void bind(FloatIconDialog dialog) {
        // Until bind is called, events are logged with a null dialog.
        this.dialog = dialog;
    }

    public void onIconClicked() {
        log("iconClicked");
        // The watcher supplies the secondary dialog, which is shown on every tap.
        ModPlugin.getInstance().getActivityWatcher().getSecondaryDialog().show();
    }

    public void onIconCreated() {
        log("iconCreated");
    }

    public void onIconShown() {
        log("iconShown");
    }

    public void onIconHidden() {
        log("iconHidden");
    }

    public void onIconExposed() {
        log("iconExposed");
    }

    public void onIconDragged() {
        log("iconDragged");
    }

    private void log(String event) {
        LogQueue.getInstance().log(event, dialog);
    }
}
