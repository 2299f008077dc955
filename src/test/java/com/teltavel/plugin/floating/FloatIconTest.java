/*
 * Drives the floating icon dialog that the plugin shows over the game activity, using real touch
 * events and the main looper. startGame is used where the icon should simply appear. Tests that
 * change a setting first call launchGame and then runCheck, so the change is in place when the
 * check decides on the icon. Dialogs are found through ShadowDialog.getLatestDialog, so each step
 * depends on which dialog opened last.
 */
package com.teltavel.plugin.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavel.plugin.GameActivity;
import com.teltavel.plugin.main.ModPlugin;
import com.teltavel.plugin.main.R;
import com.tencent.mmkv.MMKV;

import com.teltavel.plugin.PluginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;


@RunWith(RobolectricTestRunner.class)
public class FloatIconTest extends PluginTestSupport {

    /**
     * All flags are off, so no forced-update dialog or update toast appears and the icon stays the
     * latest dialog.
     */
    private static final String CONFIG = config(false, false, "1", false, false);

    /**
     * findDialog gives null when the watcher keeps no such dialog for that activity.
     */
    private static ActivityWatcher watcher() {
        return ModPlugin.getInstance().getActivityWatcher();
    }

    private static void touch(FloatIconDialog icon, int action, float x, float y) {
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState; dispatching to
        // rootLayout runs the icon's own touch handling.
        icon.rootLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Down and up at one point with no move counts as a tap; idling the main looper then runs
     * whatever the click posted, such as showing the panel.
     */
    private static void tap(FloatIconDialog icon) {
        touch(icon, MotionEvent.ACTION_DOWN, 50, 50);
        touch(icon, MotionEvent.ACTION_UP, 50, 50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void iconShowsOverTheGameActivityButNotOverOthers() {
        GameActivity game = startGame(CONFIG);
        FloatIconDialog icon = (FloatIconDialog) ShadowDialog.getLatestDialog();
        assertTrue(icon.isShowing());
        assertSame(game, icon.getOwnerActivity());
        assertNotNull(((ImageView) icon.findViewById(R.id.iv_icon)).getDrawable());

        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        runCheck();
        // A plain Activity is not the game, so the check attaches no icon to it.
        assertNull(watcher().findDialog(menu, 1));
    }

    @Test
    public void iconStaysHiddenWithoutShowModUi() {
        launchGame(CONFIG);
        ModPlugin.getInstance().getPackConfig().showModUI = false;
        runCheck();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void dragIsClampedAndTapOpensTheModPanelOnce() {
        startGame(CONFIG);
        FloatIconDialog icon = (FloatIconDialog) ShadowDialog.getLatestDialog();
        touch(icon, MotionEvent.ACTION_DOWN, 100, 100);
        // The point (-400, 900) lies outside the allowed area, so the window must end at
        // draggableRect's left and bottom.
        touch(icon, MotionEvent.ACTION_MOVE, -400, 900);
        touch(icon, MotionEvent.ACTION_UP, -400, 900);
        WindowManager.LayoutParams position = icon.getWindow().getAttributes();
        assertEquals(icon.draggableRect.left, position.x);
        assertEquals(icon.draggableRect.bottom, position.y);
        // A positive bottom keeps the checks above from passing on an empty rectangle.
        assertTrue(icon.draggableRect.bottom > 0);
        // Dragging must not open the panel, so the icon is still the latest dialog.
        assertSame(icon, ShadowDialog.getLatestDialog());

        tap(icon);
        SecondaryDialog panel = (SecondaryDialog) ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        // ll_mods holds one TextView per mod in config order, here the three mods of the mod
        // config asset.
        TextView first = (TextView) ((android.view.ViewGroup) panel.findViewById(R.id.ll_mods)).getChildAt(0);
        assertEquals("无限体力", first.getText().toString());
        assertEquals(3, ((android.view.ViewGroup) panel.findViewById(R.id.ll_mods)).getChildCount());

        panel.dismiss();
        // After the panel is dismissed, a further tap must not show that panel again.
        tap(icon);
        assertFalse(panel.isShowing());
    }

    @Test
    public void iconSlidesToTheEdgeItRestsOnAfterTwoSeconds() {
        launchGame(CONFIG);
        // The edge-sliding setting is written before runCheck, so the icon is created with it
        // turned on.
        MMKV.defaultMMKV().encode("acceleratorIconWelt", true);
        runCheck();
        FloatIconDialog icon = (FloatIconDialog) ShadowDialog.getLatestDialog();
        // At 1900 ms the two-second delay has not passed, so the left fringe is still hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(View.GONE, icon.leftFringeLayout.getVisibility());

        // At 2500 ms in total the slide has run: the fringe shows and rootLayout is shifted left
        // by exactly the normal layout's width.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, icon.leftFringeLayout.getVisibility());
        assertEquals(-icon.normalLayout.getWidth(), icon.rootLayout.getTranslationX(), 0.01f);
    }

    @Test
    public void dialogsFollowConfigurationChangesAndGoWithTheirActivity() {
        ActivityController<GameActivity> game = launchGame(CONFIG);
        runCheck();
        FloatIconDialog icon = (FloatIconDialog) ShadowDialog.getLatestDialog();
        // The activity starts in portrait, so the draggable area is taller than it is wide.
        assertTrue(icon.draggableRect.right < icon.draggableRect.bottom);

        game.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The change is delivered through the application, and the dialog's rectangle is
        // recomputed as wider than tall.
        RuntimeEnvironment.getApplication().onConfigurationChanged(new Configuration());
        assertTrue(icon.draggableRect.right > icon.draggableRect.bottom);

        // Destroying the activity must dismiss the icon and drop it from the watcher.
        game.pause().stop().destroy();
        assertFalse(icon.isShowing());
        assertNull(watcher().findDialog(game.get(), 1));
    }

    @Test
    public void destroyingTheGameClosesTheIconAndTheOpenModPanel() {
        ActivityController<GameActivity> game = launchGame(CONFIG);
        runCheck();
        FloatIconDialog icon = (FloatIconDialog) ShadowDialog.getLatestDialog();
        tap(icon);
        SecondaryDialog panel = (SecondaryDialog) ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());

        // The open mod panel must close along with the icon rather than be left showing.
        game.pause().stop().destroy();
        assertFalse(icon.isShowing());
        assertFalse(panel.isShowing());
    }
}
