/*
 * Checks the update prompts that follow the fetched plugin config. The fourth config() argument
 * asks for a forced update, shown as a MessageDialog that cannot be cancelled; the fifth asks for
 * a toast only. The prompts appear some time after the game starts, so both tests wait with await
 * before looking.
 */
package com.teltavel.plugin.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.teltavel.plugin.main.R;

import com.teltavel.plugin.PluginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest extends PluginTestSupport {

    @Test
    public void forcedUpdateShowsADialogThatCannotBeCancelled() {
        startGame(config(false, false, "1", true, true));
        await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("请更新", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        // Because it is not cancellable, the back key cannot dismiss the forced update.
        assertFalse(shadowOf(dialog).isCancelable());

        // The positive button opens the download address while the dialog stays up, so the game
        // stays covered.
        dialog.findViewById(R.id.btn_positive).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://127.0.0.1/centre.apk", open.getDataString());
        assertTrue(dialog.isShowing());
        // A forced update must not also show a toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherUpdateShowsAToast() {
        startGame(config(false, false, "1", false, true));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("有新版本", ShadowToast.getTextOfLatestToast());
        // A toast-only update leaves the icon as the latest dialog, so no update dialog was shown.
        assertTrue(ShadowDialog.getLatestDialog() instanceof FloatIconDialog);
    }
}
