/*
 * Replacement for the in-house HTTP library's HttpHeaders (com.appbox.retrofithttp.model): headers that
 * RetrofitHttpManager.addCommonHeaders puts on every request.
 */
package com.appbox.retrofithttp.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();
}
