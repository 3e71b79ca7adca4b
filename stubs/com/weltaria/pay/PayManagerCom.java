// Stand-in for the billing SDK's subscription page (billing can't be had): it logs the request.
package com.weltaria.pay;

import android.util.Log;

public class PayManagerCom {
    private static final PayManagerCom INSTANCE = new PayManagerCom();

    public static PayManagerCom getInstance() { return INSTANCE; }

    public void manageSubscriptionStatic(String productId) { Log.d("Pay", "manage subscription " + productId); }
}
