/*
 * Shows a payment-complete screen for the order whose id comes in the launching intent under "id",
 * and sends a buyResult request for that order when the screen starts. The title back arrow, the
 * back button and the hardware Back key all do the same thing: switch MainActivity to tab 0 and
 * finish every activity above it. The order button instead opens OrderDetailActivity with the same
 * id, then closes this screen and any held OrderPayActivity instance.
 */
package com.nortevio.jingwei.activity.commodity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import com.blankj.utilcode.util.ActivityUtils
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.MyBarUtils
import com.nortevio.jingwei.MainActivity
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.BaseActivity
import com.nortevio.jingwei.activity.personal.OrderDetailActivity
import com.nortevio.jingwei.databinding.ActivityPaySuccessBinding
import com.nortevio.jingwei.http.HttpManager

/**
 * 支付成功
 *
 */
class PaySuccessActivity : BaseActivity<ActivityPaySuccessBinding>(ActivityPaySuccessBinding::inflate), IClickListener {
    /**
     * Empty until initData reads the intent, and stays empty if there is no "id" extra; that empty
     * value is still sent and forwarded.
     */
    private var orderId = ""

    override fun initView() {
        MyBarUtils.setTitle(this, false)
    }

    override fun initData() {
        // Must be assigned before buyResult runs, because the request is built from orderId.
        orderId = intent.extras?.getString("id") ?: ""

        buyResult()

        binding?.titleBaseId?.setBackListener {
            MainActivity.instance?.checkIndex(0)
            // Passing false keeps MainActivity open while finishing every activity stacked above
            // it.
            ActivityUtils.finishToActivity(MainActivity::class.java, false)
        }
        binding?.btnOrder?.setOnClickListener(this)
        binding?.btnBack?.setOnClickListener(this)
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnOrder -> {
                val bundle = Bundle()
                bundle.putString("id", orderId)
                startActivity(OrderDetailActivity::class.java, bundle)

                // The pay screen is closed too, so Back from the order details does not return to
                // it.
                OrderPayActivity.instance?.finish()
                finish()
            }
            R.id.btnBack -> {
                MainActivity.instance?.checkIndex(0)
                ActivityUtils.finishToActivity(MainActivity::class.java, false)
            }
        }
    }

    private fun buyResult() {
        // Both callbacks are empty, so the reply never changes this screen and a failure is
        // neither shown nor retried.
        HttpRequest.send(HttpManager.request().buyResult(orderId), object : BaseObservableSubscriber<ResultBean<Any>>(this) {
            override fun onSuccess(t: ResultBean<Any>) {

            }

            override fun onFailed(t: String) {
            }

        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Returning true consumes Back, so the default finish is skipped and the user lands on
            // MainActivity's first tab instead.
            KeyEvent.KEYCODE_BACK -> {
                MainActivity.instance?.checkIndex(0)
                ActivityUtils.finishToActivity(MainActivity::class.java, false)
                true
            }
            else -> false
        }
    }
}
