/*
 * Listener with five lifecycle hooks: start, loaded, warning, complete and close.
 */
package com.sdk.helper;

/**
 * 状态监听接口。
 */
public interface StatusListener {
    public void onStart();
    public void onLoaded(String res);
    public void onWarning(String msg);
    public void onComplete(String code);
    public void onClose(String msg);
}
