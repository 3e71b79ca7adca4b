// Stand-in for the SDK's switch that allows or stops interstitials.
package com.weltaria.common.utils;

public class CommonUtil {
    private static boolean allowShowInter = true;

    public static void setAllowShowInter(boolean allow) { allowShowInter = allow; }

    public static boolean isAllowShowInter() { return allowShowInter; }
}
