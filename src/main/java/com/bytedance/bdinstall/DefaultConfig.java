/*
 * Shared default service configuration: creating DEFAULT also stores it in sInstance, and the
 * constructor always passes false as the fourth ServiceConfig argument.
 */
package com.bytedance.bdinstall;

@SuppressWarnings("WeakerAccess")
public class DefaultConfig extends ServiceConfig {

    public static DefaultConfig sInstance;
    public static final DefaultConfig DEFAULT = DefaultConfig.sInstance = new DefaultConfig(UrlSet.create("https://log.example"), false, false);

    public DefaultConfig(UrlSet urls, boolean firstFlag, boolean secondFlag) {
        super(urls, firstFlag, secondFlag, false);
    }
}
