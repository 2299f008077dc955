/*
 * Checks the prompt the mod panel shows when a mod is tapped while the game centre is not
 * installed. It covers the prompt's texts and rounded icon, and shows that the negative button
 * only closes the prompt while the positive button closes it and opens the download address.
 */
package com.teltavel.plugin.main.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavel.plugin.PluginTestSupport;
import com.teltavel.plugin.floating.MessageDialog;
import com.teltavel.plugin.floating.RoundedBitmap;
import com.teltavel.plugin.main.ModPlugin;
import com.teltavel.plugin.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class PluginDownloadDialogTest extends PluginTestSupport {

    /**
     * Taps the first mod of the panel; the game centre is not installed.
     */
    private static MessageDialog tapMod() {
        // The panel is shown straight from the watcher, so no icon tap is needed.
        ModPlugin.getInstance().getActivityWatcher().getSecondaryDialog().show();
        ViewGroup mods = ShadowDialog.getLatestDialog().findViewById(R.id.ll_mods);
        mods.getChildAt(0).performClick();
        // Idling lets the click's posted work show the prompt before it is taken as the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return (MessageDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void modPanelOffersTheGameCentreDownload() {
        startGame(config(false, false, "1", false, false));
        MessageDialog prompt = tapMod();
        assertTrue(prompt.isShowing());
        assertEquals("提示", ((TextView) prompt.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("需要下载游戏中心后才可开启该功能",
                ((TextView) prompt.findViewById(R.id.tv_dialog_message)).getText().toString());
        // The icon is drawn through RoundedBitmap.
        assertTrue(((ImageView) prompt.findViewById(R.id.iv_dialog_icon)).getDrawable() instanceof RoundedBitmap);

        prompt.findViewById(R.id.btn_negative).performClick();
        assertFalse(prompt.isShowing());
        // Cancelling must start no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Tapping the mod again brings the prompt back after it was closed.
        prompt = tapMod();
        prompt.findViewById(R.id.btn_positive).performClick();
        // Unlike the forced-update dialog, this prompt closes once the download is opened.
        assertFalse(prompt.isShowing());
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://127.0.0.1:18080/assistant", open.getDataString());
    }
}
