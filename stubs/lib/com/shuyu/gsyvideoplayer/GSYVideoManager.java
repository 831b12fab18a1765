// Stand-in for GSYVideoPlayer's GSYVideoManager: the one shared manager, with the static calls the screens make.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager extends GSYVideoBaseManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public static void releaseAllVideos() {
        INSTANCE.releaseMediaPlayer();
    }

    public static void onPause() {
        if (INSTANCE.listener() != null) INSTANCE.listener().onVideoPause();
    }

    public static void onResume() {
        if (INSTANCE.listener() != null) INSTANCE.listener().onVideoResume();
    }
}
