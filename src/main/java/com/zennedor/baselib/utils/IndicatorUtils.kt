/*
 * Builds a row of ImageView indicators inside a LinearLayout, one per list item, and later moves
 * the highlight between them. addIndicator must run first, because updateIndicator only restyles
 * the children that already exist.
 */
package com.zennedor.baselib.utils

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.SizeUtils

object IndicatorUtils {
    /**
     * 动态添加指示器
     *
     * @param imgSelected 选中背景
     * @param imgDef      默认背景
     * @param list        数组
     */
    fun <T> addIndicator(
        context: Context, rootView: LinearLayout?, imgSelected: Int,
        imgDef: Int, list: List<T>?
    ) {
        // Clearing first makes repeated calls replace the row instead of adding to it. A null list
        // leaves the row empty, and a null rootView means the images are built but attached
        // nowhere.
        rootView?.removeAllViews()
        val dp5 = SizeUtils.dp2px(5f)
        var i = 0
        for (item in list.orEmpty()) {
            val img = ImageView(context)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(0, 0, dp5, 0)
            img.layoutParams = params
            // Only the first indicator starts highlighted; for example, a list of 3 gives
            // selected, default, default.
            if (i == 0) {
                img.setImageResource(imgSelected)
            } else {
                img.setImageResource(imgDef)
            }
            rootView?.addView(img)
            i++
        }
    }

    /**
     * 更新指示器
     *
     * @param imgSelected 选中背景
     * @param imgDef      默认背景
     * @param position    选中的位置
     */
    fun updateIndicator(rootView: LinearLayout?, imgSelected: Int, imgDef: Int, position: Int) {
        // A null or empty layout returns at once.
        if ((rootView?.childCount?:0) < 1) {
            return
        }
        var i = 0
        val length = rootView?.childCount?:0
        while (i < length) {
            // The cast assumes every child is an ImageView, as addIndicator creates them; any
            // other view throws ClassCastException. With 3 children and position 1 the result is
            // default, selected, default, and a position outside 0 until childCount leaves every
            // indicator on default.
            val imageView = rootView?.getChildAt(i) as ImageView?
            if (i == position) {
                imageView?.setImageResource(imgSelected)
            } else {
                imageView?.setImageResource(imgDef)
            }
            i++
        }
    }
}
