// Stand-in for GSYVideoPlayer's GSYVideoHelper: one player shared by the rows of a list.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoHelper {
    protected StandardGSYVideoPlayer gsyVideoPlayer;
    private GSYVideoHelperBuilder optionBuilder;
    private int playPosition = -1;
    private String playTag = "";

    public GSYVideoHelper(Context context) {
        this(context, new StandardGSYVideoPlayer(context));
    }

    public GSYVideoHelper(Context context, StandardGSYVideoPlayer player) {
        gsyVideoPlayer = player;
    }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder builder) {
        optionBuilder = builder;
    }

    /** Fills a row's container: the player (showing the cover) if the row is the one playing, else the cover. */
    public void addVideoPlayer(int position, View coverView, String tag, ViewGroup container, View playBtn) {
        boolean playing = position == playPosition && tag.equals(playTag);
        if (playing) gsyVideoPlayer.setThumbImageView(coverView);
        View child = playing ? gsyVideoPlayer : coverView;
        if (child.getParent() == container) return;
        container.removeAllViews();
        if (child.getParent() instanceof ViewGroup) ((ViewGroup) child.getParent()).removeView(child);
        container.addView(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Moves the player to another row; whatever it played before stops. */
    public void setPlayPositionAndTag(int position, String tag) {
        if (position != playPosition || !tag.equals(playTag)) gsyVideoPlayer.release();
        playPosition = position;
        playTag = tag;
    }

    public void startPlay() {
        if (optionBuilder != null) optionBuilder.build(gsyVideoPlayer);
        gsyVideoPlayer.startPlayLogic();
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public String getPlayTag() {
        return playTag;
    }

    public StandardGSYVideoPlayer getGsyVideoPlayer() {
        return gsyVideoPlayer;
    }

    /** The options that startPlay applies to the shared player. */
    public static class GSYVideoHelperBuilder extends GSYVideoOptionBuilder {
    }
}
