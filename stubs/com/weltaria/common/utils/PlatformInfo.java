// Stand-in for the SDK's platform info: from the app's config.
package com.weltaria.common.utils;

import android.content.Context;

import com.weltaria.common.AppConfig;

public class PlatformInfo {
    private static final PlatformInfo INSTANCE = new PlatformInfo();

    public static PlatformInfo getInstance() { return INSTANCE; }

    public int getPlatformId(Context context) { return AppConfig.getInt("PlatformId", 0); }

    public int getPlatformType() { return AppConfig.getInt("PlatformType", 0); }
}
