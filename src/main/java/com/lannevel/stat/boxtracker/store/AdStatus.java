package com.lannevel.stat.boxtracker.store;

import android.content.Context;

import com.lannevel.adx.sdk.tracker.report.util.SharedPreferencesHelper;

/**
 * The ad SDK's stored values as the app reads them (its ADX config, device ids ...), from the one store that
 * SharedPreferencesHelper writes. A value never stored reads as "".
 */
public class AdStatus {
    private final Context context;

    private AdStatus(Context context) {
        this.context = context;
    }

    public static AdStatus getInstance(Context context) {
        return new AdStatus(context);
    }

    public String getString(String key) {
        return SharedPreferencesHelper.getInstance(context).getString(key, "");
    }
}
