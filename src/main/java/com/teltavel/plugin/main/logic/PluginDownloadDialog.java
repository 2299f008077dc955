/*
 * Shows a non-cancelable prompt asking the user to download a separate app, always built on the
 * main thread. showDownloadDialog only posts message 1 to a handler bound to the main looper.
 * handleMessage then builds a MessageDialog on the current top activity. The dialog carries the
 * app icon with rounded corners, a cancel button that dismisses it, and a download button that
 * opens the configured address.
 */
package com.teltavel.plugin.main.logic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.blankj.utilcode.util.AppUtils;
import com.teltavel.plugin.floating.DialogHelper;
import com.teltavel.plugin.floating.MessageDialog;
import com.teltavel.plugin.floating.RoundedBitmap;
import com.teltavel.plugin.main.ModPlugin;

public class PluginDownloadDialog {

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Other message codes are ignored; the top activity is looked up when the message
            // runs, not when it was posted.
            if (msg.what == 1) {
                PluginDownloadDialog.this.showDialog(ModPlugin.getInstance().getActivityStack().getTopActivity(), "需要下载游戏中心后才可开启该功能");
            }
        }
    };

    public void showDownloadDialog() {
        handler.sendEmptyMessage(1);
    }

    private void showDialog(Activity activity, String msg) {
        DialogHelper dialogHelper = new DialogHelper(activity);
        MessageDialog.Builder builder = MessageDialog.builder();

        Drawable drawable = AppUtils.getAppIcon();
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

        // Corner radius of 8 dp for the rounded icon, converted to pixels by the helper created
        // for this activity.
        float dp8 = dialogHelper.dp2px(8.0F);
        RoundedBitmap config = new RoundedBitmap(bitmap, dp8);
        builder.setIcon(config);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setNegativeText("取消");
        builder.setNegativeListener(new CancelClickListener(this));
        builder.setPositiveText("前往下载");
        builder.setPositiveListener(new DownloadClickListener(this));
        builder.setCancelable(false);

        builder.create(activity, dialogHelper).show();
    }

}
