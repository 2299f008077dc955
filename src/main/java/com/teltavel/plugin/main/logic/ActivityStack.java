/*
 * Keeps the game's live activities in order, most recent last, so other classes can find the
 * current screen or act on every activity. All methods lock on the stack, and weak references let
 * finished activities be collected without an explicit removal.
 */
package com.teltavel.plugin.main.logic;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The game's activities, most recent last, held by weak references.
 */
public class ActivityStack {

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public synchronized Activity getTopActivity() {
        // Null both when the stack is empty and when the top activity has already been collected.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    public synchronized void setTopActivity(Activity activity) {
        // Removing first keeps each activity in the list once, so setting it again moves it to the
        // top instead of adding a copy.
        removeActivity(activity);
        activities.add(new WeakReference<>(activity));
    }

    /**
     * Also drops the references whose activity is gone.
     */
    public synchronized void removeActivity(Activity activity) {
        Iterator<WeakReference<Activity>> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity held = iterator.next().get();
            // Matching is by identity, and collected entries are cleared in the same pass.
            if (held == null || held == activity) {
                iterator.remove();
            }
        }
    }

    public synchronized List<Activity> getActivities() {
        // A new list of live activities is returned, so callers can iterate it outside the lock
        // while the stack changes.
        List<Activity> alive = new ArrayList<>();
        for (WeakReference<Activity> reference : activities) {
            if (reference.get() != null) {
                alive.add(reference.get());
            }
        }
        return alive;
    }
}
