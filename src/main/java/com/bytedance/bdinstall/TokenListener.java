/*
 * Callback invoked with a token string and a DefaultConfig.
 */
package com.bytedance.bdinstall;

public interface TokenListener {
    void onTokenReady(String token, DefaultConfig config);
}
