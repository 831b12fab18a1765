/*
 * Debounces taps by comparing the current time with timestamps held in this singleton, so the
 * state is process-wide and shared by every caller. isMultiple and isFastClick both read and write
 * lastTime with a 200 ms window, so calling both mixes their results; isMultiClick and
 * isMultipleJump keep separate timestamps.
 */
package com.zennedor.baselib.utils

/**
 * 点击时间的工具类
 */
object ClickUtils {
    private var lastMultiClickTime = 0L
    var lastJumpTime = 0L
    var lastTime = 0L

    fun isMultiClick(ms: Long): Boolean {
        return if (System.currentTimeMillis() - lastMultiClickTime > ms) {
            lastMultiClickTime = System.currentTimeMillis()
            false
        } else true
    }

    /**
     * 判断是否多次点击触发
     *
     */
    fun isMultiple(): Boolean {
        //获取当前系统时间
        val currentTime = System.currentTimeMillis()
        val divTime = currentTime - lastTime

        if (divTime > 200L) {
            lastTime = currentTime
            return false
        } else {
            //快速点击
            return true
        }
    }

    /**
     * 是否是快速点击
     *  时间间隔：200L
     */
    fun isFastClick(): Boolean {
        var isFastClick = false
        val time = System.currentTimeMillis()
        // Unlike isMultiple, the timestamp updates even on a fast click, so taps kept under 200 ms
        // apart stay reported as fast.
        isFastClick = time - lastTime < 200L
        lastTime = time
        return isFastClick
    }

    /**
     * 判断跳转是否多次触发
     *
     */
    fun isMultipleJump(): Boolean {
        //获取当前系统时间
        val currentTime = System.currentTimeMillis()
        val divTime = currentTime - lastJumpTime
        if (divTime > 500L) {
            lastJumpTime = currentTime
            return false
        } else {
            //快速点击
            return true
        }
    }
}
