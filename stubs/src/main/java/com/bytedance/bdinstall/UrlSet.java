/*
 * Stand-in for the install SDK's com.bytedance.bdinstall.UrlSet: the install service's address.
 */
package com.bytedance.bdinstall;

public final class UrlSet {
    final String host;

    private UrlSet(String host) {
        this.host = host;
    }

    public static UrlSet create(String host) {
        return new UrlSet(host);
    }
}
