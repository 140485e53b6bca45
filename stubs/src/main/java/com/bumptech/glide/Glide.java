// Replacement for Glide (com.bumptech.glide): Glide.with(context).load(url).into(imageView), loading the image
// from a file or over HTTP (OkHttp) off the main thread.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
