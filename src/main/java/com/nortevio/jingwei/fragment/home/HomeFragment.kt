/*
 * Drives the home screen: a gradient header, a banner carousel and a vertical pager of commodities
 * fetched from the server in pages of 20. initView and initData run the one-time setup, and
 * initData starts the first list request. onResume, returning from hidden and pull-to-refresh
 * reload the home data through GetHomeDataSubscriber. Each page selection goes through scrollList,
 * which recolours the background from that item's colours and sets the pager's bottom padding. It
 * then releases video players more than one page away and prepares the neighbouring page with
 * playPosition. commodityList, bannerList, bannerNameList and lastPosition are shared across these
 * steps.
 */
package com.nortevio.jingwei.fragment.home

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.adapter.BanAdapter
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomCircleIndicator
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.update.UpdataAPP
import com.zennedor.baselib.utils.MyBarUtils
import com.nortevio.jingwei.MainActivity
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.WebActivity
import com.nortevio.jingwei.activity.commodity.CommodityDetailActivity
import com.nortevio.jingwei.activity.login.LoginActivity
import com.nortevio.jingwei.activity.msg.MessageActivity
import com.nortevio.jingwei.activity.search.SearchActivity
import com.nortevio.jingwei.adapter.CommodityListAdapter
import com.nortevio.jingwei.bean.BanBean
import com.nortevio.jingwei.bean.CommodityBean
import com.nortevio.jingwei.custom.CustomVideoPlayer
import com.nortevio.jingwei.databinding.FragmentHomeBinding
import com.nortevio.jingwei.fragment.BaseFragment
import com.nortevio.jingwei.http.HttpManager
import com.nortevio.jingwei.http.HttpUrl
import com.nortevio.jingwei.utils.AppUtils
import com.nortevio.jingwei.video.CustomManager
import com.youth.banner.listener.OnBannerListener

/**
 * Bundle key for the single fragment argument; newInstance writes it and onCreate reads it back
 * into param1.
 */
private const val ARG_PARAM1 = "param1"

/**
 * 首页
 */
class HomeFragment : BaseFragment<FragmentHomeBinding>(R.layout.fragment_home,
    FragmentHomeBinding::inflate), IClickListener {

    private var param1: String? = null
    /**
     * Built in initData over commodityList; scrollList reads its itemCount, playPosition calls
     * initVideo on it and onDetach calls clearAllTime.
     */
    var commodityAdapter: CommodityListAdapter? = null

    //轮播图片
    val bannerNameList = arrayListOf<Any>(R.drawable.test_banner_1)

    //轮播图集合
    val bannerList = arrayListOf<BanBean>()

    //列表数据
    val commodityList = arrayListOf<CommodityBean>()

    companion object {
        @JvmStatic
        fun newInstance(param1: String) =
            HomeFragment().apply {
                // Keeping param1 in arguments rather than a field lets it survive the fragment
                // being re-created by the system.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
        isChange = false
    }

    //初始化试图
    override fun initView() {
        MyBarUtils.setTitle(requireActivity(), true)
        // Top padding is the status bar height plus 15dp, so the title row starts below the status
        // bar.
        binding?.rlTitleRoot?.setPadding(0,
            BarUtils.getStatusBarHeight() + SizeUtils.dp2px(15f), 0, 0)

        // Initial background only; scrollList replaces it with the selected item's gradient on
        // every page change.
        val gradientDrawable = GradientDrawable()
        //选择器形状，设置矩形
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        //设置渐变色的起点色值,终点色值
        gradientDrawable.colors = intArrayOf(Color.parseColor("#B6FFEC"),
            Color.parseColor("#F1FDFF"))
        //渐变梯度样式，线性渐变
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        binding?.clRoot
            ?.background = gradientDrawable

    }

    //初始化数据
    override fun initData() {
        // Only the refresh gesture is active here; load-more is switched off on the refresh
        // layout.
        binding?.refresh?.setEnableLoadMore(false)
        binding?.linHome?.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)

        commodityAdapter = CommodityListAdapter(commodityList)
        binding?.rvList?.adapter = commodityAdapter

        // Keeps one page on each side laid out, so playPosition can find the holder for position
        // ±1.
        binding?.rvList?.offscreenPageLimit = 1

        binding?.rvList?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Every page change funnels into scrollList, which handles colours, padding and
                // video preparation.
                scrollList(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })

        //刷新
        binding?.refresh?.setOnRefreshListener {
            // A refresh reloads the home data and refetches the list from offset 0.
            getHomeData()
            getHotList(false)

        }

        //加載
        binding?.refresh?.setOnLoadMoreListener {
            getHotList(true)
        }

        // Only the first list page is requested here; home data comes from onResume, which follows
        // initial setup.
        getHotList(false)

        //app升级
        UpdataAPP.updataApp(requireActivity(),
            HttpUrl.API_APP_UPDATE,
            null)

        binding?.btnSearch?.setOnClickListener(this)
        binding?.btnMsg?.setOnClickListener(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // onResume does not fire when a fragment is only shown or hidden, so the status bar style
        // and home data are re-applied here instead.
        if (!hidden) {
            MyBarUtils.setTitle(requireActivity(), true)
            getHomeData()
        }
    }

    override fun onResume() {
        super.onResume()
        getHomeData()
    }

    /**
     * 初始化轮播图
     */
    fun initBan() {
        // Returns early without an activity, because requireActivity below would throw, or when
        // the activity is finishing.
        if (activity == null) {
            return
        }
        if (activity != null && activity!!.isFinishing) {
            return
        }
        // Each call is null-safe, so nothing happens without a binding; pages auto-advance every
        // 5000 ms.
        binding?.banHome?.addBannerLifecycleObserver(this)//添加生命周期观察者
            ?.setAdapter(BanAdapter(bannerNameList))
            ?.setIntercept(false)
            ?.isAutoLoop(true)
            ?.setIndicator(CustomCircleIndicator(requireActivity()))
            ?.setLoopTime(5000)
            ?.addOnPageChangeListener(InitBanOnPageChangeListener())
            ?.setOnBannerListener(object : OnBannerListener<Any?> {

                override fun OnBannerClick(data: Any?, position: Int) {
                    // Acts only when bannerList has one entry per image, so position indexes
                    // bannerList safely. With the single placeholder image and an empty
                    // bannerList, clicks are ignored. Type "0" opens WebActivity with type 4 and
                    // the banner id, "1" opens the commodity detail with associationDetail, and
                    // any other type does nothing.
                    if (bannerList.size == bannerNameList.size) {
                        when (bannerList[position].associationType) {
                            "0" -> {
                                val bundle = Bundle()
                                bundle.putInt("type", 4)
                                bundle.putString("title", "详情")
                                bundle.putString("content", bannerList[position].id)
                                startActivity(WebActivity::class.java, bundle)
                            }

                            "1" -> {
                                val bundle = Bundle()
                                bundle.putString("id", bannerList[position].associationDetail)
                                startActivity(CommodityDetailActivity::class.java, bundle)
                            }
                        }
                    }
                }
            })
            ?.start()
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnSearch -> {
                startActivity(SearchActivity::class.java)
            }

            R.id.btnMsg -> {
                // A logged-out tap shows a confirm dialog; only a callback value of 1 opens login,
                // and the return keeps MessageActivity from opening.
                if (!AppUtils.isLogin()) {
                    CustomDialog.showAlert(requireActivity(),
                        "当前未登录，是否登录?",
                        2,
                        object : OnCallback<Int> {
                            override fun callback(t: Int?) {
                                if (t != null && t == 1) {
                                    startActivity(LoginActivity::class.java)
                                }
                            }
                        })
                    return
                }
                startActivity(MessageActivity::class.java)
            }
        }
    }

    /**
     * 获取首页数据
     */
    private fun getHomeData() {
        // The response is handled by GetHomeDataSubscriber, which receives this fragment and the
        // activity.
        HttpRequest.send(HttpManager.request().getHomeData(),
            GetHomeDataSubscriber(this@HomeFragment,
                getActivity()))
    }

    /**
     * 热门推荐列表
     */
    private fun getHotList(isLoad: Boolean) {
        // Offset is 0 for a refresh or the first load, otherwise the number of items already held.
        // With 40 items loaded, the next request asks for offset 40 and count 20.
        var offset = 0
        if (isLoad) {
            offset = commodityList.size
        }
        HttpRequest.send(HttpManager.request()
            .getHotCommodityList(null, offset, 20),
            GetHotListSubscriber(this@HomeFragment,
                isLoad,
                getActivity()))
    }

    /**
     * Previously selected page; compared with the new one to tell the scroll direction.
     */
    private var lastPosition = 0

    /**
     * 重布局
     */
    private fun scrollList(position: Int) {
        // position indexes commodityList directly, so an empty list returns before any lookup.
        if (commodityList.isEmpty()) return
        var startColor = commodityList[position].startColor
        var endColor = commodityList[position].endColor

        // Null or empty colours fall back to the default pair of "#206BF5" and "#9E69F5".
        if (TextUtils.isEmpty(commodityList[position].startColor)) {
            startColor = "#206BF5"
        }
        if (TextUtils.isEmpty(commodityList[position].endColor)) {
            endColor = "#9E69F5"
        }
        // Color.parseColor throws IllegalArgumentException on a malformed string; the catch then
        // paints the default gradient.
        try {

            val gradientDrawable = GradientDrawable()
            //选择器形状，设置矩形
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            //设置渐变色的起点色值,终点色值
            gradientDrawable.colors = intArrayOf(
                Color.parseColor(startColor ?: "#206BF5"),
                Color.parseColor(endColor ?: "#9E69F5")
            )
            //渐变梯度样式，线性渐变
            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            binding?.clRoot
                ?.background = gradientDrawable

        } catch (e: Exception) {
            val gradientDrawable = GradientDrawable()
            //选择器形状，设置矩形
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            //设置渐变色的起点色值,终点色值
            gradientDrawable.colors = intArrayOf(Color.parseColor("#206BF5"),
                Color.parseColor("#9E69F5"))
            //渐变梯度样式，线性渐变
            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            binding?.clRoot
                ?.background = gradientDrawable
        }

        // Both endpoints set only the lowest byte, so the evaluated int runs from 0 to 255 and
        // fades the background in over two seconds.
        val mAnimator = ValueAnimator.ofObject(ArgbEvaluator(), 0, 255)
        mAnimator.duration = 2000
        mAnimator.start()
        mAnimator.addUpdateListener { animation -> // 得到当前改变的值
            val alpha = animation.animatedValue as Int
            binding?.clRoot
                ?.background
                ?.alpha = alpha
        }
        // ViewPager2's first child is its internal RecyclerView, which is needed to reach the
        // selected page's ViewHolder.
        val recyclerView = binding?.rvList?.getChildAt(0) as RecyclerView?
        val holder = recyclerView?.findViewHolderForAdapterPosition(position)
        val clChildRoot = holder?.itemView?.findViewById<ConstraintLayout>(R.id.clChildRoot)

        val navigationBarHeight = BarUtils.getNavBarHeight()

        // Navigation bar height counts as 0 when MainActivity reports no navigation bar; the value
        // is only logged.
        val navheigit = if (MainActivity.instance?.hasNav() == false) {
            0
        } else {
            navigationBarHeight
        }
        val navBarVisible = BarUtils.isNavBarVisible(requireActivity())
        LogUtils.e("====屏幕高-===" + ScreenUtils.getScreenHeight() + ","
            + (clChildRoot?.measuredHeight ?: 0)
            + "," + BarUtils.getStatusBarHeight() + "," + navheigit + ","
            + navBarVisible)

        // Bottom padding is screen height minus item height, 60dp, 40dp and the status bar. For
        // example, 2400 − 1600 − 180 − 120 − 90 = 410px at 3x density. Without a laid-out holder
        // the item height counts as 0, so almost the whole screen becomes padding.
        recyclerView?.setPadding(0,
            0,
            0,
            ScreenUtils.getScreenHeight()
                - (clChildRoot?.measuredHeight ?: 0)
                - SizeUtils.dp2px(60f)
                - SizeUtils.dp2px(40f)
                - BarUtils.getStatusBarHeight())

        // With clipping off, the next page can draw inside that bottom padding.
        recyclerView?.clipToPadding = false

        if (CustomManager.instance().size >= 0) {
            // Players are keyed by string; each key is released and dropped once it is too far
            // from the selected page.
            val map = CustomManager.instance()
            val removeList = arrayListOf<String>()
            map.forEach { (k, customManager) ->
                val playPosition = customManager.playPosition
                val playTag = customManager.playTag
                // Only COMMODITY players whose playPosition is not -22 are considered. If page 5
                // is selected, players at 3 or 7 are released and players at 4 to 6 are kept.
                if (playTag == "COMMODITY" && playPosition != -22) {
                    if (position < playPosition - 1 || position > playPosition + 1) { //距离当前位置大于1的视频释放掉
                        CustomManager.releaseAllVideos(k)
                        removeList.add(k)
                    }
                }
            }
            // Keys are collected first and removed after the loop, rather than while the map is
            // being iterated.
            if (removeList.size > 0) {
                removeList.forEach { key ->
                    map.remove(key)
                }
            }

            LogUtils.e("===播放的位置===" + position)
            // For pages 1 to itemCount−1, the neighbour in the scroll direction is prepared:
            // moving from 5 to 4 prepares 3, and moving from 5 to 6 prepares 7. Otherwise work
            // happens only when lastPosition equals position. On the first selection of page 0,
            // lastPosition is still 0, so pages 0 and 1 are prepared.
            if (position in 1 until (commodityAdapter?.itemCount ?: 0)) {
                if (lastPosition > position) {
                    playPosition(position - 1)
                } else {
                    playPosition(position + 1)
                }
            } else {
                if (lastPosition == position) {
                    playPosition(position)
                    if (position == 0) {
                        if ((commodityAdapter?.itemCount ?: 0) > 1) {
                            playPosition(1)
                        }
                    }
                }
            }

            // Stored after use so the next call can compare against this page.
            lastPosition = position
        }
    }

    /**
     * Finds the holder at the given adapter position and stamps its player's playPosition, which
     * the release loop measures distance from. It then lets the adapter set up the video; if that
     * page is not laid out, nothing happens.
     */
    private fun playPosition(position: Int) {
        val rlv = binding?.rvList?.getChildAt(0) as RecyclerView?
        val holder =
            rlv?.findViewHolderForAdapterPosition(position) as CommodityListAdapter.MyViewHolder?
        val videoView = holder?.itemView?.findViewById<CustomVideoPlayer>(R.id.coverVideo)
        videoView
            ?.currentPlayer
            ?.playPosition = position
        holder?.let {
            commodityAdapter?.initVideo(it, position)
        }

    }

    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        // Skips the request entirely when the user is not logged in.
        if (!AppUtils.isLogin()) {
            return
        }
        HttpRequest.send(HttpManager.request().getUserInfo(),
            GetUserInfoSubscriber(getActivity()))
    }

    override fun onDetach() {
        super.onDetach()
        // Calls the adapter's clearAllTime when the fragment detaches from its activity.
        commodityAdapter?.clearAllTime()
    }

}
