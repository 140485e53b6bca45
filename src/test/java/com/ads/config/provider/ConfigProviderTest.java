package com.ads.config.provider;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ConfigProviderTest {

    @Test
    public void everyTypeGetsTheOneDefaultConfig() {
        AppConfig config = ConfigProvider.getInstance().getConfig(1);
        assertSame(config, ConfigProvider.INSTANCE.getConfig(2));
        assertNull(config.getAppId()); // nothing in the tree fills it
    }
}
