/*
 * Keeps one error counter and one pause deadline per unit id in a concurrent map. updateAdSlot
 * writes them, and handleWfSoList reads them to drop paused units from a waterfall list. An entry
 * is created on a unit's first report and is never removed. Writes lock on the unit's own state
 * object; the filter reads pausedUntil without that lock.
 */
package com.lannevel.union.sdk;

import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 代码位的连续错误：连续出错达到配置的次数（getReqLimit）后，该代码位暂停 getPauseTime 秒，
 * 期间从瀑布流里去掉；一次展示把错误次数清零。
 * updateAdSlot 的其余参数（填充、点击、ecpm、错误信息、事件）没有读取的地方
 */
public final class AdSlotManager {

    static final class UnitState {
        int errorCount;
        long pausedUntil;
    }

    private final Map<String, UnitState> units = new ConcurrentHashMap<>();

    public void updateAdSlot(String unitId, int fillCount, double cpm, int clickCount, int showCount,
                             int errorCode, String errorInfo, String event) {
        if (TextUtils.isEmpty(unitId)) {
            return;
        }
        // computeIfAbsent gives each unit id a single state object, so the lock below serializes
        // reports for the same unit only.
        UnitState state = units.computeIfAbsent(unitId, k -> new UnitState());
        synchronized (state) {
            // The reset runs before the error check, so a report with both a show and an error
            // leaves the count at 1.
            if (showCount > 0) {
                state.errorCount = 0;
            }
            if (errorCode != 0) {
                state.errorCount++;
                // Example with a limit of 3: the third error in a row sets the deadline and clears
                // the count, so after the pause three new errors are needed to pause again.
                if (state.errorCount >= AdTool.getAdTool().getAdxManager().getReqLimit()) {
                    state.pausedUntil = System.currentTimeMillis() + AdTool.getAdTool().getAdxManager().getPauseTime() * 1000;
                    state.errorCount = 0;
                }
            }
        }
    }

    public List<AdSetting.Data.As.Wf.So> handleWfSoList(long slotId, List<AdSetting.Data.As.Wf.So> wfSoList) {
        if (wfSoList == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        List<AdSetting.Data.As.Wf.So> result = new ArrayList<>();
        for (AdSetting.Data.As.Wf.So so : wfSoList) {
            // Null entries, entries with a null unit id, and units never reported have no state
            // and are always kept.
            UnitState state = so == null || so.getSi() == null ? null : units.get(so.getSi());
            // The pause ends exactly at pausedUntil, because the comparison uses <=; a new list is
            // built and the input is left unchanged.
            if (state == null || state.pausedUntil <= now) {
                result.add(so);
            }
        }
        return result;
    }
}
