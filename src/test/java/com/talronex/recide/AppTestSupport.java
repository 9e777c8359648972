/*
 * Test base that runs a local MockWebServer before each test and shuts it down after. The server's
 * address is installed as APIClient's base, so screens call it instead of the real server. Tests
 * queue JSON replies by path substring and read back the requests and started intents. They pump
 * Robolectric's main looper with waitFor until GetResult's posted callbacks run. order and orders
 * build reply bodies in the server's shape, and logIn stores the session that MainActivity checks.
 */
package com.talronex.recide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.talronex.recide.retrofit.APIClient;
import com.talronex.recide.utils.SessionManager;

import org.json.JSONObject;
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
 * Shared by the screen tests: a MockWebServer that APIClient points at and that answers each path
 * with the replies queued for it (404 otherwise, as for product images), a logged-in session, and
 * a wait that runs the main looper until a condition holds.
 */
public abstract class AppTestSupport {
    protected MockWebServer server;
    /**
     * Each path keeps its own queue, so replies for one path come back in the order they were
     * queued.
     */
    private final Map<String, Queue<MockResponse>> replies = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Keys are matched as substrings in unspecified map order, so when one key
                // contains another, either queue may answer a request that matches both.
                for (Map.Entry<String, Queue<MockResponse>> entry : replies.entrySet()) {
                    // poll removes the reply, so each is served once; an empty queue falls through
                    // to the next key.
                    MockResponse response = request.getRequestLine().contains(entry.getKey()) ? entry.getValue().poll() : null;
                    if (response != null) {
                        return response;
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // url("/") ends in a slash, as Retrofit's base address requires. Utils' page addresses are
        // not rebuilt by this.
        APIClient.baseUrl = server.url("/").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Queues a reply for a path; the reply is returned so a test can delay it. */
    protected MockResponse reply(String path, String json) {
        MockResponse response = new MockResponse().setBody(json).setHeader("Content-Type", "application/json");
        // Returned after queuing, so a test can still add a delay to it before the request
        // arrives.
        replies.computeIfAbsent(path, key -> new ConcurrentLinkedQueue<>()).add(response);
        return response;
    }

    /** The next request to a path that contains the given text; requests to other paths are skipped. */
    protected RecordedRequest request(String path) throws InterruptedException {
        // Each wait lasts up to 5 seconds; a timeout returns null and ends the loop. Non-matching
        // requests are consumed along the way.
        for (RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS); request != null;
             request = server.takeRequest(5, TimeUnit.SECONDS)) {
            if (request.getRequestLine().contains(path)) {
                return request;
            }
        }
        throw new AssertionError("no request to " + path);
    }

    /** The JSON body of the next request to a path, as request() finds it. */
    protected JSONObject body(String path) throws Exception {
        return new JSONObject(request(path).getBody().readUtf8());
    }

    /** The next activity of this app that the screen started; permission requests are skipped. */
    protected static Intent nextScreen(Activity activity) {
        Intent next;
        do {
            // Intents without a component, such as permission requests, are skipped.
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** JSON written with single quotes, for readability. */
    protected static String json(String text) {
        // Every single quote becomes a double quote, so values cannot contain apostrophes.
        return text.replace('\'', '"');
    }

    /** An order as the server sends it: two items, rice with a 10% discount and milk without. */
    protected static String order(String id, String status, String time, String payMode, String assist) {
        // The total "460" equals 2×200 + 2×30, the prices before the rice discount. A null assist
        // is written as JSON null, which Gson reads as a null field.
        return json("{'order_id':'" + id + "','odate':'2026-12-14','timesloat':'" + time + "','status':'" + status
                + "','p_method':'" + payMode + "','total':'460','name':'Asha Rao','mobile':'9000000001',"
                + "'delivery':'12 Lake Road','assist':" + (assist == null ? "null" : "'" + assist + "'")
                + ",'otp':'4821','user_latitude':'18.52','user_longitude':'73.85','shop_latitude':'18.53',"
                + "'shop_longitude':'73.84','d_time':'01:05:00','productinfo':["
                + "{'product_name':'Rice','product_image':'rice.jpg','product_qty':'2','product_weight':'1 kg','product_price':'200','discount':'10'},"
                + "{'product_name':'Milk','product_image':'milk.jpg','product_qty':'2','product_weight':'500 ml','product_price':'30','discount':'0'}]}");
    }

    /**
     * The key picks "order_data" or "com_order_data"; with no orders the array is empty.
     */
    protected static String orders(String key, String... orders) {
        return json("{'result':'true','response_msg':'ok','" + key + "':[") + String.join(",", orders) + "]}";
    }

    protected static SessionManager session() {
        // Opens the same preferences file the app uses, so values set here are what the screens
        // read.
        return new SessionManager(RuntimeEnvironment.getApplication());
    }

    protected static void logIn() {
        session().setStringData(SessionManager.shop_id, "7");
        session().setStringData(SessionManager.shop_code, "SHOP7");
        // The flag makes MainActivity stay instead of forwarding to InfoActivity.
        session().setBooleanData(SessionManager.shop_login, true);
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 seconds. Each idle runs main-thread work already
        // posted, such as GetResult's deliver.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so a condition met on the final idle still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }
}
