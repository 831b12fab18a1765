/*
 * Account-cancellation screen: it shows the cancellation agreement, asks for confirmation in a
 * dialog and then asks the server to cancel the account. On success it drops the local login
 * state, posts a refresh event and returns to MainActivity; on failure it only shows a toast and
 * stays open. Cancel and close leave without any request.
 */
package com.nortevio.jingwei.activity

import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.ActivityUtils
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.baselib.utils.ToastUtils
import com.nortevio.jingwei.MainActivity
import com.nortevio.jingwei.MyApp
import com.nortevio.jingwei.constants.SysConstants
import com.nortevio.jingwei.databinding.ActivityDelAccountBinding
import com.nortevio.jingwei.http.HttpManager
import org.greenrobot.eventbus.EventBus

/**
 * 注销账号: 用户注销协议, 同意后注销并退出登录
 */
class DelAccountActivity : BaseActivity<ActivityDelAccountBinding>(ActivityDelAccountBinding::inflate) {

    override fun initView() {
        binding?.btnAgree?.setOnClickListener {
            // Only a callback value of 1 goes on to the request; any other value, including null,
            // does nothing.
            CustomDialog.showAlert(this, "确认注销账号?", 2, object : OnCallback<Int> {
                override fun callback(t: Int?) {
                    if (t == 1) delAccount()
                }
            })
        }
        binding?.btnCancel?.setOnClickListener { finish() }
        binding?.btnClose?.setOnClickListener { finish() }
    }

    override fun initData() {
        showSysCode(SysConstants.LOGOUT.key, binding.webView)
    }

    private fun delAccount() {
        // State "2" marks the account as cancelled (注销).
        HttpRequest.send(
            HttpManager.request().delAccount(MyApp.instance.userBean?.id ?: "", "2"),
            object : BaseObservableSubscriber<ResultBean<Any>>(this@DelAccountActivity, true) {
                override fun onSuccess(t: ResultBean<Any>) {
                    if (t.isSuccess) {
                        // Logged out as PersonalFragment does it.
                        JPushInterface.deleteAlias(this@DelAccountActivity, 1)
                        SharePreUser.clearAll()
                        // The in-memory user is cleared as well as the stored data, so code
                        // reading MyApp.instance.userBean after this finds no login.
                        MyApp.instance.userBean = null
                        // Posted as a plain string, so only EventBus subscribers that take String
                        // events receive it.
                        EventBus.getDefault().post("action_update_my_commodity")
                        ToastUtils.showShort("账号已注销")
                        // false keeps MainActivity itself open and finishes every activity above
                        // it, this one included.
                        ActivityUtils.finishToActivity(MainActivity::class.java, false)
                    } else {
                        ToastUtils.showShort(t.msg)
                    }
                }

                override fun onFailed(t: String?) {
                    ToastUtils.showShort(t)
                }
            })
    }
}
