/*
 * Deprecated process-wide singleton wrapping an unbounded blocking queue of log records. log adds
 * a record with offer, which on an unbounded LinkedBlockingQueue never blocks the calling thread.
 */
package com.teltavel.plugin.main.widget;

import java.lang.reflect.Type;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

@Deprecated
public class LogQueue {
    /**
     * Created eagerly during class initialization, so getInstance needs no locking and always
     * returns this one object.
     */
    private static final LogQueue instance = new LogQueue();

    private ConcurrentHashMap<Class<?>, String> classTagList = new ConcurrentHashMap<>();
    private LinkedBlockingQueue<LogRecord> queue = new LinkedBlockingQueue<>();

    private LogQueue() {
    }

    public static LogQueue getInstance() {
        return instance;
    }

    public void log(String logType, Object logData) {
        queue.offer(new LogRecord(null, logType, null));
    }

    private static class LogRecord {
        private Object logData;

        LogRecord(Type dataType, String logType, Object logData) {
            this.logData = logData;
        }
    }
}
