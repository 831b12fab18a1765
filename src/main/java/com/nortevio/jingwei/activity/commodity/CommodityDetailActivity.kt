/*
 * Shows one collectible's detail screen and drives its reserve and buy flows from the record the
 * server returns for the id passed in the launching intent. getCommodityDetail fetches that
 * record, and showInfo renders it: it starts the cover video, fills the share popup, limits the
 * quantity picker, and sets the status text and submit button label from collectionState. A click
 * on the submit button branches on that label, so showInfo must run before the button means
 * anything. Reserving runs in a fixed chain: confirm, take a camera photo, upload it (uploadFile),
 * submit identity data (save), then reserve (subscribeCommodity). uploadFile and save pass data
 * through the shared paramMap.
 */
package com.nortevio.jingwei.activity.commodity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import cn.iwgang.countdownview.CountdownView
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.callback.OssCallbackListener
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.popup.PopupShare
import com.zennedor.baselib.utils.DateUtils
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.ImageSelector
import com.zennedor.baselib.utils.OssUtils
import com.zennedor.baselib.utils.RegexUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.baselib.utils.WebUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.nortevio.jingwei.MyApp
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.BaseActivity
import com.nortevio.jingwei.activity.login.LoginActivity
import com.nortevio.jingwei.activity.personal.MyOrderActivity
import com.nortevio.jingwei.activity.personal.UserAuthActivity
import com.nortevio.jingwei.bean.CommodityBean
import com.nortevio.jingwei.custom.MyDialog
import com.nortevio.jingwei.databinding.ActivityCommodityDetailBinding
import com.nortevio.jingwei.http.HttpManager
import com.nortevio.jingwei.utils.AppUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import java.math.BigDecimal
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 藏品详情页
 */
class CommodityDetailActivity : BaseActivity<ActivityCommodityDetailBinding>(
    ActivityCommodityDetailBinding::inflate
), IClickListener {

    /**
     * Item id read from the launching intent. It is sent to the detail request, the reserve
     * request and the order payment screen.
     */
    private var detailId: String? = null
    private var optionBuilder: GSYVideoOptionBuilder? = null
    /**
     * Latest record from the server, replaced on each successful fetch. It stays null until the
     * first response arrives, so the click handlers read it through safe calls.
     */
    private var commodityBean: CommodityBean? = null
    /**
     * Created in initView, then given the share title, link and cover each time showInfo runs.
     */
    private var popupShare: PopupShare? = null

    /**
     * Builds the layout before any data arrives. The player's back and fullscreen buttons and the
     * countdown view start hidden; showInfo later starts the countdown when a time window applies.
     */
    override fun initView() {
        popupShare = PopupShare(this)

        // Makes the content area a square whose side is the screen width, pinned to the top, start
        // and end of clVideo. Whatever the image's aspect ratio, the media box keeps a fixed
        // shape.
        val params = ConstraintLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth())
        params.topToTop = R.id.clVideo
        params.startToStart = R.id.clVideo
        params.endToEnd = R.id.clVideo

        binding?.linContent?.layoutParams = params
        binding?.gsyPlayer?.backButton?.visibility = View.GONE
        binding?.gsyPlayer?.fullscreenButton?.visibility = View.GONE
        binding?.timeDown?.visibility = View.GONE

        // Opens the player in a fullscreen window. This fires only if the hidden fullscreen button
        // is made visible again.
        binding?.gsyPlayer?.fullscreenButton?.setOnClickListener {
            binding?.gsyPlayer?.startWindowFullscreen(
                this,
                false,
                true
            )
        }

        // Runs once during view setup, before the reserve flow can reach uploadFile.
        AppUtils.initOssInfo()
    }

    override fun initData() {
        // A missing extra becomes an empty id, and getCommodityDetail sends it as it is.
        detailId = intent.extras?.getString("id") ?: ""
        // Until the detail arrives the picker allows only one unit; showInfo then sets the real
        // maximum.
        binding?.numView?.maxNum = 1

        initRegisterForResult(ActivityResultCallback<ActivityResult> { result ->
            val resultCode = result?.resultCode
        })

        getCommodityDetail()

        // Brings the share button above the square content area so it still receives taps.
        binding?.btnShare?.bringToFront()

        binding?.titleBaseId?.toBack(this)
        binding?.btnShare?.setOnClickListener(this)
        binding?.btnSubmit?.setOnClickListener(this)
        binding?.btnVideo?.setOnClickListener(this)
    }

    /**
     * Builds and starts a muted, looping player for coverVideo, with a frame from the same video
     * as the thumbnail. showInfo calls this on every successful fetch, so each refetch builds the
     * player again.
     */
    private fun initVideo() {
        val url = commodityBean?.coverVideo
        val imgView = ImageView(this)
        imgView.scaleType = ImageView.ScaleType.CENTER_CROP

        ImageLoader.loadVideoImg(this, commodityBean?.coverVideo, imgView)

        // Touch gestures, auto-rotation and the fullscreen lock are all off, so the player stays a
        // fixed inline preview.
        optionBuilder = GSYVideoOptionBuilder()
            .setThumbImageView(imgView) //封面
            .setUrl(url)
            .setCacheWithPlay(true)
            .setIsTouchWiget(false)
            .setRotateViewAuto(false) //自动旋转
            .setLockLand(false) //一全屏就锁屏横屏，这里设定为否
            .setReleaseWhenLossAudio(false) //失去焦点后，不释放视频
            .setAutoFullWithSize(false)
            .setShowFullAnimation(false) //设置全屏进入动画效果
            .setNeedLockFull(false) //设置是否需要全屏锁定屏幕功能
            .setSeekRatio(1f)
            .setPlayTag("DETAIL")
            .setLooping(true) //循环播放
            .setGSYVideoProgressListener { progress: Int, secProgress: Int, currentPosition: Int, duration: Int ->
            }

        optionBuilder?.build(binding?.gsyPlayer)

        binding?.gsyPlayer?.startPlayLogic()

        // Keeps sound off inline and on only in fullscreen: prepared and quitting fullscreen both
        // mute, and entering fullscreen unmutes.
        binding?.gsyPlayer?.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onStartPrepared(url: String?, vararg objects: Any) {
                super.onStartPrepared(url, *objects)
            }

            override fun onPrepared(url: String?, vararg objects: Any) {
                super.onPrepared(url, *objects)

                GSYVideoManager.instance().isNeedMute = true //静音播放
            }

            override fun onQuitFullscreen(url: String?, vararg objects: Any) {
                super.onQuitFullscreen(url, *objects)

                GSYVideoManager.instance().isNeedMute = true //静音播放
            }

            override fun onEnterFullscreen(url: String?, vararg objects: Any) {
                super.onEnterFullscreen(url, *objects)

                GSYVideoManager.instance().isNeedMute = false
            }

            override fun onAutoComplete(url: String?, vararg objects: Any?) {

            }
        })
    }

    /**
     * Handles the share, submit and render-link buttons.
     */
    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnShare -> {//分享
                // A user who is not logged in only gets a login prompt. Choice 1 in that dialog
                // opens LoginActivity.
                if (!AppUtils.isLogin()) {
                    CustomDialog.showAlert(this,
                        "当前未登录，是否登录?",
                        2,
                        object : OnCallback<Int> {
                            override fun callback(t: Int?) {
                                if (t == 1) {
                                    startActivity(LoginActivity::class.java)
                                }
                            }
                        })
                } else {
                    // Choice 1 opens a share card screen with the name, cover, id and issue time.
                    // Choice 2 toggles the share popup.
                    MyDialog.showAlert(this, "分享", object : OnCallback<Int> {
                        override fun callback(t: Int?) {
                            if (t == 1) {
                                val bundle = Bundle()
                                bundle.putString("name", commodityBean?.name)
                                bundle.putString("cover", commodityBean?.cover)
                                bundle.putString("id", commodityBean?.id)
                                // A missing issue time is sent as 0.
                                bundle.putLong("time", commodityBean?.issueTimeUtc ?: 0)

                                // Strips HTML from the introduction and keeps at most its first 50
                                // characters. For example, 120 characters of plain text are cut to
                                // characters 0 to 49.
                                var intro = RegexUtils.replaceHtml(commodityBean?.introduce)
                                if (intro.length > 50) {
                                    intro = intro.substring(0, 50)
                                }
                                bundle.putString("intro", intro)

                                startActivity(ShareCardActivity::class.java, bundle)
                            } else if (t == 2) {
                                // The same choice both opens and closes the popup, depending on
                                // whether it is currently showing.
                                if (popupShare?.isShowing == true) {
                                    popupShare?.dismiss()
                                } else {
                                    popupShare?.showPopupWindow()
                                }
                            }
                        }
                    })
                }
            }
            R.id.btnSubmit -> {
                // The action depends on the label that showInfo wrote, so any change to those
                // label strings must be made in both places.
                val btnContent = binding?.btnSubmit?.text ?: ""
                // Only the reserve-now and buy-now labels require login. Any other label falls
                // through to a when with no matching branch and does nothing.
                if (((btnContent == "立即预约")
                            || (btnContent == "立即购买"))
                ) {
                    if (!AppUtils.isLogin()) {
                        CustomDialog.showAlert(this,
                            "当前未登录，是否登录?",
                            2,
                            object : OnCallback<Int> {
                                override fun callback(t: Int?) {
                                    if (t == 1) {
                                        startActivity(LoginActivity::class.java)
                                    }
                                }
                            })

                        return
                    }
                }
                when (btnContent) {
                    "立即预约" -> {
                        // Reserving requires verifiedState 1. Otherwise a dialog offers to open
                        // UserAuthActivity, and the result comes back through the launcher
                        // registered in initData.
                        val userBean = MyApp.instance.userBean
                        if (userBean?.verifiedState == 1) {
                            // Whitelisted users get a toast about their priority window instead of
                            // reserving.
                            if (commodityBean?.curUserInWhitelist == "1") {
                                ToastUtils.showShort("您有优先购买资格，请在规定时间内购买")
                            } else {
                                // The reserve chain needs a photo, so devices with no camera of
                                // any kind stop here.
                                if (!this.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                                    ToastUtils.showShort("无法使用相机")
                                    return
                                }
                                // With a purchase limit, the user must confirm a dialog that shows
                                // the limit, and only if the picked quantity does not exceed it. A
                                // larger quantity shows no dialog and does nothing.
                                if (commodityBean?.purchaseLimitState == 1) {
                                    if ((binding?.numView?.currentNum
                                            ?: 0) <= (commodityBean?.purchaseLimitNum ?: 0)
                                    ) {
                                        val tips = String.format(
                                            "每个用户最多可预约%s个,是否确认预约?",
                                            commodityBean?.purchaseLimitNum ?: 0
                                        )
                                        CustomDialog.showAlert(
                                            this,
                                            tips,
                                            3,
                                            object : OnCallback<Int> {
                                                override fun callback(t: Int?) {
                                                    if (t == 1) {
                                                        nowSubscribe()
                                                    }
                                                }
                                            })
                                    }
                                } else {
                                    nowSubscribe()
                                }
                            }
                        } else {
                            CustomDialog.showAlert(
                                this,
                                "预约需要实名认证!",
                                3,
                                object : OnCallback<Int> {
                                    override fun callback(t: Int?) {
                                        if (t == 1) {
                                            startActivityToResult(UserAuthActivity::class.java)
                                        }
                                    }
                                })
                        }
                    }
                    "立即购买" -> {
                        // Buy-now behaves differently by state: 2 is public sale, 3 is payment for
                        // a reservation, and 5 is priority purchase for whitelisted users. Other
                        // states do nothing here.
                        when (commodityBean?.collectionState) {
                            2 -> {
                                if (commodityBean?.purchaseLimitState == 1) {
                                    // Checks the user's earlier purchases against the limit. For
                                    // example, with a limit of 2, a user who has bought 2 is
                                    // refused, and one who has bought 1 goes on to buy().
                                    if ((commodityBean?.curUserBuyNum
                                            ?: 0) >= (commodityBean?.purchaseLimitNum ?: 0)
                                    ) {
                                        ToastUtils.showShort("您已超过限购数量")
                                    } else {
                                        buy()
                                    }
                                } else {
                                    buy()
                                }
                            }
                            // A user who reserved is sent to the order list opened at tab position
                            // 1, presumably to pay there. A user who did not reserve only gets a
                            // toast.
                            3 -> {
                                if (commodityBean?.reserveState == 1) {
                                    val bundle = Bundle()
                                    bundle.putInt("position", 1);
                                    startActivity(MyOrderActivity::class.java, bundle)
                                } else {
                                    ToastUtils.showShort("您未预约该藏品，下次请提前预约")
                                }
                            }
                            5 -> {
                                if (commodityBean?.curUserInWhitelist == "1") {
                                    buy()
                                } else {
                                    ToastUtils.showShort("您暂无购买权限")
                                }
                            }
                        }
                    }
                }
            }
            // Opens the item's render link in a web screen with type 2. A missing link is passed
            // as an empty string.
            R.id.btnVideo -> {
                val bundle = Bundle()
                bundle.putInt("type", 2)
                bundle.putString("title", "藏品详情")
                bundle.putString("content", commodityBean?.renderLink ?: "")
                startActivity(CommodityWebActivity::class.java, bundle)
            }
        }
    }

    /**
     * Opens the payment screen only when the picked quantity is positive and no more than the
     * remaining stock (stock minus soldNum).
     */
    private fun buy() {
        if ((binding?.numView?.currentNum ?: 0) > 0) {
            // Example: stock 100, soldNum 97 and a pick of 3 passes. A pick of 4 falls through to
            // the toasts below.
            if (binding?.numView?.currentNum!! <= (commodityBean?.stock ?: 0) - (commodityBean?.soldNum
                    ?: 0)
            ) {
                val bundle = Bundle()
                bundle.putString("id", detailId)
                bundle.putInt("num", binding?.numView?.currentNum ?: 1)
                startActivity(OrderPayActivity::class.java, bundle)
                return
            }
        }

        // The toast chosen depends on whether any stock remains. With stock 100 and soldNum 100
        // the first message shows; with 3 left and a pick of 4 the second shows.
        if (((commodityBean?.stock ?: 0) - (commodityBean?.soldNum ?: 0)) <= 0) {
            ToastUtils.showShort("您已达到最大最限购数")
        } else {
            ToastUtils.showShort("库存不足")
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Pauses the video while the screen is hidden, and onResume resumes it, so playback follows
     * the activity's lifecycle.
     */
    override fun onPause() {
        super.onPause()
        binding?.gsyPlayer?.currentPlayer?.onVideoPause()

        LogUtils.e("===暂停了")
    }

    override fun onResume() {
        super.onResume()
        binding?.gsyPlayer?.currentPlayer?.onVideoResume()

        LogUtils.e("===恢复了")
    }

    /**
     * 藏品详情
     */
    private fun getCommodityDetail() {
        // On success with data, this replaces commodityBean and renders it again. A success with
        // null data changes nothing, and a failure shows the server or error message.
        HttpRequest.send(
            HttpManager.request().getCommodityDetail(
                detailId ?: ""
            ),
            object : BaseObservableSubscriber<ResultBean<CommodityBean>>(this) {
                // The countdown end handler and a successful reservation both call this again to
                // refresh the state.
                override fun onSuccess(t: ResultBean<CommodityBean>) {
                    if (t.isSuccess) {
                        if (t.data != null) {
                            t.data?.let {
                                commodityBean = it
                                showInfo(commodityBean)
                            }
                        }
                    } else {
                        ToastUtils.showShort(t.msg)
                    }
                }

                override fun onFailed(t: String?) {
                    ToastUtils.showShort(t)
                }
            })
    }

    /**
     * First step of the reserve chain: after a second confirmation it opens the camera. A
     * non-empty photo result starts the upload.
     */
    private fun nowSubscribe() {
        CustomDialog.showAlert(this, "立即预约？", 2, object : OnCallback<Int> {
            override fun callback(t: Int?) {
                if (t == 1) {
                    ImageSelector.selectCamera(
                        this@CommodityDetailActivity,
                        object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: MutableList<LocalMedia>?) {
                                if (result != null && !result.isNullOrEmpty()) {

                                    // Only the first captured photo's compressed path is used.
                                    var picPath = result[0].compressPath
                                    LogUtils.e("===获取照片地址===${picPath}")

                                    // Waits 100 ms off the main thread, then checks the path and
                                    // starts the upload on the main thread. An empty path shows an
                                    // error toast instead.
                                    GlobalScope.launch(Dispatchers.IO) {
                                        delay(100)
                                        withContext(Dispatchers.Main) {
                                            if (!TextUtils.isEmpty(picPath)) {
                                                uploadFile(picPath!!)
                                            } else {
                                                ToastUtils.showShort("照片获取异常")
                                            }
                                        }
                                    }
                                }
                            }

                            override fun onCancel() {
                            }
                        })
                }
            }
        })
    }

    /**
     * Request parameters shared by the reserve chain. uploadFile writes imgUrl, then save adds the
     * name, id card and verify type before sending all of them.
     */
    private val paramMap = HashMap<String, String>()

    /**
     * 预约藏品
     */
    private fun subscribeCommodity(num: String?) {
        // Final step of the reserve chain. It sends the picked quantity as a string; on success it
        // relabels the button at once and refetches to pick up the server's new state.
        HttpRequest.send(
            HttpManager.request().subscribeCommodity(detailId ?: "", num),
            object : BaseObservableSubscriber<ResultBean<Any>>(
                this, true
            ) {
                override fun onSuccess(t: ResultBean<Any>) {
                    if (t.isSuccess) {
                        binding?.btnSubmit?.text = "已预约"
                        getCommodityDetail()
                    } else {
                        ToastUtils.showShort(t.msg)
                    }
                }

                override fun onFailed(t: String?) {
                    ToastUtils.showShort(t)
                }
            })
    }

    /**
     * Renders the record into the views, starts the media and the countdown, and sets the submit
     * button for the current sale state. A null record leaves the screen unchanged.
     */
    @SuppressLint("SetTextI18n")
    private fun showInfo(commodity: CommodityBean?) {
        if (commodity != null) {
            initVideo()

            // The share link includes the item id and the current user's id, which is null when
            // nobody is logged in.
            popupShare?.updateData(
                commodity.name ?: "",
                "WEB3.0引擎   X-Reality+3D",
                String.format(
                    "https://sys.app.example/share/pages/index?id=%s&shareUserId=%s",
                    commodity.id,
                    MyApp.instance.userBean?.id
                ),
                commodity.cover ?: ""
            )

            binding?.tvName?.text = commodity.name ?: ""

            // With a purchase limit, the picker maximum is the smaller of what is left and the
            // per-user limit. What is left is counted from reserveTotalNum in state 1 and from
            // stock otherwise. Example: 100 reservable, 97 sold and a limit of 5 gives min(3, 5) =
            // 3.
            if (commodity.purchaseLimitState == 1) {
                if (commodity.collectionState == 1) {//尚未发售
                    binding?.linPurchaseNum?.visibility = View.VISIBLE
                    binding?.numView?.maxNum = min((commodity.reserveTotalNum ?: 0) -
                        (commodity.soldNum ?: 0), (commodity.purchaseLimitNum ?: 0))
                } else {//已发售
                    binding?.linPurchaseNum?.visibility = View.VISIBLE
                    binding?.numView?.maxNum = min((commodity.stock ?: 0) -
                        (commodity.soldNum ?: 0), (commodity.purchaseLimitNum ?: 0))
                }

                binding?.tvPurchaseNum?.text =
                    String.format("每人限购%s份", commodity.purchaseLimitNum ?: 0)
            } else {
                binding?.linPurchaseNum?.visibility = View.GONE
                // Without a limit, the maximum is stock minus soldNum, and a missing stock counts
                // as 1.
                binding?.numView?.maxNum = (commodity.stock ?: 1) - (commodity.soldNum ?: 0)
            }

            // Shows two decimal places, rounding away from zero, so 12.341 becomes 12.35. A
            // missing price is shown as 0.
            binding?.tvPrice?.text = String.format("￥%s",
                commodity.androidPrice?.setScale(2, BigDecimal.ROUND_UP) ?: 0)

            binding?.tvOwner?.text = commodity.owner ?: ""
            binding?.tvType?.text = "限量发行"
            binding?.tvNum?.text = String.format("%s份", commodity.stock ?: 0)

            // Each state sets customStatusName, the status colour and the button. States 4 and 6
            // use a grey, flat button whose label is the status name itself, so clicking it
            // matches no action. An unknown state leaves the status and button as they were.
            when (commodity.collectionState) {
                0 -> {//敬请期待（0）
                    commodity.customStatusName = "敬请期待"

                    binding?.tvStatus?.setTextColor(Color.WHITE)
                    binding?.tvStatus?.text = commodity.customStatusName
                    binding?.btnSubmit?.setBackgroundResource(R.drawable.bg_gradual_color)
                    binding?.btnSubmit?.setTextColor(Color.parseColor("#FFFFFF"))
                    binding?.btnSubmit?.text = "敬请期待"
                }
                1 -> {//预约中（1）
                    commodity.customStatusName = "预约中"

                    binding?.tvStatus?.setTextColor(Color.parseColor("#FDAD29"))
                    binding?.tvStatus?.text = commodity.customStatusName
                    binding?.btnSubmit?.setBackgroundResource(R.drawable.bg_gradual_color)
                    binding?.btnSubmit?.setTextColor(Color.parseColor("#FFFFFF"))
                    // In the reservation period, the button reads reserved once reserveState is 1.
                    if (commodity.reserveState != 1) {
                        binding?.btnSubmit?.text = "立即预约"
                    } else {
                        binding?.btnSubmit?.text = "已预约"
                    }
                }
                2 -> {//公售中（2）
                    commodity.customStatusName = "公售中"

                    binding?.tvStatus?.setTextColor(Color.parseColor("#03F1A0"))
                    binding?.tvStatus?.text = commodity.customStatusName

                    binding?.btnSubmit?.setBackgroundResource(R.drawable.bg_gradual_color)
                    binding?.btnSubmit?.setTextColor(Color.parseColor("#FFFFFF"))
                    binding?.btnSubmit?.text = "立即购买"
                }
                3 -> {//预约付款中（3）
                    commodity.customStatusName = "预约付款"

                    binding?.tvStatus?.setTextColor(Color.parseColor("#03F1A0"))
                    binding?.tvStatus?.text = commodity.customStatusName

                    binding?.btnSubmit?.setBackgroundResource(R.drawable.bg_gradual_color)
                    binding?.btnSubmit?.setTextColor(Color.parseColor("#FFFFFF"))

                    binding?.btnSubmit?.text = "立即购买"
                }
                4 -> {//已售完（4）
                    commodity.customStatusName = "已售罄"

                    binding?.tvStatus?.setTextColor(Color.parseColor("#999999"))
                    binding?.tvStatus?.text = commodity.customStatusName
                    binding?.btnSubmit?.setBackgroundColor(Color.parseColor("#EBEBEB"))
                    binding?.btnSubmit?.setTextColor(Color.parseColor("#999999"))
                    binding?.btnSubmit?.text = commodity.customStatusName
                }
                5 -> {//优先购（5）
                    commodity.customStatusName = "优先购时间"

                    binding?.tvStatus?.setTextColor(Color.parseColor("#FF68A2"))
                    binding?.tvStatus?.text = commodity.customStatusName
                    binding?.btnSubmit?.setBackgroundResource(R.drawable.bg_gradual_color)
                    binding?.btnSubmit?.setTextColor(Color.parseColor("#FFFFFF"))

                    binding?.btnSubmit?.text = "立即购买"
                }
                6 -> {//已结束（6）
                    commodity.customStatusName = "已结束"

                    binding?.tvStatus?.setTextColor(Color.parseColor("#999999"))
                    binding?.tvStatus?.text = commodity.customStatusName

                    binding?.btnSubmit?.setBackgroundColor(Color.parseColor("#EBEBEB"))
                    binding?.btnSubmit?.setTextColor(Color.parseColor("#999999"))
                    binding?.btnSubmit?.text = commodity.customStatusName
                }
            }

            // While the payment window is open (state 3 with a payment end time still in the
            // future by the device clock), the countdown runs to the window's end.
            if ((commodity.collectionState == 3)
                && ((commodity.reserveUserPayendtimeUtc ?: 0L) > System.currentTimeMillis())) {
                val sysTime = System.currentTimeMillis()
                binding?.timeDown?.start((commodity.reserveUserPayendtimeUtc ?: 0L) - sysTime)
                binding?.timeDown?.setOnCountdownIntervalListener(1000,
                    object : CountdownView.OnCountdownIntervalListener {
                        override fun onInterval(cv: CountdownView?, remainTime: Long) {
                            // The status shows time elapsed since the window opened, not the time
                            // remaining. Example: start 1000, device time 5000, end 65000 gives a
                            // 60000 ms countdown. After 10000 ms remainTime is 50000, so result =
                            // 65000 - 1000 - 50000 = 14000. If the window starts later than the
                            // device time, only the time since the countdown began is counted.
                            var result = 0L
                            if (commodity.reserveUserPaystarttimeUtc ?: 0L < sysTime) {
                                result =
                                    (commodity.reserveUserPayendtimeUtc
                                        ?: 0L) - sysTime - remainTime + (sysTime
                                            - (commodity.reserveUserPaystarttimeUtc
                                        ?: 0L))
                            } else {
                                result = (commodity.reserveUserPayendtimeUtc ?: 0L) - sysTime - remainTime
                            }
                            val tips = DateUtils.generateHourTime2(result)
                            binding?.tvStatus?.text =
                                String.format("%s  %s", commodity.customStatusName, tips)
                        }
                    })
            } else {
                // Otherwise, if the issue time is ahead of the server's current time, this counts
                // down to the sale. Using the server's clock means the device clock does not
                // affect this countdown. Example: a server time 60000 ms before the issue time
                // gives a 60-second countdown.
                if (commodity.issueTimeUtc ?: 0L > commodity.currentTimeUtc ?: 0L) {
                    binding?.timeDown?.start(commodity.issueTimeUtc!! - commodity.currentTimeUtc!!)
                    binding?.timeDown?.setOnCountdownIntervalListener(1000,
                        object : CountdownView.OnCountdownIntervalListener {
                            override fun onInterval(cv: CountdownView?, remainTime: Long) {
                                val tips = DateUtils.generateHourTime2(remainTime)
                                binding?.tvStatus?.text =
                                    String.format("%s  %s", commodity.customStatusName, tips)
                            }
                        })
                }
            }

            // When any countdown ends, the status drops its time suffix and the detail is
            // refetched, which renders the next state.
            binding?.timeDown?.setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
                override fun onEnd(cv: CountdownView?) {
                    binding?.tvStatus?.text = String.format("%s", commodity.customStatusName)
                    getCommodityDetail()
                }
            })

            // Renders the introduction HTML as white text on black, with a placeholder when it is
            // missing.
            binding?.webViewIntro?.let {
                it.setBackgroundColor(Color.BLACK)
                WebUtils.webViewLoad(
                    commodity.introduce ?: "暂无介绍",
                    it,
                    "#FFFFFF"
                )
            }
        }
    }

    /**
     * Destroys the web view, stops the countdown and releases the player before calling the base
     * class.
     */
    override fun onDestroy() {
        binding?.webViewIntro?.destroy()
        binding?.timeDown?.stop()
        binding?.gsyPlayer?.release()
        super.onDestroy()
    }

    /**
     * Passes every activity result on to the base class's onCallBack.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        onCallBack(requestCode, resultCode, data)
    }

    /**
     * Uploads the captured photo and shows a loading dialog until the upload reports back.
     */
    private fun uploadFile(files: String) {
        showLoading()
        //上传图片到阿里云
        OssUtils.get().uploadFile(files, object : OssCallbackListener<PutObjectRequest, PutObjectResult> {

            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                // Switches to the main thread before touching the UI. It then records the uploaded
                // object's public URL, built from its object key, and continues with save.
                GlobalScope.launch(Dispatchers.Main) {
                    dismissDialog()

                    val imgUrl = "https://oss.app.example/" + request?.objectKey
                    paramMap["imgUrl"] = imgUrl
                    save()
                }
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?,
            ) {
                // A failed upload ends the chain after dismissing the loader; nothing is retried.
                dismissDialog()
                ToastUtils.showShort("上传失败")
            }

            override fun onProgress(progress: Int?) {

            }
        })
    }

    /**
     * 上传实名认证
     */
    private fun save() {
        // Sends identity verification using the user's stored name and id card, the photo URL
        // already in paramMap, and verify type 0. Success moves on to the reservation.
        val userBean = MyApp.instance.userBean

        paramMap["fullname"] = userBean?.fullname ?: ""
        paramMap["idcard"] = userBean?.idcard ?: ""
        paramMap["verifyType"] = "0"

        HttpRequest.send(
            HttpManager.request().verifyUser(paramMap),
            object : BaseObservableSubscriber<ResultBean<Any>>(this, true) {
                override fun onSuccess(t: ResultBean<Any>) {
                    if (t.isSuccess) {
                        // The reservation is sent only for a quantity of at least 1 and no more
                        // than the full stock count. soldNum is not subtracted in this check.
                        if ((binding?.numView?.currentNum
                                ?: 0) > 0 && (binding?.numView?.currentNum ?: 0) <= (commodityBean?.stock
                                ?: 0)
                        ) {
                            subscribeCommodity(binding?.numView?.currentNum?.toString())
                        } else {
                            ToastUtils.showShort("库存不足")
                        }
                    } else {
                        ToastUtils.showShort(t.msg)
                    }
                }

                override fun onFailed(t: String?) {
                    ToastUtils.showShort(t)
                }
            }
        )
    }
}
