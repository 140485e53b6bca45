/*
 * Provides another fixed iAppConfig settings set, built the same way as Merge2048Imp: literal slot
 * ids, decrypted strings and channel-suffixed URLs, all recomputed per call with no fields. It
 * differs in its id values. Its getGDT, getKSKEY and getTTKEY return literal empty strings, while
 * getMQGroupId is decrypted instead of empty.
 */
package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

public class TetrisGem2AppImp implements iAppConfig {
    @Override
    public int getAnswerSlotId() {
        // Identical to getRewardSlotId, 4322100, so answer and reward requests share one slot.
        return 4322100;
    }

    @Override
    public String getBaseUrl() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public int getBannerSlotId() {
        return 4328100;
    }

    @Override
    public String getBuglyAppID() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public int getForceAnswerSlotId() {
        // Same value as getFullScreenSlotId, 4322102; keep them in step if both placements must
        // use one slot.
        return 4322102;
    }

    @Override
    public int getFullScreenSlotId() {
        return 4322102;
    }

    @Override
    public String getGDT() {
        // Empty string, not null, so a null check alone will not tell callers that no value is
        // set; the same holds for getKSKEY and getTTKEY.
        return "";
    }

    @Override
    public int getImgSlotId() {
        return 4324000;
    }

    @Override
    public int getHotSplashSlotId() {
        return 4323101;
    }

    @Override
    public int getInsertSlotId() {
        return 4326100;
    }

    @Override
    public String getKSKEY() {
        return "";
    }

    @Override
    public String getMQAppKey() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getMQGroupId() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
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
    public int getRewardSlotId() {
        return 4322100;
    }

    @Override
    public int getSplashSlotId() {
        return 4323100;
    }

    @Override
    public String getSSPSKEY() {
        // Returns null, as getZFBAppid does, so any caller must guard against null before use.
        return null;
    }

    @Override
    public String getTalkingDataKey() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getTTKEY() {
        return "";
    }

    @Override
    public String getUrlDeal() {
        // Concatenation runs on each call, so the suffix reflects the channel name at that moment.
        // A null channel name becomes the literal text null.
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
    public String getSMKEY() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getHuoShanSafeSDK() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }
}
