/*
 * Shared base for this app's activities that adds one helper: showSysCode fetches a system text by
 * key and renders it into a web view. DelAccountActivity and FirstActivity call it from initData,
 * once their bindings exist.
 */
package com.nortevio.jingwei.activity

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.zennedor.baselib.AbstractBaseActivity
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.custom.CustomWebview
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.baselib.utils.WebUtils
import com.nortevio.jingwei.bean.SysBean
import com.nortevio.jingwei.http.HttpManager

abstract class BaseActivity<VB : ViewBinding>(
    bindingInflater: (LayoutInflater) -> VB
) : AbstractBaseActivity<VB>(bindingInflater) {

    /**
     * 显示系统文本: loads the system text [key] (findCode) into [webView] as white text.
     */
    protected fun showSysCode(key: String, webView: CustomWebview) {
        HttpRequest.send(
            HttpManager.request().getSysCode(key),
            object : BaseObservableSubscriber<ResultBean<SysBean>>(this@BaseActivity) {
                override fun onSuccess(t: ResultBean<SysBean>) {
                    // A reply can fail in two ways: isSuccess false carries the server's msg,
                    // while a transport error arrives in onFailed; both only show a toast.
                    if (t.isSuccess) {
                        // Missing data or codeValue still loads, as an empty string.
                        WebUtils.webViewLoad(t.data?.codeValue ?: "", webView, "#FFFFFF")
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
