/*
 * Counts feed popup shows per calendar day and answers whether another show is allowed under the
 * configured daily limit. The count is cached in memory with its day key and saved to private
 * shared preferences, so it survives restarts. load() starts a fresh count whenever the local date
 * string changes. Both public methods are synchronized on the single instance.
 */
package com.lannevel.union.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 信息流弹窗每天的展示次数，不超过配置的 getFeedShowTime 次
 */
public final class DailyCounter {

    private static final DailyCounter INSTANCE = new DailyCounter();
    private static final String PREFS = "union_daily_counter";

    private String day;
    private int count;

    private DailyCounter() {
    }

    public static DailyCounter getInstance() {
        return INSTANCE;
    }

    public synchronized boolean getCanShowAd() {
        int limit = AdTool.getAdTool().getAdxManager().getFeedShowTime();
        // A limit of zero or below means there is no limit. With a limit of 3, the checks at
        // counts 0, 1 and 2 pass, and the check at count 3 fails.
        return limit <= 0 || load() < limit;
    }

    public synchronized void addShowCount() {
        // When no context is available, the in-memory count still advances but is not saved.
        count = load() + 1;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString("day", day).putInt("count", count).apply();
        }
    }

    private int load() {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        // On the first call, or after the date changes, this re-reads storage and keeps the stored
        // count only if it was saved for today; otherwise the count starts at 0.
        if (!today.equals(day)) {
            SharedPreferences prefs = prefs();
            day = today;
            count = prefs != null && today.equals(prefs.getString("day", null)) ? prefs.getInt("count", 0) : 0;
        }
        return count;
    }

    private static SharedPreferences prefs() {
        Context context = AdUnionTool.getAdTool().getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
