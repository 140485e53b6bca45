/*
 * Replacement for the in-house HTTP library's ConfigInterface (com.appbox.retrofithttp): the app's user values
 * that UrlCommonParamsInterceptor adds to each request.
 */
package com.appbox.retrofithttp;

public interface ConfigInterface {
    String getUserId();

    String getYId();
}
