// Stand-in for the SDK's helper that records the main activity.
package com.weltaria.common;

import android.app.Activity;

public class UserAppHelper {
    private static final UserAppHelper INSTANCE = new UserAppHelper();

    public static UserAppHelper getInstance() { return INSTANCE; }

    public void setMainAct(Activity activity) { UserApp.curApp().mainAct = activity; }
}
