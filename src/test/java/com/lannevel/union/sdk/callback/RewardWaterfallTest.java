package com.lannevel.union.sdk.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionTestEnv;
import com.lannevel.union.sdk.ad.RewardVideoAdImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A reward load as AdManager makes it (AdCacheManager.loadUnionVideoAd): the slot's source is the ADX (its hidden
 * name is ""), whose backup list in the config names the next network; RewardVideoLoader is the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardWaterfallTest {
    private static final String SLOT = ",\"wf\":[{\"sid\":101,\"enable\":true,"
            + "\"src\":[{\"id\":\"\",\"si\":\"u1\",\"cpm\":\"10\",\"w\":1}]}],\"backupSdkList\":{\"\":[\"csj\"]}";

    @Test
    public void aFailingNetworkMakesTheCallbackLoadTheNextOne() throws Exception {
        UnionTestEnv.start("{" + UnionTestEnv.APP_IDS + SLOT + "}"); // the ADX server fills no unit
        List<UnionRewardVideoAd> ads = new ArrayList<>();
        List<Integer> errors = new ArrayList<>();

        AdUnionTool.getAdTool().getAdManager().loadUnionVideoAd(
                new UnionAdSlot.Builder().setSlotId(101).setSlotType(1).build(), UnionTestEnv.listener(ads, errors), null);
        UnionTestEnv.until(() -> !ads.isEmpty() || !errors.isEmpty());

        assertEquals(List.of("u1"), UnionTestEnv.adxUnits);
        assertEquals(List.of(), errors);
        assertNotNull(((RewardVideoAdImpl) ads.get(0)).ttAd);
    }
}
