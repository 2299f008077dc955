/*
 * Tests the anti-addiction gate across stored decisions, stored user states and the enabled and
 * tips settings. Each case seeds MMKV, starts the game with update prompts off and checks which
 * dialog is shown last, whether the game finishes and what decision ends up stored.
 */
package com.teltavel.plugin.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.teltavel.plugin.GameActivity;
import com.teltavel.plugin.main.ModPlugin;
import com.teltavel.plugin.main.R;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import com.teltavel.plugin.PluginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;


@RunWith(RobolectricTestRunner.class)
public class AntiAddictionGateTest extends PluginTestSupport {

    private GameActivity game;

    /**
     * Starts the game with a stored anti-addiction state and user state (-1: none stored) and an
     * enabled or only limited setting; returns the dialog that the gate shows.
     */
    private Dialog gate(int storedState, int userState, boolean enabled, String tips) {
        // MMKV is initialized before the game starts, so the values stored below are in place when
        // the plug-in loads them.
        MMKV.initialize(new File(RuntimeEnvironment.getApplication().getFilesDir(), "mmkv").getPath(), null,
                MMKVLogLevel.LevelNone);
        // Passing -1 leaves the key absent, which is how the plug-in sees no stored value.
        if (storedState != -1) {
            MMKV.defaultMMKV().encode("antiAddictionState", storedState);
        }
        if (userState != -1) {
            MMKV.defaultMMKV().encode("userState", userState);
        }
        // limited is always true and both update flags are false, so no update prompt replaces the
        // gate's dialog.
        game = startGame(config(enabled, true, tips, false, false));
        // Null when the gate showed no dialog at all.
        return ShadowDialog.getLatestDialog();
    }

    private static int storedState() {
        return MMKV.defaultMMKV().decodeInt("antiAddictionState", -1);
    }

    @Test
    public void undecidedPlayerGetsTheNoticeAndDecides() {
        // Not decided, no user state, tips "0": the notice appears, and its positive button stores
        // 1.
        Dialog notice = gate(-1, -1, true, "0");
        assertTrue(notice instanceof AntiAddictionNoticeDialog);
        notice.findViewById(R.id.btn_positive).performClick();
        assertFalse(notice.isShowing());
        assertEquals(1, storedState());
        assertTrue(ModPlugin.getInstance().getAntiAddictionService().isActive());

        // A second notice shown directly covers the negative button, which stores 0 and clears the
        // active state.
        AntiAddictionNoticeDialog again = new AntiAddictionNoticeDialog(game, null);
        again.show();
        again.findViewById(R.id.btn_negative).performClick();
        assertEquals(0, storedState());
        assertFalse(ModPlugin.getInstance().getAntiAddictionService().isActive());
    }

    @Test
    public void undecidedPlayerWithTipOneIsLetIn() {
        // Tips "1" lets an undecided player straight in and stores the agreement as 1.
        assertTrue(gate(-1, -1, true, "1") instanceof FloatIconDialog);
        assertEquals(1, storedState());
    }

    @Test
    public void undecidedPlayerWithUserStateOneIsLetIn() {
        // A stored user state of 1 also lets an undecided player in, with tips "0".
        assertTrue(gate(-1, 1, true, "0") instanceof FloatIconDialog);
        assertEquals(1, storedState());
    }

    @Test
    public void declinedPlayerIsBlockedWhileTheSettingIsEnabled() {
        // Declined while enabled: no dialog is shown, the game finishes and a toast gives the
        // reason.
        assertNull(gate(0, -1, true, "0"));
        assertTrue(game.isFinishing());
        assertEquals("根据防沉迷规定，您当前无法进入游戏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void declinedPlayerIsRemindedWhenOnlyLimited() {
        // Declined with enabled false: a reminder appears instead, the game keeps running, and
        // agreeing stores 1.
        Dialog reminder = gate(0, -1, false, "0");
        assertTrue(reminder instanceof AntiAddictionDialog);
        assertFalse(game.isFinishing());
        reminder.findViewById(R.id.btn_positive).performClick();
        assertEquals(1, storedState());
    }

    @Test
    public void agreedPlayerSeesTheIcon() {
        // An already agreed player goes straight to the floating icon.
        assertTrue(gate(1, -1, true, "0") instanceof FloatIconDialog);
    }
}
