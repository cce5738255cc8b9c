/*
 * Four public entry points funnel into change(), which builds the topic as prefix plus id; for
 * example, order "42" becomes travel/order/42.
 */
package com.tt.travel_and.mqtt.manager;

import com.tt.travel_and.common.utils.LogUtils;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.mqtt.service.MyMqttService;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * Order and vehicle topics: the prefix plus the id. Works through MyMqttService's connection; an
 * empty id, or no connection, does nothing (subscribers subscribe again on MqttConnectBean).
 */
public class MqttClientManager {
    public static final String ORDER_TOPIC = "travel/order/";
    public static final String VEHICLE_TOPIC = "travel/vehicle/";

    public static void subscribeOrder(String orderId) {
        change(ORDER_TOPIC, orderId, true);
    }

    public static void unSubscribeOrder(String orderId) {
        change(ORDER_TOPIC, orderId, false);
    }

    public static void subscribeVehicle(String vehicleId) {
        change(VEHICLE_TOPIC, vehicleId, true);
    }

    public static void unSubscribeVehicle(String vehicleId) {
        change(VEHICLE_TOPIC, vehicleId, false);
    }

    private static void change(String prefix, String id, boolean subscribe) {
        MqttAsyncClient client = MyMqttService.getClient();
        // Skipped requests are dropped rather than queued, so callers rely on subscribing again
        // when MqttConnectBean arrives.
        if (StringUtil.isEmpty(id) || client == null || !client.isConnected()) {
            return;
        }
        try {
            if (subscribe) {
                // QoS 1 asks the broker for at-least-once delivery, so a message may arrive more
                // than once.
                client.subscribe(prefix + id, 1);
            } else {
                client.unsubscribe(prefix + id);
            }
        } catch (MqttException e) {
            // Failures are only logged; the caller is not told and no retry follows.
            LogUtils.e("mqtt订阅失败" + prefix + id + e);
        }
    }
}
