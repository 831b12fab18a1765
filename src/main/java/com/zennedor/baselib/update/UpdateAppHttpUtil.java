/*
 * Implements the update library's HttpManager on top of the app's own HTTP layer. The two check
 * methods send the update-info request through HttpRequest. They unwrap AppResult and pass the
 * inner UpdateAppBean back to the library as JSON text, or send an error string. download fetches
 * the file body, writes it with FileUtil.saveFile off the main thread and reports the saved File
 * on the main thread.
 */
package com.zennedor.baselib.update;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.zennedor.baselib.bean.AppResult;
import com.zennedor.baselib.http.BaseObservableSubscriber;
import com.zennedor.baselib.http.HttpRequest;
import com.zennedor.baselib.http.IHttpManager;
import com.zennedor.baselib.update.update_app.HttpManager;
import com.zennedor.baselib.update.update_app.UpdateAppBean;
import com.zennedor.baselib.update.update_app.utils.FileUtil;
import com.zennedor.baselib.utils.GsonUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import okhttp3.ResponseBody;

public class UpdateAppHttpUtil implements HttpManager {
    private Context context;

    public UpdateAppHttpUtil(Context context) {
        this.context = context;
    }

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {
        // GET and POST differ only in which request method is called and in what they log; both
        // unwrap the result the same way.
        HttpRequest
                .INSTANCE
                .send(IHttpManager
                        .INSTANCE
                        .request()
                        .getAppUpdateInfo(url,params), new BaseObservableSubscriber<AppResult<UpdateAppBean>>() {
                    @Override
                    public void onSuccess(AppResult<UpdateAppBean> data) {
                        // Logs the whole result serialized as JSON.
                        LogUtils.e("===下载成功==="+ GsonUtils.toJson(data));
                        // A result without data ends the check through onError with the
                        // server's message. Callback takes a String, so the parsed bean is
                        // serialized back to JSON.
                        if (data!=null&&data.getData()!=null)
                        callBack.onResponse(GsonUtils.toJson(data.getData()));
                        else callBack.onError(data != null ? data.getMsg() : "");
                    }

                    @Override
                    public void onFailed(String message) {
                        // A transport failure passes the subscriber's message straight to the
                        // library's error path.
                        callBack.onError(message);
                    }
                });
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {
        HttpRequest
                .INSTANCE
                .send(IHttpManager
                        .INSTANCE
                        .request()
                        .getAppUpdateInfoPost(url,params), new BaseObservableSubscriber<AppResult<UpdateAppBean>>() {
                    @Override
                    public void onSuccess(AppResult<UpdateAppBean> data) {
                        LogUtils.e("===下载成功===");
                        // As in asyncGet, a result with null data sends the server message to
                        // onError, and a null result sends an empty string.
                        if (data!=null&&data.getData()!=null)
                        callBack.onResponse(GsonUtils.toJson(data.getData()));
                        else callBack.onError(data != null ? data.getMsg() : "");
                    }

                    @Override
                    public void onFailed(String message) {
                        callBack.onError(message);
                    }
                });
    }

    @Override
    public void download(String url, final String path, final String fileName, final FileCallback callback) {
        // onBefore runs synchronously on the calling thread before the request is subscribed, so
        // the caller always hears of the start ahead of any save work.
        callback.onBefore();
        // The request is subscribed on the io scheduler. The later observeOn(single) governs map,
        // so the body is saved on the single-thread scheduler. The final observeOn delivers
        // onSuccess and onFailed on the Android main thread.
        IHttpManager
                .INSTANCE
                .request()
                .downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody body) throws Exception {
                        // saveFile gets the FileCallback too; an exception thrown while saving
                        // ends the stream with an error instead of a File.
                        return FileUtil.saveFile(body, path, fileName, callback);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObservableSubscriber<File>() {
                    @Override
                    public void onSuccess(File file) {
                        // Runs on the main thread, so the receiver may touch UI directly.
                        callback.onResponse(file);
                    }

                    @Override
                    public void onFailed(String message) {
                        callback.onError(message);
                    }
                });
    }
}
