/*
 * Hosts a Flutter screen inside a native activity and forwards activity lifecycle, results,
 * permissions and intents to that Flutter fragment. On create it starts ads, records the game id
 * and name, then attaches the fragment and a message bridge to the cached engine. Native events
 * such as keyboard height changes travel to Dart through sendMsgToFlutter. While resumed, a
 * handler reports play time once a minute, and onPause reports the remainder since the last
 * report; both read the static lastResumeTime.
 */
package com.weltaria.game;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.AppContext;
import com.sdk.helper.SdkHelper;
import com.sdk.helper.ads.AdManager;
import com.feiyu.pro_android_comm.FlutterBridge;
import com.feiyu.pro_android_comm.OtherCallBack;
import com.feiyu.pro_android_comm.R;
import com.feiyu.pro_android_comm.permission.PermissionPlugin;
import com.weltaria.app.base.AppBaseApp;
import com.weltaria.app.base.AppCompatMainAct;
import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserAppHelper;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.RenderMode;

public abstract class MainGameAct2 extends AppCompatMainAct {

    public static final int DELAY_MILLIS = 60 * 1000;
    /**
     * Static so the static PlayTimeHandler can reset it on each minute tick; onPause then measures
     * only the time since the last report.
     */
    private static long lastResumeTime;
    private PlayTimeHandler playTimeHandler;
    private FlutterBridge flutterChannel;

    /**
     * Does nothing when the layout has no keyboard bar view. Otherwise it sends the keyboard
     * height under the same key on show and 0 on hide, so Dart always gets one absolute value.
     */
    private void setupKeyboardListener() {
        if (getKeyboardBar() == null) {
            return;
        }
        KeyboardHeightWatcher keyboardHeightWatcher = new KeyboardHeightWatcher(getAct());
        keyboardHeightWatcher.start();
        keyboardHeightWatcher.setOnKeyboardStatusChangeListener(new KeyboardHeightWatcher.KeyboardStatusListener() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
                sendMsgToFlutter("keyboardHeightChange", keyboardHeight);
            }

            @Override
            public void onKeyboardHide(int keyboardHeight) {
                sendMsgToFlutter("keyboardHeightChange", 0);
            }
        });


    }

    public abstract int getGameId();

    public abstract OtherCallBack getOtherCallBack();

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public View getKeyboardBar() {
        return findViewById(R.id.bottom_keyboard_bar);
    }


    private FlutterFragment flutterFragment;

    /**
     * Reuses a fragment already registered under the "flutter_fragment" tag. The bridge, the
     * permission plugin and the callback are attached whether the fragment is new or reused.
     */
    private void setupFlutter() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        flutterFragment = (FlutterFragment) fragmentManager.findFragmentByTag("flutter_fragment");

        if (flutterFragment == null) {
            // withCachedEngine needs an engine already stored in the Flutter engine cache under
            // this id.
            flutterFragment = FlutterFragment
                    .withCachedEngine("ai_engine_id")
                    .renderMode(RenderMode.texture)
                    .build();
            fragmentManager
                    .beginTransaction()
                    .add(R.id.fragment_container, flutterFragment, "flutter_fragment")
                    .commit();
        }


        flutterChannel = new FlutterBridge();
        flutterChannel.attach(this, AppContext.getFlutterEngine().getDartExecutor().getBinaryMessenger());
        if (!SdkHelper.isOverseasRegion()) {
            // The exception is swallowed, so a failure to add the plugin does not stop the
            // bridge setup.
            try {
                AppContext.getFlutterEngine().getPlugins().add(new PermissionPlugin());
            } catch (Exception e) {

            }
        }



        if (getOtherCallBack() != null) {
            flutterChannel.setOtherCallBack(getOtherCallBack());
        }



        // Runs on both paths, so the keyboard watcher starts whether the fragment was new or
        // reused.
        setupKeyboardListener();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (flutterFragment != null) {
            flutterFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses that arrive while the activity is closing are ignored instead of being
        // passed to Flutter.
        if (isFinishing()) {
            return;
        }
        flutterFragment.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        UserAppHelper.getInstance().setMainAct(this);
        // Window features must be requested before content is added, so this comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        AdManager.getInstance().init();
        AdManager.getInstance().start();
        setGameId(getGameId());
        GameReporter.gameName = getGameName();

        // Runs last, after the superclass setup and the game id and name are recorded.
        setupFlutter();
    }


    @Override
    public void onDestroy() {
        // Clears the shared exit flag before the superclass teardown runs.
        AppBaseApp.exitApp = false;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events are consumed and dropped once the activity is finishing.
        if (isFinishing()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        flutterFragment.onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        //页面暂停的时候，移除定时器
        if (playTimeHandler != null) {
            // Removes the pending tick, so no report fires while paused.
            playTimeHandler.removeCallbacksAndMessages(null);
            playTimeHandler = null;
        }
        // Elapsed milliseconds converted to seconds. For example, with a resume at 0 s, a tick at
        // 60 s resets the mark, so a pause at 90 s reports 30.0.
        float playTime = (SystemClock.elapsedRealtime() - lastResumeTime) * 1.0f / 1000;
        GameReporter.reportPlayTime(playTime);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        flutterFragment.onPostResume();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String permissions[],
            @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        flutterFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        lastResumeTime = SystemClock.elapsedRealtime();
        // A new handler on every resume; onPause nulls it, so only one tick chain runs at a time.
        playTimeHandler = new PlayTimeHandler(this);
        Message message = Message.obtain();
        message.what = 0x11;
        playTimeHandler.sendMessageDelayed(message, DELAY_MILLIS);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        flutterFragment.onTrimMemory(level);
    }

    @Override
    public void onUserLeaveHint() {
        flutterFragment.onUserLeaveHint();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            BaseActivityHelper.hideVirtualNavigation(this);
        }
    }

    public void sendMsgToFlutter(String key, Object data) {
        // Posts to the UI thread so callers on any thread can send; messages are dropped while
        // flutterChannel is null.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (flutterChannel != null) {
                    flutterChannel.sendMessage(key, data);
                }
            }
        });
    }

    /** Reports one minute of play time every minute while the activity is resumed. */
    public static class PlayTimeHandler extends Handler {


        public PlayTimeHandler(MainGameAct2 mainGameAct) {
            super();
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the 0x11 message that onResume posts is handled. It reports DELAY_MILLIS / 1000
            // = 60 seconds, moves the mark and reschedules itself.
            if (msg.what == 0x11) {
                lastResumeTime = SystemClock.elapsedRealtime();
                GameReporter.reportPlayTime(DELAY_MILLIS / 1000);
                Message message = Message.obtain();
                message.what = 0x11;
                sendMessageDelayed(message, DELAY_MILLIS);
            }
        }

    }


}
