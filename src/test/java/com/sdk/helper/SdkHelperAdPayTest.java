/*
 * Checks the ad and payment entry points of SdkHelper with MainAct launched: video-button states,
 * banner and interstitial logging under the show switch and ad removal, order outcomes with and
 * without the paid flag, subscription queries, and the config-driven exit-dialog and game-center
 * switches. Callback outcomes are collected in one list, and static switches a test flips are put
 * back before it ends.
 */
package com.sdk.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.LaunchedTest;
import com.sdk.helper.ads.AdManager;
import com.weltaria.ad.PayManagerTemplate;
import com.weltaria.common.utils.CommonUtil;
import com.weltaria.game.MainAct;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class SdkHelperAdPayTest extends LaunchedTest {
    private MainAct act;
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        act = launch(MainAct.class);
    }

    private int videoButtonStatus() {
        // A one-element array lets the lambda write the status out. The value -1 remains only if
        // the callback has not run by the time the check returns.
        int[] status = {-1};
        SdkHelper.checkVideoButtonStatus(s -> status[0] = s);
        return status[0];
    }

    @Test
    public void videoIsShownOnceLoadedAndAnswersAfterwards() {
        // The expected sequence is 2 at launch, 1 right after a video is shown, 2 again once
        // AdManager.start reloads, and 0 once no network is active.
        assertEquals(2, videoButtonStatus());
        SdkHelper.showVideoAd(act, 1, status -> results.add("afterVideo " + status));
        idle();
        assertEquals(List.of("afterVideo 1"), results);
        assertEquals(1, videoButtonStatus());
        AdManager.getInstance().start();
        assertEquals(2, videoButtonStatus());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(SdkHelper.isVideoAllowed());
        assertEquals(0, videoButtonStatus());
    }

    @Test
    public void interstitialAndBannerHonourTheSwitchAndRemovedAds() {
        SdkHelper.showBanner(10, false, 0);
        assertTrue(logged("Ads", "banner shown, padding 10"));
        SdkHelper.hideBanner();
        assertTrue(logged("Ads", "banner hidden"));
        assertTrue(SdkHelper.showInterstitial(act, null));
        assertTrue(logged("Ads", "interstitial shown"));

        ShadowLog.clear();
        CommonUtil.setAllowShowInter(false);
        // With the interstitial switch off, the call still returns true, yet nothing is logged as
        // shown.
        assertTrue(SdkHelper.showInterstitial(act, "level"));
        CommonUtil.setAllowShowInter(true);
        // While ads are removed, neither the interstitial nor the banner logs anything. After
        // restoreAds, the interstitial is logged again together with its placement name.
        SdkHelper.removeAds();
        SdkHelper.showInterstitial(act, "level");
        SdkHelper.showBanner(10, false, 0);
        assertFalse(logged("Ads", "shown"));
        SdkHelper.restoreAds();
        SdkHelper.showInterstitial(act, "level");
        assertTrue(logged("Ads", "interstitial shown: level"));
    }

    private final PayCallback payCallback = new PayCallback() {
        public void onFinish(String productId) { results.add("finish " + productId); }

        public void onFailure(String productId, String msg) { results.add("failure " + productId); }

        public void onCancel(String productId) { results.add("cancel " + productId); }
    };

    @Test
    public void orderFailsUnpaidAndFinishesOnlyWhenPaid() {
        SdkHelper.orderProduct("vip", payCallback);
        idle();
        // The static paid flag is set by reflection and reset in finally, so later tests start
        // unpaid even if the order throws.
        ReflectionHelpers.setStaticField(PayManagerTemplate.class, "paid", true);
        try {
            SdkHelper.orderProduct("vip", payCallback);
            idle();
        } finally {
            ReflectionHelpers.setStaticField(PayManagerTemplate.class, "paid", false);
        }
        // The unpaid order reports failure and the paid one reports finish, in that order and for
        // the same product id.
        assertEquals(List.of("failure vip", "finish vip"), results);
    }

    @Test
    public void subscriptionIsUnpaidAndNothingIsRestored() {
        SdkHelper.querySubscription("vip", (productId, orderId, status, extra) ->
                results.add(productId + " " + status + " '" + extra + "'"));
        idle();
        // The callback is expected exactly once, with status 0 and an empty extra string.
        assertEquals(List.of("vip 0 ''"), results);
        assertEquals("", SdkHelper.restoreProduct("vip"));
        assertFalse(SdkHelper.isPaySupported());
        SdkHelper.manageSubscription();
        assertTrue(logged("Pay", "manage subscription"));
    }

    @Test
    public void exitDialogAndOppoGameCenterFollowTheirFlags() {
        assertFalse(SdkHelper.shouldShowExitDialog());
        // config stores "true" in the meta-data. Removing the key again brings back the default of
        // false.
        config("ShowPayExit", true);
        assertTrue(SdkHelper.shouldShowExitDialog());
        config("ShowPayExit", null);
        assertFalse(SdkHelper.shouldShowExitDialog());

        assertFalse(SdkHelper.isOppoGameCenterEnabled());
        config("canShowOppoGameCenter", true);
        assertTrue(SdkHelper.isOppoGameCenterEnabled());
        // A saved online value of "false" overrides the meta-data flag, even though that flag is
        // true.
        app.getSharedPreferences("online_config", 0).edit().putString("canShowOppoGameCenter", "false").commit();
        assertFalse(SdkHelper.isOppoGameCenterEnabled());

        // Opening the game center turns the interstitial switch off and logs the page. The switch
        // is then set back by hand.
        SdkHelper.openOppoGameCenter();
        assertFalse(CommonUtil.isAllowShowInter());
        assertTrue(logged("Pay", "leisure subject opened"));
        CommonUtil.setAllowShowInter(true);

        // Once exitWithPay has finished the activity, opening the game center again neither
        // changes the switch nor logs the page.
        SdkHelper.exitWithPay(act);
        assertTrue(act.isFinishing());
        ShadowLog.clear();
        SdkHelper.openOppoGameCenter();
        assertTrue(CommonUtil.isAllowShowInter());
        assertFalse(logged("Pay", "leisure subject opened"));
    }
}
