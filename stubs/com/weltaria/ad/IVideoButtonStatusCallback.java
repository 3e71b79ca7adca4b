// Stand-in for the ad SDK's video button callback: 0 not allowed, 1 not loaded, 2 ready.
package com.weltaria.ad;

public interface IVideoButtonStatusCallback {
    void onVideoButtonStatus(int status);
}
