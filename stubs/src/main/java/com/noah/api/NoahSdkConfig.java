// Plain stand-in for the Noah ad SDK (com.noah.api): the init config and the app's device-data settings.
package com.noah.api;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.List;

/**
 * Builder setters ignore their arguments and build returns an empty config; the settings interface
 * only declares device-data getters.
 */
public class NoahSdkConfig {
    public static class Builder {
        public Builder setAppKey(String appKey) {
            return this;
        }

        public Builder setOuterSettings(NoahOuterSettings settings) {
            return this;
        }

        public NoahSdkConfig build() {
            return new NoahSdkConfig();
        }
    }

    public interface NoahOuterSettings {
        String getOAID();

        String getOAID2();

        String getMacAddress(WifiInfo info);

        byte[] getHardwareAddress(NetworkInterface networkInterface);

        String getImei(TelephonyManager manager, int slot);

        List<PackageInfo> getInstalledPackages(PackageManager packageManager, int flags);

        String getDeviceId(TelephonyManager manager, int slot);

        String getImei(TelephonyManager manager);

        String getDeviceId(TelephonyManager manager);
    }
}
