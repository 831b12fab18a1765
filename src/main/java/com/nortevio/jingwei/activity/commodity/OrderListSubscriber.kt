/*
 * Handles the reply to an order-list request for OrderPayActivity. When the call succeeds and
 * carries a non-null list, it starts payment on that activity: commodityPay if an orderId exists,
 * otherwise commodityBuy, with the pay way taken from the activity's current payCode. An
 * unsuccessful result or a failed call only shows a toast.
 */
package com.nortevio.jingwei.activity.commodity

import android.text.TextUtils
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.utils.ToastUtils
import com.nortevio.jingwei.bean.BaseBean
import com.nortevio.jingwei.bean.OrderBean

class OrderListSubscriber(private val payActivity: OrderPayActivity) : BaseObservableSubscriber<ResultBean<BaseBean<OrderBean>>>(payActivity) {


    override fun onSuccess(t: ResultBean<BaseBean<OrderBean>>) {
        if (t.isSuccess) {
            if (t.data?.list != null) {
                // payCode "02030001" passes "0" and "02020004" passes "1". Any other code falls
                // into the empty branch, so no request is sent.
                when (payActivity.payCode) {
                    "02030001" -> {
                        if (!TextUtils.isEmpty(payActivity.orderId)) {
                            payActivity.commodityPay("0")
                        } else {
                            payActivity.commodityBuy("0")
                        }
                    }
                    "02020004" -> {
                        if (!TextUtils.isEmpty(payActivity.orderId)) {
                            payActivity.commodityPay("1")
                        } else {
                            payActivity.commodityBuy("1")
                        }
                    }
                    else -> {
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
}
