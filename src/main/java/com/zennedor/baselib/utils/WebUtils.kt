package com.zennedor.baselib.utils

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

/**
 * Loads either an address (content starting with http) or an HTML fragment into a WebView. A
 * fragment is shown with the given text colour and images fitted to the width; tapping an image
 * opens the picture preview through MJavascriptInterface.
 */
object WebUtils {

    fun webViewLoad(content: String, webView: WebView, textColor: String) {
        webViewLoad(content, webView, null, textColor)
    }

    /**
     * progressBar follows the page's loading and hides when it is done.
     */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun webViewLoad(content: String, webView: WebView, progressBar: ProgressBar?, textColor: String) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.addJavascriptInterface(MJavascriptInterface(webView.context, null), "imagelistener")
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                if (url.startsWith("http", true)) return false
                // other schemes (a payment app, tel:, …) go to the app that handles them
                try {
                    view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                view.evaluateJavascript(IMAGE_CLICK_JS, null)
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar?.progress = newProgress
                progressBar?.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }
        }
        if (content.startsWith("http", true)) {
            webView.loadUrl(content)
        } else {
            val html = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">" +
                    "<style>body{color:$textColor;word-wrap:break-word;margin:8px;}" +
                    "img{max-width:100%;height:auto;}</style></head><body>$content</body></html>"
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        }
    }

    /** hands every image the list of all image addresses, each led by "^^", and its position */
    private const val IMAGE_CLICK_JS = "(function(){var imgs=document.getElementsByTagName('img');" +
            "var urls='';for(var i=0;i<imgs.length;i++){urls+='^^'+imgs[i].src;}" +
            "for(var j=0;j<imgs.length;j++){(function(p){imgs[p].onclick=function(){" +
            "window.imagelistener.openImage(this.src,urls,p);};})(j);}})()"
}
