/*
 * An immutable holder for a device id and its salt, both fixed at construction.
 */
package com.teltavel.plugin.floating;

public class DeviceInfo {

    public final String deviceId;
    public final String deviceSalt;

    public DeviceInfo(String deviceId, String deviceSalt) {
        this.deviceId = deviceId;
        this.deviceSalt = deviceSalt;
    }
}
