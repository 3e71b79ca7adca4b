// Stand-in for the SDK's application base class.
package com.weltaria.app.base;

import com.weltaria.common.UserApp;

public class AppBaseApp extends UserApp {
    public static boolean exitApp;
}
