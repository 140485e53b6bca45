package com.lannevel.union.sdk.loader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lannevel.adx.sdk.config.AdManagerImpl;
import com.lannevel.adx.sdk.tracker.report.util.SharedPreferencesHelper;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The union SDK as AdManager.init starts it: an ADX config in the SDK's store (its hidden key is "") that gives
 * each network an app id, AdUnionTool.initialize against an ADX server on 127.0.0.1, then a current activity.
 */
public final class UnionTestEnv {
    /** App ids of every network; Sigmob's and Xunmeng's are two ids split by a hidden "", so two characters. */
    static final String APP_IDS = "\"appIds\":{\"tt\":\"t1\",\"gdt\":\"g1\",\"ks\":\"1\",\"ssp\":\"s1\",\"vivo\":\"v1\","
            + "\"sigmob\":\"ab\",\"iqiyi\":\"q1\",\"oppo\":\"o1\",\"xunmeng\":\"xy\",\"noah\":\"n1\",\"huawei\":\"h1\"}";
    /** An ADX answer with one bid. */
    public static final String BID = "{\"code\":0,\"bids\":[{\"uuid\":\"b1\",\"cpm\":\"12\",\"slotId\":101,"
            + "\"admnative\":{\"assets\":[{\"title\":\"T\",\"videoUrl\":\"file:///v.mp4\"}]}}]}";

    private static HttpServer server;
    private static int uuid;
    /** What the ADX server answers to an ad request. */
    public static volatile String adAnswer = BID;

    /** Stores the config ("as" holds the app ids and the given fields), initializes, and opens an activity. */
    public static Activity start(String asFields) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String answer = exchange.getRequestURI().getPath().endsWith("/getAd")
                        ? adAnswer.replace("\"b1\"", "\"b" + (++uuid) + "\"") : "{}";
                byte[] out = answer.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, out.length);
                try (OutputStream body = exchange.getResponseBody()) {
                    body.write(out);
                }
            });
            server.start();
        }
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication())
                .putString("", "{\"data\":{\"as\":{" + APP_IDS + asFields + "}}}");
        AdManagerImpl.getInstance().adConfig = null;
        AdUnionTool.initialize(new AdUnionTool.Builder().setContext(RuntimeEnvironment.getApplication())
                .setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort()), null);
        // The SDK tracks activities on the first Application only; each test has its own.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(UnionActivityUtils.getInstance());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        idleUntil(() -> false, 30);
        return activity;
    }

    public static void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        adAnswer = BID;
    }

    /** Runs the main looper until done (at most rounds times 10 ms). */
    public static void idleUntil(BooleanSupplier done, int rounds) {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A reward listener that keeps the loaded ads and the errors. */
    public static UnionRewardVideoAd.UnionRewardVideoAdListener listener(List<UnionRewardVideoAd> ads, List<Integer> errors) {
        return new UnionRewardVideoAd.UnionRewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                errors.add(code);
            }

            @Override
            public void onLoad(UnionRewardVideoAd ad) {
                ads.add(ad);
            }
        };
    }
}
