// Stand-in for the SDK's config: numbers from the app's config.
package com.weltaria.common;

import com.weltaria.app.util.AppUtils;

public class AppConfig {
    public static int getInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(AppUtils.getConfigValue(UserApp.curApp(), key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
