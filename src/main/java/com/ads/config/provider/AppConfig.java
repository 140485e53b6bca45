/*
 * Getters for an app's name, key, channel and id, all returned as strings.
 */
package com.ads.config.provider;

public interface AppConfig<T> {

    String getAppName();

    String  getAppKey();

    String  getChannel();

    String  getAppId();

}
