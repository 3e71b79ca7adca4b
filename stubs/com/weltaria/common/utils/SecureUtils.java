// Stand-in for the SDK's secure values: read from the app's config.
package com.weltaria.common.utils;

import com.weltaria.app.util.AppUtils;
import com.weltaria.common.UserApp;

public class SecureUtils {
    public static String getValue(String key) { return AppUtils.getConfigValue(UserApp.curApp(), key); }
}
