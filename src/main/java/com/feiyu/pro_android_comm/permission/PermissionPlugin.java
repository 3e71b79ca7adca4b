/*
 * Answers two Dart calls on a channel separate from the game bridge: a permission check against
 * the application context, and opening permission settings from the main activity. The context is
 * stored when the plugin attaches to an engine, so any call relies on that attach having run
 * first.
 */
package com.feiyu.pro_android_comm.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.sdk.helper.SdkHelper;
import com.weltaria.common.UserApp;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Answers Dart on its own channel: "isGranted" with a permission name, and "openSettings", which
 * opens the permission settings from the main activity.
 */
public class PermissionPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {

    public static final String CHANNEL = "com.feiyu.pro_android_comm/permission";
    private Context context;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        context = binding.getApplicationContext();
        new MethodChannel(binding.getBinaryMessenger(), CHANNEL).setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if ("isGranted".equals(call.method)) {
            // The argument is cast to a permission name, and the answer is a boolean that is true
            // only for PERMISSION_GRANTED.
            result.success(context.checkSelfPermission((String) call.arguments) == PackageManager.PERMISSION_GRANTED);
        } else if ("openSettings".equals(call.method)) {
            SdkHelper.openPermissionSettings((Activity) UserApp.curApp().getMainAct());
            // The null success completes Dart's pending call once the settings screen has been
            // asked for.
            result.success(null);
        } else {
            result.notImplemented();
        }
    }
}
