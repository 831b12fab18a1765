/*
 * Application class that, in initApp, publishes itself as the shared instance, starts JPush and
 * registers the WeChat API, then supplies the base class with keys, names and server addresses.
 * Other code reaches the instance, the ObjectBox store and the WeChat API through the companion,
 * and all three depend on initApp having run first.
 */
package com.nortevio.jingwei

import cn.jpush.android.api.JPushInterface
import com.zennedor.baselib.BaseApp
import com.nortevio.jingwei.bean.MyObjectBox
import com.nortevio.jingwei.bean.UserBean
import com.nortevio.jingwei.constants.AppConstants
import com.nortevio.jingwei.http.HttpUrl
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.objectbox.BoxStore

class MyApp : BaseApp() {

    //当前登录用户
    var userBean: UserBean? = null

    companion object {
        /**
         * Renaming the property getter keeps it from clashing on the JVM with the getInstance
         * function below; reading it before initApp throws.
         */
        @get:JvmName("instanceRef")
        lateinit var instance: MyApp

        fun getInstance(): MyApp = instance

        /**
         * Opened on first use (search history), so screens without it run where ObjectBox has no
         * native library.
         */
        val boxStore: BoxStore by lazy { MyObjectBox.builder().androidContext(instance).build() }

        //微信
        var api: IWXAPI? = null
    }

    override fun initApp() {
        instance = this
        JPushInterface.init(this)
        // api stays null until initApp runs, so callers reach it through a null check.
        api = WXAPIFactory.createWXAPI(this, AppConstants.WECHAT_ID, true)
        api?.registerApp(AppConstants.WECHAT_ID)
    }

    override fun umengKey(): String = AppConstants.UMENG_KEY
    override fun qqID(): String = AppConstants.QQ_ID
    override fun qqKey(): String = AppConstants.QQ_KEY
    override fun appName(): String = AppConstants.APP_NAME
    override fun comName(): String = AppConstants.COM_NAME
    override fun wechatID(): String = AppConstants.WECHAT_ID
    override fun wechatSEC(): String = AppConstants.WECHAT_SEC

    /**
     * Runs and tests point these at another server with -Djingwei.baseUrl / -Djingwei.imgUrl.
     */
    override fun basePath(): String = System.getProperty("jingwei.baseUrl", HttpUrl.BASE_URL)
    override fun baseImgUrl(): String = System.getProperty("jingwei.imgUrl", HttpUrl.BASE_IMG_URL)
}
