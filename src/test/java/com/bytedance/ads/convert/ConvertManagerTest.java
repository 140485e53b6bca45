/*
 * Robolectric tests of the click-id path. ClickIdFetcher queries other packages' content providers
 * for a click id, and ConvertManager keeps the id found and has it carried in the launch report.
 * Two fake providers, registered under the authorities the fetcher asks, play other apps. A local
 * HttpServer, reached through the convert.collector system property, captures posted bodies so the
 * header and user fields can be checked, and a repeated call must post nothing.
 */
package com.bytedance.ads.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import com.bytedance.ads.convert.provider.ClickIdFetcher;
import com.bytedance.ads.convert.provider.callback.ClickIdCallback;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConvertManagerTest {

    /** Another app's click id provider: it answers with a click id for the package asked about. */
    public static class ClickIdProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor takes the caller's projection as its columns and fills the click id, then
            // the first selection argument. addRow throws when the row length differs from the
            // column count, so the caller must ask for exactly two columns, click id first.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"click-7", selectionArgs[0]});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** An app whose provider answers without the click id column. */
    public static class NoClickIdColumnProvider extends ClickIdProvider {
        /**
         * Kept static so the test can reach the cursor this provider returned and check that the
         * fetcher closed it.
         */
        static MatrixCursor last;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only a package name column is returned, whatever projection was asked for, so
            // reading the click id from this cursor fails.
            last = new MatrixCursor(new String[]{"packagename"});
            last.addRow(new Object[]{selectionArgs[0]});
            return last;
        }
    }

    @Test
    public void aProviderThatFailsIsPassedOverAndItsCursorClosed() throws Exception {
        // The failing provider goes under the first authority and the working one under the
        // second. A found id therefore shows that the fetcher moved past the failure.
        Robolectric.setupContentProvider(NoClickIdColumnProvider.class, "com.ss.android.ugc.aweme.downloadlib.addownload.TTDownloaderProvider");
        Robolectric.setupContentProvider(ClickIdProvider.class, "com.ss.android.ugc.live.downloadlib.addownload.TTDownloaderProvider");
        BlockingQueue<String> found = new LinkedBlockingQueue<>();
        new ClickIdFetcher(RuntimeEnvironment.getApplication()).fetchClickId(new ClickIdCallback() {
            @Override
            public void onClickIdFound(String packageName, String clickId) {
                found.add(packageName + " " + clickId);
            }

            @Override
            public void onFailure() {
                found.add("failure");
            }
        });
        // The callback fires off the test thread, so poll waits up to ten seconds. The expected
        // string is the package name, a space, then the working provider's click id.
        assertEquals("com.ss.android.ugc.live click-7", found.poll(10, TimeUnit.SECONDS));
        // The first provider's cursor must be closed even though reading from it failed.
        assertTrue(NoClickIdColumnProvider.last.isClosed());
    }

    @Test
    public void initKeepsTheProviderClickIdAndReportsTheLaunchOnceWithTheDeviceIds() throws Exception {
        BlockingQueue<String> posts = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, which is read back below to build the collector
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sdk/app/", exchange -> {
            posts.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A length of -1 sends the 200 status with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // The property is cleared in finally, so later tests never post to this stopped server.
        System.setProperty("convert.collector", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            Context context = RuntimeEnvironment.getApplication();
            Robolectric.setupContentProvider(ClickIdProvider.class, "com.ss.android.ugc.live.downloadlib.addownload.TTDownloaderProvider");
            // The calls and their order of AnalyticsInitializer.init.
            InitConfig config = new InitConfig("app-1", "channel-1");
            ConvertManager.getInstance().init(context, AppLog.getInstance());
            // init fetches the click id asynchronously. getConvertKey is polled for up to about
            // five seconds, so the id is stored before the launch header is built.
            for (int i = 0; i < 500 && ConvertManager.getConvertKey(context) == null; i++) {
                Thread.sleep(10);
            }
            AppLog.ʻ(context, config);
            AppLog.ʻ("user-1");
            // Idling the main looper runs what the two calls posted there, after which the report
            // must arrive within ten seconds.
            shadowOf(Looper.getMainLooper()).idle();

            // The first posted body must be the launch event for user-1. Its header must carry the
            // provider's click id with source ContentProvider and the same device ids that AppLog
            // itself reports.
            JSONObject body = new JSONObject(posts.poll(10, TimeUnit.SECONDS));
            JSONObject header = body.getJSONObject("header");
            assertEquals("launch_app", body.getString("event_name"));
            assertEquals("user-1", body.getJSONObject("user").getString("user_unique_id"));
            assertEquals("click-7", header.getString("click_id"));
            assertEquals("click-7", ConvertManager.getConvertKey(context));
            assertEquals("ContentProvider", header.getString("click_id_source"));
            assertEquals(AppLog.getInstance().getDid(), header.getString("device_id"));
            assertEquals(AppLog.getInstance().getOpenUdid(), header.getString("open_udid"));

            // Repeating the call with the same config must not report the launch again: nothing
            // may be posted within 500 ms.
            AppLog.ʻ(context, config);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(posts.poll(500, TimeUnit.MILLISECONDS));
        } finally {
            System.clearProperty("convert.collector");
            server.stop(0);
        }
    }
}
