/*
 * Stands in for AndroidVideoCache's SourceInfoStorage (obfuscated for__2): keeps, per source url,
 * what is known of the source (its length and mime type).
 */
package com.danikula.videocache.for_;

public interface for__2 {

    SourceInfo get(String url);

    void put(String url, SourceInfo sourceInfo);

    void release();

    /** What is known of one source. */
    final class SourceInfo {
        public final String url;
        public final long length;
        public final String mime;

        public SourceInfo(String url, long length, String mime) {
            this.url = url;
            this.length = length;
            this.mime = mime;
        }
    }
}
