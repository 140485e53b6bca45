// Replacement for Glide (com.bumptech.glide): starts a load (a load needs no context, so the one that
// Glide.with takes is not kept).
package com.bumptech.glide;

public final class RequestManager {

    public RequestBuilder load(String url) {
        return new RequestBuilder(url);
    }
}
