/*
 * Wrappers over greenrobot's default EventBus, so every caller registers on, and posts app Events
 * to, one shared bus.
 */
package com.pelbezo.tunnel.utils;

import com.pelbezo.tunnel.proj.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线
 */
public class EventBusUtil {

    /**
     * 注册
     */
    public static void register(Object subscriber) {
        // The bus keeps each registered subscriber until it is unregistered, so register and
        // unregister go in pairs.
        EventBus.getDefault().register(subscriber);
    }

    /**
     * 注销
     */
    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * 发送事件
     */
    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }
}
