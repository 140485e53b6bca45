// Replacement for Glide (com.bumptech.glide): one image load. The obfuscated ʾ(int) and ʽ(int) are the
// placeholder and error drawables, as the calls use them. A path or file:// url is read from the file,
// an http(s) url fetched with OkHttp; the bitmap is set on the main thread.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class RequestBuilder {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private int placeholder;
    private int error;

    RequestBuilder(String url) {
        this.url = url;
    }

    /** The drawable shown while the image loads. */
    public RequestBuilder ʾ(int resId) {
        placeholder = resId;
        return this;
    }

    /** The drawable shown when the image can't be loaded. */
    public RequestBuilder ʽ(int resId) {
        error = resId;
        return this;
    }

    public void into(final ImageView view) {
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        view.setTag(url);
        EXECUTOR.execute(() -> {
            final Bitmap bitmap = decode();
            MAIN.post(() -> {
                if (url == null || !url.equals(view.getTag())) {
                    return;
                }
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                } else if (error != 0) {
                    view.setImageResource(error);
                }
            });
        });
    }

    private Bitmap decode() {
        if (url == null || url.isEmpty()) {
            return null;
        }
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        return null;
                    }
                    byte[] bytes = response.body().bytes();
                    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
            }
            return BitmapFactory.decodeFile(url.startsWith("file://") ? url.substring(7) : url);
        } catch (Exception e) {
            return null;
        }
    }
}
