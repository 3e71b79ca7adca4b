/*
 * Task callback: final success or failure, plus staged percentage progress updates.
 */
package com.sdk.helper;

/**
 * 任务进度回调接口。
 */
public interface ProgressCallback {
    void onSuccess(String result);

    void onFail(String code, String msg);

    void onProgress(String stage, int percent, String message);
}
