/*
 * Shows customer-service contact groups loaded from the server, each row holding its own nested
 * list of contact entries. The outer adapter wraps customerList itself, so getCustomerList refills
 * that list in place and then notifies the adapter. Each bound outer row builds a fresh inner
 * adapter over its group's entries. Inner rows either dial the number, for the phone type, or copy
 * it.
 */
package com.nortevio.jingwei.activity.personal

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.PhoneUtils
import com.zennedor.baselib.adapter.BaseBindingAdapter
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.OnBindingListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.AppUtils
import com.zennedor.baselib.utils.PermissionUtils
import com.zennedor.baselib.utils.ToastUtils
import com.nortevio.jingwei.activity.BaseActivity
import com.nortevio.jingwei.bean.CustomerBean
import com.nortevio.jingwei.bean.ObjBean
import com.nortevio.jingwei.databinding.ActivityMyCustomerBinding
import com.nortevio.jingwei.databinding.ViewCustomerListBinding
import com.nortevio.jingwei.databinding.ViewCustomerNextListBinding
import com.nortevio.jingwei.http.HttpManager

class MyCustomerActivity : BaseActivity<ActivityMyCustomerBinding>({ ActivityMyCustomerBinding.inflate(it) }) {
    // Shared by reference with customerAdapter, so it must be cleared and refilled rather than
    // reassigned; a new list object would leave the adapter showing the old one.
    private val customerList: ArrayList<ObjBean> = arrayListOf()
    private var customerAdapter: BaseBindingAdapter<ObjBean, ViewCustomerListBinding>? = null;

    override fun initView() {
        binding?.rvList?.layoutManager = LinearLayoutManager(this)
        customerAdapter = BaseBindingAdapter(customerList) { layout, parent, attach ->
            ViewCustomerListBinding.inflate(layout, parent, attach)
        }
        binding?.rvList?.adapter = customerAdapter

        customerAdapter?.setOnBindViewListener(object : OnBindingListener<ViewCustomerListBinding> {
            override fun onItemBinding(holderBinding: ViewCustomerListBinding?, position: Int) {
                // Any type other than these three, including a missing one, gets an empty label.
                holderBinding?.tvType?.text = when (customerList[position].type) {
                    "wechat" -> "微信号"
                    "qq" -> "QQ号"
                    "phone" -> "客服电话"
                    else -> ""
                }

                // A null or empty service list becomes a new empty list so the inner adapter
                // always gets a non-null list. A non-empty list is passed on as is, not copied.
                val nextList: ArrayList<CustomerBean> =
                    if (customerList[position].customerServiceList.isNullOrEmpty()) arrayListOf() else customerList[position].customerServiceList!!

                // A new layout manager and adapter are created on every bind, so a recycled row
                // drops the inner list it showed before.
                holderBinding?.rvNext?.layoutManager = LinearLayoutManager(this@MyCustomerActivity)
                val adapter = BaseBindingAdapter(nextList) { layout, parent, attach ->
                    ViewCustomerNextListBinding.inflate(layout, parent, attach)
                }
                holderBinding?.rvNext?.adapter = adapter
                holderBinding?.rvNext?.isFocusable = false
                adapter.setOnBindViewListener(object : OnBindingListener<ViewCustomerNextListBinding> {
                    override fun onItemBinding(holderBindingNext: ViewCustomerNextListBinding?, positionNext: Int) {
                        val bean = nextList[positionNext];
                        holderBindingNext?.tvContent?.text = bean.number ?: ""
                        holderBindingNext?.tvServerTime?.text = bean.remarks ?: ""
                        // Only an exact "phone" type gets the call label; null or any other value
                        // falls to copy.
                        if (customerList[position].type.equals("phone")) {
                            holderBindingNext?.tvCall?.text = "点击拨打"
                        } else {
                            holderBindingNext?.tvCall?.text = "复制"
                        }

                        // Phone entries are dialled (after the call permission is granted), others are copied
                        holderBindingNext?.btnCall?.setOnClickListener {
                            // position and positionNext are the values captured when the row was
                            // bound, and the type is read from customerList again at click time.
                            if (customerList[position].type.equals("phone")) {
                                // With the permission granted, an empty or null number shows a
                                // toast instead of dialling.
                                if (PermissionUtils.isPermission(this@MyCustomerActivity, *PermissionUtils.callPermission)) {
                                    if (!TextUtils.isEmpty(nextList[positionNext].number)) {
                                        PhoneUtils.call(nextList[positionNext].number ?: "")
                                    } else {
                                        ToastUtils.showShort("电话号码不存在")
                                    }
                                } else {
                                    // Only requests the permission; nothing dials afterwards, so
                                    // the user has to tap again once it is granted.
                                    PermissionUtils.requestPermission(*PermissionUtils.callPermission)
                                }
                            } else {
                                // A null number is copied as an empty string.
                                AppUtils.copy(nextList[positionNext].number ?: "")
                            }
                        }
                    }
                })
            }
        })
    }

    override fun initData() {
        getCustomerList()
        binding?.titleBaseId?.toBack(this)
    }

    private fun getCustomerList() {
        HttpRequest.send(
            HttpManager.request().getCustomerList(),
            object : BaseObservableSubscriber<ResultBean<List<ObjBean>>>(this) {
                override fun onSuccess(t: ResultBean<List<ObjBean>>) {
                    // On a server-side failure the message is shown and the current list is left
                    // untouched. On success with null data the list is cleared, so the screen goes
                    // empty.
                    if (t.isSuccess) {
                        customerList.clear()
                        t.data?.let {
                            customerList.addAll(it)
                        }
                        // Safe call: if initView has not created the adapter yet, nothing is
                        // notified.
                        customerAdapter?.notifyDataSetChanged()
                    } else {
                        ToastUtils.showShort(t.msg)
                    }
                }

                // Request failures only show the message; the list keeps its previous contents.
                override fun onFailed(t: String?) {
                    ToastUtils.showShort(t)
                }
            })
    }
}
