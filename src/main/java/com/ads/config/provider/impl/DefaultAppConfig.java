/*
 * Implements AppConfig with TTAdConfig as its type argument. Each of the four getters returns its
 * matching private field as is, and the class holds no other state or logic.
 */
package com.ads.config.provider.impl;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.ads.config.provider.AppConfig;

public class DefaultAppConfig implements AppConfig<TTAdConfig> {

    private String appName;
    private String appKey ;
    private String channel ;

    private String appId ;

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    @Override
    public String getChannel() {
        return channel;
    }

    @Override
    public String getAppId() {
        return appId;
    }
}
