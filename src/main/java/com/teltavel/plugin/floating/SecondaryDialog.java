/*
 * Shows a panel that lists the mods from the activity watcher's mod config as tappable text rows.
 * Every row does the same thing when tapped: it launches the app whose package name the pack
 * config holds, or shows the plug-in's download dialog when that package has no launch intent.
 * onCreate fills the list once prepareContent succeeds, and refresh can be called again later to
 * rebuild the rows from the current config.
 */
package com.teltavel.plugin.floating;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavel.plugin.main.ModPlugin;
import com.teltavel.plugin.main.R;
import com.teltavel.plugin.main.logic.model.ModConfig;

/**
 * The mod panel that the icon opens: lists the game's mods; a tap on one opens the game centre,
 * or offers its download while it is not installed.
 */
public class SecondaryDialog extends BaseDialog {

    /**
     * Stays null when inflation fails, and refresh then does nothing.
     */
    private LinearLayout modList;

    public SecondaryDialog(Activity activity) {
        super(activity, null, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is filled only when preparation reports success, so no rows are built without a
        // content view.
        if (prepareContent()) {
            refresh();
        }
    }

    @Override
    protected void onInitWindowSize(Window window) {
        super.onInitWindowSize(window);
        applyWindowStyle(window);
    }

    @Override
    protected boolean initContentView() {
        try {
            // The inflated root is kept as the list container, so the layout's root must be a
            // LinearLayout or the cast throws.
            modList = (LinearLayout) getDialogHelper().inflateLayout(false, R.layout.dialog_secondary);
            setContentView(modList);
            return true;
        } catch (ViewLoader.LayoutInflateException e) {
            e.printStackTrace();
        }
        // Returning false reports the failed inflation to the caller.
        return false;
    }

    /**
     * Lists the mods of the watcher's mod config again.
     */
    public void refresh() {
        if (modList == null) {
            return;
        }
        // Old rows are removed first, so calling refresh twice does not list each mod twice.
        modList.removeAllViews();
        ModConfig modConfig = ModPlugin.getInstance().getActivityWatcher().getModConfigHolder().getModConfig();
        // Computed once, this gives every row the same 12dp padding on all four sides.
        int padding = getDialogHelper().dp2px(12.0f);
        for (String mod : modConfig.getMod()) {
            TextView item = new TextView(getContext());
            item.setText(mod);
            item.setTextColor(Color.parseColor("#212121"));
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openGameCentre();
                }
            });
            modList.addView(item);
        }
    }

    private void openGameCentre() {
        ModPlugin app = ModPlugin.getInstance();
        String packageName = app.getPackConfig().mainPluginConfig.getHaloAssistantPackageName();
        Intent launch = getContext().getPackageManager().getLaunchIntentForPackage(packageName);
        // The package manager returns null when the package is not installed or has no launchable
        // activity; that case falls back to the download dialog.
        if (launch == null) {
            app.getPluginConfigHolder().getDialogController().showDownloadDialog();
            return;
        }
        // The flag starts the launched app in its own task, apart from the game's task.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(launch);
    }
}
