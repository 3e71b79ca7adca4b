// Stand-in for the ad SDK (ad services can't be had): no ad network; it keeps the ad state and
// logs what it would show.
package com.weltaria.ad;

import android.util.Log;

import com.weltaria.common.UserApp;
import com.weltaria.common.net.NetworkUtils;

public class AdsManagerTemplateBase {
    protected static boolean removeAds;

    public static boolean isAllowShowVideo() {
        return NetworkUtils.isNetworkAvailable(UserApp.curApp());
    }

    public static void setRemoveAdsStatic() { removeAds = true; }

    public static void setRestoreAds() { removeAds = false; }

    public static void showBannerStatic(int bottomPadding, boolean isSmartBanner, int adSizePX) {
        if (!removeAds) {
            Log.d("Ads", "banner shown, padding " + bottomPadding);
        }
    }

    public static void hideBannerStatic() { Log.d("Ads", "banner hidden"); }
}
