/*
 * Started service that owns one static MqttAsyncClient, shared with MqttClientManager through
 * getClient(). onStartCommand builds the client on first start, attaches a callback that turns
 * connects and messages into EventBus events, and starts an asynchronous connect with automatic
 * reconnect whenever the client is not connected. onDestroy disconnects, closes and nulls the
 * client, so the next start builds a fresh one with a new client id.
 */
package com.tt.travel_and.mqtt.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.Gson;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.common.utils.LogUtils;
import com.tt.travel_and.mqtt.bean.MqttBean;
import com.tt.travel_and.mqtt.bean.MqttConnectBean;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;

/**
 * mq推送服务: connects to the broker that the system property mqtt.broker names, posts
 * MqttConnectBean on each (re)connect and every message as an MqttBean on EventBus. Each start
 * connects again if the connection is down.
 */
public class MyMqttService extends Service {
    /**
     * When this system property is unset, DEFAULT_BROKER is used.
     */
    public static final String BROKER = "mqtt.broker";
    private static final String DEFAULT_BROKER = "tcp://127.0.0.1:1883";
    /**
     * Static so MqttClientManager can reach it without binding; only this service creates and
     * clears it, in its lifecycle callbacks on the main thread.
     */
    private static MqttAsyncClient client;

    /**
     * The client that topics are subscribed through; null while the service is not running.
     */
    public static MqttAsyncClient getClient() {
        return client;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // The client is built once per service lifetime; later starts reuse it and only retry
            // the connect.
            if (client == null) {
                client = new MqttAsyncClient(System.getProperty(BROKER, DEFAULT_BROKER),
                        MqttAsyncClient.generateClientId(), new MemoryPersistence());
                client.setCallback(new MqttCallbackExtended() {
                    @Override
                    public void connectComplete(boolean reconnect, String serverURI) {
                        // Fires on the first connect and on every automatic reconnect;
                        // subscriptions are not restored here, so listeners subscribe again on
                        // this event.
                        EventBusUtil.post(new MqttConnectBean());
                    }

                    @Override
                    public void connectionLost(Throwable cause) {
                        // Only logged; automatic reconnect set in the connect options handles
                        // recovery after an established connection drops.
                        LogUtils.e("mqtt连接断开" + cause);
                    }

                    @Override
                    public void messageArrived(String topic, MqttMessage message) {
                        // A payload that is not a bean must not close the connection.
                        try {
                            MqttBean bean = new Gson().fromJson(new String(message.getPayload(), StandardCharsets.UTF_8), MqttBean.class);
                            // A payload that parses to null leaves bean null, and the
                            // NullPointerException here is caught and logged by the handler below.
                            bean.setMqttTopic(topic);
                            EventBusUtil.post(bean);
                        } catch (Exception e) {
                            LogUtils.e("mqtt消息无法解析" + topic);
                        }
                    }

                    @Override
                    public void deliveryComplete(IMqttDeliveryToken token) {
                    }
                });
            }
            if (!client.isConnected()) {
                MqttConnectOptions options = new MqttConnectOptions();
                // Automatic reconnect retries only after a connection has been made; a first
                // connect that fails is not retried here, and the next onStartCommand tries again.
                options.setAutomaticReconnect(true);
                // connect() returns at once; Paho connects on its own thread
                client.connect(options);
            }
        } catch (MqttException e) {
            LogUtils.e("mqtt连接失败" + e);
        }
        // START_STICKY asks the system to restart the service after it is killed, which re-enters
        // this method and reconnects.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (client != null) {
            try {
                if (client.isConnected()) {
                    // A quiesce timeout of 0 and a 1000 ms disconnect timeout keep shutdown from
                    // blocking the main thread for long.
                    client.disconnectForcibly(0, 1000);
                }
                // close(true) forces the client closed even if work is still pending.
                client.close(true);
            } catch (MqttException e) {
                LogUtils.e("mqtt关闭失败" + e);
            }
            // Cleared even when closing threw, so getClient returns null and the next start builds
            // a new client.
            client = null;
        }
        super.onDestroy();
    }
}
