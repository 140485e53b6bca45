/*
 * Read-only accessors for version, channel, app name and region, install and update times, and the
 * device, install and client identifiers.
 */
package com.bytedance.bdinstall;

public interface DeviceInfo {
    String getVersionName();
    String getChannel();
    String getAppName();
    String getAppRegion();
    long getInstallTime();
    long getUpdateTime();
    long getFirstInstallTime();
    int getVersionCode();
    long getAppVersionCode();
    String getDeviceId();
    String getInstallId();
    String getSsid();
    String getClientUdid();
}
