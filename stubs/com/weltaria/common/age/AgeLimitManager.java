// Stand-in for the SDK's age limit: the level from the app's config, a plain notice dialog.
package com.weltaria.common.age;

import android.app.Activity;
import android.app.AlertDialog;

import com.weltaria.common.AppConfig;

public class AgeLimitManager {
    public static int getUnderAgeLimitLevel() { return AppConfig.getInt("AgeLimitLevel", 0); }

    public static void showEligibleAgeAlert(Activity activity) {
        new AlertDialog.Builder(activity).setTitle(getUnderAgeLimitLevel() + "+").setPositiveButton("OK", null).show();
    }
}
