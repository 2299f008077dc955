/*
 * Base for the plug-in's dialogs, tying each one to the activity watcher. show registers the
 * dialog after it appears, and the dismiss listener set in the constructor unregisters it.
 * onCreate runs the size and gravity hooks on the window, then fires onLayoutReady once on the
 * first layout. onStart and onStop map to the show, hide and stop hooks. Subclasses build their
 * content lazily through prepareContent and can call applyWindowStyle to pick the window type from
 * the pack config.
 */
package com.teltavel.plugin.floating;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.teltavel.plugin.main.ModPlugin;
import com.teltavel.plugin.main.logic.packconfig.model.DialogWinTypeConfig;

/**
 * A dialog of the plug-in over a game activity. Its id keys it in the watcher's maps: 1 the icon,
 * 2 the mod panel, 3 a message, 4 the anti-addiction notice, 5 the anti-addiction reminder.
 */
public abstract class BaseDialog extends Dialog {

    public interface OnButtonClickListener {
        void onClick(BaseDialog dialog, View view);
    }

    /**
     * Fixed per subclass; applyWindowStyle treats 1 differently from every other id.
     */
    private final int dialogId;
    private final DialogHelper dialogHelper;
    /**
     * Null until the first prepareContent call, then the cached result of initContentView.
     */
    private Boolean contentReady;

    public BaseDialog(Activity activity, DialogHelper dialogHelper, int dialogId) {
        // A floating panel with no frame, no minimum width and no dimming, so a dialog wraps its layout.
        super(activity, android.R.style.Theme_Panel);
        setOwnerActivity(activity);
        this.dialogId = dialogId;
        // Without a helper, one is made on the same activity.
        this.dialogHelper = dialogHelper != null ? dialogHelper : new DialogHelper(activity);
        // Android delivers this after dismiss() has returned, so the watcher can dismiss while it loops.
        setOnDismissListener(dialog -> ModPlugin.getInstance().getActivityWatcher().removeShownDialog(this));
    }

    public int getDialogId() {
        return dialogId;
    }

    public DialogHelper getDialogHelper() {
        return dialogHelper;
    }

    /**
     * Sets the content view; false when it could not be built.
     */
    protected abstract boolean initContentView();

    /**
     * Builds the content once and tells whether it is there.
     */
    protected boolean prepareContent() {
        // A failed build is cached as false as well, so initContentView is never retried.
        if (contentReady == null) {
            contentReady = initContentView();
        }
        return contentReady;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Size is set before gravity; both hooks do nothing unless a subclass overrides them.
        onInitWindowSize(window);
        onInitWindowGravity(window);
        final View decorView = window.getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes onLayoutReady run once even though layout
                // passes repeat.
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                onLayoutReady();
            }
        });
    }

    protected void onInitWindowSize(Window window) {
    }

    protected void onInitWindowGravity(Window window) {
    }

    /**
     * The window type from the pack config, the first type for the icon and the second for the
     * panel above it, on a clear background. The icon leaves touches and keys around it to the game.
     */
    protected void applyWindowStyle(Window window) {
        DialogWinTypeConfig config = ModPlugin.getInstance().getPackConfig().dialogWinTypeConfig;
        // A pack config without this section falls back to the default types of a fresh
        // DialogWinTypeConfig.
        if (config == null) {
            config = new DialogWinTypeConfig();
        }
        window.setType(dialogId == 1 ? config.getFirstType() : config.getSecondType());
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (dialogId == 1) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    @Override
    public void show() {
        super.show();
        // Registration follows super.show, so a show that throws leaves the watcher untouched.
        ModPlugin.getInstance().getActivityWatcher().addShownDialog(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        onDialogShow();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The hide hook always runs before the stop hook.
        onDialogHide();
        onDialogStop();
    }

    protected void onDialogShow() {
    }

    protected void onDialogHide() {
    }

    protected void onDialogStop() {
    }

    /**
     * Runs once, when the window has first been laid out.
     */
    protected void onLayoutReady() {
    }

    protected void onConfigChanged(Configuration newConfig) {
    }

    protected void onLowMemory() {
    }
}
