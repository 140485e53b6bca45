/*
 * The click id store: reportClickId keeps the last click id found, with its two extra values and
 * its source, in the app's preferences; getClickIdInfo reads it back (all fields null while none
 * was found), and getStatus gives the stored click id as the convert key.
 */
package com.bytedance.ads.convert.event;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.ads.convert.ClickIdInfo;

public class AdStatus {

    public String convertKey;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("bd_convert_click_id", Context.MODE_PRIVATE);
    }

    public static AdStatus getStatus(Context context) {
        AdStatus status = new AdStatus();
        status.convertKey = getClickIdInfo(context).clickId;
        return status;
    }

    public static void reportClickId(Context context, ClickIdInfo info) {
        prefs(context).edit()
                .putString("click_id", info.clickId)
                .putString("value1", info.value1)
                .putString("value2", info.value2)
                .putString("click_id_from", info.getClickIdFromName())
                .apply();
    }

    public static ClickIdInfo getClickIdInfo(Context context) {
        SharedPreferences sp = prefs(context);
        return new ClickIdInfo(sp.getString("click_id", null), sp.getString("value1", null),
                sp.getString("value2", null), ClickIdInfo.parseClickIdFrom(sp.getString("click_id_from", null)));
    }
}
