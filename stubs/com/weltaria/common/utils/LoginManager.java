// Stand-in for the SDK's sign-in (sign-in services can't be had): nobody is signed in.
package com.weltaria.common.utils;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() { return INSTANCE; }

    public String getLoginId() { return ""; }
}
