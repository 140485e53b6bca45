/*
 * Builds a JSON string holding the app id, the slot and unit ids and the device id for reward
 * verification. Failures while putting values are swallowed, so any keys set before the failure
 * remain. With a null slot, the slot_id and unit_id keys are left out.
 */
package com.lannevel.union.sdk.utils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.UnionAdSlot;

import org.json.JSONObject;

/**
 * 激励广告服务端验证的自定义参数：应用id、广告位、代码位、设备id
 */
public final class ExtraParamsUtils {

    private ExtraParamsUtils() {
    }

    public static String getExtraParams(String appId, UnionAdSlot slot) {
        JSONObject json = new JSONObject();
        try {
            json.put("app_id", appId);
            if (slot != null) {
                json.put("slot_id", slot.getSlotId());
                json.put("unit_id", slot.getUnitId());
            }
            json.put("device_id", AdTool.getAdTool().getDeviceId());
        } catch (Exception ignored) {
        }
        return json.toString();
    }
}
