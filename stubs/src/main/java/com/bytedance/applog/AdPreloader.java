/*
 * Stand-in for the AppLog analytics SDK's OAID observer (com.bytedance.applog.AdPreloader) and the
 * OAID it hands on.
 */
package com.bytedance.applog;

public interface AdPreloader {

    class OaidInfo {
        public String id;
    }

    void onOaidLoaded(OaidInfo oaidInfo);
}
