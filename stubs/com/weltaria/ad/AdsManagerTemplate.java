// Stand-in for the ad SDK's manager (ad services can't be had): a video counts as loaded once
// loading starts for an activity; showing uses it up and answers "afterVideo" afterwards.
package com.weltaria.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sdk.helper.callback.CallbackRegistry;
import com.weltaria.common.utils.CommonUtil;

public class AdsManagerTemplate extends AdsManagerTemplateBase {
    private static final AdsManagerTemplate INSTANCE = new AdsManagerTemplate();
    private Activity activity;
    private boolean videoLoaded;

    public static AdsManagerTemplate getInstance() { return INSTANCE; }

    public void init(Activity activity) { this.activity = activity; }

    public void load() { videoLoaded = activity != null; }

    public boolean isVideoReady(Context context) { return videoLoaded; }

    public void showInterstitialAtOnce(String trigger) {
        if (CommonUtil.isAllowShowInter() && !removeAds) {
            Log.d("Ads", "interstitial shown: " + trigger);
        }
    }

    public void showVideo(Activity activity, int type) {
        final int status = videoLoaded ? 1 : 0;
        videoLoaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                IVideoPlayStatusCallback callback = CallbackRegistry.getInstance().get("afterVideo");
                callback.onVideoPlayStatus(status);
            }
        });
    }
}
