/*
 * Static helpers shared by the tests. startServer and startBroker start a local MockWebServer or
 * MQTT broker and point the app's API_HOST or BROKER system property at it. They must therefore
 * run before the activity or service under test reads those settings. reply and data build
 * responses to queue on the server. click and await advance the main looper, where the app
 * delivers its network results.
 */
package com.tt.travel_and.support;

import android.os.Looper;
import android.view.View;

import com.tt.travel_and.common.net.manager.HttpManager;
import com.tt.travel_and.mqtt.service.MyMqttService;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Properties;
import java.util.concurrent.Callable;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.InterceptHandler;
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

    /**
     * An MQTT broker on a free loopback port, with the app's mqtt.broker setting pointed at it.
     */
    public static Server startBroker(InterceptHandler... handlers) throws IOException {
        int port;
        // Finds a free port by binding port 0 and closing the socket at once, so the broker can
        // then bind that port itself.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(port));
        // No websocket listener, anonymous clients allowed and nothing persisted, so each broker
        // starts empty and the app needs no credentials.
        config.setProperty("websocket_port", "disabled");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        Server broker = new Server();
        broker.startServer(new MemoryConfig(config), Arrays.asList(handlers));
        System.setProperty(MyMqttService.BROKER, "tcp://127.0.0.1:" + port);
        return broker;
    }

    public static MockResponse reply(String json) {
        return new MockResponse().setBody(json);
    }

    /**
     * A successful reply carrying the data.
     */
    public static MockResponse data(String json) {
        // Wraps the payload in the success envelope: data("{\"id\":7}") sends
        // {"code":200,"msg":"ok","data":{"id":7}}.
        return reply("{\"code\":200,\"msg\":\"ok\",\"data\":" + json + "}");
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
        // The condition is checked before the first idle, so a condition already true returns at
        // once. Otherwise it is rechecked every 10 ms after idling the looper, until the ten
        // seconds run out.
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
