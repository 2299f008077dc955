/*
 * Base for Robolectric tests. Each test gets a fresh plug-in singleton and a mock config server on
 * a fixed local port, then drives start-up by queueing a config response, building the game
 * activity and pumping the main looper. config builds the plugin-config JSON by hand, launchGame
 * waits for loading to start, and startGame also lets the watcher's delayed check run.
 */
package com.teltavel.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.teltavel.plugin.main.ModPlugin;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Starts the plug-in in a game against a local config server (the port the shipped baseUrl names).
 */
public abstract class PluginTestSupport {

    protected MockWebServer server;

    /**
     * A plugin config; force and toast ask for the updates.
     */
    public static String config(boolean enabled, boolean limited, String tips, boolean force, boolean toast) {
        // Values go in without escaping, so tips must not contain quotes or backslashes.
        return "{\"antiAddictionSetting\":{\"enabled\":" + enabled + ",\"limited\":" + limited
                + ",\"tips\":\"" + tips + "\"},\"forceUpdate\":" + force + ",\"forceUpdateTips\":\"请更新\","
                + "\"toastUpdate\":" + toast + ",\"toastUpdateTips\":\"有新版本\","
                + "\"otherApi\":{\"assistantAppDownloadUrl\":\"http://127.0.0.1/centre.apk\"}}";
    }

    /**
     * A fresh plug-in (statics outlive a Robolectric test) and a config server on 127.0.0.1:18080.
     */
    @Before
    public void startServer() throws Exception {
        Field instance = ModPlugin.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static makes the next getInstance build a new plug-in, so attach runs the
        // full start again.
        instance.set(null, null);
        server = new MockWebServer();
        // The fixed port must be free; the test fails here when another process already holds it.
        server.start(InetAddress.getByName("127.0.0.1"), 18080);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Serves the config, starts the game activity and waits for the plug-in's init.
     */
    protected ActivityController<GameActivity> launchGame(String config) {
        // Queued before launch so the plug-in's first request receives this config; MockWebServer
        // answers queued responses in order.
        server.enqueue(new MockResponse().setBody(config));
        // setup drives the activity through create, start and resume, so attach runs here.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        await(() -> ModPlugin.getInstance().getLifecycleController().isStarted());
        return game;
    }

    /**
     * Lets the watcher's pending check of the top activity run.
     */
    public static void runCheck() {
        // Moves the paused main looper's clock forward 600 ms, running every message scheduled
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    protected GameActivity startGame(String config) {
        GameActivity activity = launchGame(config).get();
        runCheck();
        return activity;
    }

    /**
     * Runs the main looper until the condition holds, while background work goes on.
     */
    public static void await(BooleanSupplier condition) {
        // A wall-clock limit of 10 seconds, because the awaited work runs on real background
        // threads.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs the main-thread tasks posted so far, and the short sleep gives background
            // threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
