/*
 * Replacement for the in-house HTTP library's SimpleCallBack (com.appbox.retrofithttp.callback): the answer's
 * body text, or the error, on the main thread.
 */
package com.appbox.retrofithttp.callback;

import com.appbox.retrofithttp.exception.ApiException;

public abstract class SimpleCallBack {
    public abstract void onSuccess(Object data);

    public abstract void onError(ApiException e);
}
