// Stand-in for the SDK's parsing helpers.
package com.weltaria.common.utils;

import android.text.TextUtils;

public class ParseUtils {
    public static boolean parseBoolean(String value, boolean defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : Boolean.parseBoolean(value.trim());
    }
}
