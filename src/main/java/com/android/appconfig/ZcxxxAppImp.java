/*
 * Supplies this variant's configuration through the iAppConfig interface, so code that holds the
 * interface can swap variants without other changes. Most string getters return the result of
 * StringFog.decrypt on a pair of byte arrays, evaluated anew on each call since nothing is cached.
 * The three URL getters add the channel name from UnityInteractHelper at call time, so their
 * results depend on that helper's current channel. The integer getters return fixed constants,
 * getMQGroupId returns a literal, and the last two getters return null.
 */
package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

public class ZcxxxAppImp implements iAppConfig {


    @Override
    public String getpackageName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getBaseUrl() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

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
        // Unlike the other string getters, this returns a fixed literal rather than calling
        // decrypt, so its value never depends on StringFog.
        return "";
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

    @Override
    public String getUrlPrivacy() {
        // The channel name is joined after the decrypted part with no separator added here, and
        // the two URL getters below follow the same pattern, so all three change together if
        // UnityInteractHelper reports a different channel.
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getUrlDeal() {
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getUrlTestDeal() {
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getAppName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public int getAnswerSlotId() {
        // Returns the same constant as getRewardSlotId, so both placements map to one identifier
        // in this variant.
        return 6982100;
    }

    @Override
    public int getBannerSlotId() {
        return 6988100;
    }

    @Override
    public int getForceAnswerSlotId() {
        // Returns the same constant as getFullScreenSlotId, so the forced and full-screen
        // placements share an identifier here.
        return 6982102;
    }

    @Override
    public int getFullScreenSlotId() {
        return 6982102;
    }

    @Override
    public int getHotSplashSlotId() {
        return  6983101;
    }

    @Override
    public int getImgSlotId() {
        return  6984000;
    }

    @Override
    public int getInsertSlotId() {
        return 6986100;
    }

    @Override
    public int getRewardSlotId() {
        return 6982100;
    }

    @Override
    public int getSplashSlotId() {
        return 6983100;
    }

    @Override
    public String getZFBAppid() {
        // Returns null, so any caller using this value has to handle its absence.
        return null;
    }

    @Override
    public String getSSPSKEY() {
        // Also null.
        return null;
    }

}
