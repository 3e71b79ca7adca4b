package com.sdk.helper;

/**
 * 通用值回调接口。
 *
 * @param <T> 返回值类型
 */
public interface ValueCallback<T> {
    /**
     * Delivers a single value of type T to the caller.
     */
    void onValue(T value);
}
