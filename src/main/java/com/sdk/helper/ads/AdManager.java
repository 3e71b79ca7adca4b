/*
 * Eagerly created singleton whose two methods forward to the shared ad template: init gives it the
 * current main activity, and start asks it to load.
 */
package com.sdk.helper.ads;

import android.app.Activity;

import com.weltaria.ad.AdsManagerTemplate;
import com.weltaria.common.UserApp;

/**
 * 广告入口：init 把主界面交给广告 SDK，start 开始加载广告。
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        AdsManagerTemplate.getInstance().init((Activity) UserApp.curApp().getMainAct());
    }

    public void start() {
        AdsManagerTemplate.getInstance().load();
    }
}
