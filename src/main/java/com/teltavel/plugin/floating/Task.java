package com.teltavel.plugin.floating;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * A background task over a bolts Task.
 */
public class Task {
    /**
     * Both run on the main looper.
     */
    public static final Executor MAIN_EXECUTOR = bolts.Task.UI_THREAD_EXECUTOR;
    public static final Executor UI_EXECUTOR = bolts.Task.UI_THREAD_EXECUTOR;

    private final bolts.Task<Object> task;

    private Task(bolts.Task<Object> task) {
        this.task = task;
    }

    public static Task execute(Callable<?> callable, Executor executor) {
        return new Task(bolts.Task.call(callable::call, executor));
    }

    /**
     * Runs callback on executor once this task has finished, whether it failed or not.
     */
    public Task then(TaskCallback callback, Executor executor) {
        return new Task(task.continueWith(finished -> callback.call(new Task(finished)), executor));
    }

    public Object getResult() {
        return task.getResult();
    }
}
