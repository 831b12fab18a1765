/*
 * Binds a list of commodity items to cards in a RecyclerView, showing name, price, owner, issue
 * date and a sale state that picks the status text, the colours and the sold or stock counter.
 * onBindViewHolder also starts a CountDownTimer for each holder, either counting the time since
 * payment opened for items in state 3 or counting down to the issue time. Each timer is registered
 * in countDownMap so clearAllTime can cancel them all. initVideo is called separately with a
 * holder or player and a position; it configures the shared GSYVideoOptionBuilder for that item's
 * coverVideo URL and starts looping playback, muted except in fullscreen.
 */
package com.nortevio.jingwei.adapter

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.baselib.utils.DateUtils
import com.zennedor.baselib.utils.ImageLoader
import com.qmuiteam.qmui.layout.QMUIConstraintLayout
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.commodity.CommodityDetailActivity
import com.nortevio.jingwei.bean.CommodityBean
import com.nortevio.jingwei.custom.CustomVideoPlayer
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

import java.math.BigDecimal

/**
 * des: 列表适配
 */
class CommodityListAdapter constructor(list : ArrayList<CommodityBean>) : RecyclerView.Adapter<CommodityListAdapter.MyViewHolder>() {
    /**
     * Passed as the play tag to every player built by initVideo.
     */
    var TAG: String = "COMMODITY"
    /**
     * Read by position in binds, timers and click listeners, and written by the timers when they
     * change collectionState.
     */
    var mList: ArrayList<CommodityBean> = list

    /**
     * A single builder shared by every initVideo call; each call overwrites its settings before
     * building onto the given player.
     */
    private val gsyVideoOptionBuilder = GSYVideoOptionBuilder()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_search_commodity_list, parent, false))
    }

    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        // A tag on clRoot marks a holder that has been bound before. On the first bind the card
        // gets new params with width 0 and a height of screen width minus 30dp, so 1080px at
        // density 3 gives 990px. Later binds reuse the params already on clTop.
        val itemLayoutParams = if (viewHolder.clRoot?.tag != null) {
            viewHolder.clTop?.layoutParams as ConstraintLayout.LayoutParams?
        } else {
            // The tag is set only once per holder, so it records the item from that holder's first
            // bind, not the current one.
            viewHolder.clRoot?.tag = mList[position]
            ConstraintLayout.LayoutParams(0, ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f))
        }

        itemLayoutParams?.startToStart = R.id.clChildRoot
        itemLayoutParams?.endToEnd = R.id.clChildRoot
        itemLayoutParams?.topToTop = R.id.clChildRoot

        viewHolder.clTop?.layoutParams = itemLayoutParams
        // Both panels get the same 12dp corner radius; they differ only in the second argument
        // passed to setRadius.
        viewHolder.clTop?.setRadius(SizeUtils.dp2px(12f), 3)
        viewHolder.clBottom?.setRadius(SizeUtils.dp2px(12f), 1)

        val itemData = mList[position]

        viewHolder.tvNickname?.text = itemData.name ?: ""
        // The price is rounded up to two decimals, so 12.341 shows as ￥12.35, and a null price
        // shows as ￥0.
        viewHolder.tvPrice?.text = java.lang.String.format("￥%s",(itemData.androidPrice?.setScale(2, BigDecimal.ROUND_UP) ?: 0))
        viewHolder.tvAddress?.text = itemData.owner ?: ""
        viewHolder.tvCreateTime?.text = DateUtils.toFormatTime(itemData.issueTimeUtc,"yyyy/MM/dd")

        // Shown for every state but sold out, ended and unknown ones, whose branches hide it.
        viewHolder.tvTime?.visibility = View.VISIBLE
        // Each branch writes customStatusName onto the item itself, and the line after the when
        // copies it into tvStatus. States 1, 2 and 3 show soldNum/stock such as 12/100, while
        // states 0 and 5 show only stock.
        when (itemData.collectionState) {
            0 -> {// 敬请期待
                itemData.customStatusName = "敬请期待"
                viewHolder.tvStatus?.setTextColor(Color.WHITE)
                viewHolder.tvTime?.setTextColor(Color.WHITE)
                viewHolder.tvType?.text = "限量"
                viewHolder.tvNum?.text = java.lang.String.format("%s",itemData.stock ?: 0)
            }
            1 -> {// 预约中
                itemData.customStatusName = "预约中"
                viewHolder.tvStatus?.setTextColor(Color.parseColor("#FDAD29"))
                viewHolder.tvTime?.setTextColor(Color.parseColor("#FDAD29"))
                viewHolder.tvType?.text = "预约中"
                viewHolder.tvNum?.text = java.lang.String.format("%s/%s",itemData.soldNum ?: 0, itemData.stock ?: 0)
            }
            2, 3 -> {// 公售中 预约付款
                itemData.customStatusName = if (itemData.collectionState == 2) "公售中" else "预约付款"
                viewHolder.tvStatus?.setTextColor(Color.parseColor("#03F1A0"))
                viewHolder.tvTime?.setTextColor(Color.parseColor("#03F1A0"))
                viewHolder.tvType?.text = "已售"
                viewHolder.tvNum?.text = java.lang.String.format("%s/%s",itemData.soldNum ?: 0, itemData.stock ?: 0)
            }
            5 -> {// 优先购时间
                itemData.customStatusName = "优先购时间"
                viewHolder.tvStatus?.setTextColor(Color.parseColor("#FF68A2"))
                viewHolder.tvTime?.setTextColor(Color.parseColor("#FF68A2"))
                viewHolder.tvType?.text = "限量"
                viewHolder.tvNum?.text = java.lang.String.format("%s",itemData.stock ?: 0)
            }
            4, 6 -> {// 已售罄 已结束
                itemData.customStatusName = if (itemData.collectionState == 4) "已售罄" else "已结束"
                viewHolder.tvStatus?.setTextColor(Color.parseColor("#999999"))
                viewHolder.tvTime?.setTextColor(Color.parseColor("#999999"))
                viewHolder.tvType?.text = "已售"
                // Sold out and ended items show stock over stock, for example 100/100, whatever
                // soldNum holds.
                viewHolder.tvNum?.text = java.lang.String.format("%s/%s",itemData.stock ?: 0, itemData.stock ?: 0)
                viewHolder.tvStatus?.text = itemData.customStatusName
                viewHolder.tvTime?.visibility = View.GONE
            }
            else -> {
                itemData.customStatusName = ""
                viewHolder.tvTime?.visibility = View.GONE
            }
        }

        viewHolder.tvStatus?.text = itemData.customStatusName

        // Holders are recycled, so the timer from an earlier bind is cancelled first; otherwise it
        // would keep writing another item's time into this tvTime.
        if (viewHolder.countDownTimer != null) {
            viewHolder.countDownTimer?.cancel()
        }

        // The payment timer starts only for state 3 while the pay end time is still ahead; a null
        // end time counts as 0 and so skips it.
        if (itemData.collectionState == 3 && (itemData.reserveUserPayendtimeUtc
                        ?: 0) > System.currentTimeMillis()) {
            //预约付款开始进入倒计时
            if (itemData.reserveUserPaystarttimeUtc ?: 0 < System.currentTimeMillis()) {
                // Fills the label right away with the time since payment opened, for example 4000
                // ms when payment opened at 1000 and it is now 5000.
                val mTime = System.currentTimeMillis() - (itemData.reserveUserPaystarttimeUtc
                        ?: 0)
                viewHolder.tvTime?.text = java.lang.String.format("%s", DateUtils.generateHourTime2(mTime))
            }

            val sysTime = System.currentTimeMillis()
            val countDownTime: Long = (itemData.reserveUserPayendtimeUtc ?: 0) - sysTime

            // The timer lasts from now until the pay end time and ticks every second; bound at
            // 5000 with an end of 65000, it runs for 60000 ms.
            viewHolder.countDownTimer = object : CountDownTimer(countDownTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // The label counts up, not down. When payment opened before sysTime, the value
                    // is the time elapsed since the bind plus the time from pay start to the bind.
                    // With start 1000, sysTime 5000, end 65000 and 59000 ms left, that is 1000 +
                    // 4000 = 5000. Otherwise it is only the time elapsed since the bind.
                    val mTime: Long = if ((itemData.reserveUserPaystarttimeUtc
                                    ?: 0) < sysTime) {
                        (itemData.reserveUserPayendtimeUtc
                                ?: 0) - sysTime - millisUntilFinished + (sysTime - (itemData.reserveUserPaystarttimeUtc
                                ?: 0))
                    } else {
                        (itemData.reserveUserPayendtimeUtc
                                ?: 0) - sysTime - millisUntilFinished
                    }

                    if (mTime > 0) {
                        viewHolder.tvTime?.text = java.lang.String.format("%s",DateUtils.generateHourTime2(mTime))
                    } else {
                        viewHolder.tvTime?.text = ""
                    }
                }

                // The item's state is read again at finish. Normally it is still 3, and the else
                // branch moves it to 2 and repaints the card as on public sale. If it became 1
                // meanwhile, it is reset to 0.
                override fun onFinish() {
                    viewHolder.tvTime?.text = ""
                    if (mList[position].collectionState != 3) {
                        if (mList[position].collectionState == 1) {
                            mList[position].collectionState = 0
                            itemData.customStatusName = "敬请期待"
                            viewHolder.tvStatus?.setTextColor(Color.WHITE)
                            viewHolder.tvTime?.setTextColor(Color.WHITE)
                            viewHolder.tvType?.text = "限量"
                            viewHolder.tvNum?.text = java.lang.String.format("%s",itemData.stock ?: 0)
                        }
                    } else {
                        itemData.customStatusName = "公售中"
                        mList[position].collectionState = 2
                        viewHolder.tvStatus?.text = itemData.customStatusName
                        viewHolder.tvStatus?.setTextColor(Color.parseColor("#03F1A0"))
                        viewHolder.tvTime?.setTextColor(Color.parseColor("#03F1A0"))
                        viewHolder.tvType?.text = "已售"
                        viewHolder.tvNum?.text = java.lang.String.format("%s/%s",itemData.soldNum ?: 0, itemData.stock ?: 0)
                    }

                }
            }.start()
            // The timer is stored under tvTime's hash, with 0 when tvTime is null, so rebinding
            // the same view replaces its entry. clearAllTime cancels whatever is stored.
            countDownMap.put(viewHolder.tvTime?.hashCode() ?: 0, viewHolder.countDownTimer)
        } else if ((itemData.issueTimeUtc ?: 0) > System.currentTimeMillis()) {
            //查看当前是否设置了发售时间 并且当前时间小于发售时间
            val countDownTime: Long = (itemData.issueTimeUtc ?: 0) - System.currentTimeMillis()
            // This branch counts down to the issue time and shows the remaining time each second.
            // For example, with 3600000 ms left the label starts near one hour. On finish it only
            // clears the label and leaves collectionState unchanged.
            viewHolder.countDownTimer = object : CountDownTimer(countDownTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    viewHolder.tvTime?.text = java.lang.String.format("%s",DateUtils.generateHourTime2(millisUntilFinished))
                }

                override fun onFinish() {
                    viewHolder.tvTime?.text = ""
                }
            }.start()
            countDownMap.put(viewHolder.tvTime?.hashCode() ?: 0, viewHolder.countDownTimer)
        } else {
            // Without an active countdown the label is emptied, so a recycled view does not keep
            // the previous item's time.
            viewHolder.tvTime?.text = ""
        }

        // The card and the video button both open the detail screen with the item id; the id is
        // read from mList when the click happens.
        viewHolder.clChildRoot?.setOnClickListener(object : IClickListener {
            override fun onClickView(v: View?) {
                val bundle = Bundle()
                bundle.putString("id", mList[position].id)
                ActivityManager.startActivity(CommodityDetailActivity::class.java, bundle)
            }
        })

        viewHolder.btnVideo?.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("id", mList[position].id)
            ActivityManager.startActivity(CommodityDetailActivity::class.java, bundle)
        }
    }

    override fun getItemCount(): Int {
        // Returns 0 for an empty list, otherwise the list size.
        return if (mList.isNullOrEmpty()) 0 else mList.size
    }

    /**
     * 初始化视频
     */
    fun initVideo(viewHolder: MyViewHolder?, position: Int) {

        // Logs the position and whether this holder has already been bound, then delegates to the
        // player overload.
        LogUtils.e("===刷新的位置--===$position,${viewHolder?.clChildRoot?.tag != null}")

        initVideo(viewHolder?.coverVideo, position)
    }

    fun initVideo(coverVideo: CustomVideoPlayer?, position: Int) {

        // The position must be inside mList, or the lookup throws.
        val cover = mList[position].coverVideo

        // The player is hidden when the URL is empty or equals one fixed address, but it is still
        // set up with that URL below.
        if (TextUtils.isEmpty(cover) || cover == "https://fakeimg.pl/500x600/?text=World&font=lobster") {
            coverVideo?.visibility = View.INVISIBLE
        } else {
            coverVideo?.visibility = View.VISIBLE
        }

        // A new centre-cropped thumbnail view is created on each call and given to the builder as
        // the player's cover image.
        val imageView = ImageView(coverVideo?.context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        ImageLoader.loadVideoImg(coverVideo?.context, cover, imageView)

        coverVideo?.setUpLazy(cover, true, null, null, "")

        // The builder is configured with caching, looping, start after prepare and locked
        // landscape fullscreen, and playback is tied to this position and TAG.
        gsyVideoOptionBuilder.setThumbImageView(imageView)
                .setIsTouchWiget(false)
                .setUrl(cover)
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
                    // Sound is muted on prepare and when leaving fullscreen, and unmuted on
                    // entering fullscreen. The flag lives on the global GSYVideoManager, so it
                    // affects whichever player is active.
                    override fun onPrepared(url: String?, vararg objects: Any?) {
                        super.onPrepared(url, *objects)
                        GSYVideoManager.instance().isNeedMute = true
                    }

                    override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                        super.onQuitFullscreen(url, *objects)
                        GSYVideoManager.instance().isNeedMute = true
                    }

                    override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
                        super.onEnterFullscreen(url, *objects)
                        GSYVideoManager.instance().isNeedMute = false
                    }
                })
        // Building and starting need a player; with a null player only the builder's settings
        // change.
        if (coverVideo != null) {
            gsyVideoOptionBuilder.build(coverVideo)
            //强制开始播放
            coverVideo.startPlayLogic()
        }
    }

    /**
     * Maps view hash codes to the timers started in onBindViewHolder.
     */
    private val countDownMap = SparseArray<CountDownTimer>()

    /**
     * 关闭所有的时间
     */
    fun clearAllTime() {
        // Cancels every stored timer; the entries stay in the map.
        if (countDownMap.size() == 0) return
        (0 until countDownMap.size()).forEach {
            countDownMap.keyAt(it)
            countDownMap.valueAt(it)?.cancel()
        }
    }

    class MyViewHolder constructor(item: View) : RecyclerView.ViewHolder(item) {
        /**
         * Holds the timer from the last bind so the next bind on this holder can cancel it.
         */
        var countDownTimer: CountDownTimer? = null
        /**
         * Each view is looked up once per holder; all fields are nullable, and every use goes
         * through safe calls.
         */
        var clRoot: ConstraintLayout? = item.findViewById(R.id.clRoot)
        var clChildRoot: ConstraintLayout? = item.findViewById(R.id.clChildRoot)
        var clTop: QMUIConstraintLayout? = item.findViewById(R.id.clTop)
        var clBottom: QMUIConstraintLayout? = item.findViewById(R.id.clBottom)
        var coverVideo: CustomVideoPlayer? = item.findViewById(R.id.coverVideo)
        var tvStatus: TextView? = item.findViewById(R.id.tvStatus)
        var tvTime: TextView? = item.findViewById(R.id.tvTime)
        var tvNickname: TextView? = item.findViewById(R.id.tvNickname)
        var tvType: TextView? = item.findViewById(R.id.tvType)
        var tvNum: TextView? = item.findViewById(R.id.tvNum)
        var tvPrice: TextView? = item.findViewById(R.id.tvPrice)
        var tvAddress: TextView? = item.findViewById(R.id.tvAddress)
        var tvCreateTime: TextView? = item.findViewById(R.id.tvCreateTime)
        var btnVideo: RelativeLayout? = item.findViewById(R.id.btnVideo)
    }
}
