/*
 * Shows a web page or HTML in a WebView, picking the source from the Intent's "type" extra and
 * using the "content" extra either as the page itself or as a key or id for a request. Type 1
 * sends content as a system-code key and loads the returned codeValue. Types 3 and 4 send it as a
 * help or banner id and load the returned text. Any other type loads content directly. Each
 * request answers through HttpRequest.send callbacks that either call WebUtils.webViewLoad or show
 * the server message as a toast, and the lifecycle overrides pass resume, pause and destroy on to
 * the WebView.
 */
package com.nortevio.jingwei.activity

import android.graphics.Color
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.baselib.utils.WebUtils
import com.nortevio.jingwei.bean.BanBean
import com.nortevio.jingwei.bean.HelpBean
import com.nortevio.jingwei.bean.SysBean
import com.nortevio.jingwei.databinding.ActivityWebBinding
import com.nortevio.jingwei.http.HttpManager

class WebActivity : BaseActivity<ActivityWebBinding>({ ActivityWebBinding.inflate(it) }) {

    override fun initView() {

        val title = intent.extras?.getString("title") ?: "详情"
        binding?.titleBaseId?.setTitleName(title)
        val content = intent.extras?.getString("content") ?: ""
        // Bundle.getInt gives 0 for a missing key, and null extras give null, so both cases load
        // content directly in the else branch, as a value like 2 would.
        when (intent.extras?.getInt("type")) {
            1->{
                // The same content string is sent to getSysCode as the lookup key.
                sysCode(content,content)
            }
            3 -> {
                getHelpDetail(content)
            }
            4 -> {
                getBannerDetail(content)
            }
            else -> {
                // The !! operators throw if the binding, WebView or progress bar is null at this
                // point.
                WebUtils.webViewLoad(content, binding?.webView!!, binding?.pb!!, "#FFFFFF")
            }
        }
    }

    override fun initData() {
        binding?.webView?.setBackgroundColor(Color.BLACK)
        binding?.titleBaseId?.apply {
            toBack(this@WebActivity)
        }
    }

    private fun sysCode(key:String,type:String) {
        HttpRequest.send(
            HttpManager.request().getSysCode(key),
            object : BaseObservableSubscriber<ResultBean<SysBean>>(this) {
                override fun onSuccess(t: ResultBean<SysBean>) {
                    if (t.isSuccess) {
                        // A successful response with null data loads nothing and shows no toast.
                        t.data?.let {
                            val content = it.codeValue ?: ""
                            WebUtils.webViewLoad(content, binding?.webView!!, binding?.pb!!, "#FFFFFF")
                        }
                    } else {
                        ToastUtils.showShort(t.msg)
                    }
                }

                override fun onFailed(t: String?) {
                    ToastUtils.showShort(t)
                }
            })
    }

    private fun getHelpDetail(id: String) {
        HttpRequest.send(
            HttpManager.request().getHelpDetail(id),
            object : BaseObservableSubscriber<ResultBean<HelpBean>>(this) {
                override fun onSuccess(t: ResultBean<HelpBean>) {
                    if (t.isSuccess) {
                        binding?.webView?.let {
                            // Help content that is absent loads an empty string rather than
                            // leaving the previous page.
                            val content = t.data?.content ?: ""
                            WebUtils.webViewLoad(content, it, binding?.pb!!, "#FFFFFF")
                        }
                    } else {
                        ToastUtils.showShort(t.msg)
                    }
                }

                override fun onFailed(t: String?) {
                    ToastUtils.showShort(t)
                }

            })
    }

    //广告详情
    private fun getBannerDetail(id: String) {
        HttpRequest.send(
            HttpManager.request().bannerDetail(id),
            object : BaseObservableSubscriber<ResultBean<BanBean>>(this) {
                override fun onSuccess(t: ResultBean<BanBean>) {
                    if (t.isSuccess) {
                        binding?.webView?.let {
                            val content = t.data?.associationDetail ?: ""
                            WebUtils.webViewLoad(content, it, binding?.pb!!, "#FFFFFF")
                        }
                    } else {
                        ToastUtils.showShort(t.msg)
                    }
                }

                override fun onFailed(t: String?) {
                    ToastUtils.showShort(t)
                }

            })
    }

    override fun onResume() {
        super.onResume()
        // pauseTimers and resumeTimers act on all WebViews in the process, so each pause needs the
        // matching resume here.
        binding?.webView?.onResume()
        binding?.webView?.resumeTimers()
    }

    override fun onPause() {
        super.onPause()
        binding?.webView?.onPause()
        binding?.webView?.pauseTimers()
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the binding is still reachable.
        binding?.webView?.destroy()
        super.onDestroy()
    }
}
