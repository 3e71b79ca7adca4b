/*
 * Builds a plain-text send intent holding the app name and the URL, separated by a space, and
 * starts it from the main activity inside a system chooser titled by title.
 */
package com.weltaria.game.helper;

import android.app.Activity;
import android.content.Intent;

import com.weltaria.common.UserApp;

/**
 * 分享：从主界面打开系统分享选择框。
 */
public class ShareHelper {

    public static void shareApp(int type, String title, String appName, String url, String[] images) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, appName + " " + url);
        ((Activity) UserApp.curApp().getMainAct()).startActivity(Intent.createChooser(send, title));
    }
}
