package com.nortevio.jingwei.fragment.home

import android.app.Activity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.utils.ToastUtils
import com.nortevio.jingwei.R
import com.nortevio.jingwei.bean.ObjBean

/**
 * Answers HomeFragment's home-data request: the server's banners replace the local placeholder
 * picture, and the banner is built.
 */
class GetHomeDataSubscriber(private val fragment: HomeFragment, activity: Activity?) :
    BaseObservableSubscriber<ResultBean<ObjBean>>(activity) {

    override fun onSuccess(result: ResultBean<ObjBean>) {
        fragment.finishRefresh(fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh))
        if (!result.isSuccess) {
            ToastUtils.showShort(result.msg)
            return
        }
        // An empty banner list keeps the placeholder; otherwise both lists hold the same banners, so
        // a click can be matched to its banner.
        val banners = result.data?.bannerList
        if (!banners.isNullOrEmpty()) {
            fragment.bannerList.clear()
            fragment.bannerList.addAll(banners)
            fragment.bannerNameList.clear()
            banners.forEach { fragment.bannerNameList.add(it.imgs ?: "") }
        }
        fragment.initBan()
    }

    override fun onFailed(msg: String?) {
        fragment.finishRefresh(fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh))
        ToastUtils.showShort(msg)
    }
}
