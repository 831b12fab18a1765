package com.nortevio.jingwei.utils

import android.content.Context
import android.view.View

/**
 * 按比例设置控件高度
 */
object ViewHeightUtil {

    /**
     * Sizes view for a design of designWidth x designHeight: it is (screen width - margin) / count
     * wide, and its height keeps the design's ratio. A null view is ignored.
     */
    fun setViewHeight(context: Context, view: View?, margin: Int, count: Int, designWidth: Int, designHeight: Int) {
        val params = view?.layoutParams ?: return
        val width = (context.resources.displayMetrics.widthPixels - margin) / count
        params.height = width * designHeight / designWidth
        view.layoutParams = params
    }
}
