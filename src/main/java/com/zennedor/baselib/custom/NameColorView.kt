package com.zennedor.baselib.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView whose text is painted with a left-to-right gradient of the colours given to setColors.
 */
class NameColorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var colors: IntArray? = null

    fun setColors(colors: IntArray) {
        this.colors = colors
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val c = colors
        if (c != null && c.size >= 2) {
            val start = compoundPaddingLeft.toFloat()
            val end = start + paint.measureText(text.toString()).coerceAtLeast(1f)
            paint.shader = LinearGradient(start, 0f, end, 0f, c, null, Shader.TileMode.CLAMP)
        }
        super.onDraw(canvas)
    }
}
