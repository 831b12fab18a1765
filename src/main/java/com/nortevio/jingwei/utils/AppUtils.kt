/*
 * Gathers standalone helpers: drawing a view into a bitmap, treating a non-empty saved token as
 * logged in, and requesting storage credentials to set up OssUtils. The credential request is
 * asynchronous, so OssUtils is initialized only after a successful response with data arrives.
 */
package com.nortevio.jingwei.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.view.View

import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.OssUtils
import com.zennedor.baselib.utils.SharePreUser
import com.nortevio.jingwei.bean.ObjBean
import com.nortevio.jingwei.http.HttpManager

object AppUtils {


    /**
     * The view must already be laid out, because a zero width or height makes createBitmap throw.
     * RGB_565 keeps no alpha, so transparent areas are lost.
     */
    fun convertViewToBitmap(view: View): Bitmap {
        view.clearFocus()
        val bitmap =
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
        if (bitmap != null) {
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            canvas.setBitmap(null)
        }
        return bitmap
    }

    fun isLogin():Boolean{
        // True only when the stored token is neither null nor empty.
        return !TextUtils.isEmpty(SharePreUser.getString(Constance.TOKEN.userKey))
    }

    fun setBgColor(){
    }

    fun initOssInfo(){
        HttpRequest.send(HttpManager.request().getOssInfo(),object :
            BaseObservableSubscriber<ResultBean<ObjBean>>(){
            override fun onSuccess(t: ResultBean<ObjBean>) {
                if (t.isSuccess()){
                    t.data?.apply {
                        OssUtils.get().initAliOss(accessKeyId,accessKeySecret,securityToken);
                    }
                }
            }

            override fun onFailed(t: String?) {

            }

        })
    }
}
