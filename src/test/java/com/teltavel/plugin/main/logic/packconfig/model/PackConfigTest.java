/*
 * Checks how Gson reads PackConfig, including keys whose JSON names differ from the Java names.
 */
package com.teltavel.plugin.main.logic.packconfig.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;

public class PackConfigTest {

    /**
     * guild maps to gameGuild, isUnion to is_union, first_type and second_type to the window-type
     * getters, and attachClassName to getAttachClassNames.
     */
    private static final String JSON = "{\"guild\":{\"isUnion\":true,\"name\":\"G\"},"
            + "\"mainPluginConfig\":{\"baseUrl\":\"http://b\","
            + "\"attachActivityConfig\":{\"mode\":1,\"attachClassName\":[\"a.B\",\"c.D\"]}},"
            + "\"dialogWinTypeConfig\":{\"first_type\":2000,\"second_type\":2002},"
            + "\"showModUI\":true}";

    @Test
    public void readsNestedObjects() {
        PackConfig config = new Gson().fromJson(JSON, PackConfig.class);
        assertEquals("G", config.gameGuild.name);
        assertTrue(config.gameGuild.is_union);
        assertEquals("http://b", config.mainPluginConfig.getBaseUrl());
        assertEquals(Arrays.asList("a.B", "c.D"), config.mainPluginConfig.getAttachClassNames());
        assertEquals(2000, config.dialogWinTypeConfig.getFirstType());
        assertEquals(2002, config.dialogWinTypeConfig.getSecondType());
        assertTrue(config.showModUI);
    }

    @Test
    public void missingKeysGiveNullsAndDefaults() {
        // Only dialogWinTypeConfig is given, and it is an empty object, so its defaults can be
        // checked.
        PackConfig config = new Gson().fromJson("{\"dialogWinTypeConfig\":{}}", PackConfig.class);
        assertNull(config.gameGuild);
        assertNull(config.mainPluginConfig);
        assertNull(config.gameId);
        // Absent objects and strings read as null, and absent booleans read as false.
        assertFalse(config.showModUI);
        // The window types fall back to 1000 and 1002 when their keys are missing.
        assertEquals(1000, config.dialogWinTypeConfig.getFirstType());
        assertEquals(1002, config.dialogWinTypeConfig.getSecondType());
    }
}
