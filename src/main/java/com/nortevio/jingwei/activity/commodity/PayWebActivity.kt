/*
 * Shows an HTML payment page passed in the "content" extra and waits for string events on the
 * default EventBus. When "action_update_order" arrives, it opens PaySuccessActivity with the order
 * id taken from the "orderId" extra and closes itself. It registers in initView and unregisters in
 * onDestroy.
 */
package com.nortevio.jingwei.activity.commodity

import android.os.Bundle

import com.zennedor.baselib.utils.WebUtils
import com.nortevio.jingwei.activity.BaseActivity
import com.nortevio.jingwei.databinding.ActivityPayWebBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 支付H5页面
 *
 */
class PayWebActivity : BaseActivity<ActivityPayWebBinding>(ActivityPayWebBinding::inflate) {

    var orderId = ""

    override fun initView() {
        // The check is needed because EventBus throws if an already registered subscriber is
        // registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        binding?.titleBaseId?.isShowLeftBtn(false)
        binding?.titleBaseId?.setTitleName("支付")
        orderId = intent.extras?.getString("orderId") ?: ""
        val content = intent.extras?.getString("content") ?: ""
        binding?.webView?.let { WebUtils.webViewLoad(content, it, "#000000") }
    }

    override fun initData() {
        binding?.titleBaseId?.toBack(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateEvent(event: String) {
        if (event == "action_update_order") {
            val bundle = Bundle()
            // The key changes from "orderId" to "id" because "id" is the key PaySuccessActivity
            // reads.
            bundle.putString("id", orderId)
            startActivity(PaySuccessActivity::class.java, bundle)

            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
