package com.lannevel.union.sdk.loader;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionTestEnv;
import com.lannevel.union.sdk.ad.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadBeforeInitTest {

    @Test
    public void aRewardLoadBeforeInitFailsWith60006() {
        boolean enabled = AdLoader2.enabled;
        // the flag as it stands before AdUnionTool.initialize (Robolectric keeps statics of earlier tests)
        AdLoader2.enabled = false;
        try {
            List<UnionRewardVideoAd> ads = new ArrayList<>();
            List<Integer> errors = new ArrayList<>();
            UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(101).setSlotType(1).build();

            AdLoader2.loadRewardVideoAd3(slot, AdRequest.create(false, UnionTestEnv.listener(ads, errors), null, null, ""));

            assertEquals(List.of(60006), errors);
            assertEquals(0, ads.size());
        } finally {
            AdLoader2.enabled = enabled;
        }
    }

    @Test
    public void aXunmengRewardLoadWithNoActivityInFrontFailsToItsListener() throws Exception {
        UnionTestEnv.start("{" + UnionTestEnv.APP_IDS + "}");
        // the activity in front is closed, and no other comes to the front
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        List<UnionRewardVideoAd> ads = new ArrayList<>();
        List<Integer> errors = new ArrayList<>();
        UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(101).setSlotType(1).build();
        slot.setUnitId("1");

        RewardVideoManager.loadRewardVideo(slot, UnionTestEnv.listener(ads, errors), null, "", false);

        assertEquals(List.of(-1), errors);
        assertEquals(0, ads.size());
    }
}
