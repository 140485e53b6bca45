/*
 * Converts a Bundle's entries into a JSON object string by passing each value through
 * JSONObject.wrap. An entry is skipped when put throws, and also when wrap returns null, because
 * put with a null value removes the key. A null bundle yields "{}".
 */
package com.lannevel.union.sdk.utils;

import android.os.Bundle;

import org.json.JSONObject;

public final class JsonUtils {

    private JsonUtils() {
    }

    /**
     * Bundle 转成 JSON 字符串
     */
    public static String getJson(Bundle bundle) {
        JSONObject json = new JSONObject();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                try {
                    json.put(key, JSONObject.wrap(bundle.get(key)));
                } catch (Exception ignored) {
                }
            }
        }
        return json.toString();
    }
}
