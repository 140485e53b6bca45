/*
 * Replacement for the analytics report engine's AppCustomController (com.g.is): the app's values the engine asks
 * for as it builds each event, and where it reports that its log client could not be set up.
 */
package com.g.is;

public abstract class AppCustomController {
    public abstract String getOaid();

    public abstract String getSmId();

    public abstract UserInfo getUserInfo();

    public abstract void setLogProducerClientError(int errorCode, int apiLevel, String deviceBrand, String message);
}
