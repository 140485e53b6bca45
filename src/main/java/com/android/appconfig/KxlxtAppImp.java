/*
 * Supplies one app build's fixed settings through the iAppConfig interface, and keeps no fields,
 * so every getter computes its value afresh on each call. Most string settings come from
 * StringFog.decrypt applied to a pair of byte arrays. The three agreement URLs join a decrypted
 * prefix to the channel name that UnityInteractHelper reports at call time. Two string getters
 * return null. The ad slot getters return integer literals.
 */
package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

public class KxlxtAppImp implements iAppConfig {
    /**
     * 包名
     */
    @Override
    public String getpackageName() {
        // The result is whatever StringFog.decrypt returns for these two arrays, and nothing is
        // cached, so callers that need it often should keep their own copy.
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 基础网络地址
     */
    @Override
    public String getBaseUrl() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 微信APPID
     */
    @Override
    public String getWXID() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSlsProject() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSlsLogStoreName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getTalkingDataKey() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getBuglyAppID() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getTTKEY() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKSKEY() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getGDT() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getMQGroupId() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getMQAppKey() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSMKEY() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getHuoShanSafeSDK() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getHuoShanSDKLicenseStr() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 隐私协议
     */
    @Override
    public String getUrlPrivacy() {
        // The channel name is read on every call, so two calls can give different URLs if the
        // channel changes in between; if getChannelName returns null, Java string concatenation
        // appends the text "null".
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    /**
     * 用户协议
     */
    @Override
    public String getUrlDeal() {
        return StringFog.decrypt(new byte[]{}, new byte[]{})+ UnityInteractHelper.getChannelName();
    }

    /**
     * 测试协议
     */

    @Override
    public String getUrlTestDeal() {
        // Built the same way as the privacy and user agreement URLs, so it follows the same
        // channel-name rules.
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getAppName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getZFBAppid() {
        // Callers must check for null before using this value, as with getSSPSKEY below.
        return null;
    }

    @Override
    public String getSSPSKEY() {
        return null;
    }

    /**
     * 答题入口广告
     */
    @Override
    public int getAnswerSlotId() {
        // The answer-entry and reward getters both return 6782100, but as separate literals, so
        // editing one leaves the other unchanged.
        return 6782100;
    }

    /**
     * 横幅广告
     */
    @Override
    public int getBannerSlotId() {
        return 6788100;
    }

    /**
     * 强制答题广告
     */
    @Override
    public int getForceAnswerSlotId() {
        // Also shared by value with getFullScreenSlotId (6782102); keep both in step by hand if
        // they must match.
        return 6782102;
    }

    /**
     * 全屏广告
     */
    @Override
    public int getFullScreenSlotId() {
        return 6782102;
    }

    /**
     * 热启动广告
     */
    @Override
    public int getHotSplashSlotId() {
        // The hot-start id is one above the cold-start id in getSplashSlotId (6783101 against
        // 6783100).
        return 6783101;
    }

    /**
     * 图片广告
     */
    @Override
    public int getImgSlotId() {
        return 6784000;
    }

    /**
     * 插页广告
     */
    @Override
    public int getInsertSlotId() {
        return 6786100;
    }

    /**
     * 激励广告
     */
    @Override
    public int getRewardSlotId() {
        return 6782100;
    }

    /**
     * 冷启动广告
     */
    @Override
    public int getSplashSlotId() {
        return 6783100;
    }

}
