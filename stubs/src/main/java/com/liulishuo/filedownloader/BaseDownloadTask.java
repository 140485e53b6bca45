/*
 * Small replacement for FileDownloader's download task: ʽ() starts it, and a worker thread
 * downloads the URL over OkHttp to the path, telling the listener pending, progress (at most
 * ʻ(int) times when the size is known, else per chunk), then completed or error. Callbacks run on the main thread, as the library's do.
 */
package com.liulishuo.filedownloader;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BaseDownloadTask {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private String path;
    private boolean pathAsDirectory;
    private int progressTimes;
    private FileDownloadListener listener;

    BaseDownloadTask(String url) {
        this.url = url;
    }

    public BaseDownloadTask setPath(String path, boolean pathAsDirectory) {
        this.path = path;
        this.pathAsDirectory = pathAsDirectory;
        return this;
    }

    /** How many progress callbacks the whole download makes at most. */
    public BaseDownloadTask ʻ(int callbackProgressTimes) {
        this.progressTimes = callbackProgressTimes;
        return this;
    }

    public BaseDownloadTask setListener(FileDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the download. */
    public void ʽ() {
        new Thread(this::download, "FileDownloader").start();
    }

    private void download() {
        MAIN.post(() -> listener.ʻ(this, 0, 0));
        Request request = new Request.Builder().url(url).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            long total = response.body().contentLength();
            File file = pathAsDirectory ? new File(path, Uri.parse(url).getLastPathSegment()) : new File(path);
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long soFar = 0;
                long reported = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    soFar += n;
                    long tick = total > 0 ? soFar * progressTimes / total : reported + 1;
                    if (progressTimes > 0 && tick > reported) {
                        reported = tick;
                        int done = (int) soFar;
                        MAIN.post(() -> listener.ʼ(this, done, (int) total));
                    }
                }
            }
        } catch (Exception e) {
            MAIN.post(() -> listener.error(this, e));
            return;
        }
        MAIN.post(() -> listener.ʻ(this));
    }
}
