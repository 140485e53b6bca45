/*
 * Stand-in for the install SDK's com.bytedance.bdinstall.ServiceConfig: the install service's config: its URLs and whether a worker that failed for want of network is
 * retried as soon as the network returns. Nothing in the tree reads the other two flags.
 */
package com.bytedance.bdinstall;

import android.content.Context;
import android.content.SharedPreferences;

public class ServiceConfig {
    final UrlSet urls;
    private final boolean retryOnNetworkReady;

    public ServiceConfig(UrlSet urls, boolean retryOnNetworkReady, boolean secondFlag, boolean thirdFlag) {
        this.urls = urls;
        this.retryOnNetworkReady = retryOnNetworkReady;
    }

    boolean retryOnNetworkReady() {
        return retryOnNetworkReady;
    }

    SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("bdinstall_config", Context.MODE_PRIVATE);
    }
}
