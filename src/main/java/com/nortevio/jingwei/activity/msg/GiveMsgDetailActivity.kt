/*
 * Shows the detail of one gift record, looked up by the id passed in the intent extras. initData
 * starts getGiveDetail. On success, it stores the record in commodityData, fills in the name, the
 * giver line and the HTML introduction, and then calls initVideo to play the looping cover video.
 * commodityData is null until that request succeeds, and both the video setup and the btnVideo
 * click read it. The lifecycle overrides pause and resume the current player, and onDestroy tears
 * down the web view and player.
 */
package com.nortevio.jingwei.activity.msg

import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.baselib.utils.WebUtils
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.BaseActivity
import com.nortevio.jingwei.activity.commodity.CommodityWebActivity
import com.nortevio.jingwei.bean.CommodityBean
import com.nortevio.jingwei.databinding.ActivityGiveMsgDetailBinding
import com.nortevio.jingwei.http.HttpManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer

class GiveMsgDetailActivity : BaseActivity<ActivityGiveMsgDetailBinding>({
    ActivityGiveMsgDetailBinding.inflate(it)
}), IClickListener {

    // Taken from the "id" extra in initData, or empty when the extra is missing; it is sent
    // unchanged as the record id of the detail request.
    private var detailId = ""
    // Set only by a successful response that carries data, so a btnVideo click before then sends
    // an empty content link.
    var commodityData: CommodityBean? = null
    private var optionBuilder: GSYVideoOptionBuilder? = null


    // Only btnVideo is handled. It opens CommodityWebActivity with type 2, a fixed title and the
    // record's render link, using an empty string when the data or the link is null.
    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnVideo->{
                val bundle = bundleOf(
                    "type" to 2, "title" to "藏品详情",
                    "content" to (commodityData?.collectionRenderLink ?: "")
                )
                startActivity(CommodityWebActivity::class.java, bundle)
            }
        }
    }


    override fun initView() {
        // Width and height are both the screen width, so a screen 1080 pixels wide gives a 1080 by
        // 1080 content area.
        val params = LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth())
        binding?.linContent?.layoutParams = params

    }

    override fun initData() {
        detailId = intent.extras?.getString("id") ?: ""

        //隐藏返回键
        binding?.gsyPlayer?.backButton?.visibility = View.GONE
        //隐藏全屏键
        binding?.gsyPlayer?.fullscreenButton?.visibility = View.GONE


        // The request is asynchronous, so the views are filled later in onSuccess, after the rest
        // of initData has already run.
        getGiveDetail()

        binding?.titleBaseId?.toBack(this)
        binding?.btnVideo?.setOnClickListener(this)


    }


    private fun initVideo() {
        // initVideo is only called once data is present, but this field can still be null; it is
        // passed unchanged to both the thumbnail loader and the builder.
        val videoUrl = commodityData?.collectionCoverVideo
        val imageView = ImageView(this)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        ImageLoader.loadVideoImg(this, videoUrl, imageView)
        // Touch gestures, auto-rotation and the fullscreen animation are turned off, and caching
        // while playing and looping are turned on.
        optionBuilder = GSYVideoOptionBuilder()
            .setThumbImageView(imageView)
            .setUrl(videoUrl)
            .setCacheWithPlay(true)
            .setIsTouchWiget(false)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setAutoFullWithSize(false)
            .setReleaseWhenLossAudio(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(false)
            .setPlayTag("MSG")
            .setSeekRatio(1f)
            .setLooping(true).setGSYVideoProgressListener { progress, secProgress, currentPosition, duration -> }
        // The options must be applied to the player before startPlayLogic so that the URL and
        // thumbnail are in place when playback begins.
        optionBuilder?.build(binding?.gsyPlayer as GSYBaseVideoPlayer?)
        binding?.gsyPlayer?.startPlayLogic()
        // Playback starts muted once prepared; entering fullscreen unmutes it and leaving
        // fullscreen mutes it again, all through the shared GSYVideoManager instance.
        binding?.gsyPlayer?.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onStartPrepared(url: String?, vararg objects: Any) {
                super.onStartPrepared(url, *objects)
            }

            override fun onPrepared(url: String?, vararg objects: Any) {
                super.onPrepared(url, *objects)
                GSYVideoManager.instance().isNeedMute = true
            }

            // Unlike the other overrides here, this one does not call super.
            override fun onAutoComplete(url: String?, vararg objects: Any) {
            }

            override fun onQuitFullscreen(url: String?, vararg objects: Any) {
                super.onQuitFullscreen(url, *objects)
                //退出全屏，静音
                GSYVideoManager.instance().isNeedMute = true
            }

            override fun onEnterFullscreen(url: String?, vararg objects: Any) {
                super.onEnterFullscreen(url, *objects)
                //点击全屏，不静音
                GSYVideoManager.instance().isNeedMute = false
            }
        })
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onPause() {
        super.onPause()
        // Acts on whatever the player reports as its current player rather than on the view
        // itself.
        binding?.gsyPlayer?.currentPlayer?.onVideoPause()
        LogUtils.e("===暂停了")
    }

    override fun onResume() {
        super.onResume()
        binding?.gsyPlayer?.currentPlayer?.onVideoResume()
        LogUtils.e("===恢复了")
    }


    // The web view is destroyed and the player released before the superclass teardown releases
    // the views; keep this order when adding cleanup.
    override fun onDestroy() {
        binding?.webViewIntro?.destroy()
        binding?.gsyPlayer?.release()
        super.onDestroy()
    }


    private fun getGiveDetail() {
        HttpRequest.send(
            HttpManager.request().getGiveRecordDetail(detailId),
            object : BaseObservableSubscriber<ResultBean<CommodityBean>>(this) {
                override fun onSuccess(t: ResultBean<CommodityBean>) {
                    // A response that is not a success shows the server message; a success with
                    // null data leaves the screen as it is.
                    if (t.isSuccess) {
                        val data = t.data
                        if (data != null) {
                            commodityData = data
                            binding?.webViewIntro?.let {
                                it.setBackgroundColor(Color.BLACK)
                                WebUtils.webViewLoad(
                                    data.collectionIntroduce ?: "",
                                    it,
                                    "#808080"
                                )
                            }
                            binding?.tvName?.text = data.collectionName ?: ""
                            // A mark of 1 gets the outgoing icon and the "转赠人" label, and any
                            // other value gets the incoming icon and "赠送人"; both show
                            // assigneeGiver.
                            if (data.mark == 1) {
                                binding?.tvNickname?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    ContextCompat.getDrawable(
                                        this@GiveMsgDetailActivity,
                                        R.mipmap.icon_give_out
                                    ), null, null, null
                                )
                                binding?.tvNickname?.text =
                                    String.format("转赠人: %s", data.assigneeGiver ?: "")
                            } else {
                                binding?.tvNickname?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    ContextCompat.getDrawable(
                                        this@GiveMsgDetailActivity,
                                        R.mipmap.icon_give_in
                                    ), null, null, null
                                )
                                binding?.tvNickname?.text =
                                    String.format("赠送人: %s", data.assigneeGiver ?: "")
                            }
                            // Runs last because initVideo reads the commodityData that was just
                            // assigned.
                            initVideo()
                        }
                    } else {
                        ToastUtils.showShort(t.msg)
                    }
                }

                // A failed request only shows the message, so the detail views stay empty.
                override fun onFailed(t: String?) {
                    ToastUtils.showShort(t)
                }
            }
        )
    }


}
