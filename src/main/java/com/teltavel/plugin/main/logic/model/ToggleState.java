/*
 * Holds a single boolean that can be set but not read back.
 */
package com.teltavel.plugin.main.logic.model;

public class ToggleState {

    private boolean value;

    public void setValue(boolean value) {
        this.value = value;
    }
}
