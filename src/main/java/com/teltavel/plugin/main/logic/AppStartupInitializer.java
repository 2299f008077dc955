/*
 * Prepares MMKV key-value storage at startup and records whether this is the first launch. It
 * first makes sure the MMKV native library file in the external directory exists and matches the
 * size of its packaged entry. It then initializes MMKV under the data directory's mmkv folder and
 * reads and updates the first-start flag. Run init before isFirstStart or saveAntiAddictionState:
 * both depend on the MMKV state and the field that init sets.
 */
package com.teltavel.plugin.main.logic;

import com.teltavel.plugin.floating.ScreenUtils;
import com.teltavel.plugin.main.ModPlugin;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import java.io.File;

public class AppStartupInitializer {

    /**
     * Static, so once any instance's init has finished, every instance reports true.
     */
    private static boolean initialized = false;
    private boolean firstStart;

    public void init() {
        EabiResolver eabiResolver = new EabiResolver();
        int eabiType = eabiResolver.getEabi();
        PluginFileLayout appFiles = ModPlugin.getInstance().getFileLayout();
        String libName = appFiles.getMmkvLibPath(eabiType);
        File dir = appFiles.getExternalDir();
        File libFile = appFiles.getMmkvLibFile();
        
        // extract the native library again when it is missing or its size differs
        if (!libFile.exists() || !libFile.isFile() || ScreenUtils.getEntrySize(dir, libName) != libFile.length()) {
            ScreenUtils.extractEntry(dir, libFile, libName);
        }
        
        File dataDir = appFiles.getDataDir();
        String mmkvPath = new File(dataDir, "mmkv").getAbsolutePath();
        MMKV.initialize(mmkvPath, new MMKVLibLoader(this), MMKVLogLevel.LevelNone);
        
        // Defaults to true when the key is absent, so only the first run sees true. Writing false
        // right away makes every later run read false.
        firstStart = MMKV.defaultMMKV().decodeBool("appFirstStart", true);
        if (firstStart) {
            MMKV.defaultMMKV().encode("appFirstStart", false);
            long startTime = ModPlugin.getInstance().getTimeSource().currentTimeMillis();
            MMKV.defaultMMKV().encode("appFirstStartTime", startTime);
        }
        initialized = true;
    }

    public void saveAntiAddictionState(int state) {
        MMKV.defaultMMKV().encode("antiAddictionState", state);
    }

    public boolean isFirstStart() {
        return firstStart;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
