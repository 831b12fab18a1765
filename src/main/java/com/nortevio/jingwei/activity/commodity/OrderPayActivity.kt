/*
 * Shows a checkout screen for one commodity and starts its payment. initData reads the commodity
 * id, an optional existing orderId and the quantity from the intent extras, then loads the
 * commodity details for the price display. Only when an orderId is present does it fetch the
 * unpaid timeout and run a countdown that closes the screen at zero. The radio group keeps payCode
 * current. The pay button or OrderListSubscriber then calls commodityPay when an orderId exists,
 * or commodityBuy to create one. Either call, on success, opens PayWebActivity with the returned
 * id and URL and finishes this activity.
 */
package com.nortevio.jingwei.activity.commodity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.AppUtils
import com.zennedor.baselib.utils.DateUtils
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.ToastUtils
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.BaseActivity
import com.nortevio.jingwei.bean.CommodityBean
import com.nortevio.jingwei.bean.ObjBean
import com.nortevio.jingwei.bean.SysBean
import com.nortevio.jingwei.databinding.ActivityOrderPayBinding
import com.nortevio.jingwei.http.HttpManager
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal

class OrderPayActivity : BaseActivity<ActivityOrderPayBinding>({ ActivityOrderPayBinding.inflate(it) }),
    IClickListener {
    // Read from the "id" extra in initData and empty if absent. It is sent unchanged to the detail
    // and buy requests.
    private var commodityId = ""
    // Quantity used both to multiply the unit price for the total and as the amount in
    // commodityBuy.
    var buyNum = 1
    // Empty means no order exists yet, so payment paths call commodityBuy. Non-empty means
    // commodityPay is used instead. It is overwritten with the server's id after either request
    // succeeds.
    var orderId = ""
    // Starts at the value that selecting rbZfb also sets. It is updated by the radio group and
    // read by OrderListSubscriber to choose the pay way argument.
    var payCode = "02020004"

    override fun initView() {
        instance = this
        // Only the two known radio ids change payCode; any other id keeps the previous value.
        binding?.rbGroup?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbBank -> {
                    payCode = "02030001"
                }
                R.id.rbZfb -> {
                    payCode = "02020004"
                }
                else -> {
                }
            }
        }
    }

    override fun initData() {
        commodityId = intent.extras?.getString("id") ?: ""
        orderId = intent.extras?.getString("orderId") ?: ""
        // Bundle.getInt returns 0 for a missing key, so the fallback of 1 applies only when there
        // are no extras at all.
        buyNum = intent.extras?.getInt("num") ?: 1
        // The unpaid countdown only concerns an existing order, so a new purchase hides the time
        // row.
        if (!TextUtils.isEmpty(orderId)) {
            getSysCode()
        } else {
            binding?.linTime?.visibility = View.GONE
        }
        getCommodityDetail()
        binding?.titleBaseId?.toBack(this)
        binding?.btnPay?.setOnClickListener(this)
    }

    override fun onDestroy() {
        // Stop the countdown before teardown so its callbacks, which touch binding and call
        // finish, no longer run.
        binding?.timeDown?.stop()
        super.onDestroy()
        // Cleared after super so instance is null once this activity is destroyed.
        instance = null
    }

    private fun getCommodityDetail() {
        HttpRequest.send(
            HttpManager.request().getCommodityDetail(commodityId),
            object : BaseObservableSubscriber<ResultBean<CommodityBean>>(this) {
                override fun onSuccess(t: ResultBean<CommodityBean>) {
                    if (t.isSuccess) {
                        t.data?.run {
                            // The total rounds down to two decimals. For example, androidPrice
                            // 9.991 with buyNum 3 gives 29.973, which is shown as ¥29.97.
                            val calculatePrice = this.androidPrice?.multiply(BigDecimal(buyNum))
                                ?.setScale(2, BigDecimal.ROUND_DOWN)
                            var price = String.format("¥%s", calculatePrice)
                            binding?.tvTotalPrice?.run {
                                AppUtils.setTextFont(this, 18f, price)
                            }
                            binding?.tvCommodityName?.text = this.name ?: ""
                            binding?.tvNum?.text = String.format("%s", buyNum)
                            // The unit price rounds up instead, so 9.991 shows as ¥10.00. A null
                            // androidPrice shows ¥0.
                            price = String.format("¥%s", this.androidPrice?.setScale(2, BigDecimal.ROUND_UP) ?: 0)
                            binding?.tvPrice?.text = price
                            binding?.imgCover?.let {
                                ImageLoader.loadVideoImg(this@OrderPayActivity, this.coverVideo, it)
                            }
                        }
                    } else {
                        ToastUtils.showShort(t.msg)
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }

    // Creates a new order from commodityId and buyNum with the given pay way.
    fun commodityBuy(payWay: String) {
        HttpRequest.send(
            HttpManager.request().commodityBuy(commodityId, buyNum, payWay),
            object : BaseObservableSubscriber<ResultBean<ObjBean>>(this, true) {
                override fun onSuccess(t: ResultBean<ObjBean>) {
                    if (t.isSuccess) {
                        // Keep the new order id and pass it with the returned URL to
                        // PayWebActivity, then close this screen.
                        orderId = t.data?.id ?: ""
                        startActivity(PayWebActivity::class.java, Bundle().apply {
                            putString("orderId", orderId)
                            putString("content", t.data?.yopUrl)
                        })
                        finish()
                    } else {
                        ToastUtils.showShort(t.msg)
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }

    // Pays an order that already exists, identified only by orderId. Its success handling is the
    // same as in commodityBuy.
    fun commodityPay(payWay: String) {
        HttpRequest.send(
            HttpManager.request().commodityPay(orderId, payWay),
            object : BaseObservableSubscriber<ResultBean<ObjBean>>(this, true) {
                override fun onSuccess(t: ResultBean<ObjBean>) {
                    if (t.isSuccess) {
                        orderId = t.data?.id ?: ""
                        startActivity(PayWebActivity::class.java, Bundle().apply {
                            putString("orderId", orderId)
                            putString("content", t.data?.yopUrl)
                        })
                        finish()
                    } else {
                        ToastUtils.showShort(t.msg)
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }

    private fun getSysCode() {
        HttpRequest.send(
            HttpManager.request().getSysCode("orderTimeNoPaid"),
            object : BaseObservableSubscriber<ResultBean<SysBean>>(this) {
                override fun onSuccess(t: ResultBean<SysBean>) {
                    if (t.isSuccess) {
                        // Both times come from the extras in milliseconds, matching the
                        // minutes-to-milliseconds conversion below. A missing extra becomes 0.
                        val sysTime = intent.extras?.getLong("currentTimeUtc") ?: 0
                        val orderCreateTime = intent.extras?.getLong("createTimeUtc") ?: 0
                        // codeValue holds the unpaid timeout in minutes
                        val sysMinutes = (t.data?.codeValue?.toInt() ?: 0) * 60 * 1000
                        // For example, codeValue "30", a create time of 1,000,000 and a current
                        // time of 1,600,000 give endTime 2,800,000. The countdown then starts at
                        // 1,200,000 ms.
                        val endTime = orderCreateTime + sysMinutes
                        // An order already past its end time only hides the time row, and no
                        // countdown is started.
                        if (endTime < sysTime) {
                            binding?.linTime?.visibility = View.GONE
                        } else {
                            binding?.linTime?.visibility = View.VISIBLE
                            binding?.timeDown?.start(endTime - sysTime)
                            // the view reports no interval at zero, only its end: that end reaches the zero branch below
                            binding?.timeDown?.setOnCountdownEndListener { it.updateShow(0) }
                            // Receives the remaining seconds. At zero the order counts as
                            // cancelled: the pay button is hidden, other screens are told through
                            // EventBus with "action_update_order", and the activity closes.
                            binding?.timeDown?.setOnCountdownIntervalListener(1) { _, second ->
                                if (second <= 0) {
                                    binding?.btnPay?.visibility = View.GONE
                                    ToastUtils.showShort("订单已被系统取消")
                                    EventBus.getDefault().post("action_update_order")
                                    finish()
                                } else {
                                    // Remaining seconds are formatted as colon-separated text. The
                                    // fields update only when at least three parts come back;
                                    // otherwise the previous values stay.
                                    val sequence = DateUtils.generateHourTime2(second)
                                    if (!TextUtils.isEmpty(sequence)) {
                                        val split = sequence.split(":")
                                        if (split.size >= 3) {
                                            binding?.tvHour?.text = split[0]
                                            binding?.tvMinute?.text = split[1]
                                            binding?.tvSecond?.text = split[2]
                                        }
                                    }
                                }

                            }
                        }
                    } else {
                        ToastUtils.showShort(t.msg)
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnPay -> {
                // The button always passes "3" as the pay way, whatever payCode holds. It chooses
                // pay or buy only by whether orderId is set.
                if (!TextUtils.isEmpty(orderId)) {
                    commodityPay("3")
                } else {
                    commodityBuy("3")
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Set in initView and cleared in onDestroy.
         */
        var instance: OrderPayActivity? = null
    }

}
