package com.lannevel.adx.sdk.base;

import okhttp3.RequestBody;

/**
 * The ADX server's requests. HttpHelper.getHttpInterface(baseUrl) answers an implementation that POSTs
 * each body to baseUrl/&lt;method name&gt;.
 */
public interface ConfmeInterface {
    HttpHelper.Call getSlsConfme(RequestBody body);

    HttpHelper.Call getSlsErrorReport(RequestBody body);

    HttpHelper.Call getAdConfig(RequestBody body);

    HttpHelper.Call getAdSlotConfig(RequestBody body);

    HttpHelper.Call getAd(RequestBody body);

    HttpHelper.Call getAppControl(RequestBody body);
}
