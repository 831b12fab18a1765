// Stand-in for GSYVideoPlayer's GSYVideoProgressListener: playback progress (never reported, nothing is decoded).
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
