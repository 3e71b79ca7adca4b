// Stand-in for the SDK's user type: a new user is one whose app was never updated since install.
package com.weltaria.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class UserTypeManager {
    private static final UserTypeManager INSTANCE = new UserTypeManager();

    public static UserTypeManager getInstance() { return INSTANCE; }

    public boolean isNewUser(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime == info.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
