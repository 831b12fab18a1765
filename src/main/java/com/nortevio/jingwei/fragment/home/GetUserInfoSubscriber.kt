package com.nortevio.jingwei.fragment.home

import android.app.Activity
import cn.jpush.android.api.JPushInterface
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.nortevio.jingwei.MyApp
import com.nortevio.jingwei.bean.UserBean

/**
 * Answers HomeFragment.getUserInfo as MainActivity does: keeps the user and sets the push alias to
 * the user's id.
 */
class GetUserInfoSubscriber(private val activity: Activity?) :
    BaseObservableSubscriber<ResultBean<UserBean>>(activity) {

    override fun onSuccess(result: ResultBean<UserBean>) {
        if (!result.isSuccess) return
        val userBean = result.data ?: return
        MyApp.instance.userBean = userBean
        activity?.let { JPushInterface.setAlias(it, 1, userBean.id ?: "") }
    }

    override fun onFailed(msg: String?) {
    }
}
