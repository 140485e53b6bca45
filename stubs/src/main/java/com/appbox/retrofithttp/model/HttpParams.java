/*
 * Replacement for the in-house HTTP library's HttpParams (com.appbox.retrofithttp.model): URL parameters that
 * RetrofitHttpManager.addCommonParams puts on every request.
 */
package com.appbox.retrofithttp.model;

import java.util.LinkedHashMap;

public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
}
