// Stand-in for the ad SDK's constants reader: flags from the app's config.
package com.weltaria.ad;

import com.weltaria.app.util.AppUtils;
import com.weltaria.common.UserApp;
import com.weltaria.common.utils.ParseUtils;

public class AdsContantReader {
    public static boolean getAdsContantValueBool(String key, boolean defaultValue) {
        return ParseUtils.parseBoolean(AppUtils.getConfigValue(UserApp.curApp(), key), defaultValue);
    }
}
