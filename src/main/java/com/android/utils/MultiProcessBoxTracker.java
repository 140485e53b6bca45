/*
 * Records analytics events and page visits in one of two ways, chosen by a stored boolean flag
 * that defaults to true when it has never been set. While the flag is true, onEvent appends each
 * event to a JSON array kept in SPUtils from a new background thread, and both page methods return
 * without reporting. While it is false, every call adds the device ID and user ID to its
 * parameters through appendCommonParams and hands them straight to AppReportEngine.
 */
package com.android.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.UnityInteractHelper;
import com.appbox.baseutils.LogUtils;
import com.appbox.baseutils.SPUtils;
import com.g.is.AConfig;
import com.g.is.AppReportEngine;
import com.unity3d.player.StringFog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiProcessBoxTracker {

    public static final String TIME_P = StringFog.decrypt(new byte[]{}, new byte[]{});

    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * 事件统计
     *
     * @param eventName Event名称
     * @param params    Event 参数
     */
    public static void onEvent(final String eventName, final Map<String,String> params) {
        // The default of true means a missing flag takes the queuing branch.
        if (SPUtils.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true)) {
            // The read-append-write work runs on a new thread, so onEvent returns before the
            // stored value changes.
            ThreadPriorityFactory.newThread(StringFog.decrypt(new byte[]{}, new byte[]{}), new Runnable() {
                @Override
                public void run() {
                    // one lock, shared with ReportUtils, over reading and writing back the queued events
                    synchronized (SPUtils.class) {
                        String result = SPUtils.getString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");

                        List<String> list = new ArrayList<>();

                        // A missing or empty stored string starts an empty list instead of being
                        // parsed.
                        if (!TextUtils.isEmpty(result)) {
                            JSONArray array = JSONArray.parseArray(result);

                            for (int i = 0; i < array.size(); i++) {
                                // Each queued entry is turned back into its JSON text, so the list
                                // holds one serialized record per earlier event.
                                list.add(array.get(i).toString());
                            }
                        }

                        Map<String, String> map = new HashMap<>();
                        // Each record has two entries: the event name, and the parameters
                        // serialized to a JSON string of their own. For example, params {a=1} is
                        // stored as the text {"a":"1"} inside the record, not as a nested object.
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), eventName);
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), JSON.toJSONString(params));

                        String data = JSON.toJSONString(map);

                        list.add(data);

                        // The whole list is serialized again and replaces the stored value, so the
                        // array grows by one entry per call and is never trimmed here.
                        String push = JSON.toJSONString(list);

                        LogUtils.d(StringFog.decrypt(new byte[]{}, new byte[]{}), push);

                        SPUtils.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), push);
                    }

                }
            }).start();
        } else {
            try {
                // Exceptions from adding the common parameters or from reporting are caught and
                // dropped, so the caller never sees them.
                Map<String, String> newParam = params;
                if (newParam == null) {
                    newParam = new HashMap<>();
                }
                appendCommonParams(newParam);

                AppReportEngine.getAppReportEngine().onEvent(eventName, newParam);
                JSON.toJSONString(newParam);
                LogUtils.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + eventName);
            } catch (Exception e) {

            }

        }

    }

    /**
     * 统计页面 页面进入后开始调用
     *
     * @param pageName
     * @param params   参数
     */
    public static void onPageResume(String pageName, Map<String,String> params) {

        if (SPUtils.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true)) {
            //只统计事件

            return;
        }

        // The caller's map is changed in place. After the call it also holds the device ID, the
        // user ID and the page name.
        if (params == null) {
            params = new HashMap<>();
        }
        appendCommonParams(params);

        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageName);
        AppReportEngine.getAppReportEngine().onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        LogUtils.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + pageName);
    }

    /**
     * 统计页面暂停
     *
     * @param pageName
     * @param params   参数
     */
    public static void onPagePause(String pageName, Map<String,String> params) {
        if (SPUtils.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true)) {
            //只统计事件
            return;
        }

        if (params == null) {
            params = new HashMap<>();
        }
        appendCommonParams(params);

        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageName);
        // This reports through onEventNow, while onPageResume uses onEvent.
        AppReportEngine.getAppReportEngine().onEventNow(StringFog.decrypt(new byte[]{}, new byte[]{}), params);

        LogUtils.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + pageName);
    }

    /**
     * Writes the device ID and the user ID into the given map, replacing any values already stored
     * under those keys. Every caller in this class replaces null with a new map before calling, so
     * the map filled here is the one that gets reported.
     */
    private static void appendCommonParams(Map<String,String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), AConfig.getDeviceID());
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), UnityInteractHelper.mUserId);
    }
}
