/*
 * Every public method except error is a one-line wrapper that passes a fixed event name, plus an
 * optional value, to track, which pings the URLs and sends the report. error takes no bid: it
 * sends an adx_error event with slot id, code and message and fires no tracking URLs. The class
 * holds no state, so calls may come in any order.
 */
package com.lannevel.adx.sdk.tracker;

import com.lannevel.adx.sdk.base.HttpHelper;
import com.lannevel.adx.sdk.entity.AdItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracking of an ADX ad: each event fetches the bid's tracking urls for it and is reported as an event
 * (adx_&lt;name&gt;) with the bid's uuid, slot and price.
 */
public final class LiquidAdTracker {

    public static void fill(AdItem.Bid bid) {
        track(bid, "fill", null);
    }

    public static void show(AdItem.Bid bid) {
        track(bid, "show", null);
    }

    public static void impress(AdItem.Bid bid) {
        track(bid, "impress", null);
    }

    /**
     * stayTime goes into the report as its decimal string under the value key.
     */
    public static void exposure(AdItem.Bid bid, long stayTime) {
        track(bid, "exposure", String.valueOf(stayTime));
    }

    /** A click on the ad, with the area clicked. */
    public static void click(AdItem.Bid bid, int area) {
        track(bid, "click", String.valueOf(area));
    }

    public static void complete(AdItem.Bid bid) {
        track(bid, "complete", null);
    }

    public static void skip(AdItem.Bid bid) {
        track(bid, "skip", null);
    }

    public static void timeover(AdItem.Bid bid) {
        track(bid, "timeover", null);
    }

    public static void error(long slotId, int code, String msg) {
        Map<String, String> params = new HashMap<>();
        params.put("slot_id", String.valueOf(slotId));
        params.put("code", String.valueOf(code));
        // msg may be null and is stored as is, because HashMap accepts null values.
        params.put("msg", msg);
        ReportHandler.onEvent("adx_error", params);
    }

    private static void track(AdItem.Bid bid, String event, String value) {
        // A null bid is dropped silently: no URLs are fired and no event is sent.
        if (bid == null) {
            return;
        }
        // The trackers map is keyed by the same event name used in adx_<event>; a missing map or
        // entry skips the pings but still reports the event.
        List<String> urls = bid.trackers == null ? null : bid.trackers.get(event);
        if (urls != null) {
            for (String url : urls) {
                // Each URL is requested through the shared HttpHelper, one call per URL, in list
                // order.
                HttpHelper.getInstance().get(url);
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("uuid", bid.getUuid());
        params.put("slot_id", String.valueOf(bid.getSlotId()));
        params.put("cpm", bid.getCpm());
        // Only events that carry a value, here exposure and click, get the value key.
        if (value != null) {
            params.put("value", value);
        }
        ReportHandler.onEvent("adx_" + event, params);
    }
}
