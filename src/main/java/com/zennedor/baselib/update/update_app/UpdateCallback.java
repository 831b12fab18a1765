/*
 * Base callback for an update check, with empty hooks for before, after and no-update, and a
 * default hasNewApp that shows the update dialog. parseJson turns the server's JSON text into an
 * UpdateAppBean.
 */
package com.zennedor.baselib.update.update_app;

import org.json.JSONObject;

public class UpdateCallback {

    protected void onBefore() {

    }

    protected void onAfter() {

    }

    protected void noNewApp(String error) {

    }

    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialogFragment();
    }

    /**
     * Missing keys become "" or false through optString and optBoolean. Malformed JSON is printed
     * and a bean with no fields set is still returned, never null.
     */
    protected UpdateAppBean parseJson(String json) {
        UpdateAppBean updateAppBean = new UpdateAppBean();
        try {
            JSONObject jsonObject = new JSONObject(json);
            updateAppBean
                    .setUpdate(jsonObject.optString("update"))
                    .setOriginRes(json)
                    .setNewVersion(jsonObject.optString("newVersion"))
                    .setApkFileUrl(jsonObject.optString("apkFileUrl"))
                    .setTargetSize(jsonObject.optString("targetSize"))
                    .setUpdateLog(jsonObject.optString("updateLog"))
                    .setConstraint(jsonObject.optBoolean("isConstraint"))
                    .setNewMd5(jsonObject.optString("newMd5"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updateAppBean;
    }
}
