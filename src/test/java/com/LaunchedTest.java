/*
 * Base for Robolectric tests that start activities on the real application object and then inspect
 * the effects through logs, started intents and a simulated Dart call. Tests change configuration
 * by editing the package meta-data in place. Helpers drain the main looper before reading logs, so
 * work that was posted has already run. The controller field keeps the most recent launch, so
 * subclasses can pause, recreate or destroy it.
 */
package com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** Launches activities as the app does; tests read what the stand-ins log and start. */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedTest {
    protected final AppContext app = (AppContext) RuntimeEnvironment.getApplication();
    protected ActivityController<? extends Activity> controller;

    protected <T extends Activity> T launch(Class<T> cls) {
        // setup() drives create, start, resume and visible, so the activity is fully running when
        // it is returned.
        ActivityController<T> launched = Robolectric.buildActivity(cls).setup();
        controller = launched;
        return launched.get();
    }

    /** Sets (or, for null, removes) a config value in the application's meta-data. */
    protected void config(String key, Object value) {
        android.os.Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        if (value == null) {
            metaData.remove(key);
        } else {
            // Values are stored as strings, so a boolean true becomes "true" and an int 1 becomes
            // "1".
            metaData.putString(key, String.valueOf(value));
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static boolean logged(String tag, String text) {
        // Idles first so that logging done inside posted runnables is included in the search.
        idle();
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Plays a call from Dart on a channel of the app's engine; gives the answer as text. */
    protected static String callFromDart(String channel, String method, Object arguments) {
        StringBuilder answer = new StringBuilder();
        // The answer text is read right after this call returns. Only a reply given before the
        // return appears; any other case gives an empty string.
        AppContext.getFlutterEngine().getDartExecutor().handleMessageFromDart(channel, new MethodCall(method, arguments),
                new MethodChannel.Result() {
                    public void success(Object result) { answer.append("success ").append(result); }

                    public void error(String code, String message, Object details) { answer.append("error ").append(code); }

                    public void notImplemented() { answer.append("notImplemented"); }
                });
        return answer.toString();
    }
}
