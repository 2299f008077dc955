package com.teltavel.plugin.floating;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.Reader;

/**
 * Reads JSON through Gson, turning its exceptions into JsonFormatException and JsonReadException.
 */
public class JsonParser {

    private final Gson gson = new Gson();

    /**
     * Returns null for null input.
     */
    public <T> T fromJson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            throw new JsonFormatException(e);
        } catch (JsonIOException e) {
            throw new JsonReadException(e);
        }
    }

    public <T> T parse(Reader reader, Class<T> cls) {
        try {
            return gson.fromJson(reader, cls);
        } catch (JsonSyntaxException e) {
            throw new JsonFormatException(e);
        } catch (JsonIOException e) {
            throw new JsonReadException(e);
        }
    }
}
