/*
 * Downloads a URL into a cache directory and reports the saved File or an error message through an
 * HttpManager.FileCallback. The request is subscribed on the io scheduler. The last observeOn
 * before map wins, so FileUtil.saveFile runs on the single-thread scheduler, which serialises
 * writes across downloads. The result is delivered on the Android main thread.
 */
package com.zennedor.baselib.utils

import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.IHttpManager
import com.zennedor.baselib.update.update_app.HttpManager
import com.zennedor.baselib.update.update_app.utils.FileUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.ResponseBody
import java.io.File

object DownloadUtils {

    fun download(url: String, callback: HttpManager.FileCallback) {
        // Uses FileUtils.resCacheDir as the target directory.
        download(url, FileUtils.resCacheDir, callback)
    }

    fun download(
        url: String,
        cacheDir: String,
        callback: HttpManager.FileCallback
    ) {
        // The file name is taken from the URL before the request starts.
        val fileName = FileUtils.getFileName(url)
        IHttpManager.request()
            .downloadFile(url)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .observeOn(Schedulers.single())
            .map { body: ResponseBody ->
                FileUtil.saveFile(
                    body,
                    cacheDir,
                    fileName,
                    callback
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObservableSubscriber<File>() {
                override fun onSuccess(t: File) {
                    // Runs on the main thread with the File that saveFile returned.
                    callback.onResponse(t)
                }

                override fun onFailed(msg: String) {
                    // Runs on the main thread with the message supplied by
                    // BaseObservableSubscriber.
                    callback.onError(msg)
                }
            })
    }

}
