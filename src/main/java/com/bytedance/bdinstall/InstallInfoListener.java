/*
 * Parses each install info update from InstallStore and passes it to the callback, which must be a
 * SubProcessInstaller since it is cast to one.
 */
package com.bytedance.bdinstall;

import android.text.TextUtils;

class InstallInfoListener implements InstallStore.UpdateListener {
    final InstallInfoLoader.Callback callback;

    InstallInfoListener(InstallInfoLoader provider, InstallInfoLoader.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onUpdate(String value) {
        InstallLog.debug("install_info onUpdate " + value);
        InstallInfo info = InstallInfo.parse(value);
        // Values that fail to parse or lack an install id or device id are only logged, never
        // delivered.
        if (info == null || TextUtils.isEmpty(info.getInstallId()) || TextUtils.isEmpty(info.getDeviceId())) {
            InstallLog.debug("install_info onUpdate invalid value " + info);
        } else if (this.callback != null) {
            ((SubProcessInstaller) this.callback).onInstallInfoUpdate(info);
        }
    }
}
