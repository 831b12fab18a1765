package com.zennedor.baselib.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.zennedor.baselib.R

/**
 * Lays its children out left to right and wraps to a new line when a child no longer fits.
 * grivate aligns each line (Gravity.LEFT 3, RIGHT 5, CENTER 17); isFull stretches the children of
 * each line to fill its width; horizontal_Space / vertical_Space are the gaps in px.
 */
class WarpLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private var grivate = Gravity.LEFT
    var horizontal_Space = 0
    var vertical_Space = 0
    private var isFull = false

    /** the children of each line, filled by onMeasure and read by onLayout */
    private val lines = ArrayList<ArrayList<View>>()

    init {
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.WarpLinearLayout, defStyleAttr, R.style.WarpLinearLayoutDefault
        )
        grivate = a.getInt(R.styleable.WarpLinearLayout_grivate, grivate)
        horizontal_Space = a.getDimensionPixelSize(R.styleable.WarpLinearLayout_horizontal_Space, 0)
        vertical_Space = a.getDimensionPixelSize(R.styleable.WarpLinearLayout_vertical_Space, 0)
        isFull = a.getBoolean(R.styleable.WarpLinearLayout_isFull, false)
        a.recycle()
    }

    fun setGrivate(grivate: Int) {
        this.grivate = grivate
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        lines.clear()
        var line = ArrayList<View>()
        var lineWidth = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth
            if (line.isNotEmpty() && lineWidth + horizontal_Space + w > maxWidth) {
                lines.add(line)
                line = ArrayList()
                lineWidth = 0
            }
            lineWidth += if (line.isEmpty()) w else horizontal_Space + w
            line.add(child)
            widest = maxOf(widest, lineWidth)
        }
        if (line.isNotEmpty()) lines.add(line)
        var height = paddingTop + paddingBottom
        lines.forEachIndexed { index, views ->
            height += views.maxOf { it.measuredHeight } + if (index > 0) vertical_Space else 0
        }
        val width = if (widthMode == MeasureSpec.EXACTLY || (isFull && widthMode == MeasureSpec.AT_MOST))
            MeasureSpec.getSize(widthMeasureSpec)
        else resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec)
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val available = width - paddingLeft - paddingRight
        var top = paddingTop
        for (views in lines) {
            val used = views.sumOf { it.measuredWidth } + horizontal_Space * (views.size - 1)
            val extra = if (isFull) (available - used).coerceAtLeast(0) / views.size else 0
            var left = paddingLeft + when {
                isFull -> 0
                grivate and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.RIGHT -> available - used
                grivate and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.CENTER_HORIZONTAL -> (available - used) / 2
                else -> 0
            }
            var lineHeight = 0
            for (child in views) {
                val w = child.measuredWidth + extra
                if (extra > 0) {
                    child.measure(
                        MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(child.measuredHeight, MeasureSpec.EXACTLY)
                    )
                }
                child.layout(left, top, left + w, top + child.measuredHeight)
                left += w + horizontal_Space
                lineHeight = maxOf(lineHeight, child.measuredHeight)
            }
            top += lineHeight + vertical_Space
        }
    }
}
