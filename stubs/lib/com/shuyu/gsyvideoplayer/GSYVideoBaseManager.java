// Stand-in for GSYVideoPlayer's GSYVideoBaseManager: no media player; keeps the current player view, tag, position.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** The position is -22 while no player is held. */
public class GSYVideoBaseManager {
    private GSYBaseVideoPlayer listener;
    private String playTag = "";
    private int playPosition = -22;
    private boolean needMute;

    public GSYBaseVideoPlayer listener() {
        return listener;
    }

    public void setListener(GSYBaseVideoPlayer listener) {
        this.listener = listener;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    /** Stops the current player (its view goes back to the idle state) and forgets it. */
    public void releaseMediaPlayer() {
        GSYBaseVideoPlayer player = listener;
        listener = null;
        playTag = "";
        playPosition = -22;
        if (player != null) player.onCompletion();
    }
}
