/*
 * Counts drops per ad network name in memory and uses the counts to switch a name to a configured
 * replacement ID once its count reaches a threshold. Both the counts and the name-to-replacement
 * map are persisted as JSON in shared preferences. persistDropState merges the stored JSON into
 * memory, writes the combined result back and clears memory. restoreDropCounts loads the stored
 * JSON into memory, reports it as an event and empties the stored value. The restored flag links
 * the two: persisting sets it, restoring clears it, and resolveDropReplaceId reloads first only
 * while it is set.
 */
package com.lannevel.union.sdk.cache;

import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.adx.sdk.tracker.report.util.SharedPreferencesHelper;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class DropTracker {
    /**
     * Preference key holding a JSON object that maps each name or ID to its integer drop count.
     */
    private static String dropCountsKey = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Preference key holding a JSON object that maps an original name to its current replacement
     * ID.
     */
    private static String replaceMapKey = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Set true by persistDropState and false by restoreDropCounts; resolveDropReplaceId reloads
     * stored state only while it is true.
     */
    private static boolean restored = false;
    /**
     * In-memory drop counts, keyed by original name or by replacement ID.
     */
    public static Map<String, Integer> dropCounts = new HashMap<>();
    /**
     * Working map from an ID to one plus its position in the configured list, written during
     * resolveDropReplaceId.
     */
    public static Map<String, Integer> replaceIndex = new HashMap<>();
    /**
     * Original name to chosen replacement ID; saved and loaded alongside dropCounts.
     */
    public static Map<String, String> replaceMap = new HashMap<>();

    /**
     * Stored values overwrite in-memory entries with the same key, and the stored string is then
     * emptied, so a second call loads nothing until persistDropState writes again.
     */
    public static void restoreDropCounts() {
        try {
            if (AdTool.getAdTool().getAdxManager().isDropSwitch()) {
                String drop =
                        SharedPreferencesHelper.getInstance(AdUnionTool.getAdTool().getContext()).getString(dropCountsKey, "");
                if (!TextUtils.isEmpty(drop)) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + drop);
                    try {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + drop);
                        // The raw stored JSON is sent as a one-entry event map; a failure here is
                        // ignored so loading still proceeds.
                        Map<String, String> map = new HashMap<>();
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), drop);
                        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                    } catch (Exception e) {
                    }
                    // A malformed string throws here, which skips the clear below and leaves the
                    // stored value in place.
                    JSONObject jsonObject = new JSONObject(drop);
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        Integer value = jsonObject.getInt(key);
                        dropCounts.put(key, value);
                    }
                    SharedPreferencesHelper.getInstance(AdUnionTool.getAdTool().getContext()).putString(dropCountsKey, "");
                }
            }
        } catch (Exception e) {
        }

        // Sits outside the try, so the replace map is restored even if loading the counts failed.
        restoreReplaceMap();

        restored = false;
    }

    /**
     * Persisted counts are loaded before incrementing, so a saved count continues rather than
     * restarting: stored {"A":2} followed by countDrop("A") leaves dropCounts A=3.
     */
    public static void countDrop(String adnName) {
        if (!AdTool.getAdTool().getAdxManager().isDropSwitch()) {
            return;
        }
        if (TextUtils.isEmpty(adnName)) {
            return;
        }
        restoreDropCounts();
        int count = 0;
        if (dropCounts.containsKey(adnName)) {
            count = dropCounts.get(adnName);
        }
        count += 1;
        dropCounts.put(adnName, count);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + adnName + StringFog.decrypt(new byte[]{}, new byte[]{}) + count);
    }

    /**
     * Stored counts are merged into memory first, and stored values win on shared keys: memory
     * {"A":3} with stored {"A":1} writes {"A":1}.
     */
    public static void persistDropState() {
        try {
            // This return, like the one below, leaves the whole method, so the replace map is not
            // saved and restored is not set.
            if (!AdTool.getAdTool().getAdxManager().isDropSwitch()) {
                return;
            }
            if (dropCounts.size() == 0) {
                return;
            }
            String drop = SharedPreferencesHelper.getInstance(AdUnionTool.getAdTool().getContext()).getString(dropCountsKey, "");
            if (!TextUtils.isEmpty(drop)) {
                JSONObject jsonObject = new JSONObject(drop);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Integer value = jsonObject.getInt(key);
                    dropCounts.put(key, value);
                }
            }

            JSONObject jsonObject = new JSONObject(dropCounts);
            String dropJson = jsonObject.toString();
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + dropJson);
            SharedPreferencesHelper.getInstance(AdUnionTool.getAdTool().getContext()).putString(dropCountsKey, dropJson);
            // Memory is emptied after the write, so counts come back only through a later
            // restoreDropCounts.
            dropCounts.clear();
        } catch (Exception e) {
        }
        try {
            // An empty replaceMap also returns from the method, leaving restored unchanged.
            if (replaceMap.size() == 0) {
                return;
            }
            String replaceMapStr =
                    SharedPreferencesHelper.getInstance(AdUnionTool.getAdTool().getContext()).getString(replaceMapKey, "");
            if (!TextUtils.isEmpty(replaceMapStr)) {
                JSONObject jsonObject = new JSONObject(replaceMapStr);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = jsonObject.optString(key);
                    replaceMap.put(key, value);
                }
            }
            JSONObject jsonObject = new JSONObject(replaceMap);
            String replaceJson = jsonObject.toString();
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + replaceJson);
            SharedPreferencesHelper.getInstance(AdUnionTool.getAdTool().getContext()).putString(replaceMapKey, replaceJson);
            replaceMap.clear();
        } catch (Exception e) {
        }
        // Reached only when neither block returned early.
        restored = true;
    }

    /**
     * Only a name already present in memory is set to 0, and an unknown name adds no entry; stored
     * counts are not loaded first.
     */
    public static void resetDropCount(String adnName) {
        if (!AdTool.getAdTool().getAdxManager().isDropSwitch()) {
            return;
        }
        if (TextUtils.isEmpty(adnName)) {
            return;
        }
        if (dropCounts.containsKey(adnName)) {
            dropCounts.put(adnName, 0);
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + adnName + StringFog.decrypt(new byte[]{}, new byte[]{}) + "0");
        }
    }

    /**
     * Returns adnName when the switch is off or no config exists; otherwise it starts from the
     * current replacement and moves along getSil once the count reaches getDpCnt. Example: sil [X,
     * Y], dpCnt 3, A count 2 gives 3, so A maps to X; X reaching 3 later moves A to Y; Y, being
     * last, moves A to getSi().
     */
    public static String resolveDropReplaceId(String adnName) {
        if (!AdTool.getAdTool().getAdxManager().isDropSwitch()) {
            return adnName;
        }

        AdSetting.Data.As.DropReplaceID dropReplaceID = AdTool.getAdTool().getAdxManager().getDropReplaceID(adnName);
        if (dropReplaceID == null) {
            return adnName;
        }
        if (restored) {
            restoreDropCounts();
        }
        // The count is checked for the current replacement, not for the original name.
        String pId = adnName;
        if (replaceMap.containsKey(adnName)) {
            pId = replaceMap.get(adnName);
        }
        int count = 0;
        if (dropCounts.containsKey(pId)) {
            count = dropCounts.get(pId);
        }
        // The increment stays local and dropCounts is not updated here; countDrop is what raises
        // the stored counts.
        count += 1;

        // The fixed 5 only controls this log line; switching is decided by getDpCnt below.
        if (count >= 5) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + adnName + StringFog.decrypt(new byte[]{}, new byte[]{}) + count + StringFog.decrypt(new byte[]{}, new byte[]{}) + pId);
        }
        AdSetting.Data.As.DropReplaceID newdropReplaceID = AdTool.getAdTool().getAdxManager().getDropReplaceID(adnName);
        if (newdropReplaceID != null) {
            // Below the threshold, the current replacement is returned with no change to any map.
            if (count >= newdropReplaceID.getDpCnt()) {
                // After the loop, replaceIndex for pId holds one plus pId's position in getSil, or
                // 0 if pId is absent or empty.
                replaceIndex.put(pId, 0);
                for (int i = 0; i < dropReplaceID.getSil().size(); i++) {
                    if (!TextUtils.isEmpty(pId)) {
                        if (!pId.equals(dropReplaceID.getSil().get(i))) {
                            replaceIndex.put(pId, 0);
                        } else if (pId.equals(dropReplaceID.getSil().get(i))) {
                            replaceIndex.put(pId, i + 1);
                            break;
                        }
                    }
                }
                // Index 0, 1 and 2 pick the first, second and third entries. An index equal to the
                // list size, including an empty list, picks getSi(). Any other index returns
                // adnName without touching replaceMap.
                if (replaceIndex.get(pId) == 0 && dropReplaceID.getSil().size() > 0) {
                    replaceMap.put(adnName, dropReplaceID.getSil().get(0));
                    pId = dropReplaceID.getSil().get(0);
                } else if (replaceIndex.get(pId) == 1 && dropReplaceID.getSil().size() > 1) {
                    replaceMap.put(adnName, dropReplaceID.getSil().get(1));
                    pId = dropReplaceID.getSil().get(1);
                } else if (replaceIndex.get(pId) == 2 && dropReplaceID.getSil().size() > 2) {
                    replaceMap.put(adnName, dropReplaceID.getSil().get(2));
                    pId = dropReplaceID.getSil().get(2);
                } else if (replaceIndex.get(pId) == dropReplaceID.getSil().size()) {
                    replaceMap.put(adnName, dropReplaceID.getSi());
                    pId = dropReplaceID.getSi();
                } else {
                    pId = adnName;
                }

                // The newly chosen ID starts at 0, so it needs a fresh run of drops before it
                // switches again.
                dropCounts.put(pId, 0);

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + adnName + StringFog.decrypt(new byte[]{}, new byte[]{}) + pId);
                return pId;
            }
        }
        return pId;
    }

    /**
     * Follows the same pattern as the count restore: report the stored JSON, merge it into
     * replaceMap with stored values overriding, then empty the stored string.
     */
    private static void restoreReplaceMap() {
        try {
            if (!AdTool.getAdTool().getAdxManager().isDropSwitch()) {
                return;
            }
            String replaceMapStr =
                    SharedPreferencesHelper.getInstance(AdUnionTool.getAdTool().getContext()).getString(replaceMapKey, "");
            if (TextUtils.isEmpty(replaceMapStr)) {
                return;
            }
            try {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + replaceMapStr);
                Map<String, String> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), replaceMapStr);
                ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            } catch (Exception e) {
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + replaceMapStr);
            JSONObject jsonObject = new JSONObject(replaceMapStr);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = jsonObject.optString(key);
                replaceMap.put(key, value);
            }
            SharedPreferencesHelper.getInstance(AdUnionTool.getAdTool().getContext()).putString(replaceMapKey, "");
        } catch (Exception e) {
        }
    }

}
