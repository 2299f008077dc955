/*
 * MMKV library loader that ignores the requested name and always loads the library named mmkv.
 */
package com.teltavel.plugin.main.logic;

import com.tencent.mmkv.MMKV;

class MMKVLibLoader implements MMKV.LibLoader {
    MMKVLibLoader(AppStartupInitializer appstartupinitializer) {

    }

    @Override
    public void loadLibrary(String s) {
        System.loadLibrary("mmkv");
    }
}
