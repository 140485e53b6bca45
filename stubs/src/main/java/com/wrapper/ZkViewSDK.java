/*
 * Stands in for the ad-view SDK's ZkViewSDK types that the ad view manager takes: the keys of an
 * ad's data map and the handler that hears an ad view's events (its id, the event, its data).
 */
package com.wrapper;

public class ZkViewSDK {
    public enum KEY {
    }

    public interface EventHandler {
        void onAdEvent(String viewId, String event, String data);
    }
}
