/*
 * Small replacement for FileDownloader's listener, with the obfuscated names the app overrides:
 * ʻ(task, soFar, total) pending, ʼ(task, soFar, total) progress, ʻ(task) completed,
 * ʽ(task, soFar, total) paused, error(task, e), ʼ(task) warn.
 */
package com.liulishuo.filedownloader;

public abstract class FileDownloadListener {

    protected abstract void ʻ(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void ʼ(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void ʻ(BaseDownloadTask task);

    protected abstract void ʽ(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void error(BaseDownloadTask task, Throwable e);

    protected abstract void ʼ(BaseDownloadTask task);
}
