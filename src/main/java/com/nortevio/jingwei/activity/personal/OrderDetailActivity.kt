/*
 * Shows one order, loaded by the id passed in the launching intent's extras, and lets the user
 * cancel it, go on to payment, or return to the main screen. initData reads the id and requests
 * the detail. The response goes to showOrderInfo, which fills the views; for an unpaid order it
 * also fetches the "orderTimeNoPaid" setting to run a payment countdown. Cancelling, or the
 * countdown reaching zero, posts "action_update_order" on EventBus. This activity is itself
 * subscribed to that string from initView until onDestroy, and it reloads the detail when the
 * string arrives.
 */
package com.nortevio.jingwei.activity.personal

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.DateUtils
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.ToastUtils
import com.nortevio.jingwei.MainActivity
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.BaseActivity
import com.nortevio.jingwei.activity.commodity.OrderPayActivity
import com.nortevio.jingwei.bean.OrderBean
import com.nortevio.jingwei.bean.SysBean
import com.nortevio.jingwei.databinding.ActivityOrderDetailBinding
import com.nortevio.jingwei.http.HttpManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.RoundingMode

class OrderDetailActivity : BaseActivity<ActivityOrderDetailBinding>({ ActivityOrderDetailBinding.inflate(it) }),
    IClickListener {

    // Stays empty if the intent has no extras or no "id" key; both the detail and cancel requests
    // then send the empty string.
    private var orderId:String = ""
    // Replaced on every successful detail response and read by the pay button and the countdown.
    // It is null until the first response, so a tap before then passes null ids and a buyNum of 1.
    var orderData: OrderBean? = null

    override fun initView() {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    override fun initData() {
        val bundle = intent.extras
        if (null != bundle){
            orderId = bundle.getString("id", "")
        }

        getOrderDetail()
        binding?.titleBaseId?.toBack(this)
        binding?.btnCancel?.setOnClickListener(this)
        binding?.btnPay?.setOnClickListener(this)
    }

    override fun onClickView(view: View?) {
        when(view?.id){
            R.id.btnCancel -> {
                // Only a callback value of 1 sends the cancel request; any other value, or null,
                // leaves the order untouched.
                CustomDialog.showAlert(this, "确定取消订单?", 2, object : OnCallback<Int>{
                    override fun callback(t: Int?) {
                        if (t == 1){
                            orderCancel()
                        }
                    }
                })
            }
            R.id.btnPay -> {
                // The action is chosen from the button's label, which showOrderInfo sets by state,
                // so any change to those texts must be matched here; any other label does nothing.
                val str = binding?.btnPay?.text?.toString()?.trim()
                if (str == "立即支付"){
                    val bundle = Bundle()
                    // The collection id goes under "id" and the order id under "orderId". The
                    // current time is the device clock at the tap, and createTimeUtc falls back to
                    // 0 when no order has loaded.
                    bundle.putString("id", orderData?.collectionId)
                    bundle.putString("orderId", orderData?.id)
                    bundle.putInt("num", orderData?.buyNum?:1)
                    bundle.putLong("currentTimeUtc", System.currentTimeMillis())
                    bundle.putLong("createTimeUtc", orderData?.createTimeUtc ?: 0)
                    startActivity(OrderPayActivity::class.java, bundle)
                }else if (str == "查看藏品"){
                    // With false, MainActivity itself is kept and only the activities above it
                    // close; the tab call is skipped if no shared instance exists.
                    ActivityUtils.finishToActivity(MainActivity::class.java, false)
                    MainActivity.instance?.checkIndex(1)
                    finish()
                }
            }
            else -> {}
        }
    }

    private fun orderCancel(){
        // After posting, this activity's own subscriber may send one more detail request while it
        // is closing.
        HttpRequest.send(HttpManager.request().orderCancel(orderId), object : BaseObservableSubscriber<ResultBean<Any>>(this, true){
            override fun onSuccess(t: ResultBean<Any>) {
                if (t.isSuccess){
                    ToastUtils.showShort("订单已取消")
                    EventBus.getDefault().post("action_update_order")
                    finish()
                }else{
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(message: String?) {
                ToastUtils.showShort(message)
            }
        })
    }

    private fun getOrderDetail(){
        // A failure or an unsuccessful result only shows a toast; a successful result with null
        // data changes nothing and leaves the previous view in place.
        HttpRequest.send(HttpManager.request().getOrderDetail(orderId), object : BaseObservableSubscriber<ResultBean<OrderBean>>(this){
            override fun onSuccess(t: ResultBean<OrderBean>) {
                if (t.isSuccess){
                    t.data?.let {
                        showOrderInfo(it)
                    }
                }else{
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(message: String?) {
                ToastUtils.showShort(message)
            }
        })
    }

    // A null argument only clears orderData and leaves every view as it was.
    fun showOrderInfo(orderBean: OrderBean?){
        orderData = orderBean
        if (orderBean != null){
            binding?.imgCover?.let { img ->
                ImageLoader.loadVideoImg(this, orderBean.collectionCoverVideo, img)
            }
            binding?.tvName?.text = orderBean.collectionName?:""
            // setScale with RoundingMode.DOWN truncates instead of rounding, so 12.999 is shown as
            // ¥12.99.
            binding?.tvPrice?.text = String.format("¥%s", orderBean.collectionAndroidPrice?.setScale(2, RoundingMode.DOWN))
            binding?.tvTotalPrice?.text = String.format("¥%s", orderBean.payMoney?.setScale(2, RoundingMode.DOWN))
            // A null buyNum shows 1, the same default that is passed to the payment screen.
            binding?.tvNum?.text = String.format("%s", orderBean.buyNum ?: 1)
            binding?.tvOrderNo?.text = String.format("订单信息     %s", orderBean.orderNo ?: "")
            var status = ""
            // A refresh may find the order paid or cancelled elsewhere: the countdown of its
            // unpaid state stops and hides; state 0 shows and starts it again.
            binding?.timeDown?.stop()
            binding?.linTime?.visibility = View.GONE
            // Any state other than 0 or 1, null included, takes the last branch.
            when(orderBean.state){
                0 -> {
                    status = "待支付"
                    binding?.linTime?.visibility = View.VISIBLE
                    binding?.btnCancel?.visibility = View.VISIBLE
                    binding?.btnPay?.visibility = View.VISIBLE
                    binding?.btnPay?.text = "立即支付"
                    // The countdown starts only when this settings response arrives; until then
                    // linTime is visible but its digits are not updated.
                    getSysCode()
                }
                1 -> {
                    status = "已支付"
                    binding?.btnCancel?.visibility = View.GONE
                    binding?.btnPay?.visibility = View.VISIBLE
                    binding?.btnPay?.text = "查看藏品"
                }
                else -> {
                    status = "已取消"
                    binding?.btnCancel?.visibility = View.GONE
                    binding?.btnPay?.visibility = View.GONE
                }
            }
            binding?.tvOrderStatus?.text = String.format("订单状态     %s", status)
            binding?.tvCreateTime?.text = String.format("创建时间     %s",
                DateUtils.toFormatTime(orderBean.createTimeUtc, "yyyy/MM/dd HH:mm:ss"))

            // Payment type and time are shown only for state 1, and are hidden for both unpaid and
            // cancelled orders.
            if (orderBean.state != 1){
                binding?.tvPayType?.visibility = View.GONE
                binding?.tvPayTime?.visibility = View.GONE
            }else{
                binding?.tvPayType?.visibility = View.VISIBLE
                binding?.tvPayTime?.visibility = View.VISIBLE

                // payWay is compared as a string; an unknown code leaves the payment type text
                // empty.
                var type = when(orderBean.payWay){
                    "0" -> "银联"
                    "1" -> "支付宝"
                    "2" -> "苹果内购"
                    "3" -> "一键支付"
                    else -> ""
                }
                binding?.tvPayType?.text = String.format("支付方式     %s", type)
                binding?.tvPayTime?.text = String.format("支付时间     %s",
                    DateUtils.toFormatTime(orderBean.payTimeUtc, "yyyy/MM/dd HH:mm:ss"))
            }

        }
    }


    /**
     * @Description: 获取系统设置时间
     */
    private fun getSysCode(){
        HttpRequest.send(HttpManager.request().getSysCode("orderTimeNoPaid"), object : BaseObservableSubscriber<ResultBean<SysBean>>(this){
            override fun onSuccess(t: ResultBean<SysBean>) {
                if (t.isSuccess){
                    var min = 0
                    t.data?.let {
                        // codeValue is read as whole minutes. Null data or a null value gives 0,
                        // and Integer.parseInt throws NumberFormatException on non-numeric text.
                        min = it.codeValue?.let { min ->
                            Integer.parseInt(min)
                        }?:0
                    }

                    val createTime = orderData?.createTimeUtc ?: 0L
                    // The reference time comes from the order response, not the device clock, so
                    // the deadline is measured against the time the order data reports.
                    val currentTime = orderData?.currentTimeUtc ?: 0L
                    // Computed as an Int before being added to the Long. For example, min 15 gives
                    // 900000; with createTime 1000000 and currentTime 1300000, endTime is 1900000
                    // and the countdown starts at 600000 ms.
                    val diffTime = min * 60 * 1000
                    val endTime = createTime + diffTime

                    // An endTime equal to currentTime falls to the else branch and starts at 0.
                    // INVISIBLE keeps the row's space, whereas the reset in showOrderInfo uses
                    // GONE.
                    if (endTime < currentTime){
                        binding?.linTime?.visibility = View.INVISIBLE
                    }else{
                        binding?.linTime?.visibility = View.VISIBLE
                        binding?.timeDown?.start(endTime - currentTime)
                        // the view reports no interval at zero, only its end: that end reaches the zero branch below
                        binding?.timeDown?.setOnCountdownEndListener { it.updateShow(0) }
                        binding?.timeDown?.setOnCountdownIntervalListener(1) { cv, remainTime ->
                            if (remainTime <= 0){
                                binding?.btnPay?.visibility = View.GONE
                                ToastUtils.showShort("订单已被系统取消")
                                EventBus.getDefault().post("action_update_order")
                                finish()
                            }else{
                                // The formatted string is split on colons. An empty string, or
                                // fewer than three parts, leaves the previous digits on screen.
                                val str = DateUtils.generateHourTime2(remainTime)
                                if (!TextUtils.isEmpty(str)){
                                    val split = str.split(":")
                                    if (split.size >= 3){
                                        binding?.tvHour?.text = split[0]
                                        binding?.tvMinute?.text = split[1]
                                        binding?.tvSecond?.text = split[2]
                                    }
                                }
                            }
                        }
                    }
                }else{
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(message: String?) {
                ToastUtils.showShort(message)
            }
        })
    }

    // Every String posted on EventBus arrives here on the main thread. Only the update action
    // triggers a reload, and that reload reruns showOrderInfo and, for an unpaid order, the
    // countdown setup.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateEvent(action: String?){
        if (action == "action_update_order"){
            getOrderDetail()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded registration in initView, so events stop once the activity is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

}
