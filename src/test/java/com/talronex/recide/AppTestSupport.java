package com.talronex.recide;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talronex.recide.retrofit.APIClient;
import com.talronex.recide.utils.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Shared by the job tests: a MockWebServer that APIClient points at, a logged-in session, and a
 * wait that runs the main looper until a condition holds.
 */
public abstract class AppTestSupport {
    protected MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        APIClient.baseUrl = server.url("/").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected void reply(String json) {
        server.enqueue(new MockResponse().setBody(json).setHeader("Content-Type", "application/json"));
    }

    protected RecordedRequest request() throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        if (request == null) {
            throw new AssertionError("no request reached the server");
        }
        return request;
    }

    protected static void logIn() {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setStringData(SessionManager.shop_id, "7");
        session.setStringData(SessionManager.shop_code, "SHOP7");
        session.setBooleanData(SessionManager.shop_login, true);
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }
}
