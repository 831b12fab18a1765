/*
 * Gives WebView a Context rebuilt from a fresh Configuration on API 21 and 22 and passes other
 * contexts through unchanged. Each constructor routes its context through fixedContent before
 * calling super.
 */
package com.zennedor.baselib.custom

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

/**
 * 自定义WebView，在 Android 5.0/5.1 上使用新的 Configuration 创建 Context
 */
open class CustomWebview : WebView {

    constructor(context: Context) : super(fixedContent(context))
    constructor(context: Context, attributeSet : AttributeSet) : super(fixedContent(context), attributeSet)
    constructor(context: Context, attributeSet : AttributeSet, defStyle : Int) : super(fixedContent(context), attributeSet, defStyle)

    companion object {
        fun fixedContent(ctx: Context): Context {
            return when {
                // JELLY_BEAN_MR1 is 17, so the second test holds whenever the first does; e.g. SDK
                // 22 gets a new configuration context while SDK 23 keeps ctx.
                Build.VERSION.SDK_INT in 21..22 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 -> {
                    ctx.createConfigurationContext(Configuration())
                }
                else -> ctx;
            }
        }
    }
}
