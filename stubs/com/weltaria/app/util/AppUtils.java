// Stand-in for the SDK's app utilities: config from the application's <meta-data>, and logging.
package com.weltaria.app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

public class AppUtils {
    public static String getConfigValue(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void log(String... messages) {
        Log.d("AppUtils", TextUtils.join(" ", messages));
    }
}
