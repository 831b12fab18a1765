/*
 * Applies a hot-list response to HomeFragment's shared commodityList and adapter. It then decides
 * from the reported total whether the view found under R.id.refresh may still load more.
 */
package com.nortevio.jingwei.fragment.home

import android.app.Activity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.utils.ToastUtils
import com.nortevio.jingwei.R
import com.nortevio.jingwei.bean.BaseBean
import com.nortevio.jingwei.bean.CommodityBean

/**
 * Answers HomeFragment's hot-list request. A refresh (isLoad false) replaces the list, a load-more
 * appends to it.
 */
class GetHotListSubscriber(
    private val fragment: HomeFragment,
    private val isLoad: Boolean,
    activity: Activity?
) : BaseObservableSubscriber<ResultBean<BaseBean<CommodityBean>>>(activity) {

    /**
     * finishRefresh is called before the success check, so it also runs for replies the server
     * rejects.
     */
    override fun onSuccess(result: ResultBean<BaseBean<CommodityBean>>) {
        val refresh = fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh)
        fragment.finishRefresh(refresh)
        if (!result.isSuccess) {
            ToastUtils.showShort(result.msg)
            return
        }
        if (!isLoad) {
            fragment.commodityList.clear()
        }
        result.data?.list?.let { fragment.commodityList.addAll(it) }
        fragment.commodityAdapter?.notifyDataSetChanged()
        // Load-more stays on until the server's total has been loaded.
        val total = result.data?.total
        // For example, with a total of 25 and 20 items loaded, load-more stays on; the next page
        // of 5 makes the size 25 and turns it off. A null total keeps it on, and a null refresh
        // view skips the call.
        refresh?.setEnableLoadMore(!(total != null && total == fragment.commodityList.size))
    }

    override fun onFailed(msg: String?) {
        fragment.finishRefresh(fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh))
        ToastUtils.showShort(msg)
    }
}
