package com.teltavel.plugin.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.teltavel.plugin.main.logic.packconfig.model.PackConfig;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Arrays;

import org.junit.Test;

public class JsonParserTest {

    private static final String JSON = "{\"guild\":{\"isUnion\":true,\"name\":\"G\"},"
            + "\"mainPluginConfig\":{\"baseUrl\":\"http://b\","
            + "\"attachActivityConfig\":{\"mode\":1,\"attachClassName\":[\"a.B\",\"c.D\"]}},"
            + "\"dialogWinTypeConfig\":{\"first_type\":2000,\"second_type\":2002},"
            + "\"showModUI\":true}";

    @Test
    public void readsNestedObjects() {
        PackConfig config = new JsonParser().parse(new StringReader(JSON), PackConfig.class);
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
        JsonParser parser = new JsonParser();
        PackConfig config = parser.fromJson("{\"dialogWinTypeConfig\":{}}", PackConfig.class);
        assertNull(config.gameGuild);
        assertNull(config.mainPluginConfig);
        assertNull(config.gameId);
        assertFalse(config.showModUI);
        assertEquals(1000, config.dialogWinTypeConfig.getFirstType());
        assertEquals(1002, config.dialogWinTypeConfig.getSecondType());
        assertNull(parser.fromJson(null, PackConfig.class));
    }

    @Test
    public void malformedJsonThrowsJsonFormatException() {
        assertThrows(JsonFormatException.class,
                () -> new JsonParser().fromJson("{\"guild\":", PackConfig.class));
        assertThrows(JsonFormatException.class,
                () -> new JsonParser().parse(new StringReader("[1]"), PackConfig.class));
    }

    @Test
    public void readFailureThrowsJsonReadException() {
        // Sends a whole object, then fails when Gson checks for the end of the input.
        Reader failing = new Reader() {
            private boolean sent;

            @Override
            public int read(char[] buf, int off, int len) throws IOException {
                if (sent) {
                    throw new IOException("gone");
                }
                sent = true;
                "{\"gameId\":\"7\"}".getChars(0, 14, buf, off);
                return 14;
            }

            @Override
            public void close() {
            }
        };
        assertThrows(JsonReadException.class, () -> new JsonParser().parse(failing, PackConfig.class));
    }
}
