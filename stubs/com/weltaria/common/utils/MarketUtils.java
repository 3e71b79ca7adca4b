// Stand-in for the SDK's app market helper: opens the package's market page.
package com.weltaria.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class MarketUtils {
    public static void gotoMarket(Activity activity, String packageName, String channel, boolean option) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
