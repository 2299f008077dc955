/*
 * Button listener that dismisses its dialog and then opens the download address from the pack
 * configuration through UriOpener.
 */
package com.teltavel.plugin.main.logic;

import android.net.Uri;
import android.view.View;

import com.teltavel.plugin.floating.BaseDialog;
import com.teltavel.plugin.floating.UriOpener;
import com.teltavel.plugin.main.ModPlugin;

class DownloadClickListener implements BaseDialog.OnButtonClickListener {

    DownloadClickListener(PluginDownloadDialog plugindownloaddialog) {
    }

    @Override
    public void onClick(BaseDialog basedialog, View view) {
        basedialog.dismiss();
        // The URL is read on each click rather than stored, so a changed pack configuration
        // applies to the next click.
        String url = ModPlugin.getInstance().getPackConfig().mainPluginConfig.getJumpAssistantDownloadUrl();
        UriOpener.open(Uri.parse(url));
    }
}
