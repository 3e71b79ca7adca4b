// Stand-in for the SDK's application: the current app, its main activity and small helpers.
package com.weltaria.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class UserApp extends Application {
    private static UserApp app;
    Context mainAct;

    public static UserApp curApp() { return app; }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public Context getMainAct() { return mainAct; }

    public static void startActivity(Activity activity, Class<?> cls, boolean finish, Bundle extras) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    public static void LogD(String message) { Log.d("UserApp", message); }
}
