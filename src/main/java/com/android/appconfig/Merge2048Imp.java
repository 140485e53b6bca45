/*
 * Supplies one fixed set of app settings through the iAppConfig methods. Slot ids are integer
 * literals, and most string keys are built by StringFog.decrypt on each call. The three URL
 * getters add the current UnityInteractHelper.getChannelName() result to a decrypted prefix. The
 * class has no fields, so nothing is cached and every call recomputes its value; instances carry
 * no state and need no call order.
 */
package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

public class Merge2048Imp implements iAppConfig {
    @Override
    public int getAnswerSlotId() {
        // Same literal as getRewardSlotId, so answer and reward requests resolve to one slot id;
        // change both together if they must stay shared.
        return 7002100;
    }

    @Override
    public String getBaseUrl() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getBuglyAppID() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public int getBannerSlotId() {
        return 7008100;
    }

    @Override
    public int getForceAnswerSlotId() {
        // Returns 7002102, the same id as getFullScreenSlotId; editing only one of them makes the
        // two placements diverge.
        return 7002102;
    }

    @Override
    public int getFullScreenSlotId() {
        return 7002102;
    }

    @Override
    public String getGDT() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public int getImgSlotId() {
        return 7004000;
    }

    @Override
    public int getHotSplashSlotId() {
        return 7003101;
    }

    @Override
    public int getInsertSlotId() {
        return 7006100;
    }

    @Override
    public String getMQAppKey() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getMQGroupId() {
        // Literal empty string rather than a decrypted value, so callers that only test for null
        // will treat this group id as present.
        return "";
    }

    @Override
    public int getRewardSlotId() {
        return 7002100;
    }

    @Override
    public String getSlsLogStoreName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSlsProject() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public int getSplashSlotId() {
        return 7003100;
    }

    @Override
    public String getSSPSKEY() {
        // Returns null, so callers must null-check before using the key; getZFBAppid behaves the
        // same way.
        return null;
    }

    @Override
    public String getTalkingDataKey() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getTTKEY() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getUrlDeal() {
        // The channel name is read again on every call, so the URL follows channel changes. If
        // getChannelName returns null, Java string concatenation appends the text null.
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getUrlPrivacy() {
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getUrlTestDeal() {
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getWXID() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getZFBAppid() {
        return null;
    }

    @Override
    public String getHuoShanSDKLicenseStr() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getAppName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getpackageName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKSKEY() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getHuoShanSafeSDK() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSMKEY() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }
}
