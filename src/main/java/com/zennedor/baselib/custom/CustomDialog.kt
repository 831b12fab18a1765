/*
 * Builds Android dialogs: three non-cancelable loading indicators plus confirm, agreement and
 * alert dialogs sized as fractions of the screen. Each factory inflates a layout, looks up its
 * views, creates a Dialog with a custom style, then overwrites the window's LayoutParams after
 * setContentView. Buttons dismiss the dialog and report a code through OnCallback. The three
 * loaders, the layout-based showBaseView and showFullBaseView return the dialog unshown for the
 * caller to show. The content showBaseView, showAgreementContent and showAlert show it themselves.
 * The object holds no fields, so calls share no state.
 */
package com.zennedor.baselib.custom

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.zennedor.baselib.BaseApp
import com.zennedor.baselib.R
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.utils.WebUtils

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object CustomDialog {

    /**加载中*/
    fun showLoading(activity: Activity): Dialog{
        val inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null)

        val linearLayout = inflate.findViewById<LinearLayout>(R.id.dialog_view)
        val img = inflate.findViewById<ImageView>(R.id.img) //加载动画
        img.setImageResource(R.drawable.loading_anim)
        // The nullable cast lets a null drawable through, in which case start and stop are
        // skipped; a non-null drawable of another type would still throw here.
        val animaition = img.drawable as AnimationDrawable?
        animaition?.isOneShot = false
        animaition?.start()

        val loadingDialog = Dialog(activity, R.style.loading_dialog) // 创建自定义样式dialog
        loadingDialog.setCancelable(false) // 不可以用“返回键”取消
        loadingDialog.setContentView(linearLayout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))// 设置布局

        loadingDialog.setOnDismissListener {
            animaition?.stop()
        }
        return loadingDialog
    }

    /**加载中-Lottie*/
    fun showLoading2(activity: Activity): Dialog {
        val inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_lottie, null)
        val inflate_dialog = inflate.findViewById<LinearLayout>(R.id.linContent)
        val lottieView = inflate.findViewById<LottieAnimationView>(R.id.lottieView)

        // The animation stream is read on an IO coroutine; playback is launched afterwards on the
        // main thread, so it starts only after setAnimation has returned or thrown.
        GlobalScope.launch(Dispatchers.IO) {
            lottieView.imageAssetsFolder = "anim/"
            try {
                // "anim" is the cache key Lottie stores this animation under; if reading fails,
                // the trace is printed and playAnimation is still called.
                lottieView.setAnimation(BaseApp.getInstance().inputStream, "anim")
            }catch (e: IOException){
                e.printStackTrace()
            }
            launch(Dispatchers.Main) {
                lottieView.playAnimation()
            }
        }
        val mDialog = Dialog(activity, R.style.loading_dialog_trans) // 创建自定义样式dialog
        mDialog.setCancelable(false) // 不可以用“返回键”取消

        mDialog.setContentView(inflate_dialog)
        // This second call replaces the first with the same view at a square 30% of screen width,
        // e.g. 1080 px wide gives 324 by 324.
        mDialog.setContentView(inflate_dialog, LinearLayout.LayoutParams((ScreenUtils.getScreenWidth()*0.3).toInt(), (ScreenUtils.getScreenWidth()*0.3).toInt()))// 设置布局

        mDialog.setOnDismissListener {
            // Pausing keeps the current progress rather than resetting the animation.
            lottieView.pauseAnimation()
        }
        return mDialog
    }

    /**加载中+应用名称-Lottie*/
    fun showLoading3(activity: Activity): Dialog {
        val inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_loading_appname, null)
        val inflate_dialog = inflate.findViewById<LinearLayout>(R.id.linContent)
        val waveView = inflate.findViewById<WaveView>(R.id.waveView)

        waveView.startAnimation()

        val mDialog = Dialog(activity, R.style.loading_dialog_trans) // 创建自定义样式dialog
        mDialog.setCancelable(false) // 不可以用“返回键”取消

        // The size is 30% by 15% of screen width, so a 1080 px screen gives a 324 by 162 content
        // area.
        mDialog.setContentView(
            inflate_dialog,
            LinearLayout.LayoutParams(
                (ScreenUtils.getScreenWidth() * 0.3).toInt(),
                (ScreenUtils.getScreenWidth() * 0.15).toInt()
            )
        )// 设置布局

        mDialog.setOnDismissListener {
            waveView.clearAnimation()
        }
        return mDialog
    }

    /**基础布局*/
    fun showBaseView(context: Context, content: String, callback: OnCallback<Int>): Dialog {
        val width = ScreenUtils.getScreenWidth() //屏幕宽度

        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_base_view, null)

        val dialog_view = inflate.findViewById<View>(R.id.dialog_view)

        val tvCancel = inflate.findViewById<TextView>(R.id.tv_cancel)
        val tvSure = inflate.findViewById<TextView>(R.id.tv_sure)
        val tvContent = inflate.findViewById<TextView>(R.id.tvContent)

        val dialog = Dialog(context, R.style.loading_dialog) // 创建自定义样式dialog
        // An empty or null content keeps the text set in the layout.
        if (!TextUtils.isEmpty(content)) {
            tvContent.text = content
        }
        dialog.setCancelable(true) // 可以用“返回键”取消
        dialog.setContentView(dialog_view) // 设置布局
        val window = dialog.window
        var lp: WindowManager.LayoutParams? =
            null
        if (window != null) {
            // The window's own attributes object is edited and then assigned back, which makes the
            // new size take effect.
            lp = window.attributes
        }
        if (lp != null) {
            // Both sides come from screen width: 70% wide and 50% high, e.g. 1080 px gives 756 by
            // 540.
            lp.width = (width * 0.7).toInt()
        }
        if (lp != null) {
            lp.height = (width * 0.5).toInt()
        }
        dialog.window?.attributes = lp

        // Cancel reports null and confirm reports 1; both dismiss before calling back.
        tvCancel.setOnClickListener {
            dialog.dismiss()
            callback.callback(null)
        }
        tvSure.setOnClickListener {
            dialog.dismiss()
            callback.callback(1)
        }


        dialog.show()

        return dialog
    }

    /**基础布局*/
    fun showBaseView(context: Context, layout: Int): Dialog {
        val width = ScreenUtils.getScreenWidth() //屏幕宽度

        val inflate = LayoutInflater.from(context).inflate(layout, null)

        val dialog = Dialog(context, R.style.loading_dialog_bg_trans) // 创建自定义样式dialog
        dialog.setCancelable(true) // 可以用“返回键”取消
        dialog.setContentView(inflate) // 设置布局
        val window = dialog.window
        var lp: WindowManager.LayoutParams? =
            null
        if (window != null) {
            lp = window.attributes
        }
        if (lp != null) {
            lp.width = (width * 0.8).toInt()
        }
        dialog.window?.attributes = lp

        return dialog
    }

    /**全屏悬浮布局*/
    fun showFullBaseView(context: Context, layout: Int): Dialog {
        val inflate = LayoutInflater.from(context).inflate(layout, null)

        val dialog = Dialog(context, R.style.loading_dialog_bg_trans) // 创建自定义样式dialog
        dialog.setCancelable(true) // 可以用“返回键”取消
        dialog.setContentView(inflate) // 设置布局
        val window = dialog.window
        var lp: WindowManager.LayoutParams? =
            null
        if (window != null) {
            lp = window.attributes
        }
        if (lp != null) {
            // With full width and height, e.g. a 2000 px screen height plus 126 px navigation bar
            // and 63 px status bar gives a 2189 px tall window.
            lp.width = ScreenUtils.getScreenWidth()
        }
        if (lp != null) {
            lp.height = ScreenUtils.getScreenHeight()+BarUtils.getNavBarHeight()+BarUtils.getStatusBarHeight()
        }
        dialog.window?.attributes = lp

        return dialog
    }

    /**服务协议和隐私政策*/
    fun showAgreementContent(context: Context, msg: String, onCallback: OnCallback<Int>?): Dialog {
        val width = ScreenUtils.getScreenWidth() //屏幕宽度
        val height = ScreenUtils.getScreenHeight() //屏幕高度

        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_agreement_content, null)
        val dialog_view = inflate.findViewById<View>(R.id.dialog_view)

        val tvAlert = inflate.findViewById<TextView>(R.id.tvAlert)
        val tvCancel = inflate.findViewById<TextView>(R.id.tv_cancel)
        val tvSure = inflate.findViewById<TextView>(R.id.tv_sure)
        val tvContent = inflate.findViewById<TextView>(R.id.tvContent)
        val webView = inflate.findViewById<CustomWebview>(R.id.webView)

        tvAlert.text = "服务协议和隐私政策"
        // INVISIBLE hides the cancel button while keeping its space in the layout.
        tvCancel.visibility = View.INVISIBLE
        // The message is handed to WebUtils with a text color for rendering in the custom WebView.
        WebUtils.webViewLoad(msg, webView, "#333333")

        val dialog = Dialog(context, R.style.loading_dialog) // 创建自定义样式dialog
        // Back cannot close it, so the confirm button is the way out.
        dialog.setCancelable(false) // 不可以用“返回键”取消
        dialog.setContentView(dialog_view) // 设置布局
        val window = dialog.window
        var lp: WindowManager.LayoutParams? =
            null
        if (window != null) {
            lp = window.attributes
        }
        if (lp != null) {
            // Sized from both dimensions: 80% of width and 70% of height, e.g. 1080 by 1920 gives
            // 864 by 1344.
            lp.width = (width * 0.8).toInt()
        }
        if (lp != null) {
            lp.height = (height * 0.7).toInt()
        }
        dialog.window?.attributes = lp

        tvCancel.setOnClickListener {
            // Both buttons report 1, and here the callback runs before dismiss, the reverse of
            // showBaseView.
            onCallback?.callback(1)
            dialog.dismiss()
        }
        tvSure.setOnClickListener {
            onCallback?.callback(1)
            dialog.dismiss()
        }

        dialog.show()

        return dialog
    }

    /**通用弹窗*/
    @JvmOverloads
    fun showAlert(context: Context, content: String, type: Int, onCallback: OnCallback<Int>? = null): Dialog {
        val width = ScreenUtils.getScreenWidth()
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.dialog_base_alert, null)

        val dialogView = inflate.findViewById<View>(R.id.dialogView)

        val tvContent = inflate.findViewById<TextView>(R.id.tvContent)
        val tvSure = inflate.findViewById<TextView>(R.id.tvSure)

        val btnComplete = inflate.findViewById<RelativeLayout>(R.id.btnComplete)
        val tvComplete = inflate.findViewById<NameColorView>(R.id.tvComplete)
        val tvCancel = inflate.findViewById<TextView>(R.id.tvCancel)

        val linBottom = inflate.findViewById<LinearLayout>(R.id.linBottom)

        val dialog = Dialog(context, R.style.loading_dialog_trans) // 创建自定义样式dialog

        // Type 1 shows only the single confirm button; every other type shows the bottom bar with
        // the gradient complete button and cancel.
        when(type){
            1->{
                tvSure.visibility = View.VISIBLE
                linBottom.visibility = View.GONE
            }
            else->{
                tvSure.visibility = View.GONE
                linBottom.visibility = View.VISIBLE

                // The safe call skips the gradient if the layout has no tvComplete; three colors
                // are passed to setColors.
                tvComplete?.let { it.setColors(intArrayOf(Color.parseColor("#AA37FF"), Color.parseColor("#64CFFF"), Color.parseColor("#45FD48"))) }
            }
        }
        // Only type 3 relabels the complete button, e.g. type 2 keeps the layout's text while type
        // 3 shows the bottom bar with the new label.
        if (type == 3) {
            tvComplete?.let { it.text = "立即认证" }
        }

        tvContent.text = content

        dialog.setCancelable(false) // 不可以用“返回键”取消
        dialog.setContentView(dialogView) // 设置布局
        val window = dialog.window
        var lp: WindowManager.LayoutParams? =
            null
        if (window != null) {
            lp = window.attributes
        }
        if (lp != null) {
            // Same sizing as showBaseView: 70% by 50% of screen width.
            lp.width = (width * 0.7).toInt()
        }
        if (lp != null) {
            lp.height = (width * 0.5).toInt()
        }
        dialog.window?.attributes = lp

        // Confirm and complete report 1, cancel reports 2; each calls back before dismissing, and
        // as Back is disabled these buttons are the only ways to close.
        tvSure.setOnClickListener {
            onCallback?.callback(1)
            dialog.dismiss()
        }
        btnComplete.setOnClickListener {
            onCallback?.callback(1)
            dialog.dismiss()
        }
        tvCancel.setOnClickListener{
            onCallback?.callback(2)
            dialog.dismiss()
        }

        dialog.show()

        return dialog
    }

}
