// Stand-in for Flutter's messenger between Java and Dart (method calls pass as they are, not encoded).
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void send(String channel, MethodCall call);

    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
