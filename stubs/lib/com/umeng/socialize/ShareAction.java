// Stand-in for Umeng U-Share's ShareAction: no share service; the board is a list dialog, shares are kept for tests.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/** open() lists the platforms and hands the chosen one to the board listener; share() sends nothing, keeps the action
 * as getLastShared() and reports start and result to the callback. */
public class ShareAction {
    private static ShareAction lastShared;

    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String text;
    private String subject;
    private BaseMediaObject media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) names[i] = displayList[i].name();
        new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> {
            if (boardListener != null) boardListener.onclick(new SnsPlatform(displayList[which]), displayList[which]);
        }).show();
    }

    public void share() {
        lastShared = this;
        if (callback != null) {
            callback.onStart(platform);
            // Every share counts as a success and is reported at once: onError and onCancel are
            // never called here, unlike U-Share, which reports what the platform returns.
            callback.onResult(platform);
        }
    }

    /**
     * Not part of U-Share: gives the last action passed to share(), or null before any share.
     */
    public static ShareAction getLastShared() {
        return lastShared;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getText() {
        return text;
    }

    public String getSubject() {
        return subject;
    }

    public BaseMediaObject getMedia() {
        return media;
    }
}
