// Stand-in for the SDK's privacy pages: page 0 is the privacy policy, 1 the terms of service.
package com.weltaria.common.privacy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.weltaria.app.util.AppUtils;
import com.weltaria.common.UserApp;

public class PrivacyManager {
    public static boolean isReady() { return PrivacyHelper.isPrivacyAccepted(UserApp.curApp()); }

    public static void showPage(Activity activity, int page, String url, Runnable onClose) {
        if (TextUtils.isEmpty(url)) {
            url = AppUtils.getConfigValue(activity, page == 0 ? "PrivacyUrl" : "TermsUrl");
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
