/*
 * Wraps the utilcode ToastUtils so every short or long toast shares one green background and white
 * text, and skips null or empty messages before any toast is built.
 */
package com.zennedor.baselib.utils

import android.graphics.Color
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils as BaseToastUtils

object ToastUtils {

    fun showShort(msg: String?) {
        if (TextUtils.isEmpty(msg)) return
        BaseToastUtils.make()
            .setBgColor(Color.parseColor("#1FB18A"))
            .setTextColor(Color.parseColor("#FFFFFF"))
            .show(msg)
    }

    fun showShort(msg: CharSequence?) {
        if (TextUtils.isEmpty(msg)) return
        BaseToastUtils.make()
            .setBgColor(Color.parseColor("#1FB18A"))
            .setTextColor(Color.parseColor("#FFFFFF"))
            .show(msg)
    }

    /**
     * Passes obj through to utilcode's show as format arguments for msg.
     */
    fun showShort(msg: String?, vararg obj: String) {
        if (TextUtils.isEmpty(msg)) return
        BaseToastUtils.make()
            .setBgColor(Color.parseColor("#1FB18A"))
            .setTextColor(Color.parseColor("#FFFFFF"))
            .show(msg, *obj)
    }

    /**
     * Same as showShort, but shown for the long duration.
     */
    fun showLong(msg: String?) {
        if (TextUtils.isEmpty(msg)) return
        BaseToastUtils.make()
            .setDurationIsLong(true)
            .setBgColor(Color.parseColor("#1FB18A"))
            .setTextColor(Color.parseColor("#FFFFFF"))
            .show(msg)
    }

}
