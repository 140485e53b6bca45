// Plain stand-in for the Vivo ad SDK (com.vivo.mobilead): the app's privacy settings.
package com.vivo.mobilead.model;

public interface VCustomController {
    boolean isCanUsePhoneState();

    String getImei();

    boolean isCanUseLocation();

    boolean isCanUseWifiState();

    boolean isCanUseApplist();

    boolean isCanUseImsi();
}
