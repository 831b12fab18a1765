/*
 * Declares the transport the update library relies on: two asynchronous requests that return the
 * server's text or an error through Callback, and a file download reported through FileCallback's
 * start, progress, error and file events.
 */
package com.zennedor.baselib.update.update_app;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

public interface HttpManager extends Serializable{

    /**
     * 异步GET请求
     */
    void asyncGet(String url, Map<String, String> params, Callback callBack);
    /**
     * 异步POST请求
     */
    void asyncPost(String url, Map<String, String> params, Callback callBack);
    /**
     * 下载文件
     */
    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {
        void onResponse(String result);
        void onError(String error);
    }

    interface FileCallback {
        void onBefore();
        void onProgress(float progress, long total);
        void onError(String error);
        void onResponse(File file);
    }

}
