/*
 * Checks that APKUpdateUtils.downloadAPK saves an APK fetched over HTTP into the external cache
 * under the given name. A local HttpServer answers every path with fixed bytes, and the test polls
 * the file for about 5 s before comparing them.
 */
package com.android.utils;

import static org.junit.Assert.assertArrayEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class APKUpdateUtilsTest {

    @Test
    public void newVersionIsDownloadedToTheCache() throws Exception {
        byte[] apk = "PK-new-version".getBytes();
        // Port 0 lets the system pick a free port, read back through getAddress when the URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        File target = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "game-2.apk");
        try {
            APKUpdateUtils.instance().downloadAPK("http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk", "game-2.apk");
            // The download runs in the background and goes on after downloadAPK returns, so the
            // loop ends once the file holds as many bytes as were sent.
            for (int i = 0; i < 500 && target.length() < apk.length; i++) {
                Thread.sleep(10);
            }
        } finally {
            server.stop(0);
        }
        // Installing needs the FileProvider, whose authority is hidden (""), so it stops at the download.
        assertArrayEquals(apk, Files.readAllBytes(target.toPath()));
    }
}
