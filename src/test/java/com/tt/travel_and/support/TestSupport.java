package com.tt.travel_and.support;

import android.os.Looper;
import android.view.View;

import com.tt.travel_and.common.net.manager.HttpManager;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test plumbing: a MockWebServer that the api.host setting points at, and waiting for
 * replies that arrive on the main looper.
 */
public class TestSupport {
    public static MockWebServer startServer() throws IOException {
        MockWebServer server = new MockWebServer();
        server.start();
        System.setProperty(HttpManager.API_HOST, "http://127.0.0.1:" + server.getPort());
        return server;
    }

    public static MockResponse reply(String json) {
        return new MockResponse().setBody(json);
    }

    /**
     * Clicks a view and runs the main looper, which also lets ButterKnife's debouncing accept the
     * next click (in this test or the next one).
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
