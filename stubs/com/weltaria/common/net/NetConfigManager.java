// Stand-in for the SDK's net config: values and CDN domains from the app's config.
package com.weltaria.common.net;

import android.text.TextUtils;

import com.weltaria.app.util.AppUtils;
import com.weltaria.common.UserApp;

public class NetConfigManager {
    private static final NetConfigManager INSTANCE = new NetConfigManager();

    public static NetConfigManager getInstance() { return INSTANCE; }

    public String getValue(String key, String defaultValue) {
        String value = AppUtils.getConfigValue(UserApp.curApp(), key);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    public String getCdnDomain(String key) { return getValue(key, ""); }
}
