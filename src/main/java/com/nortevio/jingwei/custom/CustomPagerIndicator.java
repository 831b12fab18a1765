/*
 * Indicator view that draws the tab underline from position data alone: onPositionDataProvide
 * stores the titles' positions, onPageScrolled interpolates the bar's left and right edges between
 * the current and next title by the scroll offset and invalidates, and onDraw paints the bar
 * between those edges. Until position data arrives, scrolls are ignored, and a change of mode or
 * lineWidth shows only at the next scroll, since the setters do not redraw.
 */
package com.nortevio.jingwei.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The tab strip's underline in HelpActivity and MyOrderActivity: a rounded gradient bar, lineHeight
 * pixels high at the bottom, sliding with the pager. In MODE_EXACTLY it is lineWidth pixels wide
 * and centred under the title; otherwise it spans the title. Java, because the callers pass whole
 * pixels (Int) to setLineWidth/setLineHeight, which Kotlin cannot hand to float setters.
 */
public class CustomPagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<PositionData> mPositionDataList;
    private float mLeft;
    private float mRight;
    private int mMode;
    private int mLineWidth;
    private int mLineHeight;

    public CustomPagerIndicator(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both edges start at 0, so nothing is drawn until the first scroll places the bar; a zero
        // or negative width is skipped too.
        if (mRight <= mLeft) {
            return;
        }
        // In a 40-pixel-high view with lineHeight 6 the bar spans y 34 to 40, and the corner
        // radius of 3 gives it round ends.
        mLineRect.set(mLeft, getHeight() - mLineHeight, mRight, getHeight());
        // The gradient is laid from the bar's own left edge to its right edge, so its whole colour
        // range covers the bar wherever it sits.
        mPaint.setShader(new LinearGradient(mLeft, 0, mRight, 0, Color.parseColor("#206BF5"),
                Color.parseColor("#9E69F5"), Shader.TileMode.CLAMP));
        canvas.drawRoundRect(mLineRect, mLineHeight / 2f, mLineHeight / 2f, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        // A position past the end is clamped to the last title, so on the final page next equals
        // current and the bar holds still.
        int last = mPositionDataList.size() - 1;
        PositionData current = mPositionDataList.get(Math.min(position, last));
        PositionData next = mPositionDataList.get(Math.min(position + 1, last));
        // Example in MODE_EXACTLY with lineWidth 20: centres 50 and 150 at offset 0.25 give left
        // 40 + 100 × 0.25 = 65 and right 85, so the bar keeps its 20-pixel width while sliding.
        mLeft = left(current) + (left(next) - left(current)) * positionOffset;
        mRight = right(current) + (right(next) - right(current)) * positionOffset;
        invalidate();
    }

    private float left(PositionData data) {
        return mMode == LinePagerIndicator.MODE_EXACTLY ? data.horizontalCenter() - mLineWidth / 2f : data.mLeft;
    }

    private float right(PositionData data) {
        return mMode == LinePagerIndicator.MODE_EXACTLY ? data.horizontalCenter() + mLineWidth / 2f : data.mRight;
    }

    /**
     * Selection is ignored; the bar follows onPageScrolled alone.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public int getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(int lineWidth) {
        mLineWidth = lineWidth;
    }

    public int getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(int lineHeight) {
        mLineHeight = lineHeight;
    }
}
