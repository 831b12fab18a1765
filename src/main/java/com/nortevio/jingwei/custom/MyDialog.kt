/*
 * Builds two kinds of Dialog from inflated layouts, shows them, and returns them so callers can
 * dismiss them later. showAlert puts a confirmation panel at the bottom of the screen at full
 * screen width, can relabel its two buttons, and reports the pressed button to the callback as 1
 * (confirm) or 2 (cancel) before dismissing. showQR loads a bitmap into a zoomable PhotoView
 * inside a square dialog whose side is the screen width. Both dialogs also close on back press or
 * a touch outside.
 */
package com.nortevio.jingwei.custom

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.zennedor.baselib.callback.OnCallback
import com.github.chrisbanes.photoview.PhotoView
import com.nortevio.jingwei.R

/**
 * 自定义弹窗
 */
object MyDialog {

    //AlertDialog
    fun showAlert(context: Context, content: String, onCallback: OnCallback<Int>?): Dialog {
        // Passing null for type and both titles keeps the button labels defined in the layout.
        return showAlert(context, content, null, null, null, onCallback)
    }

    fun showAlert(context: Context, content: String, type:Int?, titleName1:String?, titleName2:String?, onCallback: OnCallback<Int>?): Dialog {
        val dialogWidth: Int = ScreenUtils.getScreenWidth()
        val inflater = LayoutInflater.from(context)
        val picDiaView: View = inflater.inflate(R.layout.popup_del, null)
        val dialogView = picDiaView.findViewById<View>(R.id.dialogView)
        val tvContent = picDiaView.findViewById<TextView>(R.id.tvTitle)
        val btnComplete = picDiaView.findViewById<LinearLayout>(R.id.btnComplete)
        val btnCancel = picDiaView.findViewById<LinearLayout>(R.id.btnCancel)

        val tvName1 = picDiaView.findViewById<TextView>(R.id.tvName1)
        val tvName2 = picDiaView.findViewById<TextView>(R.id.tvName2)

        var picDia = Dialog(context, R.style.AnimBottomExit)


        tvContent.text = content
        // Labels change only when type is 1 and the given title is non-empty; any other type, or a
        // blank title, keeps the layout's text for that button.
        if(type == 1){//自定义两个按钮文字内容
            if(!TextUtils.isEmpty(titleName1) && tvName1 != null){
                tvName1.text = titleName1
            }
            if(!TextUtils.isEmpty(titleName2) && tvName2 != null){
                tvName2.text = titleName2
            }
        }

        picDia.setCanceledOnTouchOutside(true)
        picDia.setCancelable(true)
        picDia.setContentView(dialogView)
        val picdiaWindow = picDia.window
        picdiaWindow?.setGravity(Gravity.BOTTOM)
        var dialogLp = picdiaWindow?.attributes
        dialogLp?.run {
            width = dialogWidth
        }

        // Closing by back press or an outside touch skips both listeners, so the callback is not
        // called in that case.
        btnComplete.setOnClickListener {
            onCallback?.callback(1)
            picDia.dismiss()
        }

        btnCancel.setOnClickListener {
            onCallback?.callback(2)
            picDia.dismiss()
        }
        picDia.show()
        return picDia
    }


    fun showQR(context: Context, bitmap:Bitmap, onCallback: OnCallback<Int>?): Dialog {
        val dialogWidth: Int = ScreenUtils.getScreenWidth()
        val inflater = LayoutInflater.from(context)
        val picDiaView: View = inflater.inflate(R.layout.dialog_qr, null)
        val dialogView = picDiaView.findViewById<View>(R.id.dialogView)
        val photoView = picDiaView.findViewById<PhotoView>(R.id.photoView)
        var picDia = Dialog(context)


        Glide.with(context).asBitmap().load(bitmap).into(photoView)

        picDia.setCanceledOnTouchOutside(true)
        picDia.setCancelable(true)
        picDia.setContentView(dialogView)
        val picdiaWindow = picDia.window
        val dialogLp = picdiaWindow?.attributes
        dialogLp?.run {
            width = dialogWidth
        }
        // The height is also set to the screen width, which makes the window square.
        dialogLp?.run {
            height = dialogWidth
        }
        picDia.show()
        return picDia
    }
}
