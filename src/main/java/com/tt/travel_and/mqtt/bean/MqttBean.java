/*
 * Decoded MQTT payload that MyMqttService fills with Gson and then tags with its topic. Fields
 * missing from a payload keep their defaults, so an order message has 0.0 coordinates and a
 * vehicle message has null statuses.
 */
package com.tt.travel_and.mqtt.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * mqtt消息：mqttTopic is the topic it came on, the rest is its JSON payload (an order's status, or
 * a vehicle's position).
 */
public class MqttBean extends BaseModel {
    private String mqttTopic;
    private String order_status;
    private String force_order;
    private double latitude;
    private double longitude;

    public String getMqttTopic() {
        return mqttTopic;
    }

    /**
     * The only setter: the topic is not part of the payload, so it must be set after parsing and
     * before the bean is posted.
     */
    public void setMqttTopic(String mqttTopic) {
        this.mqttTopic = mqttTopic;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getForce_order() {
        return force_order;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "MqttBean{mqttTopic=" + mqttTopic + ", order_status=" + order_status + ", force_order=" + force_order
                + ", latitude=" + latitude + ", longitude=" + longitude + "}";
    }
}
