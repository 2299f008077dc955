/*
 * Builds the device identity from the system ANDROID_ID and a random salt that persists in MMKV.
 */
package com.teltavel.plugin.main.logic;

import android.provider.Settings;

import com.teltavel.plugin.floating.DeviceInfo;
import com.teltavel.plugin.main.ModPlugin;
import com.tencent.mmkv.MMKV;

import java.util.UUID;

public class DeviceInfoProvider {

    /**
     * The device's ANDROID_ID, with a random salt made once and kept in MMKV.
     */
    public DeviceInfo getDeviceInfo() {
        String salt = MMKV.defaultMMKV().decodeString("deviceSalt", null);
        // Only the first call creates and stores a salt; later calls reuse the stored one until
        // app data is cleared.
        if (salt == null) {
            salt = UUID.randomUUID().toString();
            MMKV.defaultMMKV().encode("deviceSalt", salt);
        }
        // ANDROID_ID is read again on each call, using the context that attach set.
        String deviceId = Settings.Secure.getString(
                ModPlugin.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return new DeviceInfo(deviceId, salt);
    }
}
