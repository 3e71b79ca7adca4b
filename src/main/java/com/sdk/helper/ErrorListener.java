/*
 * Callback pair: an error code with a message, or a result string.
 */
package com.sdk.helper;

/**
 * 错误与结果回调接口。
 */
public interface ErrorListener {
    public void onError(int code, String msg);
    public void onResult(String result);
}
