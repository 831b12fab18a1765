/*
 * Shows the intent's "content" extra in a black web view with a progress bar, wires the title
 * bar's back action, and blanks the page on destroy.
 */
package com.nortevio.jingwei.activity.commodity

import android.graphics.Color
import com.zennedor.baselib.utils.WebUtils
import com.nortevio.jingwei.activity.BaseActivity
import com.nortevio.jingwei.databinding.ActivityCommodityWebBinding

class CommodityWebActivity : BaseActivity<ActivityCommodityWebBinding>(ActivityCommodityWebBinding::inflate) {


    override fun initView() {
    }

    override fun initData() {

        // A missing extra becomes an empty string, which is still passed to the loader.
        var content = intent.extras?.getString("content")?:""
        // Keep parent views from intercepting the web view's touch events
        binding?.webView?.setOnTouchListener { _, _ ->
            binding?.webView?.requestDisallowInterceptTouchEvent(true)
            // Returning false leaves the touch unconsumed, so the web view still handles its own
            // scrolling and taps.
            false
        }
        binding?.webView?.let { webView ->
            webView.setBackgroundColor(Color.BLACK)
            WebUtils.webViewLoad(content, webView, binding?.pb!!, "#FFFFFF")
        }

        binding?.titleBaseId?.toBack(this)

    }

    override fun onDestroy() {
        // Loading a blank page before super.onDestroy replaces the current page.
        binding?.webView?.loadUrl("about:blank")
        super.onDestroy()
    }
}
