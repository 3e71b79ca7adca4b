/*
 * Exercises the non-payment parts of SdkHelper with MainAct launched: sensitive-word search and
 * masking, the age notice and icon, privacy revocation and policy pages, permission-settings
 * fallbacks, channel rules, configuration lookups and their defaults, market and sharing intents,
 * device details and statistics reports. Expectations read returned text, log tags, or the next
 * intent the application started. Defaults come from the unchanged meta-data, and config calls
 * override them within a single test.
 */
package com.sdk.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.LaunchedTest;
import com.weltaria.app.privacy.RecallPrivacyActivity;
import com.weltaria.game.MainAct;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

public class SdkHelperTest extends LaunchedTest {
    /**
     * Fixed notice text that every age tip below starts with.
     */
    private static final String NOTICE = "抵制不良游戏，拒绝盗版游戏。注意自我保护，谨防受骗上当。适度游戏益脑，沉迷游戏伤身。合理安排时间，享受健康生活。";
    private MainAct act;

    @Before
    public void setUp() {
        act = launch(MainAct.class);
    }

    @Test
    public void findsAndMasksSensitiveWords() {
        // Several matches come back joined by commas. The third case shows that their order is not
        // the order in which they appear in the text.
        assertEquals("", SdkHelper.checkSensitiveText("你好"));
        assertEquals("赌博", SdkHelper.checkSensitiveText("不要赌博"));
        assertEquals("赌博,毒品", SdkHelper.checkSensitiveText("毒品和赌博"));
        // Each occurrence becomes one copy of the mask, whatever the word's length. A null mask
        // deletes the words, and text with no match, or empty text, comes back unchanged.
        assertEquals("*和*，*", SdkHelper.maskSensitiveWords("毒品和赌博，赌博", "*"));
        assertEquals("和", SdkHelper.maskSensitiveWords("毒品和赌博", null));
        assertEquals("你好", SdkHelper.maskSensitiveWords("你好", "*"));
        assertEquals("", SdkHelper.maskSensitiveWords("", "*"));
    }

    @Test
    public void ageTipCarriesTheLevelWhileTheIconIsHidden() {
        // Under the default locale the icon is hidden and the level reads 0. The tip adds an age
        // line after the notice, with a trailing newline for argument 0 and none for argument 1.
        assertFalse(SdkHelper.isUnderAgeIconShown());
        assertEquals(0, SdkHelper.getUnderAgeLimitLevel());
        assertEquals(NOTICE + "本游戏适合12岁以上用户。\n", SdkHelper.getAgeLimitTip(0));
        assertEquals(NOTICE + "本游戏适合12岁以上用户。", SdkHelper.getAgeLimitTip(1));
        SdkHelper.showAgeAlert();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void underAgeIconNeedsDomesticChinaAndItsFlag() {
        // With the zh-rCN qualifier the icon shows, the level is 12 and tip 0 is the bare notice.
        // Either a false ShowUnderAgeIcon flag or AppLocation 1 hides the icon again.
        assertTrue(SdkHelper.isUnderAgeIconShown());
        assertEquals(12, SdkHelper.getUnderAgeLimitLevel());
        assertEquals(NOTICE, SdkHelper.getAgeLimitTip(0));
        config("ShowUnderAgeIcon", false);
        assertFalse(SdkHelper.isUnderAgeIconShown());
        config("ShowUnderAgeIcon", true);
        config("AppLocation", 1);
        assertFalse(SdkHelper.isUnderAgeIconShown());
    }

    @Test
    public void privacyHoldsUntilRevokedAndPagesOpen() {
        // Right after launch, the SDK is ready and privacy counts as accepted. Opening revocation
        // logs a ui_open report and starts the recall activity, and running that activity clears
        // both.
        assertTrue(SdkHelper.isSdkReady());
        assertTrue(SdkHelper.isPrivacyAccepted(act));
        SdkHelper.openRevokePrivacy(act);
        assertTrue(logged("Statistic", "ui_open {ui_name=revokePrivacy_page}"));
        Intent revoke = nextStarted();
        assertEquals(RecallPrivacyActivity.class.getName(), revoke.getComponent().getClassName());
        Robolectric.buildActivity(RecallPrivacyActivity.class, revoke).setup();
        assertFalse(SdkHelper.isSdkReady());
        assertFalse(SdkHelper.isPrivacyAccepted(act));

        // Terms of service and the service page open the same address, while the privacy policy
        // has its own.
        SdkHelper.openTermsOfService(act);
        assertEquals("https://www.example.com/terms", nextStarted().getDataString());
        SdkHelper.openPrivacyPolicy(act);
        assertEquals("https://www.example.com/privacy", nextStarted().getDataString());
        SdkHelper.openServicePage(act);
        assertEquals("https://www.example.com/terms", nextStarted().getDataString());
    }

    @Test
    public void permissionSettingsTryMiuiEditorsThenAppDetails() {
        // With checkActivities on, only intents the package manager resolves can start. Before any
        // are registered, the call starts nothing and only logs the statistic.
        shadowOf(app).checkActivities(true);
        SdkHelper.openPermissionSettings(act);
        assertTrue(logged("Statistic", "privacySettings_page"));
        assertNull(nextStarted());

        // Once the manufacturer is set and the app-details intent resolves, that intent is used.
        // When the vendor permission editor also resolves, the editor is preferred.
        ShadowBuild.setManufacturer("Xiaomi");
        Intent details = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.fromParts("package", app.getPackageName(), null));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(details, new ResolveInfo());
        SdkHelper.openPermissionSettings(act);
        assertEquals("package:" + app.getPackageName(), nextStarted().getDataString());
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("miui.intent.action.APP_PERM_EDITOR")
                .setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity"), new ResolveInfo());
        SdkHelper.openPermissionSettings(act);
        assertEquals("com.miui.permcenter.permissions.AppPermissionsEditorActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void channelRules() {
        assertEquals("official", SdkHelper.getChannel());
        // A positive channel id is refused with or without forceChannel. The id -1 is allowed
        // under forceChannel, and the id 0 is allowed without it.
        SdkHelper.setChannelId(5);
        assertEquals(5, SdkHelper.getChannelId());
        assertFalse(SdkHelper.isAllowedChannel());
        SdkState.forceChannel = true;
        assertFalse(SdkHelper.isAllowedChannel());
        SdkHelper.setChannelId(-1);
        assertTrue(SdkHelper.isAllowedChannel());
        SdkState.forceChannel = false;
        SdkHelper.setChannelId(0);
        assertTrue(SdkHelper.isAllowedChannel());

        // While the package's lastUpdateTime is untouched the id stays 0. Once it is set to 1, the
        // reset writes -1, and the id is then put back to 0.
        SdkHelper.resetChannelForOldUser();
        assertEquals(0, SdkHelper.getChannelId());
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).lastUpdateTime = 1;
        SdkHelper.resetChannelForOldUser();
        assertEquals(-1, SdkHelper.getChannelId());
        SdkHelper.setChannelId(0);

        // The device check is false for the test package and true for the other package name
        // shown. It also becomes true once MarketName is set in the meta-data.
        assertFalse(SdkHelper.isXiaomiDevice(act));
        assertTrue(SdkHelper.isXiaomiDevice(new Activity() {
            @Override
            public String getPackageName() { return "com.feiyu.game.xm"; }
        }));
        config("MarketName", "Xiaomi");
        assertTrue(SdkHelper.isXiaomiDevice(act));
    }

    @Test
    public void configValuesAndTheirDefaults() {
        // The defaults are the domestic region, sharing on and the first CDN host. AppLocation 1
        // switches to the overseas region and its CDN host.
        assertFalse(SdkHelper.isOverseasRegion());
        assertTrue(SdkHelper.isshareEnabled());
        assertEquals("cdn-hz.example.com", SdkHelper.getDefaultCdnDomain());
        assertEquals("d", SdkHelper.getOnlineConfig(act, "k", "d"));
        // An empty saved online value falls back to the default, just as a missing one does.
        app.getSharedPreferences("online_config", 0).edit().putString("k", "").commit();
        assertEquals("d", SdkHelper.getOnlineConfig(act, "k", "d"));
        app.getSharedPreferences("online_config", 0).edit().putString("k", "v").commit();
        assertEquals("v", SdkHelper.getOnlineConfig(act, "k", "d"));
        // Unknown network-config keys give "default", and the Channel key gives the same value
        // through both lookups.
        assertEquals("default", SdkHelper.getNetConfig("missing", ""));
        assertEquals("official", SdkHelper.getNetConfig("Channel", ""));
        assertEquals("official", SdkHelper.getSecureValue("Channel"));
        // The currency symbol goes before the amount, and the decimal point is replaced by the
        // given separator.
        assertEquals("€9,99", SdkHelper.formatString("9.99", ",", "EUR"));
        assertFalse(SdkHelper.isHiddenComment(act));
        // A_HIDDEN_COMMENT0 counts as a hidden-comment build, while HIDDEN_COMMENT1 does not.
        config("APPVER_TYPE", "HIDDEN_COMMENT1");
        assertFalse(SdkHelper.isHiddenComment(act));
        config("APPVER_TYPE", "A_HIDDEN_COMMENT0");
        assertTrue(SdkHelper.isHiddenComment(act));
        config("AppLocation", 1);
        assertTrue(SdkHelper.isOverseasRegion());
        assertEquals("cdn-xjp.example.com", SdkHelper.getDefaultCdnDomain());
    }

    @Test
    public void marketReviewAndSharing() {
        // In the domestic region, both the market and the game center open the market details
        // link. With AppLocation 1, the game center asks for an in-app review instead.
        SdkHelper.gotoAppMarket(act);
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());
        SdkHelper.openGameCenter(act);
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());
        config("AppLocation", 1);
        SdkHelper.openGameCenter(act);
        assertTrue(logged("InAppReview", "review requested"));

        // Rating wraps a send intent in a chooser, and the text of that send intent is the name, a
        // space and the store page address.
        SdkHelper.rateOnGooglePlay(act, "Game");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Game https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
        SdkHelper.showFeedback(act);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void deviceInfo() {
        assertEquals(1, SdkHelper.getPlatformId());
        assertEquals(0, SdkHelper.getPlatformType());
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), SdkHelper.getSdkVersion());
        // The device token is the secure Android id, and the login id is empty here.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("a1b2", SdkHelper.getDeviceToken(act));
        assertEquals("", SdkHelper.getLoginId());
        assertTrue(SdkHelper.isNetworkAvailable(act));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(SdkHelper.isNetworkAvailable(act));
    }

    @Test
    public void reportsReachStatisticsEachWithItsOwnParams() {
        // Each report logs its own event name and params. The duration report logs the name, the
        // page, a 1 and the given amount.
        SdkHelper.reportViewClick("shop", "buy");
        SdkHelper.reportUiOpen("home");
        SdkHelper.reportEventDuration(act, "stay", "home", 42);
        assertTrue(logged("Statistic", "view_click {"));
        assertTrue(logged("Statistic", "click=buy"));
        assertTrue(logged("Statistic", "ui_open {ui_name=home}"));
        assertTrue(logged("Statistic", "stay home 1 42"));

        // A null intent is ignored. With checkActivities on, an unresolvable intent throws
        // ActivityNotFoundException to the caller.
        SdkHelper.startActivitySafely(act, null);
        assertNull(nextStarted());
        shadowOf(app).checkActivities(true);
        assertThrows(ActivityNotFoundException.class, () -> SdkHelper.startActivitySafely(act, new Intent("no.such.ACTION")));
    }
}
