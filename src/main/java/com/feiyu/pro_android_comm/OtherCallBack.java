package com.feiyu.pro_android_comm;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The game's handler for calls from Dart on the FlutterBridge channel.
 */
public interface OtherCallBack {
    void onMethodCall(MethodCall call, MethodChannel.Result result);
}
