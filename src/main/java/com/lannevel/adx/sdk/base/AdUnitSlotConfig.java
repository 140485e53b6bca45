/*
 * Holds the data part of the unit-slot setting, parsed with Gson, and hands out its fields.
 * instance answers null for JSON it cannot parse or for a setting without data, so every instance
 * has a non-null data.
 */
package com.lannevel.adx.sdk.base;

import com.google.gson.Gson;
import com.lannevel.adx.sdk.entity.AdSlotSetting;

import java.util.List;

/** The unit-slot config (entity.AdSlotSetting) parsed from its JSON. */
public final class AdUnitSlotConfig {
    private final AdSlotSetting.Data data;

    private AdUnitSlotConfig(AdSlotSetting.Data data) {
        this.data = data;
    }

    /** The config of the JSON, or null when it holds none. */
    public static AdUnitSlotConfig instance(String json) {
        // Parse failures are swallowed and give null, just as a missing data part does.
        try {
            AdSlotSetting setting = new Gson().fromJson(json, AdSlotSetting.class);
            return setting == null || setting.data == null ? null : new AdUnitSlotConfig(setting.data);
        } catch (Exception e) {
            return null;
        }
    }

    public List<String> getUnitIds() {
        return data.unitIds;
    }

    public AdSlotSetting.Data.ErrControl getErrControl(String unitId) {
        // Gives null for a unit id without an entry; errControl itself is read without a null
        // check.
        return data.errControl.get(unitId);
    }

    public long getPauseTime() {
        return data.pauseTime;
    }

    public int getReqLimit() {
        return data.reqLimit;
    }

    public List<AdSlotSetting.Data.PauseTj.ErrPause> getErrPause() {
        // Unlike the other getters, this one allows pauseTj to be missing and answers null in that
        // case.
        return data.pauseTj == null ? null : data.pauseTj.errPause;
    }
}
