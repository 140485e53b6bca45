package com.lannevel.adx.sdk;

/** Answer of a config refresh: the two answer slot ids of the new config (data.as.sid_n, sid_f), or a failure. */
public interface ConfigBackListener {
    void onSuccess(long sidN, long sidF);

    void onFailed();
}
