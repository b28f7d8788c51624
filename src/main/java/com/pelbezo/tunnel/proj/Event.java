/*
 * Carries an int code for subscribers to branch on, set once at construction.
 */
package com.pelbezo.tunnel.proj;

/**
 * EventBus 事件
 */
public class Event<T> {

    private int code;

    public Event(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
