package com.talronex.recide;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talronex.recide.retrofit.APIClient;
import com.talronex.recide.utils.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Shared by the job tests: a MockWebServer that APIClient points at and that answers each path
 * with the replies queued for it (404 otherwise, as for product images), a logged-in session, and
 * a wait that runs the main looper until a condition holds.
 */
public abstract class AppTestSupport {
    protected MockWebServer server;
    private final Map<String, Queue<MockResponse>> replies = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                for (Map.Entry<String, Queue<MockResponse>> entry : replies.entrySet()) {
                    MockResponse response = request.getRequestLine().contains(entry.getKey()) ? entry.getValue().poll() : null;
                    if (response != null) {
                        return response;
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        APIClient.baseUrl = server.url("/").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected void reply(String path, String json) {
        replies.computeIfAbsent(path, key -> new ConcurrentLinkedQueue<>())
                .add(new MockResponse().setBody(json).setHeader("Content-Type", "application/json"));
    }

    /** The next request to a path that contains the given text; requests to other paths are skipped. */
    protected RecordedRequest request(String path) throws InterruptedException {
        for (RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS); request != null;
             request = server.takeRequest(5, TimeUnit.SECONDS)) {
            if (request.getRequestLine().contains(path)) {
                return request;
            }
        }
        throw new AssertionError("no request to " + path);
    }

    protected static SessionManager session() {
        return new SessionManager(RuntimeEnvironment.getApplication());
    }

    protected static void logIn() {
        session().setStringData(SessionManager.shop_id, "7");
        session().setStringData(SessionManager.shop_code, "SHOP7");
        session().setBooleanData(SessionManager.shop_login, true);
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }
}
