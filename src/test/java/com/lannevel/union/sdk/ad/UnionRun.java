package com.lannevel.union.sdk.ad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionConfigBackListener;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** Starts the union SDK as AdManager does, against a local ADX server that hands out the given slots. */
final class UnionRun {
    private UnionRun() {
    }

    /** One config slot: network id, ad type (vat, "" is full-screen video), slot type and valid time (ms). */
    static String slot(long sid, String network, String vat, int st, long vt) {
        return "{\"sid\":" + sid + ",\"src\":[{\"id\":\"" + network + "\",\"si\":\"u" + sid + "\",\"cpm\":\"10\",\"vat\":\""
                + vat + "\",\"st\":" + st + ",\"vt\":" + vt + ",\"w\":1}]}";
    }

    /** Inits with the ADX config holding these slots (and ids for CSJ, GDT, KS, Baidu, vivo); returns a resumed activity. */
    static Activity init(String... slots) throws Exception {
        final byte[] config = ("{\"data\":{\"as\":{\"appIds\":{\"tt\":\"t1\",\"gdt\":\"g1\",\"ks\":\"k1\",\"ssp\":\"s1\",\"vivo\":\"v1\"},\"wf\":["
                + String.join(",", slots) + "]}}}").getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().endsWith("getAdConfig") ? config : new byte[0];
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        final AtomicBoolean configured = new AtomicBoolean();
        try {
            AdUnionTool.initialize(new AdUnionTool.Builder().setContext(RuntimeEnvironment.getApplication())
                    .setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort()).build(), new UnionConfigBackListener() {
                @Override
                public void onSuccess(long answerSlotId, long answerVideoSlotId) {
                    configured.set(true);
                }

                @Override
                public void onFailed() {
                }
            });
            for (int i = 0; i < 100 && !configured.get(); i++) {
                idle(20);
            }
        } finally {
            server.stop(0);
        }
        if (!configured.get()) {
            throw new AssertionError("no ADX config");
        }
        // the SDK tracks the activities of the application it was first started with (an earlier test's)
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(UnionActivityUtils.getInstance());
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the main looper for about ms milliseconds (the ad stand-ins answer on it). */
    static void idle(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** What a shown video tells the app's listener, in order. */
    static final class Played extends ArrayList<String> implements UnionRewardVideoAd.UnionRewardAdInteractionListener,
            UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener {
        @Override
        public void onAdShow() {
            add("show");
        }

        @Override
        public void onAdVideoBarClick() {
        }

        @Override
        public void onAdClose() {
            add("close");
        }

        @Override
        public void onVideoComplete() {
            add("complete");
        }

        @Override
        public void onVideoError() {
            add("error");
        }

        @Override
        public void onRewardVerify(boolean verified, int amount, int code, String name) {
            add("reward " + verified);
        }

        @Override
        public void onRewardVerify(boolean verified, int amount, String name) {
            add("reward " + verified);
        }

        @Override
        public void onSkippedVideo() {
        }

        @Override
        public void onWatchAgain() {
            add("watch again");
        }
    }
}
