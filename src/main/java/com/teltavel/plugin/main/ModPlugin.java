/*
 * Process-wide holder for the plug-in's services, created lazily by getInstance and started once
 * by attach from a host activity. Most services are built together with the instance. The context,
 * the file layout and the activity watcher are set only inside attach, so their getters return
 * null before it, and setModConfig must not be called before it. The pack config is set from
 * outside and read by other classes, such as ChannelConfig and SecondaryDialog. Both static
 * methods lock on the class, so concurrent callers cannot create two instances or start the
 * plug-in twice.
 */
package com.teltavel.plugin.main;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.teltavel.plugin.floating.ActivityWatcher;
import com.teltavel.plugin.floating.Clock;
import com.teltavel.plugin.main.logic.ActivityStack;
import com.teltavel.plugin.main.logic.AntiAddictionService;
import com.teltavel.plugin.main.logic.AppStartupInitializer;
import com.teltavel.plugin.main.logic.Blocker;
import com.teltavel.plugin.main.logic.ChannelConfig;
import com.teltavel.plugin.main.logic.DeviceInfoProvider;
import com.teltavel.plugin.main.logic.LifecycleController;
import com.teltavel.plugin.main.logic.PluginConfigHolder;
import com.teltavel.plugin.main.logic.PluginFileLayout;
import com.teltavel.plugin.main.logic.PluginRegistry;
import com.teltavel.plugin.main.logic.StatsReporter;
import com.teltavel.plugin.main.logic.UserState;
import com.teltavel.plugin.main.logic.model.ModConfig;
import com.teltavel.plugin.main.logic.packconfig.model.PackConfig;

import java.lang.ref.WeakReference;

import okhttp3.OkHttpClient;

/**
 * The plug-in's one instance and its services. The host game starts it with attach(activity).
 */
public class ModPlugin {

    /**
     * PluginTestSupport sets this to null by reflection before each test to get a fresh plug-in.
     */
    private static ModPlugin instance;

    private Context context;
    private PluginFileLayout fileLayout;
    private ActivityWatcher activityWatcher;
    /**
     * Volatile, so a pack config set on one thread is seen by readers on other threads without
     * locking.
     */
    private volatile PackConfig packConfig;
    private final ActivityStack activityStack = new ActivityStack();
    private final PluginConfigHolder pluginConfigHolder = new PluginConfigHolder();
    private final UserState userState = new UserState();
    private final AntiAddictionService antiAddictionService = new AntiAddictionService();
    private final Blocker blocker = new Blocker();
    private final LifecycleController lifecycleController = new LifecycleController();
    private final StatsReporter statsReporter = new StatsReporter();
    private final PluginRegistry pluginRegistry = new PluginRegistry();
    private final Clock timeSource = new Clock();
    private final ChannelConfig channelConfig = new ChannelConfig();
    private final DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider();
    /**
     * A single client is shared by the whole plug-in, so its connection and thread pools are
     * reused across requests.
     */
    private final OkHttpClient httpClient = new OkHttpClient();

    public static synchronized ModPlugin getInstance() {
        if (instance == null) {
            instance = new ModPlugin();
        }
        return instance;
    }

    /**
     * The start, called by the host game from its activity. Only the first call starts the plug-in;
     * the watcher follows the game's later activities itself.
     */
    public static synchronized void attach(Activity activity) {
        ModPlugin app = getInstance();
        // A non-null watcher marks a completed start. If a step below throws before the watcher is
        // assigned, the next attach tries the whole start again.
        if (app.activityWatcher != null) {
            return;
        }
        // The application context is kept rather than the activity, so the singleton does not keep
        // the first activity alive.
        app.context = activity.getApplicationContext();
        app.fileLayout = new PluginFileLayout(app.context);
        // Registers the application with the utility library; UriOpener's Utils.getApp relies on
        // this.
        Utils.init(activity.getApplication());
        // MMKV must be ready before the watcher and its worker read it.
        new AppStartupInitializer().init();
        app.activityWatcher = new ActivityWatcher();
        // The watcher receives only a weak reference, so it does not keep this first activity
        // alive either.
        app.activityWatcher.attach(new WeakReference<>(activity));
    }

    public Context getContext() {
        return context;
    }

    public ActivityWatcher getActivityWatcher() {
        return activityWatcher;
    }

    public PackConfig getPackConfig() {
        return packConfig;
    }

    public void setPackConfig(PackConfig packConfig) {
        this.packConfig = packConfig;
    }

    public void setModConfig(ModConfig modConfig) {
        // Needs the watcher that attach creates, so this must run after attach.
        activityWatcher.getModConfigHolder().setModConfig(modConfig);
    }

    public ActivityStack getActivityStack() {
        return activityStack;
    }

    public PluginConfigHolder getPluginConfigHolder() {
        return pluginConfigHolder;
    }

    public UserState getUserState() {
        return userState;
    }

    public AntiAddictionService getAntiAddictionService() {
        return antiAddictionService;
    }

    public Blocker getBlocker() {
        return blocker;
    }

    public LifecycleController getLifecycleController() {
        return lifecycleController;
    }

    public StatsReporter getStatsReporter() {
        return statsReporter;
    }

    public PluginRegistry getPluginRegistry() {
        return pluginRegistry;
    }

    public PluginFileLayout getFileLayout() {
        return fileLayout;
    }

    public Clock getTimeSource() {
        return timeSource;
    }

    public ChannelConfig getChannelConfig() {
        return channelConfig;
    }

    public DeviceInfoProvider getDeviceInfoProvider() {
        return deviceInfoProvider;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }
}
