/*
 * Saves each token under the key device_token in two places. One is the preferences the given
 * config returns for the stored context, written asynchronously by apply(). The other is
 * InstallStore.
 */
package com.bytedance.bdinstall;

import android.content.Context;

final class TokenPrefsListener extends BaseTokenListener {
    private final Context context;

    public TokenPrefsListener(Context context, DefaultConfig config) {
        this.context = context;
    }

    @Override
    public void onTokenReady(String token, DefaultConfig config) {
        config.getPreferences(context).edit().putString("device_token", token).apply();
        InstallStore.getInstance(context).put("device_token", token);
    }
}
