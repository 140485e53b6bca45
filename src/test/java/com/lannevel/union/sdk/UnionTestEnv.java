package com.lannevel.union.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.lannevel.adx.sdk.config.AdManagerImpl;
import com.lannevel.adx.sdk.tracker.report.util.SharedPreferencesHelper;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.banner.WaterfallBannerLoader;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.cache.RewardAdLoader;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The union SDK as AdManager.init starts it: an ADX config in the SDK's store (its hidden key is ""), empty ad
 * caches, AdUnionTool.initialize against an ADX server on 127.0.0.1, then the app's launcher (its privacy dialog
 * left open) in front.
 */
public final class UnionTestEnv {
    /** App ids of every network; Sigmob's and Xunmeng's are two ids split by a hidden "", so two characters. */
    public static final String APP_IDS = "\"appIds\":{\"tt\":\"t1\",\"gdt\":\"g1\",\"ks\":\"1\",\"ssp\":\"s1\",\"vivo\":\"v1\","
            + "\"sigmob\":\"ab\",\"iqiyi\":\"q1\",\"oppo\":\"o1\",\"xunmeng\":\"xy\",\"noah\":\"n1\",\"huawei\":\"h1\"}";
    /** Unit ids (a feed's or draw's slot id) the ADX server was asked for, in order. */
    public static final List<String> adxUnits = new CopyOnWriteArrayList<>();
    /** Unit ids the ADX server answers with a bid; every other unit (and the config request) gets an error. */
    public static final List<String> adxFilled = new CopyOnWriteArrayList<>();
    /** Filled unit ids whose bid is an app ad (action 5): its click downloads the app. */
    public static final List<String> adxApps = new CopyOnWriteArrayList<>();
    private static final String BID = "{\"code\":0,\"bids\":[{\"uuid\":\"%s\",\"cpm\":\"12\",\"slotId\":101,\"action\":%d,"
            + "\"admnative\":{\"downloadUrl\":\"http://127.0.0.1:%d/app.apk\",\"assets\":[{\"title\":\"T\",\"videoUrl\":\"file:///v.mp4\"}]}}]}";
    private static HttpServer server;
    private static int bids;

    /** Stores the ADX config {"data":{"as":as}}, empties the caches, initialises and opens the launcher. */
    public static Activity start(String as) throws Exception {
        configure(as);
        clear(AdCacheManager.class, AdCacheManager.getInstance());
        clear(WaterfallBannerLoader.class, null);
        RewardAdLoader.getInstance().pendingAds.clear();
        adxUnits.clear();
        adxFilled.clear();
        adxApps.clear();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                // a feed or draw request names no unit: its slot id stands for it
                Matcher unit = Pattern.compile(request.contains("\"unitId\"") ? "\"unitId\":\"([^\"]*)\"" : "\"slotId\":(\\d+)")
                        .matcher(request);
                boolean fill = false;
                if (exchange.getRequestURI().getPath().endsWith("/getAd") && unit.find()) {
                    adxUnits.add(unit.group(1));
                    fill = adxFilled.contains(unit.group(1));
                }
                byte[] body = (fill ? String.format(BID, unit.group(1) + "-" + (++bids),
                        adxApps.contains(unit.group(1)) ? 5 : 0, server.getAddress().getPort()) : "{\"code\":1,\"msg\":\"no fill\"}")
                        .getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
        }
        AdUnionTool.initialize(new AdUnionTool.Builder().setContext(RuntimeEnvironment.getApplication())
                .setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort()), null);
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        idle(300);
        return activity;
    }

    /** One config slot: network id, ad type (vat, "" is full-screen video), slot type and valid time (ms). */
    public static String slot(long sid, String network, String vat, int st, long vt) {
        return "{\"sid\":" + sid + ",\"src\":[{\"id\":\"" + network + "\",\"si\":\"u" + sid + "\",\"cpm\":\"10\",\"vat\":\""
                + vat + "\",\"st\":" + st + ",\"vt\":" + vt + ",\"w\":1}]}";
    }

    /** Stores another ADX config for the SDK, which reads it anew. */
    public static void configure(String as) {
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication())
                .putString("", "{\"data\":{\"as\":" + as + "}}");
        AdManagerImpl.getInstance().adConfig = null;
    }

    /** Runs the main looper for about ms milliseconds; loads answer on pools, the server's threads and the main looper. */
    public static void idle(int ms) throws InterruptedException {
        until(() -> false, ms);
    }

    /** Runs the main looper until done holds (at most 5 s). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        until(done, 5000);
    }

    private static void until(BooleanSupplier done, long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Empties the static maps and lists of the class and resets the instance's loading flags. */
    private static void clear(Class<?> type, Object instance) throws IllegalAccessException {
        for (Field field : type.getDeclaredFields()) {
            field.setAccessible(true);
            boolean isStatic = Modifier.isStatic(field.getModifiers());
            Object value = isStatic ? field.get(null) : instance == null ? null : field.get(instance);
            if (isStatic && value instanceof Map) {
                ((Map<?, ?>) value).clear();
            } else if (isStatic && value instanceof Collection) {
                ((Collection<?>) value).clear();
            } else if (!isStatic && field.getType() == boolean.class && instance != null) {
                field.setBoolean(instance, false);
            }
        }
    }

    /** A reward load listener that keeps the loaded ads and the error codes. */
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

    /** A full-screen load listener that keeps the loaded ads and the error codes. */
    public static UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener(List<? super UnionFullScreenVideoAd> ads,
                                                                                          List<? super Integer> errors) {
        return new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                errors.add(code);
            }

            @Override
            public void onLoad(UnionFullScreenVideoAd ad) {
                ads.add(ad);
            }
        };
    }

    /** What a shown ad (video, interstitial or feed) tells the app's listener, in order. */
    public static final class Played extends ArrayList<String> implements UnionRewardVideoAd.UnionRewardAdInteractionListener,
            UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener, UnionInteractionAd.InteractionListener,
            UnionFeedAd.InteractionListener {
        @Override
        public void onAdShow() {
            add("show");
        }

        @Override
        public void onAdShow(View view) {
            add("show");
        }

        @Override
        public void onAdShow(AdInfo2 adInfo, int code, int type) {
            add("show " + adInfo.id);
        }

        @Override
        public void onAdClick(View view) {
            add("click");
        }

        @Override
        public void onAdValidClick(AdInfo2 adInfo) {
            add("click");
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            add("rendered");
        }

        @Override
        public void onRenderFail(View view, String message, int code) {
            add("render failed");
        }

        @Override
        public void onDownloadStateChanged(AdInfo2 adInfo, int state, int percent) {
            add("download " + state + " " + percent);
        }

        @Override
        public void onAdVideoBarClick() {
            add("click");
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
            add("skip");
        }

        @Override
        public void onWatchAgain() {
            add("watch again");
        }
    }
}
