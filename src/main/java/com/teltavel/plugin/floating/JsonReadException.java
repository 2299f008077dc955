package com.teltavel.plugin.floating;

/**
 * Thrown by JsonParser when the input cannot be read.
 */
public class JsonReadException extends RuntimeException {

    public JsonReadException(Throwable cause) {
        super(cause);
    }
}
