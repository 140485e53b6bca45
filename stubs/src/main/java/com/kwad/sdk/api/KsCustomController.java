// Plain stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the app's device-data settings.
package com.kwad.sdk.api;

import java.util.List;

public interface KsCustomController {
    boolean canReadInstalledPackages();

    boolean canReadLocation();

    boolean canUseMacAddress();

    boolean canUseNetworkState();

    boolean canUseOaid();

    boolean canUsePhoneState();

    String getAndroidId();

    String getImei();

    List<String> getInstalledPackages();

    String getMacAddress();

    String getOaid();
}
