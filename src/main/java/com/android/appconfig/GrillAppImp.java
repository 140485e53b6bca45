/*
 * Supplies one fixed set of iAppConfig values. String settings come from StringFog.decrypt calls
 * on inline byte arrays, a group of string settings return null, and ad slot settings return
 * integer constants. Nothing is stored in fields, so each getter recomputes its value on every
 * call and instances hold no state.
 */
package com.android.appconfig;

import com.unity3d.player.StringFog;

public class GrillAppImp implements iAppConfig {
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

    /**
     * This getter and the five string getters after it return null here, so code reading them
     * through iAppConfig must handle a missing value.
     */
    @Override
    public String getZFBAppid() {
        return null;
    }

    @Override
    public String getHuoShanSafeSDK() {
        return null;
    }

    @Override
    public String getHuoShanSDKLicenseStr() {
        return null;
    }

    @Override
    public String getUrlPrivacy() {
        return null;
    }

    @Override
    public String getUrlDeal() {
        return null;
    }

    @Override
    public String getUrlTestDeal() {
        return null;
    }

    @Override
    public String getAppName() {
        return null;
    }

    /**
     * The answer and reward slot getters both return 662100, so the two placements share one id.
     */
    @Override
    public int getAnswerSlotId() {
        return 662100;
    }

    @Override
    public int getBannerSlotId() {
        return 668100;
    }

    @Override
    public int getForceAnswerSlotId() {
        return 662102;
    }

    /**
     * Returns the same id as getForceAnswerSlotId; changing one without the other splits the two
     * placements.
     */
    @Override
    public int getFullScreenSlotId() {
        return 662102;
    }

    @Override
    public int getHotSplashSlotId() {
        // Hot splash uses 663101, one above the plain splash id 663100 returned by
        // getSplashSlotId.
        return 663101;
    }

    @Override
    public int getImgSlotId() {
        return 664000;
    }

    @Override
    public int getInsertSlotId() {
        return 666100;
    }

    @Override
    public int getRewardSlotId() {
        return 662100;
    }

    /**
     * Like the six string getters above, this returns null rather than a key.
     */
    @Override
    public String getSSPSKEY() {
        return null;
    }

    @Override
    public int getSplashSlotId() {
        return 663100;
    }
}
