/*
 * Shows one message fetched by id. initData reads the "id" extra and requests the message. On
 * success it fills the title, the creation time and a black-backed web view with the message body.
 * A non-success result or a failed request is shown as a short toast instead.
 */
package com.nortevio.jingwei.activity.msg

import android.graphics.Color
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.baselib.utils.WebUtils
import com.nortevio.jingwei.activity.BaseActivity
import com.nortevio.jingwei.bean.MsgBean
import com.nortevio.jingwei.databinding.ActivityMsgDetailBinding
import com.nortevio.jingwei.http.HttpManager

class MsgDetailActivity : BaseActivity<ActivityMsgDetailBinding>(ActivityMsgDetailBinding::inflate) {

    override fun initView() {

    }

    override fun initData() {
        // A missing intent or extra falls back to an empty id, and that empty id is still sent to
        // the server.
        val id = intent?.extras?.getString("id")?:""
        getMsgDetail(id)
        binding?.titleBaseId?.toBack(this@MsgDetailActivity)
    }

    private fun getMsgDetail(id: String){
        HttpRequest.send(HttpManager.request().getMsgDetail(id), object : BaseObservableSubscriber<ResultBean<MsgBean>>(this@MsgDetailActivity){
            override fun onSuccess(t: ResultBean<MsgBean>) {
                if (t.isSuccess()){
                    // A success result with null data leaves every view unchanged and shows no
                    // message.
                    t.data?.apply {
                        binding?.tvName?.text = title?:""
                        binding?.tvCreateTime?.text = createTime?:""
                        binding?.webView?.run {
                            setBackgroundColor(Color.BLACK)
                            // Null content is loaded as an empty string, so the web view still
                            // gets a load call.
                            WebUtils.webViewLoad(content?:"", this, "#FFFFFF")
                        }
                    }
                } else {
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(t: String) {
                ToastUtils.showShort(t)
            }
        })
    }

}
