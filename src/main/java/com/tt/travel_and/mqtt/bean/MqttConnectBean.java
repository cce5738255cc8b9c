package com.tt.travel_and.mqtt.bean;

/**
 * mqtt已连接（含重连）：订阅需重新发起
 */
public class MqttConnectBean {
}
