/*
 * Captures the device codename, brand and model from android.os.Build at construction, as a
 * serializable snapshot.
 */
package io;

import android.os.Build;

import java.io.Serializable;

/**
 * デバイス情報
 *
 */
public final class DeviceInfo implements Serializable {

    private String name;
    private String carrier;
    private String model;

    public DeviceInfo() {
        name = Build.DEVICE;
        carrier = Build.BRAND;
        model = Build.MODEL;
    }
}
