// Stand-in for the SDK's privacy helper: consent is given until revoked; pages open their config URL.
package com.weltaria.common.privacy;

import android.app.Activity;
import android.content.Context;

public class PrivacyHelper {
    public static boolean isPrivacyAccepted(Context context) {
        return context.getSharedPreferences("privacy", Context.MODE_PRIVATE).getBoolean("accepted", true);
    }

    public static void gotoPrivacyPolicyStatic(Activity activity) { PrivacyManager.showPage(activity, 0, "", null); }

    public static void gotoTermsServiceStatic(Activity activity) { PrivacyManager.showPage(activity, 1, "", null); }
}
