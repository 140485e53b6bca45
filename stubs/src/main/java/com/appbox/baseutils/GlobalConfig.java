/*
 * Replacement for the in-house base library's GlobalConfig (com.appbox.baseutils): the process-wide OAID (set once
 * the device ids are read) and the build's channel.
 */
package com.appbox.baseutils;

import com.BaseApplication;

public class GlobalConfig {
    private static final GlobalConfig instance = new GlobalConfig();
    private volatile String oaid = "";

    public static GlobalConfig getInstance() {
        return instance;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getChannel() {
        return ChannelUtils.getChannel(BaseApplication.getContext());
    }
}
