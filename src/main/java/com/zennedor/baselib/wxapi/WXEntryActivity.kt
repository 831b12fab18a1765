package com.zennedor.baselib.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

// WeChat callback entry, handled by Umeng's WXCallbackActivity
class WXEntryActivity : WXCallbackActivity() {

}
