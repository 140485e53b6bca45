/*
 * Stand-in for the AppLog analytics SDK's header callback (com.bytedance.applog.AdCache): it may
 * add fields to the header that AppLog sends.
 */
package com.bytedance.applog;

import org.json.JSONObject;

public interface AdCache {
    void updateHeader(JSONObject header);
}
