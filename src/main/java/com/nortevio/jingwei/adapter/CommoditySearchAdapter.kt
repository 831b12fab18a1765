/*
 * Binds commodity search results into list rows, each with a countdown to its issue time and an
 * optional muted, looping cover video. onViewBind sizes the top card, fills the text fields and
 * picks status text, colours and the counter format from collectionState. It then cancels any
 * earlier timer tied to the same binding or position and starts a MyCountTimer that writes the
 * remaining time into tvTime once a second. initVideo is not called from onViewBind; the caller
 * runs it separately for a row, and it configures the single shared GSYVideoOptionBuilder and
 * starts playback on that row's player.
 */
package com.nortevio.jingwei.adapter

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.adapter.AbstractBaseBindingAdapter
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.baselib.utils.DateUtils
import com.zennedor.baselib.utils.ImageLoader
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.commodity.CommodityDetailActivity
import com.nortevio.jingwei.bean.CommodityBean
import com.nortevio.jingwei.custom.CustomVideoPlayer
import com.nortevio.jingwei.databinding.ViewSearchCommodityListBinding
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

import java.math.BigDecimal

class CommoditySearchAdapter : AbstractBaseBindingAdapter<CommodityBean, ViewSearchCommodityListBinding> {
    /**
     * Only the two-argument constructor sets this; with the list-only constructor it stays null,
     * yet initVideo still passes it to ImageView and ImageLoader.
     */
    private var mContext: Context? = null
    /**
     * The same list handed to the base adapter, so every position used here indexes into it.
     */
    private lateinit var mList: java.util.ArrayList<CommodityBean>
    /**
     * Used as the play tag for every video this adapter configures.
     */
    var TAG = "COMMODITY"
    /**
     * One builder is reused by every initVideo call, which sets all its options again before each
     * build.
     */
    private var gsyVideoOptionBuilder = GSYVideoOptionBuilder()

    /**
     * The lambda tells the base adapter how to inflate each row binding.
     */
    constructor(context: Context, list: java.util.ArrayList<CommodityBean>) : super(
        list,
        { inflater, parent, attachToParent ->
            ViewSearchCommodityListBinding.inflate(
                inflater,
                parent,
                attachToParent
            )
        }) {
        mContext = context
        mList = list
        // Both constructors set the same inherited empty-state image and text.
        emptyImg = R.mipmap.jpg_zwsj
        emptyName = "暂无数据"
    }

    constructor(list: java.util.ArrayList<CommodityBean>) : super(
        list,
        { inflater, parent, attachToParent ->
            ViewSearchCommodityListBinding.inflate(
                inflater,
                parent,
                attachToParent
            )
        }) {
        mList = list

        emptyImg = R.mipmap.jpg_zwsj
        emptyName = "暂无数据"
    }
    /**
     * Keyed by adapter position; each bind of a position replaces its entry after cancelling the
     * old timer.
     */
    private val countDownMap = SparseArray<MyCountTimer>()

    override fun onViewBind(
        viewHolder: ViewSearchCommodityListBinding?,
        position: Int
    ) {
        val layoutParams: ConstraintLayout.LayoutParams?
        if (viewHolder?.clRoot?.tag != null) {
            layoutParams = viewHolder?.clTop?.layoutParams as ConstraintLayout.LayoutParams?
        } else {
            viewHolder?.clRoot?.tag = mList[position]
            layoutParams = ConstraintLayout.LayoutParams(
                0,
                ScreenUtils.getScreenWidth() - SizeUtils.dp2px(
                    30f
                )
            )
        }
        // Constraints are applied on every bind so that reused and new params both pin the card to
        // clChildRoot.
        layoutParams?.startToStart = R.id.clChildRoot
        layoutParams?.endToEnd = R.id.clChildRoot
        layoutParams?.topToTop = R.id.clChildRoot

        viewHolder?.clTop?.layoutParams = layoutParams
        // 3 hides the bottom corners, 1 hides the top corners
        viewHolder?.clTop?.setRadius(SizeUtils.dp2px(12f), 3)
        viewHolder?.clBottom?.setRadius(
            SizeUtils.dp2px(12f),
            1
        )

        val bean = mList[position]

        viewHolder?.tvNickname?.text = bean.name ?: ""
        // ROUND_UP rounds away from zero, so 12.341 shows as ￥12.35, and a null price shows as ￥0.
        viewHolder?.tvPrice?.text = String.format("￥%s", bean.androidPrice?.setScale(2, BigDecimal.ROUND_UP) ?: 0)
        viewHolder?.tvAddress?.text = bean.owner ?: ""
        viewHolder?.tvCreateTime?.text =
            DateUtils.toFormatTime(bean.issueTimeUtc, "yyyy/MM/dd")

        // Bindings are recycled, so visibility is reset before the state branch may hide tvTime
        // again.
        viewHolder?.timeDown?.visibility = View.GONE
        //优先购时间 和 发售时间 显示; sold-out and unknown states hide it below
        viewHolder?.tvTime?.visibility = View.VISIBLE

        // States 0 and 5 show only the stock, e.g. "100"; states 1 to 4 show sold over stock, e.g.
        // "30/100"; null or other values clear the status.
        when (bean.collectionState) {
            0 -> {
                bean.customStatusName = "敬请期待"
                viewHolder?.tvStatus?.setTextColor(Color.parseColor("#FFFFFF"))
                viewHolder?.tvTime?.setTextColor(Color.parseColor("#FFFFFF"))

                viewHolder?.tvType?.text = "限量"
                viewHolder?.tvNum?.text = String.format("%s", bean.stock ?: 0)
            }

            1 -> {
                bean.customStatusName = "预约中"
                viewHolder?.tvStatus?.setTextColor(Color.parseColor("#FDAD29"))
                viewHolder?.tvTime?.setTextColor(Color.parseColor("#FDAD29"))

                viewHolder?.tvType?.text = "预约中"
                viewHolder?.tvNum?.text =
                    String.format("%s/%s", bean.soldNum ?: 0, bean.stock ?: 0)
            }
            2, 3 -> {
                bean.customStatusName = "售卖中"
                viewHolder?.tvStatus?.setTextColor(Color.parseColor("#03F1A0"))
                viewHolder?.tvTime?.setTextColor(Color.parseColor("#03F1A0"))

                viewHolder?.tvType?.text = "已售"
                viewHolder?.tvNum?.text =
                    String.format("%s/%s", bean.soldNum ?: 0, bean.stock ?: 0)
            }
            4 -> {
                bean.customStatusName = "已售罄"
                viewHolder?.tvStatus?.setTextColor(Color.parseColor("#999999"))
                viewHolder?.tvTime?.setTextColor(Color.parseColor("#999999"))

                viewHolder?.tvType?.text = "已售"
                viewHolder?.tvNum?.text =
                    String.format("%s/%s", bean.soldNum ?: 0, bean.stock ?: 0)

                viewHolder?.tvStatus?.text = bean.customStatusName
                // Sold-out rows hide tvTime, but the countdown started below still writes into it.
                viewHolder?.tvTime?.visibility = View.GONE
            }
            5 -> {
                bean.customStatusName = "优先购时间"
                viewHolder?.tvStatus?.setTextColor(Color.parseColor("#FF68A2"))
                viewHolder?.tvTime?.setTextColor(Color.parseColor("#FF68A2"))

                viewHolder?.tvType?.text = "限量"
                viewHolder?.tvNum?.text = String.format("%s",bean.stock ?: 0)
            }

            else -> {
                // Unknown or null states hide both time views and stop timeDown, leaving an empty
                // status name.
                viewHolder?.tvTime?.visibility = View.GONE
                viewHolder?.timeDown?.visibility = View.GONE
                viewHolder?.timeDown?.stop()
                bean.customStatusName = ""
            }
        }
        viewHolder?.tvStatus?.text = bean.customStatusName

        // Timers are cached per adapter position and write to the binding they were created with
        // (kept in its clChildRoot tag), so a rebind cancels the last timer of this binding and the
        // one cached for this position, and a new timer counts what is left from now.
        (viewHolder?.clChildRoot?.tag as? CountDownTimer)?.cancel()
        // The cached timer may belong to another binding if the position was last bound elsewhere,
        // so it is cancelled separately from the tag.
        if (countDownMap.get(position) != null) {
            LogUtils.e("====缓存取倒计时==" + position)
            countDownMap.get(position)?.cancel()
        }
        LogUtils.e("====创建倒计时==" + position)
        // The interval runs from now until issueTimeUtc, e.g. 90 seconds ahead gives 90000 ms with
        // a tick each 1000 ms; a past or null issue time gives zero or less, and CountDownTimer
        // then calls onFinish at once.
        val myCountDownTimer = MyCountTimer(
            viewHolder,
            position,
            (bean.issueTimeUtc ?: 0L) - System.currentTimeMillis(),
            1000
        )
        myCountDownTimer.start()
        // The timer is stored on the view and in the map, so either a rebind of this binding or of
        // this position can find and cancel it.
        viewHolder?.clChildRoot?.tag = myCountDownTimer
        countDownMap.put(position, myCountDownTimer)

        // The position is captured at bind time, and the id is read from mList only when the click
        // happens.
        viewHolder?.clChildRoot?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                val bundle = Bundle()
                bundle.putString("id", mList[position].id)
                ActivityManager.startActivity(CommodityDetailActivity::class.java, bundle)
            }
        })
        // The video button opens the same detail screen with the same id as a tap on the row.
        viewHolder?.btnVideo?.setOnClickListener { view: View? ->
            val bundle = Bundle()
            bundle.putString("id", mList[position].id)
            ActivityManager.startActivity(CommodityDetailActivity::class.java, bundle)
        }
    }

    fun initVideo(viewHolder: ViewSearchCommodityListBinding?, position: Int) {
        // Logs whether this binding already carries a timer tag, then delegates to the player
        // overload.
        LogUtils.e("===刷新的位置--===$position,${viewHolder?.clChildRoot?.tag != null}")
        initVideo(viewHolder?.coverVideo,position)
    }

    fun initVideo(coverVideo: CustomVideoPlayer?, position: Int) {
        val bean = mList[position]
        val coverVideoUrl = bean.coverVideo
        // An empty URL or this one fixed URL makes the player INVISIBLE, which keeps its space in
        // the layout; setup and playback still go ahead.
        if (TextUtils.isEmpty(coverVideoUrl) || coverVideoUrl == "https://fakeimg.pl/500x600/?text=World&font=lobster") {
            coverVideo?.visibility = View.INVISIBLE
        } else {
            coverVideo?.visibility = View.VISIBLE
        }

        // A new centre-cropped thumbnail view is made on every call, with its image loaded from
        // the video URL.
        val coverImg = ImageView(mContext)
        coverImg.scaleType = ImageView.ScaleType.CENTER_CROP
        ImageLoader.loadVideoImg(mContext, coverVideoUrl, coverImg)

        coverVideo?.setUpLazy(coverVideoUrl, true, null, null, "")

        // Touch is turned off, playback caches while it plays, loops and starts once prepared, and
        // fullscreen is locked to landscape.
        gsyVideoOptionBuilder.setThumbImageView(coverImg)
            .setIsTouchWiget(false)
            .setUrl(coverVideoUrl)
            .setVideoTitle("")
            .setCacheWithPlay(true)
            .setPlayPosition(position)
            .setRotateViewAuto(true)
            .setLockLand(true)
            .setPlayTag(TAG)
            .setShowFullAnimation(true)
            .setReleaseWhenLossAudio(false)
            .setNeedLockFull(true)
            .setLooping(true)
            .setStartAfterPrepared(true)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                // Mute is global on GSYVideoManager, so each prepare mutes again whatever was
                // playing before.
                override fun onPrepared(url: String?, vararg objects: Any?) {
                    super.onPrepared(url, *objects)
                    // 静音
                    GSYVideoManager.instance().isNeedMute = true
                }

                override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                    super.onQuitFullscreen(url, *objects)
                    // 静音
                    GSYVideoManager.instance().isNeedMute = true
                }

                // Only fullscreen playback is heard; leaving fullscreen mutes it again.
                override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
                    super.onEnterFullscreen(url, *objects)
                    // 取消静音
                    GSYVideoManager.instance().isNeedMute = false
                }
            })
        // The options are only built and played when a player view exists.
        coverVideo?.let {
            gsyVideoOptionBuilder.build(it)
            it.startPlayLogic()
        }
    }


    /**
     * Each timer keeps the binding it was made with and writes only to that binding's tvTime.
     */
    class MyCountTimer : CountDownTimer {
        private var viewHolder: ViewSearchCommodityListBinding? = null
        private var position: Int? = null

        /**
         * A timer made this way has no binding, so its ticks update no view.
         */
        constructor(millisInFuture: Long, countDownInterval: Long) : super(
            millisInFuture,
            countDownInterval
        )

        constructor(
            viewHolder: ViewSearchCommodityListBinding?,
            position: Int,
            millisInFuture: Long,
            countDownInterval: Long
        ) : super(millisInFuture, countDownInterval) {
            this.viewHolder = viewHolder
            this.position = position
        }

        override fun onTick(millisUntilFinished: Long) {
            LogUtils.e("===时间戳====" + millisUntilFinished + "====" + position)

            // DateUtils.generateHourTime2 does the formatting of the remaining milliseconds.
            val formatTime = DateUtils.generateHourTime2(millisUntilFinished)
            viewHolder?.tvTime?.text = String.format("%s", formatTime)
        }

        override fun onFinish() {
            // Clears the time text once the countdown ends, and also right away when the issue
            // time has already passed.
            viewHolder?.tvTime?.text = ""
        }

    }

}
