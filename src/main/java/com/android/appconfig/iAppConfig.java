/*
 * Declares getters only, with no state or defaults: the string values (ids, keys, URLs, app name)
 * come first, and the int slot ids follow, one per ad placement, so each build's class must answer
 * every one of them.
 */
package com.android.appconfig;

/**
 * One game build's constants: keys, URLs and ad slot ids. AppConfigManager picks the build's one.
 */
public interface iAppConfig {
    String getZFBAppid();

    String getpackageName();

    String getBaseUrl();

    String getWXID();

    String getSlsProject();

    String getSlsLogStoreName();

    String getTalkingDataKey();

    String getBuglyAppID();

    String getTTKEY();

    String getKSKEY();

    String getSSPSKEY();

    String getGDT();

    String getMQGroupId();

    String getMQAppKey();

    String getSMKEY();

    String getHuoShanSafeSDK();

    String getHuoShanSDKLicenseStr();

    String getUrlPrivacy();

    String getUrlDeal();

    String getUrlTestDeal();

    String getAppName();

    /**
     * The slot getters return int rather than String, so a build gives these as numbers.
     */
    int getBannerSlotId();

    int getAnswerSlotId();

    int getForceAnswerSlotId();

    int getImgSlotId();

    int getRewardSlotId();

    int getSplashSlotId();

    int getFullScreenSlotId();

    int getInsertSlotId();

    int getHotSplashSlotId();
}
