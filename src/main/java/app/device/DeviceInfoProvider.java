/*
 * Source of device and app details: network type, current time, device and operator names, and the
 * OS and app version strings.
 */
package app.device;

public interface DeviceInfoProvider {
    DeviceInfoProvider2.NetworkType checkNetwork();

    long getCurrentTime();

    String getDeviceName();

    String getNetworkOperatorName();

    String getOSVersion();

    String getSimOperatorName();

    String getVersionName();
}
