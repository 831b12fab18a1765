package com.nortevio.jingwei.activity

import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.SharePreUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.baselib.utils.WebUtils
import com.nortevio.jingwei.MainActivity
import com.nortevio.jingwei.bean.SysBean
import com.nortevio.jingwei.constants.SysConstants
import com.nortevio.jingwei.databinding.ActivityFirstBinding
import com.nortevio.jingwei.http.HttpManager

/**
 * 首次打开: 用户协议和隐私政策
 */
class FirstActivity : BaseActivity<ActivityFirstBinding>(ActivityFirstBinding::inflate) {

    override fun initView() {
        binding?.btnAgree?.setOnClickListener {
            // WelcomeActivity and BaseApp read this value; once set, this screen is not shown again.
            SharePreUtils.saveString(Constance.FIRST_OPEN.v1, "1")
            initUmeng()
            startActivity(MainActivity::class.java)
            finish()
        }
        binding?.btnCancel?.setOnClickListener { finish() }
        binding?.btnClose?.setOnClickListener { finish() }
    }

    override fun initData() {
        HttpRequest.send(
            HttpManager.request().getSysCode(SysConstants.PRIVACY.key),
            object : BaseObservableSubscriber<ResultBean<SysBean>>(this@FirstActivity) {
                override fun onSuccess(t: ResultBean<SysBean>) {
                    if (t.isSuccess) {
                        binding?.webView?.let { WebUtils.webViewLoad(t.data?.codeValue ?: "", it, "#FFFFFF") }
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
