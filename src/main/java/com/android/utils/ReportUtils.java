/*
 * Sets up a reporting engine once and routes app events either into a local queue or straight to
 * that engine. init() builds the engine with channel, project, log store and SDK version, plus a
 * callback object that reads mSm_id and mUserinfo each time it is called, then reports a launch
 * event to two trackers. onEvent() checks a stored boolean flag that defaults to true. When it is
 * set, the event is appended to a JSON array string kept in SPUtils on a background thread.
 * Otherwise the event is sent with user fields added by appendCommonParams. Page resume and pause
 * events are sent only when their flag reads false.
 */
package com.android.utils;

import android.text.TextUtils;

import com.BaseApplication;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.appconfig.AppConfigManager;
import com.appbox.baseutils.ChannelUtils;
import com.appbox.baseutils.GlobalConfig;
import com.appbox.baseutils.LogUtils;
import com.appbox.baseutils.SPUtils;
import com.g.is.AppCustomController;
import com.g.is.AppReportEngine;
import com.g.is.UserInfo;
import com.lannevel.adx.sdk.tracker.CoreDataConstants;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.adx.sdk.tracker.report.util.SharedPreferencesHelper;
import com.lannevel.union.sdk.AdUnionTool;
import com.unity3d.player.StringFog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportUtils {
    public static final String TIME_P = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Set before the engine is built, so any later call to init returns at once and the launch
     * event is reported only the first time.
     */
    private static boolean isInit = false;

    public static void init() {
        if (isInit) {
            return;
        }
        isInit = true;
        // Debug is forced off, and the project and log store names come from AppConfigManager, so
        // that configuration must be ready before init runs.
        AppReportEngine.CBuilder cb = new AppReportEngine.CBuilder()
                .setChannel(ChannelUtils.getChannel(BaseApplication.getContext()))
                .setDebug(false)
                .setProject(AppConfigManager.getInstance().getSlsProject())
                .setLogStoreName(AppConfigManager.getInstance().getSlsLogStoreName())
                .setSdkversion(AdUnionTool.getSdkVersionName())
                .setAppCustomController(new AppCustomController() {
                    @Override
                    public String getOaid() {
                        return GlobalConfig.getInstance().getOaid();
                    }

                    @Override
                    public String getSmId() {
                        // Read each time the engine asks, so an id passed to setSmId after init is
                        // still returned; it is null until then.
                        return mSm_id;
                    }

                    @Override
                    public UserInfo getUserInfo() {
                        // mUserinfo is parsed again on every call, so the latest string from
                        // setUserinfo is used.
                        return UserInfo.fromJson(mUserinfo);
                    }

                    @Override
                    public void setLogProducerClientError(int errorCode, int apiLevel, String deviceBrand, String message) {
                        // Numbers are turned into strings with "" + so the map holds only strings,
                        // and the error is then forwarded as a core event.
                        Map<String, String> map = new HashMap<>();
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + errorCode);
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + apiLevel);
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), deviceBrand);
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), message);
                        ReportHandler.onCoreEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                    }
                });
        // The builder is passed only after its callback object is attached.
        AppReportEngine.initialize(BaseApplication.getContext(), cb);
        HashMap<String, String> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The same map instance goes to both MultiProcessBoxTracker and ReportHandler.
        MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        ReportHandler.onCoreEvent(CoreDataConstants.EventName.APP_LAUNCH, map);
    }

    /**
     * Kept in memory for the engine callback and also written to shared preferences by setSmId.
     */
    private static String mSm_id;

    public static void setSmId(String id) {
        mSm_id = id;
        SharedPreferencesHelper.getInstance(BaseApplication.getContext()).putString("sm_id", id); // AdManager reads it there
    }

    private static String mUserinfo;

    /**
     * Only the raw JSON text is stored; getUserInfo and appendCommonParams each parse it when they
     * need it.
     */
    public static void setUserinfo(String userinfo) {
        mUserinfo = userinfo;
    }

    public static void onEvent(final String eventName, Map<String, String> maps) {
        // On the queue path this is the caller's own map, and it is serialized later on the
        // background thread. The caller should not change it after the call.
        final Map<String, String> params = maps == null ? new HashMap<String, String>() : maps;
        // The default of true means events are queued until this preference is written as false.
        boolean state = SPUtils.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        LogUtils.d(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + state);
        if (state) {
            // Events are queued in preferences instead of being reported
            ThreadPriorityFactory.newThread(StringFog.decrypt(new byte[]{}, new byte[]{}), new Runnable() {
                @Override
                public void run() {
                    // one lock, shared with MultiProcessBoxTracker, over reading and writing back the queued events
                    synchronized (SPUtils.class) {
                        // An empty or missing value starts a new list; otherwise each stored
                        // element is added back as its JSON text.
                        String data = SPUtils.getString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                        List list = new ArrayList();
                        if (!TextUtils.isEmpty(data)) {
                            JSONArray array = JSONArray.parseArray(data);
                            for (int i = 0; i < array.size(); i++) {
                                list.add(array.get(i).toString());
                            }
                        }
                        // Each queue entry holds the event name and the params already serialized
                        // to a JSON string, so the params are encoded twice in the stored array.
                        Map map = new HashMap();
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), eventName);
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), JSON.toJSONString(params));
                        list.add(JSON.toJSONString(map));

                        // The whole list is written back, so a queue of two entries becomes three
                        // after one call, all under the same lock as the read.
                        String json = JSON.toJSONString(list);
                        LogUtils.d(StringFog.decrypt(new byte[]{}, new byte[]{}), json);
                        SPUtils.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), json);
                    }
                }
            }).start();
            // A queued event is not sent to the engine on this call.
            return;
        }
        try {
            if (maps == null) {
                maps = new HashMap<>();
            }
            LogUtils.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + eventName);

            // Adds user fields into the caller's map, which the caller then sees as changed.
            appendCommonParams(maps);

            AppReportEngine.getAppReportEngine().onEvent(eventName, maps);
        } catch (Exception e) {
            // Any failure in sending is only logged, and the event is dropped.
            LogUtils.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }


    /**
     * Unlike onEvent, a set flag does not queue the page event; it is discarded.
     */
    public static void onPageResume(String name, Map<String, String> maps) {
        if (SPUtils.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true)) {
            return;
        }
        if (maps == null) {
            maps = new HashMap<>();
        }
        appendCommonParams(maps);
        // The page name is put after the common params.
        maps.put(StringFog.decrypt(new byte[]{}, new byte[]{}), name);
        AppReportEngine.getAppReportEngine().onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), maps);
        LogUtils.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + name);
    }

    public static void onPagePause(String name, Map<String, String> maps) {
        if (SPUtils.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true)) {
            return;
        }
        if (maps == null) {
            maps = new HashMap<>();
        }
        appendCommonParams(maps);
        maps.put(StringFog.decrypt(new byte[]{}, new byte[]{}), name);
        // Differs from onPageResume only in calling onEventNow instead of onEvent.
        AppReportEngine.getAppReportEngine().onEventNow(StringFog.decrypt(new byte[]{}, new byte[]{}), maps);
        LogUtils.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + name);
    }

    /**
     * Does nothing when no user info string has been set. Otherwise it parses that string and adds
     * four fields, with the travel value turned into a string. A parse or put failure is
     * swallowed, leaving any fields already added.
     */
    private static void appendCommonParams(Map<String, String> maps) {
        if (TextUtils.isEmpty(mUserinfo)) {
            return;
        }
        final Map map = maps == null ? new HashMap<String, String>() : maps;
        try {
            UserInfo _userInfo = UserInfo.fromJson(mUserinfo);
            if (_userInfo != null) {
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + _userInfo.getIsTravel());
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), _userInfo.getUserId());
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), _userInfo.getGender());
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), _userInfo.getCreateTime());
            }
        } catch (Exception e) {

        }
    }
}
