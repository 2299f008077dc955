package com.teltavel.plugin.floating;

/**
 * Thrown by JsonParser when the text is not valid JSON for the requested class.
 */
public class JsonFormatException extends RuntimeException {

    public JsonFormatException(Throwable cause) {
        super(cause);
    }
}
