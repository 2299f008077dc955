/*
 * Reads a whole asset into a String, returning null when the asset cannot be opened or read.
 */
package com.teltavel.plugin.floating;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AssetReader {

    /**
     * The asset's text as UTF-8, or null when it is missing or unreadable.
     */
    public String read(AssetManager assets, String path) {
        // try-with-resources closes the stream on both the success and failure paths.
        try (InputStream in = assets.open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding only after all bytes are collected keeps a multi-byte character split
            // across two 4096-byte reads intact.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
