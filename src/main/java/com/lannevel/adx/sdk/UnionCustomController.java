package com.lannevel.adx.sdk;

/** Device ids the app hands the SDK whenever it asks for them; told when a network's init ends. */
public abstract class UnionCustomController {
    public abstract String getDevAndroidId();

    public abstract String getDevMacAddress();

    public abstract String getDevSmid();

    public void onInitEnd(String network) {
    }
}
