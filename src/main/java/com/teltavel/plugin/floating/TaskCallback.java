package com.teltavel.plugin.floating;

/**
 * Work to run after a Task has finished.
 */
public interface TaskCallback {
    Object call(Task task);
}
