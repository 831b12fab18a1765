/*
 * Draws a horizontal track split at progress/max: the reached bar from the left padding, the whole
 * percentage just after it, and the unreached bar over the rest. All styling is read once from
 * attributes in the constructor and stays final. Only progress changes afterwards, through
 * setProgress, which clamps the value and redraws. Height is measured from the bars and the text,
 * and width is whatever the parent gives.
 */
package com.zennedor.baselib.update.update_app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zennedor.baselib.R;

/**
 * Download progress of the update dialog: the reached bar, the percentage, then the unreached bar
 * (attrs of R.styleable.UpdateAppNumberProgressBar).
 */
public class NumberProgressBar extends View {
    private int progress;
    private int max;
    private final int reachedColor;
    private final int unreachedColor;
    private final float reachedHeight;
    private final float unreachedHeight;
    private final float textOffset;
    private final boolean textVisible;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UpdateAppNumberProgressBar);
        progress = a.getInt(R.styleable.UpdateAppNumberProgressBar_progress_current, 0);
        max = a.getInt(R.styleable.UpdateAppNumberProgressBar_progress_max, 100);
        reachedColor = a.getColor(R.styleable.UpdateAppNumberProgressBar_progress_reached_color, Color.rgb(233, 67, 60));
        unreachedColor = a.getColor(R.styleable.UpdateAppNumberProgressBar_progress_unreached_color, Color.rgb(204, 204, 204));
        reachedHeight = a.getDimension(R.styleable.UpdateAppNumberProgressBar_progress_reached_bar_height, 2 * dp);
        unreachedHeight = a.getDimension(R.styleable.UpdateAppNumberProgressBar_progress_unreached_bar_height, dp);
        textOffset = a.getDimension(R.styleable.UpdateAppNumberProgressBar_progress_text_offset, 3 * dp);
        // Attribute value 0 means the text is shown. Any other value hides it, and the bars then
        // share the whole width.
        textVisible = a.getInt(R.styleable.UpdateAppNumberProgressBar_progress_text_visibility, 0) == 0;
        textPaint.setColor(a.getColor(R.styleable.UpdateAppNumberProgressBar_progress_text_color, reachedColor));
        textPaint.setTextSize(a.getDimension(R.styleable.UpdateAppNumberProgressBar_progress_text_size, 10 * getResources().getDisplayMetrics().scaledDensity));
        a.recycle();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamped to 0..max, so with a max of 0 from the attributes every value becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the tallest of the two bars and the text line, then adds top and bottom padding.
        int wanted = (int) Math.max(Math.max(reachedHeight, unreachedHeight), textPaint.descent() - textPaint.ascent())
                + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps that height unless the parent's spec is exact or smaller. The width is
        // taken from the spec whatever its mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // Truncated whole percent: progress 2 of max 3 shows 66%. Math.max keeps a max of 0 from
        // dividing by zero.
        String text = progress * 100 / Math.max(max, 1) + "%";
        float textWidth = textVisible ? textPaint.measureText(text) : 0;
        // The label's width is taken out of the track so the label moves right with the bar. For
        // example, with 300px between paddings, a 30px label and progress 50 of 100, the reached
        // bar ends 135px in.
        float reachedEnd = left + (right - left - textWidth) * progress / Math.max(max, 1);
        paint.setColor(reachedColor);
        // At zero no reached bar is drawn, and the label sits flush at the left padding without
        // the offset.
        if (progress > 0) {
            canvas.drawRect(left, centerY - reachedHeight / 2, reachedEnd, centerY + reachedHeight / 2, paint);
        }
        float unreachedStart = reachedEnd;
        if (textVisible) {
            float textStart = progress > 0 ? reachedEnd + textOffset : reachedEnd;
            // Lowering the baseline by half of ascent plus descent centres the glyphs on centerY.
            canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            unreachedStart = textStart + textWidth + textOffset;
        }
        // Near full progress the label and its offsets push unreachedStart to or past right, so
        // the unreached bar is skipped.
        if (unreachedStart < right) {
            paint.setColor(unreachedColor);
            canvas.drawRect(unreachedStart, centerY - unreachedHeight / 2, right, centerY + unreachedHeight / 2, paint);
        }
    }
}
