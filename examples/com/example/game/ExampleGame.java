/*
 * Boots the example game under Robolectric with a local config server serving files from
 * stubs/configserver, then prints, step by step, the plug-in's dialogs and their texts as a player
 * would see them. The server's port comes from the base URL in the packaged mod_config. After each
 * simulated player action, settle or a looper idle runs the queued work before printDialogs reads
 * the screen. The server is started before the activity and is stopped in the finally block.
 */
package com.example.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teltavel.plugin.configserver.ConfigServer;
import com.teltavel.plugin.floating.AntiAddictionNoticeDialog;
import com.teltavel.plugin.floating.FloatIconDialog;
import com.teltavel.plugin.main.ModPlugin;
import com.teltavel.plugin.main.R;
import com.teltavel.plugin.main.logic.packconfig.model.PackConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Runs the example game with the plug-in under Robolectric, against the config-server stand-in,
 * and prints what a player sees. Started by hand (see README), not by the test command.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void play() throws Exception {
        // The path is relative to the working directory, so this only finds the asset when run
        // from the project root.
        String modConfig = new String(Files.readAllBytes(Paths.get("src/main/assets/modplugin/mod_config")),
                StandardCharsets.UTF_8);
        String baseUrl = new Gson().fromJson(modConfig, PackConfig.class).mainPluginConfig.getBaseUrl();
        // URI.getPort returns -1 when the base URL names no port, so the URL must carry an
        // explicit one for the server to bind where the plug-in will call.
        ConfigServer server = new ConfigServer(URI.create(baseUrl).getPort(), new File("stubs/configserver"));
        server.start();
        try {
            // setup() drives create, start and resume, and GameActivity.onCreate is where the
            // plug-in attaches.
            ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
            settle();
            ModPlugin app = ModPlugin.getInstance();
            PackConfig pack = app.getPackConfig();
            System.out.println("pack config: game " + pack.gameId + ", plugin " + pack.pluginId + ", showModUI "
                    + pack.showModUI + ", attaches to " + pack.mainPluginConfig.getAttachClassNames());
            // Only the path is built here, for printing; nothing reads the file.
            File cache = new File(app.getFileLayout().getDiskCacheDir(), "epPluginConfigData.json");
            System.out.println("plugin config: " + (app.getPluginConfigHolder().isConfigMissing() ? "none"
                    : "fetched from the config-server stand-in at " + baseUrl + ", cached in " + cache));
            printDialogs();

            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest instanceof AntiAddictionNoticeDialog && latest.isShowing()) {
                System.out.println("player taps 同意, leaves the game and comes back");
                // Clicking the positive button runs the notice's agree decision, which dismisses
                // the dialog and stores state 1.
                latest.findViewById(R.id.btn_positive).performClick();
                // Pausing and resuming gives the plug-in a fresh resume to react to the stored
                // decision.
                game.pause().resume();
                settle();
                printDialogs();
            }

            if (ShadowDialog.getLatestDialog() instanceof FloatIconDialog) {
                System.out.println("player taps the icon");
                // Sends a touch down and up, not performClick, so the gesture goes through the
                // view's touch dispatch.
                tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_root));
                printDialogs();
                System.out.println("player taps the first mod");
                ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_mods)).getChildAt(0).performClick();
                settle();
                printDialogs();
            }
        } finally {
            // Stopping in finally frees the port even when a step above throws.
            server.stop();
        }
    }

    /**
     * Waits at most 100 rounds of 20 ms, about 2 s of real time, for the lifecycle controller to
     * report started. Each round runs the main looper's pending tasks, and the sleep gives
     * background threads time. The final idleFor then advances the looper clock by 1 s so delayed
     * posts also run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 100 && !ModPlugin.getInstance().getLifecycleController().isStarted(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void tap(View view) {
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state, so both
        // events land at 10,10 inside the view.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        // Runs whatever the touch handling posted to the main looper before the next step reads
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void printDialogs() {
        System.out.println("on screen over " + ModPlugin.getInstance().getActivityStack().getTopActivity()
                .getClass().getSimpleName() + ":");
        // getShownDialogs also returns dialogs that were dismissed since, hence the isShowing
        // check.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                StringBuilder texts = new StringBuilder();
                collectTexts(dialog.getWindow().getDecorView(), texts);
                System.out.println("  " + dialog.getClass().getSimpleName() + " at "
                        + dialog.getWindow().getAttributes().x + "," + dialog.getWindow().getAttributes().y + texts);
            }
        }
    }

    /**
     * Walks the view tree depth-first, appending each shown TextView's text in order; buttons are
     * TextViews too, so their labels appear.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
