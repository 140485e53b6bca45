package com.lannevel.union.sdk.cache;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.lannevel.adx.sdk.config.AdManagerImpl;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.lannevel.union.sdk.banner.WaterfallBannerLoader;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Starts the union SDK as the app does, against a local ADX server, with empty ad caches. */
public final class UnionTestEnv {
    /** Unit ids the ADX server was asked for, in order. */
    public static final List<String> adxUnits = new CopyOnWriteArrayList<>();
    /** Unit ids the ADX server answers with a bid; every other unit gets an error. */
    public static final List<String> adxFilled = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    /** Stores the ADX config {"data":{"as":as}} where the SDK reads it, empties the caches and initialises. */
    public static void start(String as) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("liquid_ad_sdk", 0).edit().putString("", "{\"data\":{\"as\":" + as + "}}").commit();
        AdManagerImpl.getInstance().adConfig = null;
        clear(AdCacheManager.class, AdCacheManager.getInstance());
        clear(WaterfallBannerLoader.class, null);
        RewardAdLoader.getInstance().pendingAds.clear();
        adxUnits.clear();
        adxFilled.clear();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                Matcher unit = Pattern.compile("\"unitId\":\"([^\"]*)\"")
                        .matcher(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
                boolean fill = false;
                if (exchange.getRequestURI().getPath().endsWith("/getAd") && unit.find()) {
                    adxUnits.add(unit.group(1));
                    fill = adxFilled.contains(unit.group(1));
                }
                byte[] body = (fill ? "{\"code\":0,\"bids\":[{\"uuid\":\"" + unit.group(1) + "\"}]}" : "{\"code\":1}")
                        .getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
        }
        AdUnionTool.initialize(new AdUnionTool.Builder().setContext(app)
                .setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort()), null);
        // The SDK tracks activities on the first Application only; each test has its own.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(UnionActivityUtils.getInstance());
        Robolectric.buildActivity(Activity.class).setup();
        idle();
    }

    /** Runs the main looper a while; loads answer on pools, on the server's threads and on the main looper. */
    public static void idle() throws InterruptedException {
        until(() -> false, 300);
    }

    /** Runs the main looper until done holds (at most 5 s). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        until(done, 5000);
    }

    private static void until(BooleanSupplier done, long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idle();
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
}
