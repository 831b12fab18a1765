/*
 * Shows a paged, pull-to-refresh list of orders and lets each row open its details, pay, jump to
 * another main screen or cancel the order. The argument stored in param1 picks the status sent to
 * the server. orderList is the one list that both the adapter and the network callbacks read and
 * change, and every change is followed by notifyDataSetChanged. initView registers with EventBus
 * and builds the adapter, and initData wires the refresh layout and starts the first load. A
 * successful cancel posts a String event that makes each registered instance reload its first
 * page.
 */
package com.nortevio.jingwei.fragment.other

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennedor.baselib.adapter.BaseBindingAdapter
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindingListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.ToastUtils
import com.nortevio.jingwei.MainActivity
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.commodity.OrderPayActivity
import com.nortevio.jingwei.activity.personal.OrderDetailActivity
import com.nortevio.jingwei.bean.BaseBean
import com.nortevio.jingwei.bean.OrderBean
import com.nortevio.jingwei.databinding.FragmentOrderListBinding
import com.nortevio.jingwei.databinding.ViewOrderListBinding
import com.nortevio.jingwei.fragment.BaseFragment
import com.nortevio.jingwei.http.HttpManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal

/**
 * Bundle key under which newInstance stores the filter argument and onCreate reads it back.
 */
private const val ARG_PARAM1 = "param1"

class OrderListFragment :
    BaseFragment<FragmentOrderListBinding>(R.layout.fragment_order_list, FragmentOrderListBinding::inflate) {

    /**
     * Filter argument: "0" makes getOrderList send a null status, and any other value, null
     * included, sends "0".
     */
    private var param1: String? = null

    /**
     * The adapter is built on this same instance, so changes show only when they are made in place
     * on this list and followed by a notify call.
     */
    var orderList: ArrayList<OrderBean> = arrayListOf()
    var orderListAdapter: BaseBindingAdapter<OrderBean, ViewOrderListBinding>? = null

    companion object {
        /**
         * @return A new instance of fragment OrderListFragment.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            OrderListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, param1 stays null, which getOrderList treats like any value other
        // than "0".
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
    }

    override fun initView() {
        // The guard stops a repeated initView on the same instance from registering twice, which
        // EventBus rejects with an exception; onDetach does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding?.rvList?.layoutManager = LinearLayoutManager(requireContext())
        orderListAdapter = BaseBindingAdapter(orderList, ViewOrderListBinding::inflate)
        binding?.rvList?.adapter = orderListAdapter
        orderListAdapter?.setOnBindViewListener(object : OnBindingListener<ViewOrderListBinding> {
            override fun onItemBinding(holderBinding: ViewOrderListBinding?, position: Int) {
                val bean = orderList[position]
                // The state decides which buttons show and, through btnPay's label, what that
                // button does when tapped; states other than 0 and 1 hide both buttons.
                when (bean.state) {
                    0 -> {
                        holderBinding?.btnCancel?.visibility = View.VISIBLE
                        holderBinding?.btnPay?.visibility = View.VISIBLE
                        holderBinding?.btnPay?.text = "立即支付"
                    }
                    1 -> {
                        holderBinding?.btnCancel?.visibility = View.INVISIBLE
                        holderBinding?.btnPay?.visibility = View.VISIBLE
                        holderBinding?.btnPay?.text = "查看藏品"
                    }
                    else -> { // cancelled or refunded: a recycled row must not keep the buttons of another state
                        holderBinding?.btnCancel?.visibility = View.INVISIBLE
                        holderBinding?.btnPay?.visibility = View.INVISIBLE
                    }
                }
                holderBinding?.tvName?.text = bean.collectionName ?: ""
                // ROUND_DOWN truncates to two decimals, so 12.349 is shown as ¥12.34 rather than
                // ¥12.35.
                holderBinding?.tvTotalPrice?.text = String.format("¥%s", bean.payMoney?.setScale(2, BigDecimal.ROUND_DOWN))
                holderBinding?.tvPrice?.text = String.format("¥%s", bean.collectionAndroidPrice?.setScale(2, BigDecimal.ROUND_DOWN))
                // A null buyNum is shown as 1, the same default the pay bundle uses.
                holderBinding?.tvNum?.text = String.format("%s", bean.buyNum ?: 1)
                ImageLoader.showImage(requireContext(), bean.collectionCoverVideo, holderBinding?.imgCover)
                holderBinding?.clContent?.setOnClickListener(object : IClickListener {
                    override fun onClickView(v: View?) {
                        val bundle = Bundle()
                        bundle.putString("id", orderList[position].id)
                        startActivity(OrderDetailActivity::class.java, bundle)
                    }
                })
                holderBinding?.btnPay?.setOnClickListener(object : IClickListener {
                    override fun onClickView(v: View?) {
                        // The action is picked from the text set during binding, so these labels
                        // must stay identical to the ones assigned above.
                        when (holderBinding?.btnPay?.text?.toString()?.trim()) {
                            "立即支付" -> {
                                val bundle = Bundle()
                                // The pay screen gets the collection id under "id" and the order
                                // id under "orderId"; missing times are sent as 0.
                                bundle.putString("id", orderList[position].collectionId)
                                bundle.putString("orderId", orderList[position].id)
                                bundle.putInt("num", orderList[position].buyNum ?: 1)
                                bundle.putLong("currentTimeUtc", orderList[position].currentTimeUtc ?: 0L)
                                bundle.putLong("createTimeUtc", orderList[position].createTimeUtc ?: 0L)
                                startActivity(OrderPayActivity::class.java, bundle)
                            }
                            "查看藏品" -> {
                                // Switches the main screen to index 1, then finishes the host
                                // activity.
                                MainActivity.instance?.checkIndex(1)
                                activity?.finish()
                            }
                        }
                    }
                })
                holderBinding?.btnCancel?.setOnClickListener {
                    CustomDialog.showAlert(requireContext(), "确定取消订单?", 2, object :
                        OnCallback<Int> {
                        override fun callback(t: Int?) {
                            // Only a callback value of 1 sends the cancel request; any other value
                            // does nothing.
                            when (t) {
                                1 -> {
                                    orderCancel(orderList[position].id ?: "", position)
                                }
                            }
                        }
                    })
                }
            }
        })
    }

    override fun initData() {
        // Load-more stays off until a response reports more items than the list holds.
        binding?.refresh?.setEnableLoadMore(false)
        binding?.refresh?.setOnRefreshListener {
            getOrderList(false)
        }
        binding?.refresh?.setOnLoadMoreListener {
            getOrderList(true)
        }
        getOrderList(false)
    }

    /**
     * When isLoad is true, the next page is appended, using the current list size as the offset;
     * otherwise the first 20 items are fetched and replace the list.
     */
    private fun getOrderList(isLoad: Boolean){
        HttpRequest.send(HttpManager.request().getOrderList(if (param1 == "0") null else "0", if (isLoad) orderList.size else 0, 20), object : BaseObservableSubscriber<ResultBean<BaseBean<OrderBean>>>(activity){
            override fun onSuccess(t: ResultBean<BaseBean<OrderBean>>) {
                // The indicator is closed before the success check, so it stops on server-side
                // errors as well as on success.
                finishRefresh(binding?.refresh)
                if (t.isSuccess){
                    if (!isLoad){
                        orderList.clear()
                    }
                    t.data?.list?.let {
                        orderList.addAll(
                            it
                        )
                    }
                    orderListAdapter?.notifyDataSetChanged()
                    // Example: with a total of 45, the pages bring the size to 20, 40 and then 45,
                    // and only the last response turns load-more off; a null total never equals
                    // the size, so load-more stays on.
                    binding?.refresh?.setEnableLoadMore(!(t.data?.total == orderList.size))
                }else{
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(t: String) {
                finishRefresh(binding?.refresh)
                ToastUtils.showShort(t)
            }

        })
    }

    /**
     * 订单取消
     */
    internal fun orderCancel(orderId: String, pos: Int) {
        HttpRequest.send(HttpManager.request().orderCancel(orderId), object : BaseObservableSubscriber<ResultBean<Any>>(requireActivity(), true) {
            override fun onSuccess(t: ResultBean<Any>) {
                if (t.isSuccess) {
                    ToastUtils.showShort("订单已取消")
                    // Removes the row at once; the event posted next still reloads the list, since
                    // this fragment subscribes to it too.
                    orderList.removeAt(pos)
                    orderListAdapter?.notifyDataSetChanged()
                    EventBus.getDefault().post("action_update_order")
                } else {
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(t: String) {
                ToastUtils.showShort(t)
            }
        })
    }

    /**
     * Delivered on the main thread, so the reload and the adapter update run there; any other
     * String event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateEvent(event: String) {
        when (event) {
            "action_update_order" -> {
                getOrderList(false)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the registration in initView, so a detached fragment no longer receives
        // reload events.
        EventBus.getDefault().unregister(this)
    }
}
