/*
 * Process-wide map from a key to one callback of any type. Registering a key again replaces its
 * entry, and both methods lock the instance.
 */
package com.sdk.helper.callback;

import java.util.HashMap;

/**
 * 回调注册表：每个 key 保存一个回调，SDK 按 key 取出并触发。
 */
public class CallbackRegistry {

    private static final CallbackRegistry INSTANCE = new CallbackRegistry();
    private final HashMap<String, Object> callbacks = new HashMap<String, Object>();

    public static CallbackRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String key, Object callback) {
        callbacks.put(key, callback);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(String key) {
        return (T) callbacks.get(key);
    }
}
