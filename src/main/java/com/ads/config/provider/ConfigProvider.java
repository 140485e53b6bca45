/*
 * Holds one DefaultAppConfig, created eagerly when the class loads, behind a singleton. Every
 * caller gets that same config object, whatever type id it passes.
 */
package com.ads.config.provider;

import com.ads.config.provider.impl.DefaultAppConfig;

public class ConfigProvider {

    /**
     * The public field and getInstance() always return the same object, so callers may use either.
     */
    public final static ConfigProvider INSTANCE = new ConfigProvider();
    private final DefaultAppConfig delegate;
    private ConfigProvider() {
        delegate = new DefaultAppConfig();
    }

    public static ConfigProvider getInstance() {
        return INSTANCE;
    }


    // The same default config is returned whatever the type id.
    public AppConfig getConfig(int typeId) {
        return delegate;
    }
}
