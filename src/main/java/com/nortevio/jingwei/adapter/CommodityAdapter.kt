/*
 * Binds rows of a commodity list, where each row's look is chosen from its position modulo five
 * and its list entry holds the countdown's remaining milliseconds as text. onViewBind sizes the
 * top card, applies one of five status styles and starts the countdown. It also writes the
 * remaining time back into the shared list every second, so a later bind of the same position
 * resumes from it. Clicks on a row or on its video button open CommodityDetailActivity with the
 * same 0–4 state index. initVideo is a separate entry point that sets up one player with the
 * shared option builder and starts it, picking one of four videos from the position.
 */
package com.nortevio.jingwei.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.iwgang.countdownview.CountdownView
import cn.iwgang.countdownview.DynamicConfig

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.adapter.AbstractBaseBindingAdapter
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.baselib.utils.ImageLoader
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.commodity.CommodityDetailActivity
import com.nortevio.jingwei.custom.CustomVideoPlayer
import com.nortevio.jingwei.databinding.ViewHomeCommodityListBinding
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

class CommodityAdapter : AbstractBaseBindingAdapter<String, ViewHomeCommodityListBinding> {
    /**
     * Only the two-argument constructor sets this; initVideo passes it to the thumbnail ImageView
     * and to the image loader.
     */
    private var mContext: Context? = null
    /**
     * Same list object handed to the base adapter, so the per-second writes in onViewBind change
     * the data the adapter reads.
     */
    private lateinit var mList: ArrayList<String>
    /**
     * One builder is reused by every initVideo call, and each call overwrites its settings before
     * building onto the given player.
     */
    private lateinit var gsyVideoOptionBuilder: GSYVideoOptionBuilder

    /**
     * Leaves mContext null; only the binding factory, list and builder are set up.
     */
    constructor(list: ArrayList<String>) : super(
        list,
        { inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean ->
            ViewHomeCommodityListBinding.inflate(
                inflater,
                container,
                attachToParent
            )
        }) {
        mList = list
        gsyVideoOptionBuilder = GSYVideoOptionBuilder()
    }

    /**
     * Same as the other constructor, but also keeps the context for initVideo.
     */
    constructor(context: Context, list: ArrayList<String>) : super(
        list,
        { inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean ->
            ViewHomeCommodityListBinding.inflate(
                inflater,
                container,
                attachToParent
            )
        }) {
        mContext = context
        mList = list
        gsyVideoOptionBuilder = GSYVideoOptionBuilder()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewBind(viewHolder: ViewHomeCommodityListBinding?, position: Int) {
        // Read before it is overwritten below. A null tag means this view has never been bound, so
        // the countdown starts from a default span instead of the list entry.
        val tag = viewHolder?.timeDown?.tag
        var params: ConstraintLayout.LayoutParams? = null
        // clRoot's tag marks a view that has already been laid out. The first bind stores the
        // entry there as a non-null marker and creates new params, while later binds reuse clTop's
        // own params.
        if (viewHolder?.clRoot?.tag != null) {
            params = viewHolder?.clTop?.layoutParams as ConstraintLayout.LayoutParams?
        } else {
            viewHolder?.clRoot?.tag = mList[position]
            // Width 0 lets the start and end constraints decide the width. Height is the screen
            // width minus 30dp: a screen 1080 px wide at density 3 gives 1080 − 90 = 990 px.
            params =
                ConstraintLayout.LayoutParams(0, ScreenUtils.getScreenWidth() - SizeUtils.dp2px(
                    30f
                ))
        }
        // Constraints are reapplied on every bind, including to freshly created params, which
        // start with none.
        params?.startToStart = R.id.clChildRoot
        params?.endToEnd = R.id.clChildRoot
        params?.topToTop = R.id.clChildRoot
        viewHolder?.clTop?.layoutParams = params
        viewHolder?.clTop?.setRadius(SizeUtils.dp2px(12f), 3)
        viewHolder?.clBottom?.setRadius(SizeUtils.dp2px(12f), 1)
        // Picks one of five states: 0–3 run a countdown with their own colour and labels, and 4
        // hides it. Position 7 gives 2, so a first bind counts down 3 days = 259,200,000 ms.
        when (position % 5) {
            0 -> {
                if (tag != null && !TextUtils.isEmpty(mList[position])) {
                    // The entry must hold a whole number of milliseconds, since toLong parses it.
                    viewHolder?.timeDown?.start(mList[position].toLong())
                } else {
                    // Default span of one day: 24 × 60 × 60 × 1000 = 86,400,000 ms. Cases 1–3 use
                    // two, three and four days.
                    viewHolder?.timeDown?.start(24 * 60 * 60 * 1000L)
                }
                viewHolder?.timeDown?.visibility = View.VISIBLE
                val configBuilder = DynamicConfig.Builder()
                configBuilder.setShowDay(true)
                configBuilder.setSuffixTextColor(Color.parseColor("#FFFFFF"))
                configBuilder.setTimeTextColor(Color.parseColor("#FFFFFF"))
                viewHolder?.timeDown?.dynamicShow(configBuilder.build())
                viewHolder?.tvStatus?.setTextColor(Color.WHITE)
                viewHolder?.tvStatus?.text = "敬请期待："
                viewHolder?.tvType?.text = "限量"
                viewHolder?.tvNum?.text = "1000"
            }
            1 -> {
                if (tag != null && !TextUtils.isEmpty(mList[position])) {
                    viewHolder?.timeDown?.start(mList[position].toLong())
                } else {
                    viewHolder?.timeDown?.start(2 * 24 * 60 * 60 * 1000L)
                }
                val configBuilder = DynamicConfig.Builder()
                configBuilder.setShowDay(true)
                configBuilder.setSuffixTextColor(Color.parseColor("#FF68A2"))
                configBuilder.setTimeTextColor(Color.parseColor("#FF68A2"))
                viewHolder?.timeDown?.dynamicShow(configBuilder.build())
                viewHolder?.timeDown?.visibility = View.VISIBLE
                viewHolder?.tvStatus?.setTextColor(Color.parseColor("#FF68A2"))
                viewHolder?.tvStatus?.text = "优先购时间："
                viewHolder?.tvType?.text = "限量"
                viewHolder?.tvNum?.text = "1000"
            }
            2 -> {
                if (tag != null && !TextUtils.isEmpty(mList[position])) {
                    viewHolder?.timeDown?.start(mList[position].toLong())
                } else {
                    viewHolder?.timeDown?.start(3 * 24 * 60 * 60 * 1000L)
                }

                val configBuilder = DynamicConfig.Builder()
                configBuilder.setShowDay(true)
                configBuilder.setSuffixTextColor(Color.parseColor("#FDAD29"))
                configBuilder.setTimeTextColor(Color.parseColor("#FDAD29"))
                viewHolder?.timeDown?.dynamicShow(configBuilder.build())
                viewHolder?.timeDown?.visibility = View.VISIBLE
                viewHolder?.tvStatus?.setTextColor(Color.parseColor("#FDAD29"))
                viewHolder?.tvStatus?.text = "预约中："
                viewHolder?.tvType?.text = "预约中"
                viewHolder?.tvNum?.text = "40/1000"
            }
            3 -> {
                if (tag != null && !TextUtils.isEmpty(mList[position])) {
                    viewHolder!!.timeDown.start(mList[position].toLong())
                } else {
                    viewHolder?.timeDown?.start(4 * 24 * 60 * 60 * 1000L)
                }
                val configBuilder = DynamicConfig.Builder()
                configBuilder.setShowDay(true)
                configBuilder.setSuffixTextColor(Color.parseColor("#03F1A0"))
                configBuilder.setTimeTextColor(Color.parseColor("#03F1A0"))
                viewHolder?.timeDown?.dynamicShow(configBuilder.build())
                viewHolder?.timeDown?.visibility = View.VISIBLE
                viewHolder?.tvStatus?.setTextColor(Color.parseColor("#03F1A0"))
                viewHolder?.tvStatus?.text = "售卖中："
                viewHolder?.tvType?.text = "已售"
                viewHolder?.tvNum?.text = "40/1000"
            }
            4 -> {
                viewHolder?.tvStatus?.setTextColor(Color.parseColor("#999999"))
                viewHolder?.tvStatus?.text = "已售罄"
                // The countdown is only hidden here; it is neither started nor stopped.
                viewHolder?.timeDown?.visibility = View.GONE
                viewHolder?.tvType?.text = "已售"
                viewHolder?.tvNum?.text = "1000/1000"
            }
        }
        // Makes the tag non-null, so the next bind of this view takes its countdown from the list.
        viewHolder?.timeDown?.tag = mList[position]
        // keep the remaining time so a rebound item resumes its countdown
        viewHolder?.timeDown?.setOnCountdownIntervalListener(1000, CountdownView.OnCountdownIntervalListener { cv, remainTime -> mList[position] = String.format("%s", remainTime) })
        // Both click paths send position % 5 as text, so the detail screen gets the same state
        // index as the row; position 12 sends "2".
        viewHolder?.clChildRoot?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View?) {
                val bundle = Bundle()
                bundle.putString("position", "" + position % 5)
                ActivityManager.startActivity(CommodityDetailActivity::class.java, bundle)
            }
        })
        viewHolder?.btnVideo?.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("position", "" + position % 5)
            ActivityManager.startActivity(CommodityDetailActivity::class.java, bundle)
        }
    }

    /**
     * Sets up one list video player. With a null player the shared builder is still changed, but
     * nothing is built or started.
     */
    fun initVideo(coverVideo: CustomVideoPlayer?,position: Int){
        // Cycles through four videos. A negative position gives a negative remainder in Kotlin and
        // falls to the else branch.
        var url: String = when (position % 4) {
            0 -> "https://videos.example/bt.mp4"
            1 -> "https://videos.example/fxz.mp4"
            2 -> "https://videos.example/gg.mp4"
            3 -> "https://videos.example/gygd.mp4"
            else -> {
                "https://videos.example/gygd.mp4"
            }
        }
        // A new thumbnail view is made on every call and filled with a frame of the chosen video.
        val imageView = ImageView(mContext)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        ImageLoader.loadVideoImg(mContext, url, imageView);
        coverVideo?.setUpLazy(url, true, null, null, "")
        // The play position and the "COMMODITY" tag identify this player to GSYVideoManager.
        // Autoplay, looping and locked landscape fullscreen take effect once build runs below.
        gsyVideoOptionBuilder
                .setThumbImageView(imageView)
                .setIsTouchWiget(false)
                .setUrl(url)
                .setVideoTitle("")
                .setCacheWithPlay(true)
                .setPlayPosition(position)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag("COMMODITY")
                .setShowFullAnimation(true)
                .setReleaseWhenLossAudio(false)
                .setNeedLockFull(true)
                .setLooping(true)
                .setStartAfterPrepared(true)
                .setVideoAllCallBack(object : GSYSampleCallBack() {
                    override fun onPrepared(url: String?, vararg objects: Any?) {
                        super.onPrepared(url, *objects)
                        // isNeedMute is set on the manager singleton, so it affects every player.
                        // Players are muted when prepared or back in the list, and unmuted only in
                        // fullscreen.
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
        if (coverVideo != null) {
            // The settings are applied only here; startPlayLogic comes after so that playback uses
            // them.
            gsyVideoOptionBuilder.build(coverVideo)
            coverVideo.startPlayLogic()
            LogUtils.e("===初始化video列表==$position")
        }
    }
}
