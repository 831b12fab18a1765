/*
 * Starts an app-update check against the given URL and turns a no-update or failed result into a
 * text message. It builds an UpdateAppManager that sends a GET request with the fixed parameter
 * updatePort=user through UpdateAppHttpUtil, then calls checkNewApp. A found update opens the
 * manager's dialog. A missing update or a failure reaches noNewApp, which logs the error and
 * passes it on to onCallback.
 */
package com.zennedor.baselib.update;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.zennedor.baselib.callback.OnCallback;
import com.zennedor.baselib.update.update_app.UpdateAppBean;
import com.zennedor.baselib.update.update_app.UpdateAppManager;
import com.zennedor.baselib.update.update_app.UpdateCallback;

import java.util.HashMap;

public class UpdataAPP {
    public static void updataApp(final Context context, String updataUrl, OnCallback<String> onCallback) {
        // An empty or null URL returns at once, with no request sent and no callback made.
        if (TextUtils.isEmpty(updataUrl)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("updatePort", "user");
        // The cast requires context to be an Activity; passing any other Context throws
        // ClassCastException here, before the check starts.
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity((Activity) context)
                //是否以Post方式请求服务器，默认Get请求
                .setPost(false)
                //实现httpManager接口的对象
                .setHttpManager(new UpdateAppHttpUtil(context))
                //版本更新地址
                .setUpdateUrl(updataUrl)
                //请求参数
                .setParams(params)
                .build()
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 有新版本
                     */
                    @Override
                    public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // onCallback is not called when an update exists; showing the dialog is
                        // the only outcome.
                        updateAppManager.showDialogFragment();
                    }

                    /**
                     * 网络请求之前
                     */
                    @Override
                    public void onBefore() {

                    }

                    /**
                     * 网路请求之后
                     */
                    @Override
                    public void onAfter() {

                    }

                    /**
                     * 无新版本
                     *
                     * @param error 错误信息
                     */
                    @Override
                    protected void noNewApp(String error) {
                        // A check that found no new version gives the fixed up-to-date message; a
                        // failed check passes its error on. Only if onCallback is non-null.
                        super.noNewApp(error);
                        LogUtils.e("====app更新=" + error);
                        if (onCallback != null) {
                            onCallback.callback("没有新版本".equals(error) ? "已经是最新版本" : error);
                        }

                    }

                });
    }
}
