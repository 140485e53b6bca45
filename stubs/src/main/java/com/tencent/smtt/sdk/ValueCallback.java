/*
 * Stand-in for the X5 WebView's ValueCallback: the same callback as Android's, so that it can be
 * handed to android.webkit.WebView.evaluateJavascript.
 */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
