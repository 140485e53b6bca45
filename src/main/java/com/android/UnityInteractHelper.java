package com.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.BaseApplication;
import com.appbox.baseutils.ChannelUtils;
import com.unity3d.player.UnityPlayer;

/**
 * The bridge with the game: the values the game hands to Java (the ads' init state, the user's id,
 * the user info and customer-service info as JSON) and the messages Java sends to the game.
 */
public class UnityInteractHelper {
    /** The game object that receives the app's messages. */
    public static final String GAME_OBJECT = "AndroidBridge";

    public static boolean isInit;
    public static String mUserId;
    public static String mUserInfo;
    public static String mKefuInfo;

    public static String getChannelName() {
        return ChannelUtils.getChannel(BaseApplication.getContext());
    }

    public static void JavaCallCSharp(String method, String data) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, method, data);
    }

    /** Hands the code of a WeChat login (the wxapi activities' local "wx_login" broadcast) to the game. */
    public static void receiveWxLogin(Context context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                JavaCallCSharp("wx_login", intent.getStringExtra("code"));
            }
        }, new IntentFilter("wx_login"));
    }
}
