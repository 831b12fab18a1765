/*
 * Shows the user's points total and a list of point records, loaded from the server in pages of 20
 * and shown in a refreshable RecyclerView. initView builds an adapter over the shared
 * integralList, and initData fills in the total, wires the refresh control and makes the first
 * request. getIntegralList clears or appends to that same list and then notifies the adapter. For
 * this reason the list must always be changed in place and never swapped for a new one.
 */
package com.nortevio.jingwei.activity.personal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.adapter.BaseBindingAdapter
import com.zennedor.baselib.adapter.BaseViewHolder
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.OnBindingListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.baselib.utils.ToastUtils
import com.nortevio.jingwei.MyApp
import com.nortevio.jingwei.activity.BaseActivity
import com.nortevio.jingwei.bean.BaseBean
import com.nortevio.jingwei.bean.IntegralBean
import com.nortevio.jingwei.databinding.ActivityMyIntegralBinding
import com.nortevio.jingwei.databinding.ViewIntegralListBinding
import com.nortevio.jingwei.http.HttpManager

class MyIntegralActivity :
    BaseActivity<ActivityMyIntegralBinding>(ActivityMyIntegralBinding::inflate) {

    /**
     * This is the adapter's backing list: it is only cleared or added to. A new ArrayList here
     * would leave the adapter showing the old one.
     */
    var integralList = ArrayList<IntegralBean>()
    var integralAdapter: BaseBindingAdapter<IntegralBean, ViewIntegralListBinding>? = null

    override fun initView() {
        MyBarUtils.setTitle(this, false)
        binding?.clTop?.setRadius(SizeUtils.dp2px(30f), 3)

        binding?.rvList?.layoutManager = LinearLayoutManager(this)
        // The adapter is built over the integralList instance, so any change to that list shows up
        // after notifyDataSetChanged.
        integralAdapter =
            BaseBindingAdapter(integralList) { inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean ->
                ViewIntegralListBinding.inflate(inflater, parent, attachToParent)
            }
        binding?.rvList?.adapter = integralAdapter
        binding?.rvList?.isFocusable = false
        integralAdapter?.setOnBindViewListener(object :
            OnBindingListener<ViewIntegralListBinding> {
            @Deprecated("使用viewbind")
            override fun onItemViewBinding(holder: BaseViewHolder, position: Int) {
                super.onItemViewBinding(holder, position)
            }

            override fun onItemBinding(
                holderBinding: ViewIntegralListBinding?,
                position: Int
            ) {
                // position indexes the same list the adapter counts, so it stays in range as long
                // as both refer to one list.
                val bean = integralList[position]
                holderBinding?.tvName?.text = bean.title ?: ""
                // A null points value is shown as "+0".
                holderBinding?.tvIntegral?.text = "+${bean.integral ?: 0}"
                // Every dash in the time string is turned into a slash; a null time shows as empty
                // text.
                holderBinding?.tvCreateTime?.text = bean.createTime?.replace("-","/") ?: ""
            }


        })
    }

    override fun initData() {
        val userBean = MyApp.instance.userBean
        userBean?.let {
            // The total comes from the cached user bean, not from the loaded records. If there is
            // no user bean, the text is left untouched.
            binding?.tvTotalIntegral?.text = "总计: ${it.integral ?: 0}"
        }

        // While load-more stays disabled, only pull-to-refresh and the first call below reach
        // getIntegralList, and both pass false.
        binding?.refresh?.setEnableLoadMore(false)
        binding?.refresh?.setOnRefreshListener {
            getIntegralList(false)
        }
        binding?.refresh?.setOnLoadMoreListener {
            getIntegralList(true)
        }
        getIntegralList(false)
        binding?.titleBaseId?.toBack(this)
    }

    private fun getIntegralList(isLoad: Boolean) {
        // When appending, the offset is the count already held; for example, 40 loaded items means
        // a request at offset 40 for 20 more. A refresh always starts at 0.
        var offset = integralList.size
        if (!isLoad) {
            offset = 0
        }
        HttpRequest.send(
            HttpManager.request().getIntegralList(offset, 20),
            object :
                BaseObservableSubscriber<ResultBean<BaseBean<IntegralBean>>>(this) {
                override fun onSuccess(t: ResultBean<BaseBean<IntegralBean>>) {
                    // The refresh animation is stopped on every outcome, including a server-side
                    // error.
                    finishRefresh(binding?.refresh)
                    if (t.isSuccess) {
                        // Clearing waits for a successful reply, so the old rows stay visible
                        // during a refresh and after a failed one.
                        if (!isLoad) {
                            integralList.clear()
                        }
                        // A missing list adds nothing. After a refresh, that leaves the list
                        // empty.
                        t.data?.list?.let {
                            integralList.addAll(it)
                        }
                        integralAdapter?.notifyDataSetChanged()
                    } else {
                        ToastUtils.showShort(t.msg)
                    }
                }

                // On a network failure the list keeps its contents and only the message is shown.
                override fun onFailed(t: String?) {
                    finishRefresh(binding?.refresh)
                    ToastUtils.showShort(t)
                }
            })
    }

}
