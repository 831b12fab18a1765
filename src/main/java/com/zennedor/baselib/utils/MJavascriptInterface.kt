/*
 * Bridge object for registration on a WebView, so page scripts can call openImage. openImage
 * launches WebPreviewActivityAbstract with the tapped image under "img", the image list string
 * under "imgs" and, in the three-argument form, the index under "position".
 */
package com.zennedor.baselib.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import com.zennedor.baselib.BaseApp
import com.zennedor.baselib.activity.WebPreviewActivityAbstract

class MJavascriptInterface(
    val context: Context,
    val imgs: Array<String>?
) {

    @JavascriptInterface
    fun openImage(img: String, urls: String) {
        val bundle = Bundle()
        bundle.putString("img", img)
        bundle.putString("imgs", urls)
        // The launch goes through the application context rather than an Activity, which is why
        // FLAG_ACTIVITY_NEW_TASK is added; without it the platform rejects the start.
        BaseApp.instance.startActivity(Intent(BaseApp.instance, WebPreviewActivityAbstract::class.java)
                .putExtras(bundle)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @JavascriptInterface
    fun openImage(img: String, urls: String, position: Int) {
        val bundle = Bundle()
        bundle.putString("img", img)
        bundle.putString("imgs", urls)
        bundle.putInt("position", position)
        BaseApp.instance.startActivity(Intent(BaseApp.instance, WebPreviewActivityAbstract::class.java)
                .putExtras(bundle)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
