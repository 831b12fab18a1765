/*
 * Debouncing click listener: each click disables the view and re-enables it on the main thread 500
 * ms later, so taps within that window are not delivered. Implementers handle clicks in
 * onClickView.
 */
package com.zennedor.baselib.callback

import android.view.View

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 防抖动,点击监听
 */
interface IClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        if (isFastClick(v)) {
            onClickView(v)
        }
    }

    /**
     * 点击事件的view
     */
    fun onClickView(view: View?)

    /**
     * 点击事件判断控制
     */
    private fun isFastClick(v: View?): Boolean {
        flag = true
        // A disabled view receives no clicks until the coroutine below turns it back on.
        v?.isEnabled = false
        GlobalScope.launch {
            delay(500)
            launch(Dispatchers.Main) {
                v?.isEnabled = true
            }
        }
        return flag
    }

    companion object {
        var flag: Boolean = false
    }

}
