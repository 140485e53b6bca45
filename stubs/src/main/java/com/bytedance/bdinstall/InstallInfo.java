/*
 * Stand-in for the install SDK's com.bytedance.bdinstall.InstallInfo: the ids the device registration gave: install id and device id, kept as JSON.
 */
package com.bytedance.bdinstall;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class InstallInfo {
    private final String installId;
    private final String deviceId;

    InstallInfo(String installId, String deviceId) {
        this.installId = installId;
        this.deviceId = deviceId;
    }

    static InstallInfo parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(value);
            return new InstallInfo(json.optString("install_id"), json.optString("device_id"));
        } catch (JSONException e) {
            InstallLog.error("install_info parse error", e);
            return null;
        }
    }

    public String getInstallId() {
        return installId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
