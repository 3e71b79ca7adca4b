package com.feiyu.pro_android_comm;

import android.app.Activity;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * One MethodChannel to Dart: sendMessage invokes the method named by the key, and calls from Dart
 * go to the game's OtherCallBack, or are answered as not implemented when there is none.
 */
public class FlutterBridge implements MethodChannel.MethodCallHandler {

    public static final String CHANNEL = "com.feiyu.pro_android_comm/bridge";
    private MethodChannel channel;
    private OtherCallBack otherCallBack;

    public void attach(Activity activity, BinaryMessenger messenger) {
        channel = new MethodChannel(messenger, CHANNEL);
        channel.setMethodCallHandler(this);
    }

    public void setOtherCallBack(OtherCallBack otherCallBack) {
        this.otherCallBack = otherCallBack;
    }

    public void sendMessage(String key, Object data) {
        channel.invokeMethod(key, data);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (otherCallBack == null) {
            result.notImplemented();
        } else {
            otherCallBack.onMethodCall(call, result);
        }
    }
}
