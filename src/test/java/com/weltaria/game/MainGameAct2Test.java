/*
 * Drives MainAct and two subclasses of it to check what the game activity does: adding the Flutter
 * fragment and bridge, forwarding lifecycle calls to that fragment, reporting keyboard height to
 * Dart and play time to statistics, answering calls from Dart, and registering the permission
 * plugin only under the domestic config. Effects are read from the log tags of the Dart executor,
 * the fragment and statistics.
 */
package com.weltaria.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.LaunchedTest;
import com.feiyu.pro_android_comm.FlutterBridge;
import com.feiyu.pro_android_comm.OtherCallBack;
import com.feiyu.pro_android_comm.R;
import com.feiyu.pro_android_comm.permission.PermissionPlugin;
import com.weltaria.app.base.AppBaseApp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

public class MainGameAct2Test extends LaunchedTest {

    /**
     * Subclass with no keyboard bar, used to show that no keyboard height reaches Dart in that
     * case.
     */
    public static class NoKeyboardBarAct extends MainAct {
        @Override
        public View getKeyboardBar() { return null; }
    }

    /**
     * Subclass whose handler answers every call with "echo " followed by its arguments, so a Dart
     * call shows which handler is attached.
     */
    public static class EchoAct extends MainAct {
        @Override
        public OtherCallBack getOtherCallBack() {
            return (call, result) -> result.success("echo " + call.arguments);
        }
    }

    @Test
    public void launchAddsFlutterFragmentAndAttachesBridge() {
        MainAct act = launch(MainAct.class);
        Fragment fragment = act.getSupportFragmentManager().findFragmentByTag("flutter_fragment");
        assertEquals(R.id.fragment_container, fragment.getId());
        act.sendMsgToFlutter("hello", 1);
        assertTrue(logged("DartExecutor", FlutterBridge.CHANNEL + ": hello 1"));
        // After recreate, a message sent from the new activity still reaches the bridge channel.
        controller.recreate();
        ((MainAct) controller.get()).sendMsgToFlutter("again", 2);
        assertTrue(logged("DartExecutor", FlutterBridge.CHANNEL + ": again 2"));
    }

    @Test
    public void forwardsToFlutterFragmentUnlessFinishing() {
        MainAct act = launch(MainAct.class);
        act.onBackPressed();
        act.onNewIntent(new Intent());
        act.onActivityResult(1, 0, null);
        act.onRequestPermissionsResult(1, new String[0], new int[0]);
        act.onTrimMemory(5);
        act.onUserLeaveHint();
        // Each forwarded call is expected under the fragment's log tag, including onPostResume,
        // which comes from the launch itself.
        for (String call : new String[]{"onPostResume", "onBackPressed", "onNewIntent", "onActivityResult",
                "onRequestPermissionsResult", "onTrimMemory", "onUserLeaveHint"}) {
            assertTrue(call, logged("FlutterFragment", call));
        }
        act.onWindowFocusChanged(true);
        assertTrue((act.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);

        ShadowLog.clear();
        // A finishing activity no longer forwards back presses. onKeyDown still returns true for
        // an ordinary key, and destroy clears exitApp.
        act.finish();
        act.onBackPressed();
        assertFalse(logged("FlutterFragment", "onBackPressed"));
        assertTrue(act.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        AppBaseApp.exitApp = true;
        controller.destroy();
        assertFalse(AppBaseApp.exitApp);
    }

    /** The soft keyboard takes height from the bottom of the visible frame (the display here). */
    private static void setKeyboard(View decor, int height) {
        // Shrinking the display moves the visible frame's bottom up by height. The watcher reads
        // that gap as the keyboard once it exceeds a fifth of the window.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(decor.getHeight() - height);
        decor.requestLayout();
        idle();
    }

    @Test
    public void sendsKeyboardHeightFromTheVisibleFrame() {
        MainAct act = launch(MainAct.class);
        View decor = act.getWindow().getDecorView();
        // With a decor of, say, 800 pixels, half is 400, which is over the threshold of 160, so
        // 400 is sent. Returning to a height of 0 sends 0.
        setKeyboard(decor, decor.getHeight() / 2);
        assertTrue(logged("DartExecutor", "keyboardHeightChange " + decor.getHeight() / 2));
        setKeyboard(decor, 0);
        assertTrue(logged("DartExecutor", "keyboardHeightChange 0"));

        ShadowLog.clear();
        View other = launch(NoKeyboardBarAct.class).getWindow().getDecorView();
        setKeyboard(other, other.getHeight() / 2);
        assertFalse(logged("DartExecutor", "keyboardHeightChange"));
    }

    @Test
    public void reportsPlayTimeEveryMinuteAndTheRestOnPause() {
        launch(MainAct.class);
        // A minute of idle time gives a 60-second report with the game name. Thirty more seconds
        // are reported on pause, and after the pause no report fires for two minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(logged("Statistic", "play_time=60.0"));
        assertTrue(logged("Statistic", "game_name=Game"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        controller.pause();
        assertTrue(logged("Statistic", "play_time=30.0"));
        ShadowLog.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertFalse(logged("Statistic", "play_time"));
    }

    @Test
    public void bridgesMessagesBothWays() throws InterruptedException {
        MainAct act = launch(MainAct.class);
        // The send is made off the main thread. The log check idles the main looper first, so any
        // work posted there is counted too.
        Thread worker = new Thread(() -> act.sendMsgToFlutter("fromWorker", "x"));
        worker.start();
        worker.join();
        assertTrue(logged("DartExecutor", "fromWorker x"));
        // MainAct has no handler, so the bridge answers notImplemented. Once EchoAct has launched,
        // the same call is echoed back.
        assertEquals("notImplemented", callFromDart(FlutterBridge.CHANNEL, "ping", 1));
        launch(EchoAct.class);
        assertEquals("success echo 1", callFromDart(FlutterBridge.CHANNEL, "ping", 1));
    }

    @Test
    public void permissionPluginAnswersOnlyOnDomesticConfig() {
        launch(MainAct.class);
        String camera = android.Manifest.permission.CAMERA;
        // The permission reads false until the shadow application grants it.
        assertEquals("success false", callFromDart(PermissionPlugin.CHANNEL, "isGranted", camera));
        shadowOf(app).grantPermissions(camera);
        assertEquals("success true", callFromDart(PermissionPlugin.CHANNEL, "isGranted", camera));
        assertEquals("success null", callFromDart(PermissionPlugin.CHANNEL, "openSettings", null));
        assertTrue(logged("Statistic", "privacySettings_page"));

        // The application is created again with AppLocation 1, and a fresh launch then leaves the
        // permission channel unanswered.
        config("AppLocation", 1);
        app.onCreate();
        launch(MainAct.class);
        assertEquals("notImplemented", callFromDart(PermissionPlugin.CHANNEL, "isGranted", camera));
    }
}
