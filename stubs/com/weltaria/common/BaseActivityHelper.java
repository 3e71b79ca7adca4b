// Stand-in for the SDK's activity helper. The online config server can't be had: its parameters
// are read from where a fetch would keep them, the "online_config" preferences.
package com.weltaria.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

public class BaseActivityHelper {
    public static String getOnlineConfigParams(String key) {
        return UserApp.curApp().getSharedPreferences("online_config", 0).getString(key, null);
    }

    public static void hideVirtualNavigation(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void showFeedback(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("Feedback").setPositiveButton("OK", null).show();
    }
}
