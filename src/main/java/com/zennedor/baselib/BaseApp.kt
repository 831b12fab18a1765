/*
 * Base Application that sets up app-wide libraries once per process. The init block installs
 * default SmartRefreshLayout header and footer creators before any layout exists. onCreate stores
 * the singleton, calls the subclass hook initApp, then copies values from the configuration
 * methods (basePath, umengKey and the like) into IHttpUrl, KeyConf and the Umeng share settings.
 * Full Umeng analytics start only when a first-open value is stored; otherwise only pre-init runs.
 * Last, an animation asset stream is opened on an IO coroutine.
 */
package com.zennedor.baselib

import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.zennedor.baselib.conf.BaseConf
import com.zennedor.baselib.conf.KeyConf
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.http.IHttpUrl
import com.zennedor.baselib.utils.SharePreUtils
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class BaseApp : Application(), BaseConf {

    var inputStream: InputStream? = null

    /**
     * Runs at construction, before onCreate, so the defaults exist before any activity inflates a
     * refresh layout.
     */
    init {
        //全局设置（优先级最低，可以被原生XML或者Code覆盖）
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, layout: RefreshLayout ->
            layout.setPrimaryColorsId(
                com.zennedor.baselib.R.color.white_f5,
                com.zennedor.baselib.R.color.black_333
            ) //全局设置主题颜色
            layout.setFooterHeight(80F) //脚的高度
            ClassicsHeader(context)
        } //指定为经典Header
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, _: RefreshLayout ->
            ClassicsFooter(
                context
            ).setDrawableSize(20.0f)
        } //指定为经典Footer
    }

    companion object {
        /**
         * 设置Application为应用内单例
         */
        lateinit var instance: BaseApp

        /**
         * The JvmName keeps this function from clashing with the property's generated getter;
         * calling it before onCreate throws, because instance is lateinit.
         */
        @JvmName("appInstance")
        fun getInstance(): BaseApp = instance
    }

    /**
     * 重写父类的创建应用内容
     */
    override fun onCreate() {
        super.onCreate()
        //给Application内单例赋值
        instance = this
        //初始化右滑侧滑
        QMUISwipeBackActivityManager.init(this)
        //初始化应用信息
        initApp()
        // Read after initApp, so a subclass can prepare whatever these configuration methods
        // return.
        IHttpUrl.BASE_URL = basePath()
        IHttpUrl.IMAGE_URL = baseImgUrl()
        KeyConf.appName = appName()
        KeyConf.comName = comName()
        KeyConf.umengKey = umengKey()
        PlatformConfig.setWeixin(wechatID(), wechatSEC())
        PlatformConfig.setQQZone(qqID(), qqKey())
        // The authority is the package name plus a suffix, e.g. com.a.b gives
        // com.a.b.fileprovider.
        PlatformConfig.setQQFileProvider(AppUtils.getAppPackageName() + ".fileprovider")
        PlatformConfig.setWXFileProvider(AppUtils.getAppPackageName() + ".fileprovider")
        UMConfigure.preInit(this, umengKey(), "platform")
        UMConfigure.setLogEnabled(false)// 关闭日志
        Utils.init(this)
        // An empty default means no first-open value is stored yet; in that case only preInit has
        // run.
        if (!TextUtils.isEmpty(SharePreUtils.getString(Constance.FIRST_OPEN.key, ""))) {
            UMConfigure.init(this, umengKey(), "platform", UMConfigure.DEVICE_TYPE_PHONE, null)
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        }
        // inputStream stays null until this coroutine opens the asset, so readers must handle
        // null.
        GlobalScope.launch(Dispatchers.IO) {
            inputStream = assets.open("anim/delivery_service.json")
        }
    }

    /**
     * 在Application创建完成后加载的东西
     */
    abstract fun initApp()

}
