/*
 * Static facade that forwards game-side requests to the ad, pay, privacy, channel, statistics and
 * config managers, mostly adding logging and default values. The callback-based calls
 * (orderProduct, querySubscription, showVideoAd) first start the request and then register the
 * caller's callback in CallbackRegistry under fixed keys, so results arrive later through that
 * registry. Region and age checks chain together: isOverseasRegion feeds isUnderAgeIconShown,
 * which gates both getAgeLimitTip and getUnderAgeLimitLevel. Channel state is shared through
 * SdkState.forceChannel and ChannelManager, and the analytics helpers build a fresh parameter map
 * for each call before funnelling into reportEvent.
 */
package com.sdk.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.weltaria.ad.AdsContantReader;
import com.weltaria.ad.AdsManagerTemplate;
import com.weltaria.ad.AdsManagerTemplateBase;
import com.weltaria.ad.IVideoButtonStatusCallback;
import com.weltaria.ad.IVideoPlayStatusCallback;
import com.weltaria.ad.PayManagerTemplate;
import com.weltaria.app.privacy.RecallPrivacyActivity;
import com.weltaria.app.util.AppUtils;
import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserApp;
import com.weltaria.common.net.NetConfigManager;
import com.weltaria.common.utils.CommonUtil;
import com.weltaria.common.utils.DeviceInfo;
import com.weltaria.common.utils.LoginManager;
import com.weltaria.common.utils.MarketUtils;
import com.weltaria.common.utils.ParseUtils;
import com.weltaria.common.utils.SecureUtils;
import com.weltaria.common.utils.UserTypeManager;
import com.weltaria.game.GameActHelper;
import com.weltaria.game.helper.ShareHelper;
import com.weltaria.pay.PayManagerCom;
import com.safedk.android.utils.Logger;
import com.sdk.helper.callback.CallbackRegistry;
import com.wedobest.common.statistic.StatisticUtils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * SDK 通用工具方法。
 */
public class SdkHelper {

    /**
     * Each call returns a new mutable map, so the report helpers never share parameter state
     * between events.
     */
    private static HashMap<String, Object> newParams() {
        return new HashMap<String, Object>();
    }

    /**
     * 检查敏感字符并在文本中替换
     * @param text 要检查的文本
     * @param mask 敏感字符替换字符，为空则为空串。
     * @return 去除敏感字后的文本，如不存在则返回源文本。
     */
    @Nullable
    public static String maskSensitiveWords(String text, String mask) {
        // Null or empty input returns an empty string rather than null, and a null mask becomes
        // empty, so matched words are deleted rather than masked.
        if (TextUtils.isEmpty(text)) return "";
        if (mask == null) mask = "";
        // The checker returns empty when nothing is found, one word, or several words joined by
        // commas, and each found word is replaced everywhere in the text. Example: text "abcdef",
        // result "bc,de" and mask "*" give "a*def", then "a**f".
        String sensitive = GameActHelper.checkSensitiveWord(text);
        if (TextUtils.isEmpty(sensitive)) return text;
        if (sensitive.contains(",")) {
            String[] words = sensitive.split(",");
            for (String word : words) {
                text = text.replace(word, mask);
            }
        } else {
            text = text.replace(sensitive, mask);
        }
        return text;
    }

    public static boolean isSdkReady() {
        return com.weltaria.common.privacy.PrivacyManager.isReady();
    }

    public static void showAgeAlert() {
        AppUtils.log("showEligibleAgeAlertStatic");
        com.weltaria.common.age.AgeLimitManager.showEligibleAgeAlert((Activity) UserApp.curApp().getMainAct());
    }

    public static String formatString(String format, String delimiter, String currencyCode) {
        return com.weltaria.common.utils.StringFormatUtils.format(format, delimiter, currencyCode);
    }

    /**
     * Reports a three-state code: 0 when video ads are not allowed, 1 when they are allowed but
     * none is ready for the main activity, and 2 when one is ready. The callback runs
     * synchronously on the calling thread.
     */
    public static void checkVideoButtonStatus(final IVideoButtonStatusCallback callback) {
        if (AdsManagerTemplateBase.isAllowShowVideo()) {
            if (AdsManagerTemplate.getInstance().isVideoReady(UserApp.curApp().getMainAct())) {
                callback.onVideoButtonStatus(2);
            } else {
                callback.onVideoButtonStatus(1);
            }
        } else {
            callback.onVideoButtonStatus(0);
        }
    }

    public static void setChannelId(int channelId) {
        AppUtils.log("setChannelId:" + channelId);
        com.weltaria.common.utils.ChannelManager.getInstance().setChannelId(channelId);
    }

    public static void removeAds() {
        AdsManagerTemplateBase.setRemoveAdsStatic();
    }

    /**
     * 老用户时将渠道号设为 -1。
     */
    public static void resetChannelForOldUser() {
        // Old users get channel -1, a value isAllowedChannel accepts alongside 0.
        if (isOldUser()) {
            setChannelId(-1);
        }
    }

    public static void orderProduct(String productId, final PayCallback callback) {
        // The order is started first, then the same callback is bound to the start, success and
        // failure keys, so one PayCallback instance is registered for all three events.
        PayManagerTemplate.newOrderInfoByGameStatic(productId, "vip订阅");
        // 回调注册
        CallbackRegistry.getInstance().register("startNewOrderCallback", callback);
        CallbackRegistry.getInstance().register("platSucceedCallback", callback);
        CallbackRegistry.getInstance().register("payFailedCallback", callback);
    }

    public static void querySubscription(String productId, final OrderCallback callback) {
        // The query is issued with an empty second argument, and the OrderCallback is then bound
        // to the subscription result key.
        PayManagerTemplate.getSubscriptionResultStatic(productId, "");
        // 回调注册
        CallbackRegistry.getInstance().register("getSubscriptionResultCallBack", callback);
    }


    public static boolean isXiaomiDevice(Activity activity) {
        // Returns true when the package name ends with ".xm" or the channel's market name matches
        // the checked name, ignoring case. The package check runs first and skips the
        // ChannelManager lookup when it matches.
        if (activity.getPackageName().endsWith(".xm")) {
            return true;
        }
        String marketName = com.weltaria.common.utils.ChannelManager.getInstance().getMarketName();
        if ("xiaomi".equalsIgnoreCase(marketName)) {
            return true;
        }
        return false;
    }

    public static boolean isOverseasRegion() {
        // An AppLocation value of 1 means overseas; a missing value defaults to 0, which counts as
        // not overseas.
        return com.weltaria.common.AppConfig.getInt("AppLocation", 0) == 1;
    }

    public static boolean isshareEnabled() {
        return AdsContantReader.getAdsContantValueBool("ShowShare", true);
    }

    public static boolean isUnderAgeIconShown() {
        boolean isShowIcon = false;
        // Only non-overseas builds on devices reporting country code cn consult the
        // ShowUnderAgeIcon constant, which defaults to true; every other case returns false.
        if (!isOverseasRegion() && "cn".equalsIgnoreCase(DeviceInfo.getCountryCode(UserApp.curApp()))) {
            // 读取contant配置
            isShowIcon = AdsContantReader.getAdsContantValueBool("ShowUnderAgeIcon", true);
        }
        AppUtils.log("isShowUnderAgeIconStatic:" + isShowIcon);
        return isShowIcon;
    }

    /**
     * 返回适龄提示语
     *
     * @param from 为 1 时去掉提示中的换行
     */
    public static String getAgeLimitTip(int from) {
        // The tip body is built only when the icon is not shown. Otherwise it stays empty, and
        // only the fixed prefix is returned.
        String underAgeLimitTip = "";
        if (!isUnderAgeIconShown()) {
            // The template is looked up by resource name at runtime. getIdentifier returns 0 for
            // an absent name, and getString then throws Resources.NotFoundException.
            String defaultAgeLimitTip = UserApp.curApp().getResources().getString(UserApp.curApp().getResources().getIdentifier("shilingtishi",
                    "string", UserApp.curApp().getPackageName()));
            int underAgeLimitLevel = com.weltaria.common.age.AgeLimitManager.getUnderAgeLimitLevel();
            AppUtils.log("获取适龄提示, defaultAgeLimitTip" + defaultAgeLimitTip + ",underAgeLimitLevel:" + underAgeLimitLevel);
            // The _age_ placeholder is replaced only when a non-zero level exists and the template
            // contains it; for example, level 12 turns "for _age_+" into "for 12+".
            if (underAgeLimitLevel != 0 && !TextUtils.isEmpty(defaultAgeLimitTip) && defaultAgeLimitTip.contains("_age_")) {
                underAgeLimitTip = defaultAgeLimitTip.replace("_age_", String.valueOf(underAgeLimitLevel));
            }
        }
        // A from value of 1 strips every newline, so a multi-line tip becomes one line; any other
        // value keeps the line breaks.
        if (from == 1 && !TextUtils.isEmpty(underAgeLimitTip)) {
            underAgeLimitTip = underAgeLimitTip.replaceAll("\n", "");
        }
        AppUtils.log("获取适龄提示：" + underAgeLimitTip);

        // The fixed advisory sentence is always prepended, so the result is never empty, even when
        // no tip was built.
        underAgeLimitTip = "抵制不良游戏，拒绝盗版游戏。注意自我保护，谨防受骗上当。适度游戏益脑，沉迷游戏伤身。合理安排时间，享受健康生活。" + underAgeLimitTip;
        return underAgeLimitTip;
    }

    public static void openRevokePrivacy(Activity activity) {
        // The page-open event is reported before the activity is started.
        SdkHelper.reportUiOpen("revokePrivacy_page");
        UserApp.startActivity(activity, RecallPrivacyActivity.class, false, null);
    }

    public static int getPlatformId() {
        return com.weltaria.common.utils.PlatformInfo.getInstance().getPlatformId(UserApp.curApp());
    }

    public static int getPlatformType() {
        return com.weltaria.common.utils.PlatformInfo.getInstance().getPlatformType();
    }

    public static void openInAppReview(final Activity activity) {
        // The reflective lookup runs on the UI thread. If the review class or its static
        // no-argument method is missing, the exception is only printed and logged, and nothing
        // else happens.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Class classDBTInAppReview = Class.forName("com.weltaria.third.manager.DBTInAppReview");
                    Method reviewMethod = classDBTInAppReview.getMethod("reviewToGooglePlay");
                    reviewMethod.invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    UserApp.LogD("游戏调用inAppReviewStatic应用内评价报错：" + e.getMessage());
                }
            }
        });
    }

    public static void gotoAppMarket(Activity act) {
        // Passes the current channel string, which getChannel also logs.
        MarketUtils.gotoMarket(act, act.getPackageName(), getChannel(), false);
    }

    public static String getOnlineConfig(Context context, String configName, String defaultValue) {
        // Null or empty online values fall back to defaultValue.
        String value = BaseActivityHelper.getOnlineConfigParams(configName);
        AppUtils.log("getOnlineConfigParams key:" + configName + " result:" + value);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        return value;
    }

    public static String getSdkVersion() {
        return DeviceInfo.getSdkVersion();
    }

    public static boolean isNetworkAvailable(Context context) {
        return com.weltaria.common.net.NetworkUtils.isNetworkAvailable(context);
    }

    public static String checkSensitiveText(String str) {
        return GameActHelper.checkSensitiveWord(str);
    }

    public static void openTermsOfService(Activity activity) {
        com.weltaria.common.privacy.PrivacyHelper.gotoTermsServiceStatic(activity);
    }

    public static void openPrivacyPolicy(Activity act) {
        com.weltaria.common.privacy.PrivacyHelper.gotoPrivacyPolicyStatic(act);
    }

    /**
     * 启动 Activity，intent 为空时不做任何事。
     */
    public static void startActivitySafely(Activity act, @Nullable Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored. A non-null intent whose target cannot be started still throws
        // from startActivity, and openPermissionSettings relies on that to move on to its next
        // option.
        if (intent == null) {
            return;
        }
        act.startActivity(intent);
    }

    public static void openPermissionSettings(Activity act) {
        SdkHelper.reportUiOpen("privacySettings_page");
        // Tries two permission-editor components in turn, and falls back to the system app-details
        // page when both fail to start.
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) { // 小米的权限管理页面
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                intent.putExtra("extra_pkgname", act.getPackageName());
                startActivitySafely(act, intent);
            } catch (Exception e) {
                try {
                    Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                    intent.putExtra("extra_pkgname", act.getPackageName());
                    startActivitySafely(act, intent);
                } catch (Exception ex) {
                    // 其它情况跳转系统设置页面
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // The package: URI points the settings page at this app's own details.
                    intent.setData(Uri.fromParts("package", act.getPackageName(), null));
                    startActivitySafely(act, intent);
                }
            }
        }
    }

    public static void rateOnGooglePlay(Context context, String appName) {
        // Builds the store listing URL from this app's package name and hands it to shareApp, so
        // the link is shared rather than opened.
        String url = "https://play.google.com/store/apps/details?id=";
        url = url + context.getPackageName();
        shareApp(context, appName, url);
    }

    public static void shareApp(Context act, String appName, String url) {
        // Only appName and url are forwarded; the share type is 0, with an empty title and a
        // one-element array holding an empty string.
        ShareHelper.shareApp(0, "", appName, url, new String[]{""});
    }


    public static String getLoginId() {
        return LoginManager.getInstance().getLoginId();
    }

    public static void reportUiOpen(String ui_name) {
        HashMap<String, Object> params = newParams();
        params.put("ui_name", ui_name);
        reportEvent("ui_open", params);
    }

    public static void reportViewClick(String ui_name, String click) {
        HashMap<String, Object> params = newParams();
        params.put("ui_name", ui_name);
        params.put("click", click);
        reportEvent("view_click", params);
    }

    public static void reportEvent(String eventId, HashMap<String, Object> map) {
        // map.toString() is called for logging, so a null map throws NullPointerException before
        // anything is sent.
        AppUtils.log("event", "eventId:" + eventId + " params:" + map.toString());
        StatisticUtils.onEvent(eventId, map);
    }

    public static void reportEventDuration(Context context, String eventName, String label, int duration) {
        AppUtils.log("onOldEventDuration", "eventId:" + eventName + " label:" + label + " du:" + duration);
        StatisticUtils.onEventDuration(context, eventName, label, 1, duration);
    }

    public static boolean isForcedChannel() {
        return SdkState.forceChannel;
    }

    public static int getChannelId() {
        int channelId = com.weltaria.common.utils.ChannelManager.getInstance().getChannelId();
        AppUtils.log("getChannelId:" + channelId);
        return channelId;
    }

    public static String getChannel() {
        String channel = com.weltaria.common.utils.ChannelManager.getInstance().getChannel();
        AppUtils.log("getChannel:" + channel);
        return channel;
    }

    public static boolean isOldUser() {
        // Inverts the new-user check, so any user UserTypeManager does not classify as new counts
        // as old.
        boolean isOldUser = !UserTypeManager.getInstance().isNewUser(UserApp.curApp());
        AppUtils.log("isOldUser:" + isOldUser);
        return isOldUser;
    }

    public static boolean isPrivacyAccepted(Activity activity) {
        return com.weltaria.common.privacy.PrivacyHelper.isPrivacyAccepted(activity);
    }

    public static String getNetConfig(String key, String defVal) {
        // An empty default is replaced with "default", and a null default throws
        // NullPointerException here.
        if (defVal.isEmpty()) {
            defVal = "default";
        }
        return NetConfigManager.getInstance().getValue(key, defVal);
    }

    public static String getDeviceToken(Context context) {
        return DeviceInfo.getDeviceToken(context);
    }

    // region banner
    public static void showBanner(final int bottomPadding, final boolean isSmartBanner, final int adSizePX) {
        AdsManagerTemplateBase.showBannerStatic(bottomPadding, isSmartBanner, adSizePX);
    }

    public static void hideBanner() {
        AdsManagerTemplateBase.hideBannerStatic();
    }
    // endregion banner

    // region inter begin
    public static boolean showInterstitial(Activity act, @Nullable String trigger) {
        // A null or empty trigger becomes "", and the method returns true regardless of what the
        // ad manager does.
        if (TextUtils.isEmpty(trigger)) {
            trigger = "";
        }
        AdsManagerTemplate.getInstance().showInterstitialAtOnce(trigger);
        return true;
    }
    // endregion inter end

    // region video begin
    public static void showVideoAd(Activity activity, int type, IVideoPlayStatusCallback callback) {
        // The video request goes out before the IVideoPlayStatusCallback is bound to the
        // afterVideo key.
        AdsManagerTemplate.getInstance().showVideo(activity, type);
        CallbackRegistry.getInstance().register("afterVideo", callback);
    }

    public static boolean isVideoAllowed() {
        return AdsManagerTemplateBase.isAllowShowVideo();
    }
    // endregion video end

    public static boolean isPaySupported() {
        // getInstance is called for its effect only; its return value is discarded before the
        // static support check.
        PayManagerTemplate.getInstance();
        return PayManagerTemplate.isSupportPayStatic();
    }

    public static void exitWithPay(Activity activity) {
        AppUtils.log("显示联运退出框");
        PayManagerTemplate.getInstance().exit(activity);
    }

    public static void openGameCenter(Activity activity) {
        // Overseas builds go to the in-app review flow, and all others go to the app market with
        // the current channel.
        if (SdkHelper.isOverseasRegion()) {
            SdkHelper.openInAppReview(activity);
        } else {
            SdkHelper.gotoAppMarket(activity);
        }
    }

    public static boolean isHiddenComment(Context context) {
        String appVerType = AppUtils.getConfigValue(context, "APPVER_TYPE");
        // Returns true only when APPVER_TYPE is non-empty and contains the HIDDEN_COMMENT0 marker.
        return !TextUtils.isEmpty(appVerType) && appVerType.contains("HIDDEN_COMMENT0");
    }

    // Oppo
    public static void openOppoGameCenter() {
        AppUtils.log("打开Oppo超休闲游戏中心");

        Activity activity = (Activity) UserApp.curApp().getMainAct();
        // A null or finishing main activity only logs. Otherwise interstitials are switched off
        // before the leisure-subject jump is posted to the UI thread.
        if (activity != null && !activity.isFinishing()) {
            CommonUtil.setAllowShowInter(false);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PayManagerTemplate.getInstance().jumpLeisureSubject();
                }
            });
        } else {
            AppUtils.log("Activity为空");
        }
    }

    public static String restoreProduct(String productIds) {
        return PayManagerTemplate.restoreProductStatic(productIds);
    }

    public static void manageSubscription() {
        PayManagerCom.getInstance().manageSubscriptionStatic("");
    }

    public static String getDefaultCdnDomain() {
        String result;
        // Overseas builds use the cdn-xjp key and others use cdn-hz; both resolve through
        // getGameCdnDomain, which logs the key and the result.
        if (isOverseasRegion()) {
            result = getGameCdnDomain("cdn-xjp");
        } else {
            result = getGameCdnDomain("cdn-hz");
        }
        return result;
    }

    public static String getGameCdnDomain(String key) {
        AppUtils.log("WeltariaProxy", "getGameCDNDomainStatic---key:" + key);
        String result = NetConfigManager.getInstance().getCdnDomain(key);
        AppUtils.log("WeltariaProxy", "getGameCDNDomainStatic---result:" + result);
        return result;
    }

    public static boolean shouldShowExitDialog() {
        // Defaults to false when the ShowPayExit constant is absent.
        boolean shouldShowPayExit = AdsContantReader.getAdsContantValueBool("ShowPayExit", false);
        AppUtils.log("判断是否显示联运退出框AdsContant-ShowPayExit:" + shouldShowPayExit);
        return shouldShowPayExit;
    }

    public static void restoreAds() {
        AdsManagerTemplateBase.setRestoreAds();
    }

    public static void openServicePage(Activity activity) {
        com.weltaria.common.privacy.PrivacyManager.showPage(activity, 1, "", null);
    }

    public static int getUnderAgeLimitLevel() {
        int limit = 0;
        // Returns the level only when the under-age icon is shown, and 0 otherwise; getAgeLimitTip
        // uses the opposite condition to decide whether to build its tip.
        if (isUnderAgeIconShown()) {
            limit = com.weltaria.common.age.AgeLimitManager.getUnderAgeLimitLevel();
        }
        AppUtils.log("getUnderAgeLimitLevelStatic---level:" + limit);
        return limit;
    }

    public static boolean isOppoGameCenterEnabled() {
        // Both switches must be on. The local constant defaults to false, and the online value is
        // parsed with a default of true, so a missing online entry leaves the decision to the
        // local constant.
        boolean hasLocalControl = AdsContantReader.getAdsContantValueBool("canShowOppoGameCenter", false);
        String oppoGameCenterControl = BaseActivityHelper.getOnlineConfigParams("canShowOppoGameCenter");
        boolean hasOnlineControl = ParseUtils.parseBoolean(oppoGameCenterControl, true);
        boolean canShowOppoGameCenter = hasLocalControl && hasOnlineControl;
        AppUtils.log("判断是否Oppo超休闲游戏中心{local:" + hasLocalControl + ", online:" + hasOnlineControl + "}, return:" + canShowOppoGameCenter);
        return canShowOppoGameCenter;
    }

    public static boolean isAllowedChannel() {
        boolean isForcedChannel = isForcedChannel();
        // With a forced channel, the id is read straight from ChannelManager without logging;
        // otherwise getChannelId is used and the result is logged. In both cases only 0 or -1 is
        // allowed, for example the -1 written by resetChannelForOldUser.
        if (isForcedChannel) {
            int channel = com.weltaria.common.utils.ChannelManager.getInstance().getChannelId();
            return channel == 0 || channel == -1;
        }
        boolean isAllowed = (getChannelId() == 0 || getChannelId() == -1);
        AppUtils.log("isAllowed:" + isAllowed);
        return isAllowed;
    }

    public static String getSecureValue(String key) {
        return SecureUtils.getValue(key);
    }

    public static void showFeedback(Activity activity) {
        BaseActivityHelper.showFeedback(activity);
    }

}
