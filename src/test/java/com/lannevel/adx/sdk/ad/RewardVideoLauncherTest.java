/*
 * Checks that a reward video load ends in onError with code -1 when the ADX server cannot be
 * reached or cuts its answer short. A shared helper initialises AdTool against the given url and
 * stores a minimal config. It then starts the load and polls until the error callback arrives.
 */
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

import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoLauncherTest {

    /** Loads a reward ad from the ADX server at this url and waits for its answer: the ad, or the error code. */
    private static Object[] loadRewardAd(String baseUrl) throws Exception {
        AdTool.init(RuntimeEnvironment.getApplication(), false, baseUrl, "", "", null);
        // A config with an empty "as" block, stored where the manager reads it.
        SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext())
                .putString(AdConstant.LIQUID_AD_CONFIG, "{\"data\":{\"as\":{}}}");
        // Clears the manager's cached config so the stored one is read again.
        AdManagerImpl.getInstance().adConfig = null;
        // Slot 0 takes a loaded ad, slot 1 the error code.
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
        // Polls for up to 250 x 20 ms, about 5 s, running the main looper so callbacks posted
        // there fire; only an error ends the wait early.
        for (int i = 0; i < 250 && answer[1] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer;
    }

    @Test
    public void rewardLoadWithNoReachableServerEndsInTheErrorCallback() throws Exception {
        int port;
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening there,
        // so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Object[] answer = loadRewardAd("http://127.0.0.1:" + port);

        assertNull(answer[0]);
        assertEquals(-1, answer[1]);
    }

    @Test
    public void rewardLoadWhoseAnswerBreaksOffEndsInTheErrorCallback() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            new Thread(() -> {
                // Promises 100 bytes, sends one and closes its side; the request is read to its end.
                try (Socket client = server.accept()) {
                    // The body carries one byte of the promised 100, so the answer ends before it
                    // is complete.
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{".getBytes());
                    client.shutdownOutput();
                    client.getInputStream().transferTo(OutputStream.nullOutputStream());
                } catch (IOException ignored) {
                }
            }).start();
            Object[] answer = loadRewardAd("http://127.0.0.1:" + server.getLocalPort());

            assertNull(answer[0]);
            assertEquals(-1, answer[1]);
        }
    }
}
