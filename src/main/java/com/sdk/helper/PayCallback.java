/*
 * Payment outcome callback; SdkHelper.orderProduct binds one instance to three registry keys.
 */
package com.sdk.helper;

/**
 * 支付回调接口。
 */
public interface PayCallback {
    void onFinish(String productId);

    void onFailure(String productId, String msg);

    void onCancel(String productId);
}
