// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: the cover with title, start/pause, back and fullscreen buttons.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {
    private ImageView mStartButton;
    private ImageView mBackButton;
    private ImageView mFullscreenButton;
    private TextView mTitleTextView;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        init(context);
    }

    private void init(Context context) {
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        mBackButton.setOnClickListener(v -> clearFullscreenLayout());
        addView(mBackButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setShadowLayer(2, 1, 1, Color.BLACK);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.TOP);
        titleParams.leftMargin = size;
        mTitleTextView.setGravity(Gravity.CENTER_VERTICAL);
        addView(mTitleTextView, titleParams);
        mStartButton = new ImageView(context);
        mStartButton.setOnClickListener(v -> clickStart());
        addView(mStartButton, new LayoutParams(size, size, Gravity.CENTER));
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        mFullscreenButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) clearFullscreenLayout();
            else startWindowFullscreen(getContext(), true, true);
        });
        addView(mFullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        onStateChanged();
    }

    private void clickStart() {
        if (mCurrentState == CURRENT_STATE_NORMAL) startPlayLogic();
        else if (mCurrentState == CURRENT_STATE_PLAYING) onVideoPause();
        else if (mCurrentState == CURRENT_STATE_PAUSE) onVideoResume();
    }

    @Override
    protected void onStateChanged() {
        if (mStartButton == null) return;
        mTitleTextView.setText(mTitle);
        mStartButton.setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }
}
