// Stand-in for the ad SDK's callback after a video: 1 played to the end, 0 none was ready.
package com.weltaria.ad;

public interface IVideoPlayStatusCallback {
    void onVideoPlayStatus(int status);
}
