/*
 * A message dialog with id 5 and a single agree button; isBlocked re-reads the anti-addiction
 * setting from the plugin config on every call.
 */
package com.teltavel.plugin.floating;

import android.app.Activity;
import android.widget.Toast;

import com.teltavel.plugin.main.ModPlugin;

/**
 * For a player who declined the protection: blocked while the setting is enabled, otherwise reminded
 * to agree.
 */
public class AntiAddictionDialog extends MessageDialog {

    public AntiAddictionDialog(Activity activity, DialogHelper dialogHelper) {
        super(activity, dialogHelper, 5);
        title = "防沉迷提示";
        message = "您尚未同意防沉迷保护，同意后即可继续游戏。";
        positiveText = "同意";
        // Reuses the notice's decision, so agreeing here dismisses the dialog and stores state 1.
        positiveListener = new AntiAddictionNoticeDialog.Decision(1);
        // With no negative button and no cancel, agreeing is the only way to close it.
        setCancelable(false);
    }

    public boolean isBlocked() {
        return ModPlugin.getInstance().getPluginConfigHolder().isAntiAddictionEnabled();
    }

    public void onBlocked() {
        Toast.makeText(getContext().getApplicationContext(), "根据防沉迷规定，您当前无法进入游戏", Toast.LENGTH_LONG).show();
    }
}
