// Plain stand-in for the ByteDance CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk): the app's device-data settings.
package com.bytedance.sdk.openadsdk;

public interface TTCustomController {
    boolean isCanUseLocation();

    boolean alist();

    boolean isCanUsePhoneState();

    String getMacAddress();

    String getDevOaid();

    String getAndroidId();

    String getDevImei();

    boolean isCanUseWifiState();

    boolean isCanUseAndroidId();

    boolean isCanUsePermissionRecordAudio();
}
