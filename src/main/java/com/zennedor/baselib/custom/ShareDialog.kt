/*
 * Wraps the Umeng share SDK in a singleton that sends web links, images, audio or text to WeChat,
 * WeChat Moments, QQ or QZone. The public show* methods store their arguments in the object's
 * mutable fields. They then either share at once to a platform picked from an integer code, or
 * open a share board whose click listener later calls a private helper. Those helpers read the
 * fields only at click time, so a later show* call replaces what an open board will send. The
 * public shareWeb/shareText overloads take a string type and their own arguments, and never touch
 * the fields.
 */
package com.zennedor.baselib.custom

import android.app.Activity
import android.graphics.Bitmap
import com.blankj.utilcode.util.LogUtils
import com.zennedor.baselib.R
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.media.UMusic
import com.umeng.socialize.utils.ShareBoardlistener
import java.io.File

object ShareDialog {
    /**
     * These fields hold the values from the most recent show* call and are never cleared, so a
     * value outlives the call that set it until another call overwrites it.
     */
    private var mTitle: String? = null
    private var mContent: String? = null
    private var mUrl: String? = null
    private var mActivity: Activity? = null
    private var mBitmap: Bitmap? = null

    /**
     * Every share in this object reports here, but only onError does anything, and it just logs
     * the throwable, so callers get no success or cancel signal.
     */
    private val umShareListener = object : UMShareListener {
        override fun onResult(platform: SHARE_MEDIA) {

        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable?) {
            LogUtils.e("分享出错" + t)
        }

        override fun onCancel(platform: SHARE_MEDIA) {

        }

        override fun onStart(share_media: SHARE_MEDIA) {
            //分享开始的回调
        }
    }
    /**
     * Board clicks for the bitmap share; only the four platforms put on the board are handled, and
     * any other platform is ignored.
     */
    private val shareBoardlistener = ShareBoardlistener { snsPlatform, share_media ->
        when (share_media) {
            SHARE_MEDIA.WEIXIN -> share(SHARE_MEDIA.WEIXIN)
            SHARE_MEDIA.WEIXIN_CIRCLE -> share(SHARE_MEDIA.WEIXIN_CIRCLE)
            SHARE_MEDIA.QQ -> share(SHARE_MEDIA.QQ)
            SHARE_MEDIA.QZONE -> share(SHARE_MEDIA.QZONE)
            else -> {}
        }

    }
    private val shareBoardTextlistener = ShareBoardlistener { snsPlatform, share_media ->
        when (share_media) {
            SHARE_MEDIA.WEIXIN -> shareText(SHARE_MEDIA.WEIXIN)
            SHARE_MEDIA.WEIXIN_CIRCLE -> shareText(SHARE_MEDIA.WEIXIN_CIRCLE)
            SHARE_MEDIA.QQ -> shareText(SHARE_MEDIA.QQ)
            SHARE_MEDIA.QZONE -> shareText(SHARE_MEDIA.QZONE)
            else -> {}
        }

    }
    /**
     * The literal "" is a String, so these calls resolve to the String overload of shareWeb rather
     * than the Int one.
     */
    private val shareBoardWeblistener = ShareBoardlistener { snsPlatform, share_media ->
        when (share_media) {
            SHARE_MEDIA.WEIXIN -> shareWeb(SHARE_MEDIA.WEIXIN, "")
            SHARE_MEDIA.WEIXIN_CIRCLE -> shareWeb(SHARE_MEDIA.WEIXIN_CIRCLE, "")
            SHARE_MEDIA.QQ -> shareWeb(SHARE_MEDIA.QQ, "")
            SHARE_MEDIA.QZONE -> shareWeb(SHARE_MEDIA.QZONE, "")
            else -> {}
        }

    }

    /**
     * 分享
     */
    fun showShareAudio(activity: Activity, type: Int, title: String?, content: String?, img: String?, url: String) {
        mTitle = title
        mContent = content
        mUrl = url
        mActivity = activity
        // The type code maps 1 to WeChat, 2 to Moments, 3 to QQ and 4 to QZone, and any other
        // value falls back to WeChat, so type 0 or 9 shares to WeChat; img is not passed on here.
        shareAudio(
            when (type) {
                1 -> SHARE_MEDIA.WEIXIN
                2 -> SHARE_MEDIA.WEIXIN_CIRCLE
                3 -> SHARE_MEDIA.QQ
                4 -> SHARE_MEDIA.QZONE
                else -> SHARE_MEDIA.WEIXIN
            }
        )
    }

    /**
     * 分享
     */
    fun showShare(activity: Activity, type: Int, title: String?, content: String?, img: String?, url: String) {
        mTitle = title
        mContent = content
        mUrl = url
        mActivity = activity
        // Same code mapping as showShareAudio; here img is a string image source used as the
        // link's thumbnail.
        shareWeb(
            when (type) {
                1 -> SHARE_MEDIA.WEIXIN
                2 -> SHARE_MEDIA.WEIXIN_CIRCLE
                3 -> SHARE_MEDIA.QQ
                4 -> SHARE_MEDIA.QZONE
                else -> SHARE_MEDIA.WEIXIN
            }, img
        )
    }

    fun showShare(activity: Activity, type: Int, title: String?, content: String?, img: Int?, url: String) {
        mTitle = title
        mContent = content
        mUrl = url
        mActivity = activity
        // Here img is a drawable resource id; a null id makes the Int shareWeb use
        // R.drawable.bg_img_def as the thumbnail.
        shareWeb(
            when (type) {
                1 -> SHARE_MEDIA.WEIXIN
                2 -> SHARE_MEDIA.WEIXIN_CIRCLE
                3 -> SHARE_MEDIA.QQ
                4 -> SHARE_MEDIA.QZONE
                else -> SHARE_MEDIA.WEIXIN
            }, img
        )
    }

    /**
     * 分享
     */
    fun showShare(activity: Activity, id: String?, title: String, content: String, url: String) {
        mTitle = title
        mContent = content
        mUrl = url
        mActivity = activity
        // Title, content and url must be stored before open(), because shareBoardWeblistener reads
        // them only when the user taps a platform.
        ShareAction(activity)
            .setDisplayList(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE
            )
            .setShareboardclickCallback(shareBoardWeblistener)
            .open()
    }

    /**
     * 分享
     */
    fun showShareText(activity: Activity, content: String) {
        mContent = content
        mActivity = activity
        // Only mContent is set here, which is all shareText reads.
        ShareAction(activity)
            .setDisplayList(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE
            )
            .setShareboardclickCallback(shareBoardTextlistener)
            .open()
    }

    /**
     * 分享
     */
    fun showShare(activity: Activity, bitmap: Bitmap?) {
        mBitmap = bitmap
        mActivity = activity
        // The bitmap, possibly null, is stored for share(), which builds the image when a platform
        // is tapped.
        ShareAction(activity)
            .setDisplayList(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE
            )
            .setShareboardclickCallback(shareBoardlistener)
            .open()

    }


    private fun share(share_media: SHARE_MEDIA) {

        // A stored bitmap wins; when it is null, mUrl is used as the image source instead, holding
        // whatever URL the last URL-taking call stored.
        val image = if (mBitmap != null) {
            UMImage(mActivity, mBitmap)
        } else {
            UMImage(mActivity, mUrl)
        }
        ShareAction(mActivity)
            .setPlatform(share_media)
            .setCallback(umShareListener)
            .withText(mContent)
            .withMedia(image)
            .share()
    }

    private fun shareAudio(share_media: SHARE_MEDIA) {

        // mUrl becomes the music link, while mTitle and mContent become its title and description.
        val music = UMusic(mUrl)
        //音乐
        music.setTitle(mTitle)
        music.setDescription(mContent)
        ShareAction(mActivity)
            .setPlatform(share_media)
            .setCallback(umShareListener)
            .withMedia(music)
            .share()

    }

    private fun shareText(share_media: SHARE_MEDIA) {
        // The same content string is sent both as the share text and as the subject.
        ShareAction(mActivity)
            .setPlatform(share_media)
            .setCallback(umShareListener)
            .withText(mContent)
            .withSubject(mContent)
            .share()
    }

    private fun shareWeb(share_media: SHARE_MEDIA, img: String?) {
        // The link, title, description and text all come from the stored fields, so a show* method
        // must run first.
        val web = UMWeb(mUrl)
        //网站
        web.setTitle(mTitle)
        web.setDescription(mContent)
        web.setThumb(UMImage(mActivity, img))
        ShareAction(mActivity)
            .setPlatform(share_media)
            .setCallback(umShareListener)
            .withText(mContent)
            .withMedia(web)
            .share()
    }

    private fun shareWeb(share_media: SHARE_MEDIA, img: Int?) {
        val web = UMWeb(mUrl)
        //网站
        web.setTitle(mTitle)
        web.setDescription(mContent)
        // The null case falls back to a default drawable, so the thumbnail never depends on a
        // missing id.
        web.setThumb(UMImage(mActivity, img ?: R.drawable.bg_img_def))
        ShareAction(mActivity)
            .setPlatform(share_media)
            .setCallback(umShareListener)
            .withText(mContent)
            .withMedia(web)
            .share()
    }

    /**
     * 分享
     */
    fun shareWeb(activity: Activity, type: String, title: String, content: String, url: String, img: String) {
        // Only the exact string "1" selects WeChat; any other value, such as "2" or "x", goes to
        // WeChat Moments.
        val shareMedia = if (type == "1") SHARE_MEDIA.WEIXIN else SHARE_MEDIA.WEIXIN_CIRCLE
        // This overload builds the share only from its arguments and leaves the stored fields
        // alone.
        val web = UMWeb(url)
        web.title = title//标题
        web.description = content//描述
        web.setThumb(UMImage(activity, img))
        ShareAction(activity)
            .setPlatform(shareMedia)
            .setCallback(umShareListener)
            .withText(content)
            .withMedia(web)
            .share()
    }

    fun shareWeb(context: Activity, type: String, bitmap: Bitmap?) {
        LogUtils.e("====图为空==" + (bitmap == null))
        val shareMedia = if (type == "1") SHARE_MEDIA.WEIXIN else SHARE_MEDIA.WEIXIN_CIRCLE
        val image = UMImage(context, bitmap)
        // The same bitmap also serves as its own thumbnail, and SCALE compression shrinks large
        // images by size before sending.
        image.setThumb(UMImage(context, bitmap))

        image.compressStyle = UMImage.CompressStyle.SCALE    //大小压缩，适合普通很大的图
        ShareAction(context)
            .withMedia(image)
            .setPlatform(shareMedia)
            .withText("分享")
            .setCallback(umShareListener).share()
    }

    fun shareWeb(context: Activity, type: String, file: File?) {
        LogUtils.e("====图为空==" + (file == null))
        val shareMedia = if (type == "1") SHARE_MEDIA.WEIXIN else SHARE_MEDIA.WEIXIN_CIRCLE
        // Same "1"/other platform rule as above; the file is sent as the image with fixed text and
        // no thumbnail.
        val image = UMImage(context, file)
        image.compressStyle = UMImage.CompressStyle.SCALE    //大小压缩，默认为大小压缩，适合普通很大的图
        ShareAction(context)
            .withMedia(image)
            .setPlatform(shareMedia)
            .withText("分享")
            .setCallback(umShareListener).share()
    }

    fun shareText(context: Activity?, type: String, content: String) {
        // context is nullable and is passed to ShareAction as is; content is sent as both text and
        // subject.
        val shareMedia = if (type == "1") SHARE_MEDIA.WEIXIN else SHARE_MEDIA.WEIXIN_CIRCLE
        ShareAction(context)
            .setPlatform(shareMedia)
            .setCallback(umShareListener)
            .withText(content)
            .withSubject(content)
            .share()

    }

}
