package com.lannevel.adx.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidAdSlot;
import com.lannevel.adx.sdk.LiquidRewardVideoAd;
import com.lannevel.adx.sdk.base.AdConstant;
import com.lannevel.adx.sdk.config.AdManagerImpl;
import com.lannevel.adx.sdk.tracker.report.util.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoLauncherTest {

    @Test
    public void rewardLoadWithNoReachableServerEndsInTheErrorCallback() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        AdTool.init(RuntimeEnvironment.getApplication(), false, "http://127.0.0.1:" + port, "", "", null);
        SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext())
                .putString(AdConstant.LIQUID_AD_CONFIG, "{\"data\":{\"as\":{}}}");
        AdManagerImpl.getInstance().adConfig = null;
        final Object[] answer = new Object[2];

        AdTool.getAdTool().getAdxManager().loadRewardVideoAd(new LiquidAdSlot.Builder().setSlotId(101).build(),
                new LiquidRewardVideoAd.RewardVideoAdListener() {
                    @Override
                    public void onLoad(LiquidRewardVideoAd ad) {
                        answer[0] = ad;
                    }

                    @Override
                    public void onError(int code, String message) {
                        answer[1] = code;
                    }
                }, false);
        for (int i = 0; i < 250 && answer[1] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNull(answer[0]);
        assertEquals(-1, answer[1]);
    }
}
