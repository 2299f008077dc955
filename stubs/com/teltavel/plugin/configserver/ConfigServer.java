// Stand-in for the plugin-config server, which cannot be had here: a small JDK HttpServer on
// 127.0.0.1 that answers with the plugin config file it keeps for the asked pluginId
// (<configDir>/<pluginId>.json) and stores the "data" field that an upload posts
// (<configDir>/uploads/<pluginId>.txt, one line a post).
package com.teltavel.plugin.configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class ConfigServer {

    private final File configDir;
    private final HttpServer server;

    public ConfigServer(int port, File configDir) throws IOException {
        this.configDir = configDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (HttpExchange ignored = exchange) {
            String pluginId = parseForm(exchange.getRequestURI().getRawQuery()).get("pluginId");
            File config = new File(configDir, pluginId + ".json");
            if (pluginId == null || !config.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            if ("POST".equals(exchange.getRequestMethod())) {
                String data = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)).get("data");
                File uploads = new File(configDir, "uploads");
                uploads.mkdirs();
                try (OutputStream out = new FileOutputStream(new File(uploads, pluginId + ".txt"), true)) {
                    out.write((data + "\n").getBytes(StandardCharsets.UTF_8));
                }
            }
            byte[] body = Files.readAllBytes(config.toPath());
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> fields = new HashMap<>();
        if (text != null) {
            for (String pair : text.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
