/*
 * Plain stand-in for Tencent YSDK's YSDKApi (sign-in and anti-addiction). Nobody is logged in until
 * login is asked for; a login request signs in on the platform asked for and tells the user
 * listener (flag 0); logout signs out. A listener set while someone is logged in is told at once,
 * as the SDK does when it restores a login. There are no anti-addiction limits here, so those
 * listeners are never called.
 */
package com.tencent.ysdk.api;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKApi {
    private static UserListener userListener;
    private static UserLoginRet loginRet;

    public static void init() {
    }

    public static void setAntiAddictLogEnable(boolean enable) {
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
        if (listener != null && loginRet != null) {
            listener.OnLoginNotify(loginRet);
        }
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
    }

    public static void setAntiRegisterWindowCloseListener(AntiRegisterWindowCloseListener listener) {
    }

    public static void login(ePlatform platform) {
        loginRet = new UserLoginRet(0, platform);
        if (userListener != null) {
            userListener.OnLoginNotify(loginRet);
        }
    }

    public static void logout() {
        loginRet = null;
    }

    public static void reportAntiAddictExecute(AntiAddictRet ret, long time) {
    }

    public static void setAntiAddictGameStart() {
    }

    public static void setAntiAddictGameEnd() {
    }
}
