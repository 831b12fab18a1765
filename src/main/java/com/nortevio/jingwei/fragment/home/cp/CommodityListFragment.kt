/*
 * Shows the signed-in user's collection items as a refreshable grid in which each row carries a
 * cover video that plays inline. initView registers for EventBus events, sets up one shared video
 * helper with a fixed play tag, and binds each row's size, text and play button. initData wires
 * pull-to-refresh and load-more to getMyCommodityList, which fills commodityList in place and
 * re-notifies the adapter. Each row's play/pause icon is worked out again on every bind from the
 * helper's play position and playing state, so a tap re-notifies the whole adapter to update the
 * icons.
 */
package com.nortevio.jingwei.fragment.home.cp

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.adapter.BaseBindingAdapter
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.OnBindingListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.ToastUtils
import com.nortevio.jingwei.R
import com.nortevio.jingwei.bean.BaseBean
import com.nortevio.jingwei.bean.CommodityBean
import com.nortevio.jingwei.databinding.FragmentCommodityListBinding
import com.nortevio.jingwei.databinding.ViewCommodityListBinding
import com.nortevio.jingwei.fragment.BaseFragment
import com.nortevio.jingwei.http.HttpManager
import com.nortevio.jingwei.utils.AppUtils
import com.nortevio.jingwei.video.MyGSYVideoHelper
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper.GSYVideoHelperBuilder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Bundle key under which newInstance stores its argument and onCreate reads it back.
 */
private const val ARG_PARAM1 = "param1"

class CommodityListFragment :
    BaseFragment<FragmentCommodityListBinding>(R.layout.fragment_commodity_list, FragmentCommodityListBinding::inflate) {

    companion object {
        /**
         * 创建一个新实例的工厂方法
         * @param param1 参数1
         */
        @JvmStatic
        fun newInstance(param1: String) =
            CommodityListFragment().apply {
                // Arguments are kept when the fragment is re-created, unlike constructor
                // parameters, so the value is passed through them.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }

    /**
     * Taken from the arguments in onCreate; stays null when none were given.
     */
    private var param1: String? = null
    /**
     * The adapter holds this same list object, so getMyCommodityList clears and appends to it in
     * place and then calls notify.
     */
    var commodityList: ArrayList<CommodityBean> = ArrayList()
    var commodityAdapter: BaseBindingAdapter<CommodityBean, ViewCommodityListBinding>? = null
    /**
     * Replaced on each successful response to switch between one and two columns.
     */
    var gridLayoutManager: GridLayoutManager? = null

    //video
    private val VIDEO_TAG: String = "vvvv"

    //VIDEO
    private var gsyVideoHelper: MyGSYVideoHelper? = null
    /**
     * Set in initView before any row can be bound, because the row's click handler reconfigures
     * it.
     */
    private lateinit var gsyVideoHelperBuilder: GSYVideoHelperBuilder
    private var gsyVideoOptionBuilder: GSYVideoOptionBuilder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
    }

    override fun initView() {
        // The isRegistered check stops a later initView call, such as for a re-created view, from
        // registering twice, because unregistering only happens in onDetach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        //视频
        gsyVideoHelper = MyGSYVideoHelper(requireContext())
        //需要在显示的时候，点击才能播放
        //先初始化tag，如果切换source，则不需要重新setplayTag
        gsyVideoHelperBuilder = GSYVideoHelperBuilder()
        // No touch gestures on the inline player, caching while playing, looping, and start as
        // soon as prepared; the tag set here is the same one passed when playback moves to another
        // row.
        gsyVideoHelperBuilder.setIsTouchWiget(false)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setShowFullAnimation(true)
                .setReleaseWhenLossAudio(false)
                .setPlayTag(VIDEO_TAG)
                .setNeedLockFull(true)
                .setLooping(true)
                .setStartAfterPrepared(true)
                .setVideoAllCallBack(CommodityVideoCallBack())
        gsyVideoHelper?.setGsyVideoOptionBuilder(gsyVideoHelperBuilder)
        gsyVideoOptionBuilder = GSYVideoOptionBuilder()

        // Starts with one column; getMyCommodityList replaces this manager once a response
        // arrives.
        gridLayoutManager = GridLayoutManager(requireContext(), 1)
        binding?.rvList?.layoutManager = gridLayoutManager //一列
        commodityAdapter = BaseBindingAdapter(commodityList, ViewCommodityListBinding::inflate)
        binding?.rvList?.adapter = commodityAdapter
        binding?.rvList?.isFocusable = false

        commodityAdapter?.setOnBindViewListener(object : OnBindingListener<ViewCommodityListBinding> {
            override fun onItemBinding(holderBinding: ViewCommodityListBinding?, position: Int) {

                // The video area is half the screen width less 20dp; for a screen 1080px wide at
                // density 3 that is 540 - 60 = 480px.
                var linearLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenWidth() / 2 - SizeUtils.dp2px(20f)
            )
                holderBinding?.clVideo?.layoutParams = linearLayoutParams

                //判断播放切换按钮状态
                if (gsyVideoHelper != null && gsyVideoHelper!!.playPosition == position && gsyVideoHelper?.gsyVideoPlayer?.isPlaying == true) {
                    // Pause shows only on the row that is both the helper's play position and
                    // currently playing; a paused row or any other row gets the play icon.
                    holderBinding?.listItemBtn?.setImageResource(R.mipmap.icon_pause)
                } else {
                    holderBinding?.listItemBtn?.setImageResource(R.mipmap.icon_play)
                }
                // Every bind builds a new thumbnail view and registers the row again with the
                // helper at this position.
                initVideo(holderBinding, position)

                val itemBean = commodityList[position]
                holderBinding?.tvName?.text = itemBean.collectionName
                holderBinding?.tvPeople?.text = itemBean.collectionOwner
                // Only state "1" shows the item number, blank when collectionNo is null; any other
                // state shows the in-progress label.
                if (itemBean.state.equals("1"))
                    holderBinding?.tvNo?.text = String.format("编号:%s", itemBean.collectionNo?:"")
                else
                    holderBinding?.tvNo?.text = String.format("%s", "铸造中")

                // Both listeners receive the fragment and the position this row was bound at.
                holderBinding?.linContent?.setOnClickListener(LinContentClickListener(this@CommodityListFragment,position))
                holderBinding?.btnVideo?.setOnClickListener(BtnVideoClickListener(this@CommodityListFragment,position))

                holderBinding?.listItemBtn?.setOnClickListener {
                    val videoUrl = commodityList[position].collectionCoverVideo ?:""
                    // A row with an empty or missing video URL ignores the tap.
                    if (TextUtils.isEmpty(videoUrl)){
                        return@setOnClickListener
                    }
                    // The shared builder is pointed at this row's URL and position before playback
                    // starts or toggles.
                    gsyVideoHelperBuilder.setUrl(videoUrl)
                    gsyVideoHelperBuilder.setPlayPosition(position)
                    gsyVideoHelperBuilder.setReleaseWhenLossAudio(false)
                    // Tapping the row that is already loaded toggles pause and resume; tapping
                    // another row moves playback there under the same tag and starts it.
                    if (gsyVideoHelper != null && gsyVideoHelper?.getPlayPosition() == position) {
                        //切换播放和暂停状态
                        gsyVideoHelper?.gsyVideoPlayer?.playPause()
                    } else {
                        gsyVideoHelper?.setPlayPositionAndTag(position, VIDEO_TAG)
                        gsyVideoHelper?.startPlay()
                    }
                    // A full-list notify makes the row that was playing switch back to the play
                    // icon and refreshes this row's icon.
                    commodityAdapter?.notifyDataSetChanged()
                }

                holderBinding?.linContent?.tag = position
            }

        })

        //视频列表滚动监听
        binding?.rvList?.addOnScrollListener(CommodityScrollListener())
    }

    override fun initData() {
        // Load-more starts off; a response turns it on only when more items remain.
        binding?.refresh?.setEnableLoadMore(false)
        binding?.refresh?.setOnRefreshListener {
            // A refresh (false) replaces the list, while load-more (true) appends to it.
            getMyCommodityList(false)
        }
        binding?.refresh?.setOnLoadMoreListener {
            getMyCommodityList(true)
        }

        getMyCommodityList(false)
    }

    /**
     * Builds a cover thumbnail from the row's video URL and hands it, with the row's container and
     * button, to the helper under the shared tag so the player can be placed in that row.
     */
    fun initVideo(holderBinding: ViewCommodityListBinding?, position: Int) {
        val imageView: ImageView = ImageView(requireContext())
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val thumbImage: String = commodityList[position].collectionCoverVideo ?:""//视频地址

        ImageLoader.loadVideoImg(requireContext(), thumbImage, imageView)
        //增加封面
        gsyVideoHelper?.addVideoPlayer(position, imageView, VIDEO_TAG, holderBinding?.listItemContainer, holderBinding?.listItemBtn)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * 获取我的藏品列表
     */
    private fun getMyCommodityList(isLoad: Boolean) {
        // When signed out, the list is emptied and the refresh indicator stopped without sending a
        // request.
        if (!AppUtils.isLogin()) {
            commodityList.clear()
            commodityAdapter?.notifyDataSetChanged()
            finishRefresh(binding?.refresh)
            return
        }
        // Offset paging: a refresh starts at 0 and load-more at the current list size, always
        // asking for 20 items; with 20 items loaded, load-more asks from 20.
        var start = 0
        if (isLoad) {
            start = commodityList.size
        }
        HttpRequest.send(HttpManager.request().getMyCommodityList(null, start, 20),
            object : BaseObservableSubscriber<ResultBean<BaseBean<CommodityBean>>>(activity) {
                override fun onSuccess(t: ResultBean<BaseBean<CommodityBean>>) {
                    // The refresh indicator is stopped on every outcome, before the success flag
                    // is checked.
                    finishRefresh(binding?.refresh)
                    if (t.isSuccess) {
                        // A refresh drops the old items, while load-more keeps the earlier pages.
                        if (!isLoad) {
                            commodityList.clear()
                        }
                        val total: Int = t.data?.total ?: 0
                        // Two columns when the server reports any items, one column otherwise.
                        if (total > 0) {
                            gridLayoutManager = GridLayoutManager(requireContext(), 2) //两列
                        } else {
                            gridLayoutManager = GridLayoutManager(requireContext(), 1) //一列
                        }
                        binding?.rvList?.layoutManager = gridLayoutManager
                        t.data?.list?.let { commodityList.addAll(it) }
                        commodityAdapter?.notifyDataSetChanged()
                        LogUtils.e("===当前列表长度===${commodityList.size}")
                        // Load-more stays on while the reported total differs from the number of
                        // items held; with a total of 35, pages of 20 and 15 give 35, so it turns
                        // off.
                        binding?.refresh?.setEnableLoadMore(t.data?.total != commodityList.size)
                    } else {
                        ToastUtils.showShort(t.msg)
                    }
                }

                override fun onFailed(t: String) {
                    finishRefresh(binding?.refresh)
                    ToastUtils.showShort(t)
                }
            })
    }

    /**
     * Delivered on the main thread; only the "action_update_my_commodity" string triggers a full
     * refresh, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateEvent(event: String) {
        when (event) {
            "action_update_my_commodity" -> getMyCommodityList(false)
        }
    }

    override fun onDestroyView() {
        // The row player goes with the list's view; initView gives the next view a new helper.
        gsyVideoHelper?.gsyVideoPlayer?.release()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // This pairs with the registration in initView, so events keep reaching the fragment
        // across view re-creation until it detaches.
        EventBus.getDefault().unregister(this)
    }
}
