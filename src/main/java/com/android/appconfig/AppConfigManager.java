/*
 * Selects one app configuration out of a set of candidates and exposes its values through the
 * iAppConfig interface. The constructor offers each candidate to addConfig under a key computed by
 * StringFog.decrypt, and addConfig keeps only the one whose key equals package_name_ghgs, so the
 * shared static map gets at most one entry through that path. getInstance builds the singleton
 * lazily and throws if nothing was kept. Every getter forwards to the entry stored under
 * package_name_ghgs.
 */
package com.android.appconfig;

import com.unity3d.player.StringFog;

import java.util.HashMap;

public class AppConfigManager implements iAppConfig {

    /**
     * Each key is computed once, during class initialization. Of these, only package_name_ghgs is
     * read elsewhere in this class, both as the one key addConfig accepts and as the key every
     * getter looks up.
     */
    public static final String package_name_rzjz = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_xyfdc = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_fklft = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_qmxfk  = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_mhqq   = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_zlge = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_wyjls =StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_ghgs =StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_cpwzq =StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_clothesshop =StringFog.decrypt(new byte[]{}, new byte[]{});

    public static final String package_name_fruitbowl = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static final String package_name_jswzq = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_zcxxx = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_kxlxt = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_tqbnt = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_lszj = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_wanls = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_fanpaiyx = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_fczw = StringFog.decrypt(new byte[]{}, new byte[]{});


    public static final String SMKEY = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Works as a filter, not a plain registration: a pair is stored only when its key equals
     * package_name_ghgs, and any other key is dropped without notice. Because the comparison is
     * called on package_name_ghgs, a null packanme is rejected instead of throwing. HashMap.put
     * replaces an existing value, so repeated calls with the matching key keep only the latest
     * config.
     */
    public static void addConfig(String packanme, iAppConfig appConfig) {
        if (package_name_ghgs.equals(packanme)) {
            apps.put(packanme, appConfig);
        }
    }

    /**
     * Static, so it is shared by every constructor call and every static caller. Entries added
     * through addConfig are always stored under package_name_ghgs.
     */
    public static HashMap<String, iAppConfig> apps = new HashMap<>();

    /**
     * Declared volatile so that a thread seeing a non-null reference outside the lock in
     * getInstance also sees the fully constructed object.
     */
    private volatile static AppConfigManager appConfigManager;

    public static AppConfigManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, made while
        // holding the lock, stops two threads that both saw null from each building an instance.
        if (appConfigManager == null) {
            synchronized (AppConfigManager.class) {
                if (appConfigManager == null) {
                    appConfigManager = new AppConfigManager();

                    // Only construction fills apps, so an empty map here means no candidate's key
                    // matched package_name_ghgs. Throwing here reports that at first access
                    // instead of as a null entry later, inside a getter.
                    if (apps.size() == 0) {
                        throw new RuntimeException(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            }
        }
        return appConfigManager;
    }

    /**
     * Offers each known implementation to addConfig. The call order does not change which config
     * is kept, because only the package_name_ghgs key passes the filter. If several candidates'
     * keys matched it, the later put would replace the earlier one.
     */
    public AppConfigManager() {

        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new GrillAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new FishAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new TetrisGemAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new TetrisGem2AppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new ZumaAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new ZlgeAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new WyjlsAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new GhgsAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new CpwzqAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new ClothesshopAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new FruitBowlImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new JswzqAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new ZcxxxAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new KxlxtAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new Merge2048Imp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new LszjAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new WanlsAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new FanpaiyxAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new FczwAppImp());
    }

    /**
     * Each getter below reads the entry stored under package_name_ghgs and returns its value
     * unchanged. If that key is absent, apps.get returns null and the call on it throws
     * NullPointerException.
     */
    @Override
    public String getZFBAppid() {
        return apps.get(package_name_ghgs).getZFBAppid();
    }

    @Override
    public String getpackageName() {
        return apps.get(package_name_ghgs).getpackageName();
    }

    @Override
    public String getBaseUrl() {
        return apps.get(package_name_ghgs).getBaseUrl();
    }

    @Override
    public String getWXID() {
        return apps.get(package_name_ghgs).getWXID();
    }

    @Override
    public String getSlsProject() {
        return apps.get(package_name_ghgs).getSlsProject();
    }

    @Override
    public String getSlsLogStoreName() {
        return apps.get(package_name_ghgs).getSlsLogStoreName();
    }

    @Override
    public String getTalkingDataKey() {
        return apps.get(package_name_ghgs).getTalkingDataKey();
    }

    @Override
    public String getBuglyAppID() {
        return apps.get(package_name_ghgs).getBuglyAppID();
    }

    @Override
    public String getTTKEY() {
        return apps.get(package_name_ghgs).getTTKEY();
    }

    @Override
    public String getKSKEY() {
        return apps.get(package_name_ghgs).getKSKEY();
    }

    @Override
    public String getSSPSKEY() {
        return apps.get(package_name_ghgs).getSSPSKEY();
    }

    @Override
    public String getGDT() {
        return apps.get(package_name_ghgs).getGDT();
    }

    @Override
    public String getMQGroupId() {
        return apps.get(package_name_ghgs).getMQGroupId();
    }

    @Override
    public String getMQAppKey() {
        return apps.get(package_name_ghgs).getMQAppKey();
    }

    @Override
    public String getSMKEY() {
        return apps.get(package_name_ghgs).getSMKEY();
    }

    /**
     * The slot ids come back as plain int values from the stored config, with no default of their
     * own if the entry is missing.
     */
    @Override
    public int getBannerSlotId() {
        return apps.get(package_name_ghgs).getBannerSlotId();
    }

    @Override
    public int getAnswerSlotId() {
        return apps.get(package_name_ghgs).getAnswerSlotId();
    }

    @Override
    public int getForceAnswerSlotId() {
        return apps.get(package_name_ghgs).getForceAnswerSlotId();
    }

    @Override
    public int getImgSlotId() {
        return apps.get(package_name_ghgs).getImgSlotId();
    }

    @Override
    public int getRewardSlotId() {
        return apps.get(package_name_ghgs).getRewardSlotId();
    }

    @Override
    public int getSplashSlotId() {
        return apps.get(package_name_ghgs).getSplashSlotId();
    }

    @Override
    public int getFullScreenSlotId() {
        return apps.get(package_name_ghgs).getFullScreenSlotId();
    }

    @Override
    public int getInsertSlotId() {
        return apps.get(package_name_ghgs).getInsertSlotId();
    }

    @Override
    public int getHotSplashSlotId() {
        return apps.get(package_name_ghgs).getHotSplashSlotId();
    }

    @Override
    public String getHuoShanSafeSDK() {
        return apps.get(package_name_ghgs).getHuoShanSafeSDK();
    }

    @Override
    public String getHuoShanSDKLicenseStr() {
        return apps.get(package_name_ghgs).getHuoShanSDKLicenseStr();
    }

    @Override
    public String getUrlPrivacy() {
        return apps.get(package_name_ghgs).getUrlPrivacy();
    }

    @Override
    public String getUrlDeal() {
        return apps.get(package_name_ghgs).getUrlDeal();
    }

    @Override
    public String getUrlTestDeal() {
        return apps.get(package_name_ghgs).getUrlTestDeal();
    }

    /**
     * Like every getter here, it uses the fixed package_name_ghgs key. Serving a different stored
     * config would mean changing that key in both addConfig and the getters.
     */
    @Override
    public String getAppName() {
        return apps.get(package_name_ghgs).getAppName();
    }

}
