package com.nortevio.jingwei.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The holdings list's helper: one shared player that moves to the tapped row. Its player tells
 * whether it plays and toggles between playing and paused, for the row's play/pause button.
 */
public class MyGSYVideoHelper extends GSYVideoHelper {

    public MyGSYVideoHelper(Context context) {
        super(context, new ListVideoPlayer(context));
    }

    @Override
    public ListVideoPlayer getGsyVideoPlayer() {
        return (ListVideoPlayer) gsyVideoPlayer;
    }

    public static class ListVideoPlayer extends StandardGSYVideoPlayer {
        public ListVideoPlayer(Context context) {
            super(context);
        }

        public ListVideoPlayer(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public ListVideoPlayer(Context context, Boolean fullFlag) {
            super(context, fullFlag);
        }

        public boolean isPlaying() {
            return getCurrentState() == CURRENT_STATE_PLAYING;
        }

        /** Pauses a playing video, resumes a paused one, and starts one that is stopped. */
        public void playPause() {
            if (getCurrentState() == CURRENT_STATE_PLAYING) {
                onVideoPause();
            } else if (getCurrentState() == CURRENT_STATE_PAUSE) {
                onVideoResume();
            } else {
                startPlayLogic();
            }
        }
    }
}
