/*
 * Stands in for AndroidVideoCache's NoSourceInfoStorage (obfuscated if__2): keeps nothing.
 */
package com.danikula.videocache.for_;

public class if__2 implements for__2 {

    @Override
    public SourceInfo get(String url) {
        return null;
    }

    @Override
    public void put(String url, SourceInfo sourceInfo) {
    }

    @Override
    public void release() {
    }
}
