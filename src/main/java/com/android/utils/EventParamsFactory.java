/*
 * Builds a fresh string map of event parameters from five optional values, each stored under its
 * own fixed key.
 */
package com.android.utils;

import com.unity3d.player.StringFog;

import java.util.HashMap;

public class EventParamsFactory {

    public static HashMap<String, String> generateUEventParams(String click_id, String channel, String p_id, String tag, String ext) {
        HashMap<String, String> event_params = new HashMap<>();
        // Null arguments are skipped, so their keys are absent rather than mapped to null; empty
        // strings are still stored.
        if (click_id != null) {
            event_params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), click_id);
        }
        if (channel != null) {
            event_params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), channel);
        }
        if (p_id != null) {
            event_params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), p_id);
        }
        if (tag != null) {
            event_params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), tag);
        }
        if (ext != null) {
            event_params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ext);
        }
        // A new map is created on every call, so the caller owns the returned map.
        return event_params;
    }

}
