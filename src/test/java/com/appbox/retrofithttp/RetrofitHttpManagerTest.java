package com.appbox.retrofithttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RetrofitHttpManagerTest {
    private final List<String> results = new ArrayList<>();

    private final SimpleCallBack callBack = new SimpleCallBack() {
        @Override
        public void onSuccess(Object data) {
            results.add((Looper.myLooper() == Looper.getMainLooper()) + " ok " + data);
        }

        @Override
        public void onError(ApiException e) {
            results.add((Looper.myLooper() == Looper.getMainLooper()) + " error");
        }
    };

    private void awaitResults(int n) throws InterruptedException {
        for (int i = 0; i < 500 && results.size() < n; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static HttpServer startServer(List<String> received) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            java.io.InputStream in = exchange.getRequestBody();
            if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                in = new java.util.zip.GZIPInputStream(in); // the app's client (RetrofitUtils) gzips request bodies
            }
            received.add(exchange.getRequestMethod() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{\"data\":\"pong\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void postReachesTheServerAndItsAnswerTheCallback() throws Exception {
        RetrofitHttpManager.init(RuntimeEnvironment.getApplication());
        List<String> received = new ArrayList<>();
        HttpServer server = startServer(received);
        try {
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{\"a\":1}");
            RetrofitHttpManager.post("http://127.0.0.1:" + server.getAddress().getPort() + "/config")
                    .requestBody(body).execute(callBack);
            awaitResults(1);
        } finally {
            server.stop(0);
        }
        assertEquals(List.of("POST {\"a\":1}"), received);
        assertEquals(List.of("true ok {\"data\":\"pong\"}"), results);
    }

    @Test
    public void failingRequestsReachTheErrorCallback() throws Exception {
        RetrofitHttpManager.init(RuntimeEnvironment.getApplication());
        HttpServer closed = startServer(new ArrayList<>());
        int port = closed.getAddress().getPort();
        closed.stop(0);

        RetrofitHttpManager.post("").execute(callBack);
        RetrofitHttpManager.get("http://127.0.0.1:" + port + "/").execute(callBack);
        awaitResults(2);

        assertEquals(List.of("true error", "true error"), results);
    }
}
