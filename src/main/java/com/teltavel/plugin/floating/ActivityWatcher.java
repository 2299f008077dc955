/*
 * Decides when to show a floating icon dialog, or an anti-addiction dialog in its place, over the
 * current top activity, by listening to activity lifecycle and app-wide component callbacks.
 * attach records the top activity and registers the callbacks, then runs config and service
 * initialisation on a background pool. When that finishes, a UI-thread continuation marks the
 * watcher attached and starts polling. checkTopActivity runs on the main handler 600 ms after each
 * scheduleCheck and posts itself again while the top activity does not qualify. Dialogs are
 * tracked per activity in two maps, one for built dialogs and one for shown dialogs, and both are
 * emptied when that activity is created or destroyed.
 */
package com.teltavel.plugin.floating;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NativeActivity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.Window;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.teltavel.plugin.main.ModPlugin;
import com.teltavel.plugin.main.logic.PluginConfigHolder;
import com.teltavel.plugin.main.logic.PluginConfigLoader;
import com.teltavel.plugin.main.logic.UpdateChecker;
import com.teltavel.plugin.main.logic.model.ModConfig;
import com.teltavel.plugin.main.logic.packconfig.model.PackConfig;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bolts.Continuation;
import bolts.Task;

// 监听activity生命周期，决定何时显示图标window之类的
public class ActivityWatcher implements Application.ActivityLifecycleCallbacks, ComponentCallbacks {

    /**
     * Static, so the InitRunnable is submitted at most once while this class stays loaded, even if
     * several watchers exist; lifecycle callbacks all arrive on the main thread.
     */
    private static boolean workerStarted;

    /**
     * Set the first time the anti-addiction block runs, so that block runs at most once per
     * watcher.
     */
    private boolean antiAddictionChecked = false;
    /**
     * Dialogs built for each activity, keyed by dialog id (1 for the icon, 2 for the secondary
     * dialog), and reused by findDialog; the Activity keys are dropped in clearDialogs.
     */
    private final HashMap<Activity, HashMap<Integer, BaseDialog>> cachedDialogs = new HashMap<>();
    /**
     * Launcher activity class of this package, as found in attach; it is an empty string when no
     * launcher entry matches the package.
     */
    private String launcherActivityName;
    /**
     * Bound to the main looper, so topActivityChecker, and with it every dialog show, runs on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * False until the init task's continuation runs; checkTopActivity and tryStartLoad do nothing
     * before then.
     */
    private volatile boolean attached;
    /**
     * Makes the update check in checkTopActivity run only once.
     */
    private boolean startupChecked = false;
    /**
     * Dialogs now visible for each activity, kept by addShownDialog and removeShownDialog; a
     * non-empty entry stops checkTopActivity from showing another.
     */
    private final HashMap<Activity, HashMap<Integer, BaseDialog>> shownDialogs = new HashMap<>();
    private final Runnable topActivityChecker = new Runnable() {
        @Override
        public void run() {
            ActivityWatcher.checkTopActivity(ActivityWatcher.this);
        }
    };
    private ModConfigHolder configHolder = new ModConfigHolder();
    /**
     * Ensures the stats report is sent only on the first resume.
     */
    private boolean statsReported;

    /**
     * Returns without posting another check when not attached, when there is no top activity, or
     * when that activity already shows a dialog; it posts another check only when the top activity
     * does not qualify.
     */
    static void checkTopActivity(ActivityWatcher instance) {

        if (!instance.attached) {
            return;
        }

        ModPlugin app = ModPlugin.getInstance();
        Activity topActivity = app.getActivityStack().getTopActivity();

        if (topActivity == null) {
            return;
        }

        int shownCount;
        HashMap<Integer, BaseDialog> dialogs = instance.shownDialogs.get(topActivity);
        if (dialogs != null) {
            shownCount = dialogs.size();
        } else
            shownCount = 0;
        // No reschedule here; the next check comes from a later scheduleCheck, for example in
        // onActivityResumed.
        if (shownCount > 0) { // 已存在显示的图标窗口，根据逻辑先return

            return;
        }

        // Polling: a game screen that takes 2 s to appear is retried about every 600 ms until
        // shouldShowFor accepts it.
        if (!instance.shouldShowFor(topActivity)) { // 当前顶部activity非需要显示的
            instance.scheduleCheck();

            return;
        }

        // Drops any check still queued, so a qualifying activity is handled once per pass.
        instance.cancelCheck();

        if (!instance.startupChecked) {

            PluginConfigHolder pluginConfigHolder = app.getPluginConfigHolder();
            if (pluginConfigHolder.isToastUpdate() || pluginConfigHolder.isForceUpdate()) {
                UpdateChecker checker = pluginConfigHolder.getUpdateChecker();
                // The update result is handled on the UI thread by UpdateCheckCallback, and this
                // method does not wait for it.
                checker.checkUpdate().continueWith(new UpdateCheckCallback(instance, checker), Task.UI_THREAD_EXECUTOR);
            }

            instance.startupChecked = true;

        }


        BaseDialog dialog = null;
        // The anti-addiction path needs the plugin config present and limited;
        // antiAddictionChecked is set first, so a return inside this block still counts as done.
        if (!instance.antiAddictionChecked
                && !app.getPluginConfigHolder().isConfigMissing()
                && app.getPluginConfigHolder().isAntiAddictionLimited()) {

            instance.antiAddictionChecked = true;
            // 本地未保存状态时(默认-1)，按用户状态或配置补上
            if (MMKV.defaultMMKV().decodeInt("antiAddictionState", -1) == -1
                    && app.getPluginConfigHolder().isAntiAddictionEnabled()) {
                int stateCode = app.getUserState().getStateCode();
                // Only when no state is stored yet: user state code 1 activates the service, code
                // -1 activates it only when the tip setting is "1", and any other code leaves it
                // unset.
                switch (stateCode) {
                    case 1:
                        app.getAntiAddictionService().setActive(1);
                        break;
                    case -1:
                        String tip = app.getPluginConfigHolder().getAntiAddictionTip();
                        if ("1".equals(tip)) {
                            app.getAntiAddictionService().setActive(1);
                        }
                        break;
                    default:
                        break;
                }

            }

            // Read again instead of reusing the earlier value, because the switch above may have
            // called setActive.
            int antiAddictionState = MMKV.defaultMMKV().decodeInt("antiAddictionState", -1);
            // State 0 shows or blocks on a freshly read top activity and returns, so the floating
            // icon is not shown on this pass.
            if (antiAddictionState == 0) {

                Activity curTopActivity = app.getActivityStack().getTopActivity();
                DialogHelper dialogHelper = new DialogHelper(curTopActivity);
                AntiAddictionDialog antiAddictionDialog = new AntiAddictionDialog(curTopActivity, dialogHelper);
                boolean isblocked = antiAddictionDialog.isBlocked();
                if (isblocked) {
                    app.getBlocker().block();
                    antiAddictionDialog.onBlocked();
                    return;
                } else {
                    antiAddictionDialog.show();
                    return;
                }

            } else if (antiAddictionState == -1) {

                DialogHelper dialogHelper = new DialogHelper(topActivity);
                dialog = new AntiAddictionNoticeDialog(topActivity, dialogHelper);

            }

        }

        // The icon appears only when the pack config enables the mod UI; getFloatIconDialog reuses
        // the cached icon for this activity if there is one.
        if (dialog == null) {
            // 用户是否可见图标
            final boolean showModUI = app.getPackConfig().showModUI;
            if (!showModUI) {
                return;
            }
            dialog = instance.getFloatIconDialog();
        }


        dialog.show();

    }

    /**
     * Starts the lifecycle controller once initialisation has attached the watcher, and does
     * nothing if the controller is already started.
     */
    static void tryStartLoad(ActivityWatcher instance) {
        if (!instance.attached) {
            return;
        }
        ModPlugin app = ModPlugin.getInstance();
        if (!(app.getLifecycleController().isStarted())) {
            app.getLifecycleController().start();
        }
    }

    /**
     * Drops built dialogs for the activity and dismisses any still showing, so a recreated or
     * destroyed activity leaves no entries under its key.
     */
    private void clearDialogs(Activity topActivity) {
        HashMap<Integer, BaseDialog> cachedDialog = cachedDialogs.get(topActivity);
        if (cachedDialog != null) {
            cachedDialog.clear();
        }
        cachedDialogs.remove(topActivity);

        HashMap<Integer, BaseDialog> shownDialog = shownDialogs.get(topActivity);
        if (shownDialog != null) {
            for (BaseDialog dialog : shownDialog.values()) {
                dialog.dismiss();
            }
            shownDialog.clear();
        }
        shownDialogs.remove(topActivity);
    }

    /**
     * Calls stop on the lifecycle controller only when the controller reports not running, both
     * foreground tests pass, and the anti-addiction service exists and is active.
     */
    private void checkAppInForeground() {
        ModPlugin app = ModPlugin.getInstance();
        if (app.getLifecycleController().isRunning()) {
            return;
        }
        boolean isFront = AppUtils.isAppForeground();
        ActivityManager activityManager = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        boolean packageInForeground = false;
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (!(appProcesses == null || appProcesses.size() == 0)) {
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    // Only a process named exactly like the package counts.
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(Utils.getApp().getPackageName())) {
                        packageInForeground = true;
                        break;
                    }
                }
            }
        }
        // Both tests must agree: AppUtils says the app is in front, and a process named exactly
        // like the package has foreground importance.
        if (!(isFront && packageInForeground)) {
            return;
        }
        if (app.getAntiAddictionService() == null || !app.getAntiAddictionService().isActive()) {
            return;
        }
        app.getLifecycleController().stop();
    }

    /**
     * Called from onCreate, onStart and onResume; the flag is set after submission, so only the
     * first call submits.
     */
    private void startWorker() {
        if (!workerStarted) {
            ThreadUtils.getCachedPool().execute(new InitRunnable(this));
            workerStarted = true;
        }
    }

    /**
     * Order matters: the top activity is recorded, the launcher is found, callbacks are
     * registered, and only then does initialisation start.
     */
    @SuppressLint("MissingPermission")
    public void attach(WeakReference<Activity> wrActivity) {

        Activity topActivity;
        if (wrActivity != null) {
            topActivity = wrActivity.get();
            if (topActivity != null) {
                ModPlugin app = ModPlugin.getInstance();
                app.getActivityStack().setTopActivity(topActivity);
            }
        }

        String pkName = Utils.getApp().getPackageName();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PackageManager pkManager = Utils.getApp().getPackageManager();
        // The first resolved launcher entry from this package wins; others are ignored.
        List<ResolveInfo> queryIntentActivities = pkManager.queryIntentActivities(intent, 0);
        String launcherActivityName = "";
        Iterator<ResolveInfo> iterator = queryIntentActivities.iterator();
        while (iterator.hasNext()) {
            ResolveInfo info = iterator.next();
            if (info.activityInfo.packageName.equals(pkName)) {
                launcherActivityName = info.activityInfo.name;
                break;
            }
        }
        this.launcherActivityName = launcherActivityName;

        // Registered before initialisation, so lifecycle events during init still update the
        // activity stack, while checks stay inert until attached is set.
        Utils.getApp().registerActivityLifecycleCallbacks(this);
        Utils.getApp().registerComponentCallbacks(this);


        Callable<Object> initWorkCallFun = new Callable<Object>() {
            @Override
            public Object call() {

                ModPlugin app = ModPlugin.getInstance();
                AssetReader reader = new AssetReader();

                // Reads the pack config asset; when the reader returns null, the pack config is
                // set to null.
                String src = reader.read(app.getContext().getAssets(), "modplugin/mod_config");

                PackConfig packConfig;
                if (src != null) {
                    try {
                        // Finds the first non-whitespace character: a leading { or [ is parsed
                        // with org.json, and a JSONException from that is only printed, after
                        // which Gson still parses src.
                        int length = src.length();
                        int i = 0;

                        char ch;
                        while (true) {
                            if (i >= length) {
                                break;
                            }

                            ch = src.charAt(i);


                            if (ch == '{') {
                                String toJSONObject = new JSONObject(src).toString(4);
                                break;
                            } else if (ch == '[') {
                                String toJSONArray = new JSONArray(src).toString(4);
                                break;
                            } else if (!Character.isWhitespace(ch)) {
                                break;
                            }

                            ++i;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    packConfig = new Gson().fromJson(src, PackConfig.class);
                } else {
                    packConfig = null;
                }


                // The pack config is stored before mod.json is read, so it is already set if the
                // mod config step throws.
                app.setPackConfig(packConfig);

                app = ModPlugin.getInstance();
                reader = new AssetReader();
                AssetManager assetManger = Utils.getApp().getAssets();
                // Resolves to modplugin/mod.json whatever the locale.
                String filePathName = String.format(Locale.getDefault(), "modplugin/%s", "mod.json");
                String modconfigNameOfRaw = reader.read(assetManger, filePathName);
                ModConfig modConfig = new Gson().fromJson(modconfigNameOfRaw, ModConfig.class);
                // Throws if mod.json yields no config or no mod list, which faults the task before
                // setModConfig and before the loads below.
                modConfig.getMod().size();

                app.setModConfig(modConfig);

                // Stats, anti-addiction, plugin registry and user state are loaded in this order
                // on the background thread.
                app.getStatsReporter().load();
                app.getAntiAddictionService().load();
                app.getPluginRegistry().start();
                app.getUserState().load();

                PluginConfigLoader loader = new PluginConfigLoader();
                // A non-zero fetchConfig result starts ConfigLoadCallback on the pool; this task
                // returns without waiting for it.
                boolean mayConfigFileExist = loader.fetchConfig() != 0;
                if (mayConfigFileExist) {
                    Task.call(new ConfigLoadCallback(this, loader), ThreadUtils.getCachedPool());
                }

                return null;
            }

        };

        Task<Object> initTask = Task.call(initWorkCallFun, ThreadUtils.getCachedPool());
        Continuation<Object, Object> taskAfter = new Continuation<Object, Object>() {
            @Override
            public Object then(Task<Object> task) {
                // 初始化(包括读assets配置文件)完成后执行
                ActivityWatcher.this.attached = true;
                // continueWith runs whether the init task succeeded or faulted, so the watcher
                // becomes attached either way.
                ActivityWatcher.this.checkAppInForeground();

                tryStartLoad(ActivityWatcher.this);
                // The first top-activity check happens 600 ms after initialisation finishes.
                ActivityWatcher.this.scheduleCheck();

                return null;
            }
        };
        initTask.continueWith(taskAfter, Task.UI_THREAD_EXECUTOR);


    }

    /**
     * With no activity names configured, it matches a NativeActivity, or a window with
     * FEATURE_NO_TITLE that contains a SurfaceView or WebView. Because && binds tighter than ||,
     * NativeActivity alone is enough. Otherwise it matches when the class name contains any
     * configured name.
     */
    public boolean shouldShowFor(Activity topActivity) {
        List<String> activityNames = ModPlugin.getInstance().getPackConfig().mainPluginConfig.getAttachClassNames();
        if (activityNames == null || activityNames.isEmpty()) { // 主配置文件为空
            return topActivity instanceof NativeActivity
                    || topActivity.getWindow().hasFeature(Window.FEATURE_NO_TITLE)
                    && (ScreenUtils.hasViewOfType(topActivity, new Class[]{SurfaceView.class})
                    || ScreenUtils.hasViewOfType(topActivity, new Class[]{WebView.class}));
        }
        Class<? extends Activity> topActivityCls = topActivity.getClass();

        for (String contentActivityName : activityNames) {
            // Substring match on the full class name: a configured "Main" matches both
            // com.x.MainActivity and com.x.MainMenuActivity.
            if (topActivityCls.getName().contains(contentActivityName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only dialogs shown over the current top activity are notified.
     */
    @Override
    public void onLowMemory() {

        Activity topActivity = ModPlugin.getInstance().getActivityStack().getTopActivity();
        HashMap<Integer, BaseDialog> dialogs = shownDialogs.get(topActivity);

        if (dialogs != null) {
            for (BaseDialog dialog : dialogs.values()) {
                dialog.onLowMemory();
            }

        }
    }

    /**
     * A dialog with the same id for the same owner replaces the earlier one.
     */
    private void cacheDialog(BaseDialog dialog) {
        int dialogId = dialog.getDialogId();
        Activity ownerActivity = dialog.getOwnerActivity();
        HashMap<Integer, BaseDialog> dialogs = cachedDialogs.get(ownerActivity);
        if (dialogs == null) {
            dialogs = new HashMap<>();
            cachedDialogs.put(ownerActivity, dialogs);
        }
        dialogs.put(dialogId, dialog);
    }

    private void cancelCheck() {
        if (handler != null) {
            handler.removeCallbacks(topActivityChecker);
        }
    }

    /**
     * Once registered, checkTopActivity skips that owner activity until the entry is removed.
     */
    void addShownDialog(BaseDialog dialog) {
        Activity ownerActivity = dialog.getOwnerActivity();
        HashMap<Integer, BaseDialog> dialogs = shownDialogs.get(ownerActivity);
        if (dialogs == null) {
            dialogs = new HashMap<>();
            shownDialogs.put(ownerActivity, dialogs);
        }
        dialogs.put(dialog.getDialogId(), dialog);
    }

    public FloatIconDialog getFloatIconDialog() {
        Activity topActivity = ModPlugin.getInstance().getActivityStack().getTopActivity();
        BaseDialog dialog = findDialog(topActivity, 1); // 1: 图标dialog
        if (dialog == null) {
            dialog = new FloatIconDialog(topActivity);
            cacheDialog(dialog);
        }
        return (FloatIconDialog) dialog;
    }

    /**
     * An existing secondary dialog is refreshed before reuse; a new one is returned as built.
     */
    public SecondaryDialog getSecondaryDialog() {
        Activity topActivity = ModPlugin.getInstance().getActivityStack().getTopActivity();
        BaseDialog dialog = findDialog(topActivity, 2); // 2: 二级dialog
        SecondaryDialog secondaryDialog;
        if (dialog == null) {
            secondaryDialog = new SecondaryDialog(topActivity);
            cacheDialog(secondaryDialog);
        } else {
            secondaryDialog = (SecondaryDialog) dialog;
            secondaryDialog.refresh();
        }

        return secondaryDialog;
    }

    public ModConfigHolder getModConfigHolder() {
        return configHolder;
    }

    /**
     * Removing first keeps at most one check pending, and each call restarts the 600 ms delay.
     */
    public void scheduleCheck() {
        cancelCheck(); // 先移除
        if (handler != null) {
            handler.postDelayed(topActivityChecker, 600);
        }
    }

    /**
     * Returns null when the activity has no built dialogs or none with that id.
     */
    BaseDialog findDialog(Activity activity, int i) {
        HashMap<Integer, BaseDialog> dialogs = cachedDialogs.get(activity);
        if (dialogs == null) {
            return null;
        }
        return dialogs.get(Integer.valueOf(i));
    }

    /**
     * Clears entries left under this activity key before anything is built for it.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        clearDialogs(activity);
        checkAppInForeground();
        startWorker();
    }

    @Override
    public void onActivityDestroyed(Activity topActivity) {
        clearDialogs(topActivity);
        ModPlugin.getInstance().getActivityStack().removeActivity(topActivity);
    }

    /**
     * Stops polling while the activity is paused; onActivityResumed posts a new check.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        checkAppInForeground();
        cancelCheck();
    }

    /**
     * The top activity is set before scheduleCheck so the coming check inspects this activity.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        ModPlugin.getInstance().getActivityStack().setTopActivity(activity);
        checkAppInForeground();
        startWorker();
        if (!statsReported) {
            ModPlugin.getInstance().getStatsReporter().report();
            statsReported = true;
        }
        scheduleCheck();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        checkAppInForeground();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        checkAppInForeground();
        startWorker();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        checkAppInForeground();
    }

    /**
     * Only dialogs shown over the current top activity receive the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Activity topActivity = ModPlugin.getInstance().getActivityStack().getTopActivity();
        HashMap<Integer, BaseDialog> dialogs = shownDialogs.get(topActivity);
        if (dialogs != null) {
            for (BaseDialog dialog : dialogs.values()) {
                dialog.onConfigChanged(configuration);
            }
        }
    }

    /**
     * The per-activity map stays even when empty; an empty map counts as zero shown, so checks
     * resume.
     */
    void removeShownDialog(BaseDialog dialog) {
        Activity ownerActivity = dialog.getOwnerActivity();
        HashMap<Integer, BaseDialog> dialogs = shownDialogs.get(ownerActivity);
        if (dialogs != null) {
            dialogs.remove(Integer.valueOf(dialog.getDialogId()));
        }
    }
}
