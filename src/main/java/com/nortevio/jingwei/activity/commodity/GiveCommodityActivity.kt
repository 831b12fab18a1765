/*
 * Shows one owned collectible by id: it fetches the item's details, plays the item's video on a
 * muted loop, and lets the user share it, open its render page, copy its contract address, or go
 * on to pick a friend to transfer it to. initView builds the share popup and registers with
 * EventBus. initData then sizes the content area, reads the "id" extra, starts the detail request
 * and wires the buttons. A successful response stores the bean and calls showInfo, which fills the
 * views, starts the player and loads the popup's share data. Clicks made before that response read
 * a null bean and pass empty or null values. A matching EventBus string closes the screen.
 */
package com.nortevio.jingwei.activity.commodity

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.popup.PopupShare
import com.zennedor.baselib.utils.AppUtils
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.RegexUtils
import com.zennedor.baselib.utils.WebUtils
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.utils.ToastUtils
import com.nortevio.jingwei.MyApp
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.BaseActivity
import com.nortevio.jingwei.activity.personal.MyFriendActivity
import com.nortevio.jingwei.bean.CommodityBean
import com.nortevio.jingwei.custom.MyDialog
import com.nortevio.jingwei.databinding.ActivityGiveCommodityBinding
import com.nortevio.jingwei.http.HttpManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @function 转赠
 */
class GiveCommodityActivity : BaseActivity<ActivityGiveCommodityBinding>({ ActivityGiveCommodityBinding.inflate(it) }),
    IClickListener {

    // Stays null until a successful detail response arrives; every click handler reads it through
    // safe calls.
    var commodityBean: CommodityBean? = null
    // Assigned only in initVideo, once the detail has loaded.
    private var optionBuilder: GSYVideoOptionBuilder? = null
    // Created in initView, so it exists before showInfo or the share click uses it.
    private var popupShare: PopupShare? = null
    // Item id from the intent. It falls back to an empty string when the extra is missing, and the
    // request is still sent with that value.
    private var detailId:String = ""

    override fun initView() {
        popupShare = PopupShare(this)
        // The check keeps a second register call from reaching EventBus, which rejects duplicate
        // subscribers with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun initData() {
        //获取屏幕宽度
        val screenWidth = ScreenUtils.getScreenWidth()
        // The screen width is used for both sides, so the content area is square; a 1080 px wide
        // screen gives 1080 x 1080.
        val params = LinearLayout.LayoutParams(screenWidth, screenWidth)
        binding?.linContent?.layoutParams = params
        // This must run before getCommodityDetail, because the request reads detailId.
        detailId = intent.extras?.getString("id")?:""
        getCommodityDetail()
        binding?.titleBaseId?.toBack(this)
        binding?.btnShare?.setOnClickListener(this)
        binding?.btnSubmit?.setOnClickListener(this)
        binding?.btnVideo?.setOnClickListener(this)
        binding?.btnCopy?.setOnClickListener(this)
    }

    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.btnShare -> {
                // The dialog reports a choice as an Int: 1 opens the share card screen, 2 toggles
                // the share popup, and any other value does nothing.
                MyDialog.showAlert(this, "分享", object : OnCallback<Int> {
                    override fun callback(t: Int?) {
                        when (t) {
                            1 -> {
                                val bundle = Bundle()
                                bundle.putString("name", commodityBean?.collectionName)
                                bundle.putString("cover", commodityBean?.collectionCover)
                                // A missing issue time is sent as 0L rather than left out.
                                bundle.putLong("time", commodityBean?.collectionIssueUtc?:0L)
                                bundle.putString("timeStr", commodityBean?.collectionIssueTime)
                                // HTML is stripped first and then cut to 50 UTF-16 chars, so a
                                // 120-char plain intro keeps its first 50.
                                var intro = RegexUtils.replaceHtml(commodityBean?.collectionIntroduce)
                                if (intro.length > 50)
                                    intro = intro.substring(0, 50)
                                bundle.putString("intro", intro)
                                bundle.putString("id", commodityBean?.id)
                                startActivity(ShareCardActivity::class.java, bundle)
                            }
                            2 -> {
                                popupShare?.apply {
                                    if (isShowing) {
                                        dismiss()
                                    } else {
                                        showPopupWindow()
                                    }
                                }
                            }
                        }
                    }
                })
            }
            R.id.btnSubmit -> {
                val bundle = Bundle()
                // Here "type" is the String "1", while btnVideo puts an Int under the same key, so
                // each receiver must read it with the matching getter.
                bundle.putString("type", "1")
                bundle.putString("id", detailId)
                startActivity(MyFriendActivity::class.java,bundle)
            }
            R.id.btnVideo -> {
                val bundle = Bundle()
                bundle.putInt("type", 2)
                bundle.putString("title", "藏品详情")
                // Without a bean the web screen gets an empty content string.
                bundle.putString("content", commodityBean?.collectionRenderLink?:"")
                startActivity(CommodityWebActivity::class.java,bundle)
            }

            R.id.btnCopy -> {
                // Copies an empty string when the bean or its address is missing.
                AppUtils.copy(commodityBean?.contractAddress?:"")
            }
        }
    }

    /**
     * 初始化视频及参数配置
     */
    private fun initVideo() {
        // Hiding back and fullscreen leaves only the inline player controls visible.
        binding?.gsyPlayer?.backButton?.visibility = View.GONE
        binding?.gsyPlayer?.fullscreenButton?.visibility = View.GONE
        val videoUrl = commodityBean?.collectionCoverVideo?:""
        val imageView = ImageView(this)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // The thumbnail is loaded from the video URL into this view, which the builder then uses
        // as the cover image.
        ImageLoader.loadVideoImg(this,videoUrl,imageView)
        // Playback caches while it plays, loops, ignores touch gestures and never auto-rotates;
        // the "GIVE" tag identifies this player to the manager.
        optionBuilder = GSYVideoOptionBuilder().apply {
            setThumbImageView(imageView)
            setUrl(videoUrl)
            setCacheWithPlay(true)
            setIsTouchWiget(false)
            setRotateViewAuto(false)
            setReleaseWhenLossAudio(false)
            setLockLand(false)
            setAutoFullWithSize(false)
            setShowFullAnimation(false)
            setNeedLockFull(false)
            setPlayTag("GIVE")
            setSeekRatio(1f)
            setLooping(true)
            setGSYVideoProgressListener { progress, secProgress, currentPosition, duration -> }
        }
        // The options must be applied to the player before startPlayLogic, or it would start
        // without the URL and settings.
        optionBuilder?.build(binding?.gsyPlayer)
        binding?.gsyPlayer?.startPlayLogic()
        binding?.gsyPlayer?.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onStartPrepared(url: String?, vararg objects: Any?) {
                super.onStartPrepared(url, *objects)
            }

            // Muting after prepare, and again on leaving fullscreen, means sound is heard only
            // while fullscreen.
            override fun onPrepared(url: String?, vararg objects: Any?) {
                super.onPrepared(url, *objects)
                GSYVideoManager.instance().setNeedMute(true)
            }

            override fun onAutoComplete(url: String?, vararg objects: Any?) {

            }

            override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                super.onQuitFullscreen(url, *objects)
                GSYVideoManager.instance().setNeedMute(true)
            }

            override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
                super.onEnterFullscreen(url, *objects)
                GSYVideoManager.instance().setNeedMute(false)
            }
        })

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onPause() {
        super.onPause()
        // This acts on currentPlayer, which may be a fullscreen instance rather than the inline
        // view, so playback is paused and resumed in whichever one is showing.
        binding?.gsyPlayer?.currentPlayer?.onVideoPause()
        LogUtils.e("===暂停了")
    }

    override fun onResume() {
        super.onResume()
        binding?.gsyPlayer?.currentPlayer?.onVideoResume()
        LogUtils.e("===恢复了")

    }


    // A server-level failure toasts its message, and a successful result with null data changes
    // nothing. Only a non-null payload updates the bean and the views.
    private fun getCommodityDetail() {
        HttpRequest.send(
            HttpManager.request().getMyCommodityDetail(detailId),
            object : BaseObservableSubscriber<ResultBean<CommodityBean>>(this) {
                override fun onSuccess(t: ResultBean<CommodityBean>) {
                    t.apply {
                        if (isSuccess) {
                            data?.apply {
                                commodityBean = this
                                showInfo(commodityBean)
                            }
                        } else {
                            ToastUtils.showShort(msg)
                        }
                    }
                }

                // Network or parse failures only show a toast; the screen keeps whatever it was
                // showing.
                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }


    // Does nothing for a null bean. Each call rebuilds the player options and restarts playback.
    fun showInfo(commodityBean: CommodityBean?) {
        commodityBean?.apply {
            initVideo()
            popupShare?.apply {
                // The share link carries the item id and the current user's id; a null user id is
                // formatted as the text "null".
                val url = String.format(
                    "https://share.example/share/pages/index?id=%s&shareUserId=%s",
                    detailId,
                    MyApp.instance.userBean?.id
                )
                // The popup gets a title, a fixed subtitle, the link and a cover, with null title
                // or cover replaced by empty strings.
                updateData(collectionName ?: "", "WEB3.0引擎   X-Reality+3D", url, cover ?: "")
            }

            binding?.apply {
                tvName.text = commodityBean?.collectionName
                ImageLoader.showImage(
                    this@GiveCommodityActivity,
                    MyApp.instance.userBean?.headImg,
                    R.mipmap.img_head,
                    imgHead
                )
                tvNickname.text= MyApp.instance.userBean?.nickname?:""
                tvOwner.text = commodityBean?.collectionOwner?:""
                tvAddress.text = commodityBean?.contractAddress?:""
                // Only state "1" shows the on-chain flag and the item number. Any other value,
                // including null, shows the minting placeholder in both fields.
                if ("1" == commodityBean.state) {
                    tvLink.text = commodityBean.onchainFlag?:""
                    tvNo.text = String.format("编号: %s", commodityBean.collectionNo?:"")
                } else {
                    tvLink.text = "铸造中"
                    tvNo.text = String.format("%s", "铸造中")
                }

                // An empty time still renders the label alone, for example "购买时间：".
                val time = commodityBean?.buyTime?:""
                val buyFormat = String.format("购买时间：%s", time)
                // The full line and its label prefix are passed together with the highlight color.
                AppUtils.setPartColor(
                    this@GiveCommodityActivity,
                    tvCreateTime,
                    Color.parseColor("#1EABBD"),
                    buyFormat,
                    "购买时间："
                )
                val pTime = commodityBean?.collectionIssueTime?:""
                val pushFormat = String.format("发布时间：%s", pTime)
                AppUtils.setPartColor(
                    this@GiveCommodityActivity,
                    tvPublishTime,
                    Color.parseColor("#1EABBD"),
                    pushFormat,
                    "发布时间："
                )
                webViewIntro.setBackgroundColor(Color.parseColor("#000000"))// 设置背景色
                val content = commodityBean.collectionIntroduce?:""
                // The intro is handled as HTML and shown in the WebView, with gray passed as the
                // text color against the black background set above.
                WebUtils.webViewLoad(
                    content,
                    webViewIntro,
                    "#808080"
                )
            }
        }
    }


    // Delivered on the main thread because finish touches the Activity; any other string is
    // ignored.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateEvent(type: String?) {
        // Any component that posts this exact string closes this screen, for example after the
        // item has been given away.
        if (type == "action_update_my_commodity") {
            finish()
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed and the player released before super.onDestroy releases the
        // views; EventBus is unregistered after it.
        binding?.webViewIntro?.destroy()
        binding?.gsyPlayer?.release()
        super.onDestroy();
        EventBus.getDefault().unregister(this)
    }
}
