/*
 * Receives a click id found by one of the click id sources, tagged with the source it came from.
 */
package com.bytedance.ads.convert;

public interface IClickIdReceiver {

    enum ClickIdFrom {
        ContentProvider,
        StickyBroadcast
    }

    void onReceive(ClickIdFrom from, String clickId);
}
