/*
 * Receives WeChat SDK callbacks. Both onCreate and onNewIntent pass the intent to MyApp's api with
 * this activity as handler, and the SDK then calls onResp or onReq. onResp shows a toast for
 * payment responses and closes the activity for every response, including null.
 */
package com.nortevio.jingwei.wxapi

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.zennedor.baselib.utils.ToastUtils
import com.nortevio.jingwei.MyApp
import com.nortevio.jingwei.R
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : AppCompatActivity(),IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wxpay_entry)
        MyApp?.api?.handleIntent(intent,this);

    }

    override fun onResp(p0: BaseResp?) {
        // Only type 5 responses get a toast. Codes 0, -2, -4 and -5 each pick their own message,
        // and any other code gets a generic one.
        if (p0 != null && p0.type == 5){
            val msg:String = when(p0.errCode){
                0 ->"支付成功"
                -2 ->"取消支付"
                -4 ->"支付被拒绝"
                -5 ->"支付错误"
                else ->"支付异常"
            }
            ToastUtils.showShort(msg)
        }
        finish()
        Log.e("wx","------>当前返回的错误码=${p0?.errCode},-${p0?.errStr}");
    }

    override fun onReq(p0: BaseReq?) {
        Log.e("wx","------>微信请求=${p0?.openId},-${p0?.checkArgs()}");
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls return the new one.
        setIntent(intent)
        MyApp?.api?.handleIntent(intent,this);
    }
}
