/*
 * Process-wide mutable static flags and timestamps. forceChannel decides whether isAllowedChannel
 * takes its unlogged forced path.
 */
package com.sdk.helper;

/**
 * SDK 内部状态。
 */
public class SdkState {
    public static long lastSyncTime = 0;
    public static long lastEventTime = 0;
    public static boolean forceChannel = false;
    public static boolean debugMode = false;
}
