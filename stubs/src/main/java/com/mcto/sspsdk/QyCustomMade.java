// Plain stand-in for the iQiyi ad SDK (com.mcto.sspsdk): the app's privacy settings.
package com.mcto.sspsdk;

public interface QyCustomMade {
    String getOaid();

    boolean isCanUsePhoneAndroidId();

    String getDevAndroidId();

    boolean isCanUsePhoneIMEI();

    String getDevImei();

    boolean isCanUsePhoneMacAddress();

    String getDevMac();

    boolean isCanUsePhoneWifiSSID();

    boolean alist();
}
