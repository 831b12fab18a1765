/*
 * Base screen for the app's activities. onCreate inflates the view binding produced by the
 * constructor lambda and sets it as content, sets up the status bar and adds the activity to
 * ActivityManager. It then calls the subclass hooks initView and initData, and only after that
 * applies the black root background. Subclasses share helpers for a loading dialog, paging and
 * refresh state, Umeng setup and starting other activities, including through a result launcher
 * they must register first. onDestroy dismisses the dialog, drops the binding and removes the
 * activity from ActivityManager.
 */
package com.zennedor.baselib

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import com.zennedor.baselib.conf.KeyConf
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.baselib.utils.MyBarUtils
import com.qmuiteam.qmui.arch.QMUIActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.UMShareAPI

/**
 * The constructor takes the binding factory, usually a generated binding's inflate function
 * reference, and onCreate calls it once.
 */
abstract class AbstractBaseActivity<VB : ViewBinding>(val bindingInflater: (LayoutInflater) -> VB) : QMUIActivity() {

    private var viewBinding: ViewBinding? = null//绑定参数控件(可释放)
    private var dialog: Dialog? = null//加载动画(可释放)
    private var launcher: ActivityResultLauncher<Intent>? = null//页面返回值处理(可释放)
    private var isChange = true//根布局背景是否变色
    private var pageNum = 1//页码参数
    /**
     * Reads the binding as non-null; it is only filled between onCreate and onDestroy.
     */
    val binding get() = viewBinding as VB //取布局文件

    /**
     * Nullable accessor for code that may run before onCreate or after onDestroy, where the
     * binding is null.
     */
    @JvmName("bindingOrNull")
    fun getBinding(): VB? = viewBinding as VB?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = bindingInflater.invoke(layoutInflater)//使用自己绑定的布局文件
        setContentView(viewBinding?.root)//取最外层布局文件
        MyBarUtils.setTitle(this, false)//设置状态栏
        ActivityManager.addActivity(this)//维护Application的Activity列表
        initView()//初始化视图
        initData()//初始化数据
        // Runs after initView and initData, so setChange(false) only takes effect if called from
        // one of those hooks.
        if (isChange) viewBinding?.root?.setBackgroundColor(Color.BLACK)//设置根布局背景色
    }

    /**
     * 初始化视图
     */
    abstract fun initView()

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 当前页面根布局背景是否变色
     */
    fun isChange(): Boolean {
        return isChange
    }

    /**
     * 是否变色当前页面根布局背景
     */
    fun setChange(isChange: Boolean) {
        this.isChange = isChange
    }

    /**
     * 关闭刷新结束
     */
    fun finishRefresh(smartRefreshLayout: SmartRefreshLayout?) {
        // A null layout does nothing; whichever of refresh or load-more is running is ended, so
        // one call covers both.
        if (smartRefreshLayout?.isRefreshing == true) smartRefreshLayout.finishRefresh()
        if (smartRefreshLayout?.isLoading == true) smartRefreshLayout.finishLoadMore()
    }

    /**
     * 获取页码参数
     */
    fun getPageNum(): Int {
        return pageNum
    }

    /**
     * 设置页码参数
     */
    fun setPageNum(pageNum: Int) {
        this.pageNum = pageNum
    }

    /**
     * 初始化Umeng
     */
    fun initUmeng() {
        // BaseApp runs this same init at startup only when the first-open value is stored; this
        // lets a screen start full analytics in the other case.
        UMConfigure.init(this, KeyConf.umengKey, "platform", UMConfigure.DEVICE_TYPE_PHONE, null)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }

    /**
     * 打开加载
     */
    fun showLoading() {
        // The dialog is created once and reused; show is skipped if it is already visible.
        if (dialog == null) dialog = CustomDialog.showLoading(this)
        if (dialog?.isShowing == false) dialog?.show()
    }

    /**
     * 关闭加载
     */
    fun dismissDialog() {
        if (dialog?.isShowing == true) dialog?.dismiss()
    }

    /**
     * 特殊activity的返回值处理
     */
    fun initRegisterForResult(activityResult: ActivityResultCallback<ActivityResult>) {
        // AndroidX requires registration before the activity reaches STARTED, so call this from
        // initView or initData.
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            activityResult
        )
    }

    /**
     * 跳转至新页面
     */
    fun <T> startActivity(clazz: Class<T>) {
        startActivity(Intent(this, clazz))
    }

    /**
     * 启动新页面（带动画跳转）
     */
    fun <T> startActivity(clazz: Class<T>, centerAnim: Int, exitAnim: Int) {
        startActivity(Intent(this, clazz))
        // Must follow startActivity, because the transition applies to the activity launch just
        // made.
        overridePendingTransition(centerAnim, exitAnim)
    }

    /**
     * 启动新页面（带回调处理）
     */
    fun <T> startActivityToResult(clazz: Class<T>) {
        // If initRegisterForResult was never called the launcher is null and nothing is started.
        launcher?.launch(Intent(this, clazz))
    }

    /**
     * 启动新页面（带参数）
     */
    fun <T> startActivity(clazz: Class<T>, bundle: Bundle) {
        startActivity(Intent(this, clazz).putExtras(bundle))
    }

    /**
     * 启动新页面（带参数、带回调处理）
     */
    fun <T> startActivityToResult(clazz: Class<T>, bundle: Bundle) {
        launcher?.launch(Intent(this, clazz).putExtras(bundle))
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * 释放缓存
     */
    override fun onDestroy() {
        super.onDestroy()
        // Dismissed before the reference is cleared, so the dialog is not left attached to the
        // destroyed window.
        dismissDialog()//释放加载缓存
        dialog = null//释放dialog缓存
        viewBinding = null//释放布局文件缓存
        ActivityManager.delActivity(this)//维护Application的Activity列表
    }

    /**
     * umeng回调
     */
    fun onCallBack(requestCode: Int, resultCode: Int, data: Intent?) {
        // Subclasses must call this from their own result handling for Umeng share results to be
        // delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)//友盟sdk
    }
}
