// Stand-in for the billing SDK (billing can't be had): nothing is ever paid; results reach the
// callbacks registered under their keys, on the main thread after the caller registered them.
package com.weltaria.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sdk.helper.OrderCallback;
import com.sdk.helper.PayCallback;
import com.sdk.helper.callback.CallbackRegistry;

public class PayManagerTemplate {
    private static final PayManagerTemplate INSTANCE = new PayManagerTemplate();
    private static boolean paid;

    public static PayManagerTemplate getInstance() { return INSTANCE; }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void newOrderInfoByGameStatic(final String productId, String desc) {
        post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    CallbackRegistry.getInstance().<PayCallback>get("platSucceedCallback").onFinish(productId);
                } else {
                    CallbackRegistry.getInstance().<PayCallback>get("payFailedCallback").onFailure(productId, "not paid");
                }
            }
        });
    }

    public static void getSubscriptionResultStatic(final String productId, final String extra) {
        post(new Runnable() {
            @Override
            public void run() {
                CallbackRegistry.getInstance().<OrderCallback>get("getSubscriptionResultCallBack")
                        .onOrderResult(productId, "", paid ? 1 : 0, extra);
            }
        });
    }

    public static String restoreProductStatic(String productIds) { return ""; }

    public static boolean isSupportPayStatic() { return false; }

    public void exit(Activity activity) { activity.finish(); }

    public void jumpLeisureSubject() { Log.d("Pay", "leisure subject opened"); }
}
