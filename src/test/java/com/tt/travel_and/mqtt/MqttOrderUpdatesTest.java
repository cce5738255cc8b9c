/*
 * Runs MyMqttService against an in-process Moquette broker and checks that order and vehicle
 * messages reach EventBus subscribers until the order topic is unsubscribed. The broker's
 * intercept handler releases one semaphore permit per subscribe or unsubscribe it sees. The test
 * waits on those permits so it never publishes before a subscription change has reached the
 * broker. The test instance registers itself on EventBus: onMqtt collects messages and onConnect
 * flags the connection, both on the main thread.
 */
package com.tt.travel_and.mqtt;

import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.mqtt.bean.MqttBean;
import com.tt.travel_and.mqtt.bean.MqttConnectBean;
import com.tt.travel_and.mqtt.manager.MqttClientManager;
import com.tt.travel_and.mqtt.service.MyMqttService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import io.moquette.broker.Server;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.moquette.interception.messages.InterceptUnsubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import static com.tt.travel_and.support.TestSupport.await;
import static com.tt.travel_and.support.TestSupport.startBroker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MqttOrderUpdatesTest {
    private Server broker;
    /**
     * Starts at zero permits. Each subscribe or unsubscribe handled by the broker adds one.
     */
    private final Semaphore subscriptionChanges = new Semaphore(0);
    private final List<MqttBean> received = new ArrayList<>();
    /**
     * Written by onConnect on the main thread and polled by await in the test.
     */
    private boolean connected;
    private ServiceController<MyMqttService> service;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMqtt(MqttBean bean) {
        received.add(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnect(MqttConnectBean bean) {
        connected = true;
    }

    @Before
    public void setUp() throws Exception {
        // The broker is started before the service, so the service has something to connect to
        // when it starts.
        broker = startBroker(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "test";
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage msg) {
                subscriptionChanges.release();
            }

            @Override
            public void onUnsubscribe(InterceptUnsubscribeMessage msg) {
                subscriptionChanges.release();
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }
        });
        // Registered before the service is built, so the MqttConnectBean posted on connection is
        // not missed.
        EventBusUtil.register(this);
        service = Robolectric.buildService(MyMqttService.class).create().startCommand(0, 1);
    }

    @After
    public void tearDown() {
        // Teardown runs in the reverse order of setup: the service stops first, then the
        // subscriber is removed, then the broker stops.
        service.destroy();
        EventBusUtil.unregister(this);
        broker.stopServer();
        // Clears the MyMqttService.BROKER system property so it does not carry over into the next
        // test.
        System.clearProperty(MyMqttService.BROKER);
    }

    private void publish(String topic, String json) {
        // internalPublish injects the message as if it came from client "server". It uses QoS 1
        // and is not retained, so nothing is kept for later subscribers.
        broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_LEAST_ONCE).retained(false)
                .payload(Unpooled.copiedBuffer(json, StandardCharsets.UTF_8)).build(), "server");
    }

    private void awaitSubscriptionChanges(int count) throws InterruptedException {
        // Waits up to 10 s for that many permits at once. The assertion fails on timeout.
        assertTrue(subscriptionChanges.tryAcquire(count, 10, TimeUnit.SECONDS));
    }

    @Test
    public void orderUpdatesArriveUntilUnsubscribed() throws Exception {
        await(() -> connected);
        MqttClientManager.subscribeOrder("42");
        MqttClientManager.subscribeVehicle("7");
        // A null order id must not add a subscription, so only the two changes for order 42 and
        // vehicle 7 are awaited.
        MqttClientManager.subscribeOrder(null);
        awaitSubscriptionChanges(2);

        publish(MqttClientManager.ORDER_TOPIC + "42", "{\"order_status\":\"3\"}");
        // received is appended on the main thread, and await polls it until the message arrives.
        await(() -> received.size() == 1);
        assertEquals(MqttClientManager.ORDER_TOPIC + "42", received.get(0).getMqttTopic());
        assertEquals("3", received.get(0).getOrder_status());

        MqttClientManager.unSubscribeOrder("42");
        awaitSubscriptionChanges(1);
        publish(MqttClientManager.ORDER_TOPIC + "42", "{\"order_status\":\"4\"}");
        // the vehicle message comes after the order one, so once it is here the order one would be too
        publish(MqttClientManager.VEHICLE_TOPIC + "7", "{\"latitude\":39.1,\"longitude\":117.2}");
        // Waiting for at least two and then asserting exactly two catches an order message that
        // still got through after unsubscribing.
        await(() -> received.size() >= 2);
        assertEquals(2, received.size());
        MqttBean vehicle = received.get(1);
        assertTrue(vehicle.getMqttTopic().contains(MqttClientManager.VEHICLE_TOPIC));
        // The latitude is parsed from the vehicle JSON payload, within 1e-9.
        assertEquals(39.1, vehicle.getLatitude(), 1e-9);
    }
}
