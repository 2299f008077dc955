/*
 * Button listener that dismisses the dialog it belongs to; the constructor argument is not kept.
 */
package com.teltavel.plugin.main.logic;

import android.view.View;

import com.teltavel.plugin.floating.BaseDialog;

class CancelClickListener implements BaseDialog.OnButtonClickListener {
    CancelClickListener(PluginDownloadDialog plugindownloaddialog) {
    }

    @Override
    public void onClick(BaseDialog basedialog, View view) {
        basedialog.dismiss();
    }
}
