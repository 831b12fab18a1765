/*
 * Builds small TextView tags from lists of strings and appends them to a caller's container,
 * either a WarpLinearLayout or a plain LinearLayout. Every view is created from BaseApp.instance.
 * The paddings shared by the addTag overloads are converted from dp once, when the object first
 * loads. No method clears the container, so calling one twice on the same layout appends a second
 * set of tags.
 */
package com.zennedor.baselib.utils

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.BaseApp
import com.zennedor.baselib.R
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.WarpLinearLayout

object TagUtils {

    /**
     * Horizontal 10 dp and vertical 3 dp padding shared by both addTag overloads, converted to
     * pixels once.
     */
    private val pdLR = SizeUtils.dp2px(10f)
    private val pdTB = SizeUtils.dp2px(3F)

    /**
     * Sets left gravity and 10 dp spacing on the layout, then adds one 12 sp black tag per string
     * in list order; an empty list adds no views, but the layout settings still change.
     */
    fun addTag(warpLayout: WarpLinearLayout, txtList: List<String>) {
        warpLayout.setGrivate(Gravity.LEFT)
        warpLayout.horizontal_Space = SizeUtils.dp2px(10F)
        warpLayout.vertical_Space = SizeUtils.dp2px(10F)
        for(s in txtList) {
            val view = TextView(BaseApp.instance)
            view.textSize = 12F
            view.setTextColor(Color.BLACK)
            view.setPadding(pdLR,pdTB,pdLR,pdTB)
            view.text = s
            view.setBackgroundResource(R.drawable.bg_arc_white_10)
            warpLayout.addView(view)
        }
    }

    /**
     * Uses the same layout as the other addTag but with dark grey text, and each tag reports its
     * list position when clicked; for ["a", "b"], tapping b calls callback(1). A null callback
     * leaves the tags clickable but doing nothing.
     */
    fun addTag(warpLayout: WarpLinearLayout, txtList: List<String>, onCallback: OnCallback<Int>?) {
        warpLayout.setGrivate(Gravity.LEFT)
        warpLayout.horizontal_Space = SizeUtils.dp2px(10F)
        warpLayout.vertical_Space = SizeUtils.dp2px(10F)
        for (i in 0 until txtList.size) {
            val view = TextView(BaseApp.instance)
            view.textSize = 12F
            view.setTextColor(Color.parseColor("#333333"))
            view.setPadding(pdLR, pdTB, pdLR, pdTB)
            view.text = txtList[i]
            view.setBackgroundResource(R.drawable.bg_arc_white_10)
            // i is a fresh val on each iteration, so every listener keeps its own index.
            view.setOnClickListener {
                onCallback?.callback(i)
            }
            warpLayout.addView(view)
        }
    }

    /**
     * Adds single-line tags that end with an ellipsis when cut off, with 5 dp side padding and a 5
     * dp right margin between neighbours.
     */
    fun addSingleTag(linTag: LinearLayout, tagList: List<String>) {
        val pd = SizeUtils.dp2px(5F)
        for(s in tagList) {
            val view = TextView(BaseApp.instance)
            view.textSize = 10F
            view.text = s
            view.maxLines = 1
            view.ellipsize = TextUtils.TruncateAt.END
            view.setTextColor(Color.parseColor("#666666"))
            view.setBackgroundColor(Color.parseColor("#F6F6F6"))
            val linParam = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            linParam.setMargins(0,0,pd,0)
            view.setPadding(pd,0,pd,0)
            view.layoutParams = linParam
            linTag.addView(view)
        }
    }

    /**
     * The caller picks the background drawable resource and the text colour; with a null container
     * the views are built but never attached.
     */
    fun addTransFFTag(linTag: LinearLayout?, bg: Int, fontColor: Int, tagList: List<String>) {
        val pdH = SizeUtils.dp2px(5F)
        val pdV = SizeUtils.dp2px(2F)
        for(s in tagList) {
            val view = TextView(BaseApp.instance)
            view.textSize = 10F
            view.text = s
            view.maxLines = 1
            view.ellipsize = TextUtils.TruncateAt.END
            val linParam = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            linParam.setMargins(0,0,pdH,0)
            view.setPadding(pdH,pdV,pdH,pdV)
            view.layoutParams = linParam
            view.setTextColor(fontColor)
            view.setBackgroundResource(bg)
            linTag?.addView(view)
        }
    }

    /**
     * Same as the LinearLayout overload, for a WarpLinearLayout target.
     */
    fun addTransFFTag(linTag: WarpLinearLayout?, bg: Int, fontColor: Int, tagList: List<String>) {
        val pdH = SizeUtils.dp2px(5F)
        val pdV = SizeUtils.dp2px(2F)
        for(s in tagList) {
            val view = TextView(BaseApp.instance)
            view.textSize = 10F
            view.text = s
            view.maxLines = 1
            view.ellipsize = TextUtils.TruncateAt.END
            val linParam = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            linParam.setMargins(0,0,pdH,0)
            view.setPadding(pdH,pdV,pdH,pdV)
            view.layoutParams = linParam
            view.setTextColor(fontColor)
            view.setBackgroundResource(bg)
            linTag?.addView(view)
        }
    }
}
