/*
 * Stand-in for the AppLog analytics SDK's data observer (com.bytedance.applog.DataObserver): the
 * callbacks an AppLog instance gives its registered observers.
 */
package com.bytedance.applog;

import org.json.JSONObject;

public interface DataObserver {
    void onStringsChanged(String key, String value);

    void onIdLoaded(String did, String iid, String ssid);

    void onUserInfoLoaded(boolean success, String detail, String userUniqueId, String shortId, String userId, String openId, String deviceId);

    void onHeaderChanged(boolean startTracker, JSONObject data);

    void onHeaderReady(boolean b, JSONObject jsonObject);
}
