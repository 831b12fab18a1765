package com.zennedor.baselib.custom

import android.content.Context
import android.graphics.Color
import com.youth.banner.indicator.CircleIndicator

/**
 * Banner dots: white for the current page, translucent white for the others.
 */
class CustomCircleIndicator(context: Context) : CircleIndicator(context) {
    init {
        indicatorConfig.setSelectedColor(Color.WHITE).setNormalColor(0x80FFFFFF.toInt())
    }
}
