/*
 * Stands in for HeyTap's RouteDataBuilder: puts the route fields into one JSON string.
 */
package com.heytap.route.data;

import org.json.JSONException;
import org.json.JSONObject;

public class RouteDataBuilder {

    public static String build(String versionCode, String deviceId, String hashSuffix, String extra) throws JSONException {
        return new JSONObject()
                .put("versionCode", versionCode)
                .put("deviceId", deviceId)
                .put("hashSuffix", hashSuffix)
                .put("extra", extra)
                .toString();
    }
}
