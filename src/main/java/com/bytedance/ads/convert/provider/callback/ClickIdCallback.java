/*
 * Receives a provider lookup's outcome, with at most one call per lookup.
 */
package com.bytedance.ads.convert.provider.callback;

public interface ClickIdCallback {
    void onClickIdFound(String packageName, String clickId);

    void onFailure();
}
