/*
 * Open subclass of WXCallbackActivity that adds nothing, so its inherited callback handling
 * applies unchanged.
 */
package com.nortevio.jingwei.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

open class  WXEntryActivity : WXCallbackActivity() {

}
