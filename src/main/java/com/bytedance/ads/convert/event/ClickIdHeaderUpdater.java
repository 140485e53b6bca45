/*
 * Fills a missing click_id into an AdCache header with the click ID fixed at construction, leaving
 * any existing value untouched and only logging failures.
 */
package com.bytedance.ads.convert.event;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.applog.AdCache;

import org.json.JSONObject;

public class ClickIdHeaderUpdater implements AdCache {

    private final String clickId;

    public ClickIdHeaderUpdater(String clickId) {
        this.clickId = clickId;
    }

    @Override
    public void updateHeader(JSONObject header) {
        try {
            // optString yields an empty string for an absent key, so a header lacking click_id or
            // holding an empty one gets the stored ID, while a null header is skipped.
            if (header != null && TextUtils.isEmpty(header.optString("click_id"))) {
                header.put("click_id", clickId);
                Log.d("ClickIdHeaderTimelyCall", "updateHeader: " + clickId);
            }
        } catch (Throwable throwable) {
            Log.e("ClickIdHeaderTimelyCall", "updateHeader: ", throwable);
        }
    }

}
