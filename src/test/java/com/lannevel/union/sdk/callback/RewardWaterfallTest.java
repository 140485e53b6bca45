package com.lannevel.union.sdk.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.ad.RewardVideoAdImpl;
import com.lannevel.union.sdk.loader.UnionTestEnv;

import org.junit.After;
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

    @After
    public void tearDown() {
        UnionTestEnv.stop();
    }

    private UnionRewardVideoAd loadThroughTheCache(List<Integer> errors) {
        List<UnionRewardVideoAd> ads = new ArrayList<>();
        AdUnionTool.getAdTool().getAdManager().loadUnionVideoAd(
                new UnionAdSlot.Builder().setSlotId(101).setSlotType(1).build(), UnionTestEnv.listener(ads, errors), null);
        UnionTestEnv.idleUntil(() -> !ads.isEmpty() || !errors.isEmpty(), 500);
        return ads.isEmpty() ? null : ads.get(0);
    }

    @Test
    public void aFailingNetworkMakesTheCallbackLoadTheNextOne() throws Exception {
        UnionTestEnv.adAnswer = "{\"code\":1,\"msg\":\"no fill\"}";
        UnionTestEnv.start(SLOT);
        List<Integer> errors = new ArrayList<>();

        UnionRewardVideoAd ad = loadThroughTheCache(errors);

        assertEquals(List.of(), errors);
        assertNotNull(((RewardVideoAdImpl) ad).ttAd);
    }
}
