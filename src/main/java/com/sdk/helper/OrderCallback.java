/*
 * Single callback carrying a product's order id, numeric status and extra text.
 */
package com.sdk.helper;

/**
 * 订单结果回调接口。
 */
public interface OrderCallback {
    void onOrderResult(String productId, String orderId, int status, String extra);
}
