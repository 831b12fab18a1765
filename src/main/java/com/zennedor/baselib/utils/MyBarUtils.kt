/*
 * Thin wrappers that set status bar light mode through BarUtils, where isBlack true selects light
 * mode, meaning dark status bar icons.
 */
package com.zennedor.baselib.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.BarUtils

/**
 * 标题栏 - 工具类
 */
object MyBarUtils {
    //--- AppCompatActivity
    fun setTitle(activity: AppCompatActivity, isBlack: Boolean) {
        // An AppCompatActivity argument resolves to this more specific overload; both bodies do
        // the same thing.
        BarUtils.setStatusBarLightMode(activity, isBlack)
    }

    //--- FragmentActivity
    fun setTitle(activity: FragmentActivity, isBlack: Boolean) {
        BarUtils.setStatusBarLightMode(activity, isBlack)
    }
}
