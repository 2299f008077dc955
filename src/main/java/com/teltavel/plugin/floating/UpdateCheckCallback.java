/*
 * Bolts continuation that takes the update level computed by UpdateChecker and shows it over the
 * top activity of the plug-in's activity stack. A FORCE result opens a message dialog that cannot
 * be cancelled, and its positive button opens the assistant app's download address through
 * UriOpener. A TOAST result shows the toast tips for a long duration. NONE, a null result and any
 * other value show nothing.
 */
package com.teltavel.plugin.floating;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.teltavel.plugin.main.ModPlugin;
import com.teltavel.plugin.main.logic.PluginConfigHolder;
import com.teltavel.plugin.main.logic.UpdateChecker;

import bolts.Continuation;
import bolts.Task;

/**
 * Shows the update that the check asks for: a forced one in a dialog that cannot be cancelled,
 * the other in a toast.
 */
public class UpdateCheckCallback implements Continuation<Integer, Object> {

    public UpdateCheckCallback(ActivityWatcher watcher, UpdateChecker checker) {
    }

    @Override
    public Object then(Task<Integer> task) {
        final PluginConfigHolder holder = ModPlugin.getInstance().getPluginConfigHolder();
        // The activity is read at the moment the check completes, so the prompt appears over
        // whatever screen is on top then.
        Activity activity = ModPlugin.getInstance().getActivityStack().getTopActivity();
        Integer update = task.getResult();
        // Comparing through Integer.equals never unboxes the result, so a null result from a
        // failed task matches neither branch instead of throwing.
        if (Integer.valueOf(UpdateChecker.FORCE).equals(update)) {
            MessageDialog.builder()
                    .setTitle("更新提示")
                    .setMessage(holder.getForceUpdateTips())
                    .setPositiveText("立即更新")
                    .setPositiveListener(new BaseDialog.OnButtonClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog, View view) {
                            UriOpener.open(Uri.parse(holder.getAssistantAppDownloadUrl()));
                        }
                    })
                    .setCancelable(false)
                    .create(activity, null)
                    .show();
        } else if (Integer.valueOf(UpdateChecker.TOAST).equals(update)) {
            Toast.makeText(activity, holder.getToastUpdateTips(), Toast.LENGTH_LONG).show();
        }
        // The value is always null; the callback's only effects are the dialog or the toast.
        return null;
    }
}
