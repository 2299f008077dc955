/*
 * A message dialog with id 4 offering refuse and agree. Either button dismisses the dialog and
 * passes 0 or 1 to the anti-addiction service.
 */
package com.teltavel.plugin.floating;

import android.app.Activity;
import android.view.View;

import com.teltavel.plugin.main.ModPlugin;

/**
 * Asks a player who has not decided yet to agree to the anti-addiction protection.
 */
public class AntiAddictionNoticeDialog extends MessageDialog {

    public AntiAddictionNoticeDialog(Activity activity, DialogHelper dialogHelper) {
        super(activity, dialogHelper, 4);
        title = "防沉迷提示";
        message = "根据国家防沉迷相关规定，需要您同意防沉迷保护后才能继续游戏。";
        negativeText = "拒绝";
        negativeListener = new Decision(0);
        positiveText = "同意";
        positiveListener = new Decision(1);
        // Back and outside touches do not close it, so the player must pick a button.
        setCancelable(false);
    }

    /**
     * Closes the dialog and stores the player's decision.
     */
    static class Decision implements OnButtonClickListener {
        /**
         * The value handed to setActive: 0 for refuse, 1 for agree.
         */
        private final int state;

        Decision(int state) {
            this.state = state;
        }

        @Override
        public void onClick(BaseDialog dialog, View view) {
            // The dismiss listener set in BaseDialog unregisters the dialog from the watcher.
            dialog.dismiss();
            ModPlugin.getInstance().getAntiAddictionService().setActive(state);
        }
    }
}
