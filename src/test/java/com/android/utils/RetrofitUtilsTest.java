/*
 * Checks that requests made through RetrofitHttpManager carry the game's user id as a userId query
 * parameter. A local HttpServer records each request's query and answers 200 with an empty body.
 * The test expects one success callback and exactly one recorded query, "userId=u42".
 */
package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.UnityInteractHelper;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetrofitUtilsTest {

    @Test
    public void requestsCarryTheGamesUserId() throws Exception {
        List<String> queries = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            // A length of 0 makes the server use chunked encoding; closing the exchange at once
            // ends an empty body.
            exchange.sendResponseHeaders(200, 0);
            exchange.close();
        });
        server.start();
        List<String> answers = new ArrayList<>();
        // The id is taken from this static field when the request is made; the finally block
        // resets it to null so later tests do not carry it.
        UnityInteractHelper.mUserId = "u42";
        try {
            RetrofitHttpManager.get("http://127.0.0.1:" + server.getAddress().getPort() + "/check").execute(new SimpleCallBack() {
                @Override
                public void onSuccess(Object data) {
                    answers.add("ok");
                }

                @Override
                public void onError(ApiException e) {
                    answers.add("error");
                }
            });
            // Each round also idles the main looper, so a callback delivered there runs before the
            // next check.
            for (int i = 0; i < 500 && answers.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            UnityInteractHelper.mUserId = null;
            server.stop(0);
        }
        assertEquals(List.of("ok"), answers);
        assertEquals(List.of("userId=u42"), queries);
    }
}
