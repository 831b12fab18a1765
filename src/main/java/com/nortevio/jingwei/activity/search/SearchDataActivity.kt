/*
 * Shows search results for commodities as pages in a ViewPager2 and keeps video players alive only
 * around the page in view. initData reads the "content" extra as the query and wires the search
 * box, button and refresh controls, which all end in getHotCommodityList. That call fills
 * commodityList, the same list the adapter holds, in pages of 20. Each page selection runs
 * scrollPosition, which resizes the bottom padding, releases "SEARCH" players more than one page
 * away and asks playPosition to prepare the neighbouring page.
 */
package com.nortevio.jingwei.activity.search

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ToastUtils
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.BaseActivity
import com.nortevio.jingwei.adapter.CommodityListAdapter
import com.nortevio.jingwei.bean.BaseBean
import com.nortevio.jingwei.bean.CommodityBean
import com.nortevio.jingwei.bean.HistoryData
import com.nortevio.jingwei.custom.CustomVideoPlayer
import com.nortevio.jingwei.databinding.ActivitySearchDataBinding
import com.nortevio.jingwei.db.DBHistoryUtils
import com.nortevio.jingwei.http.HttpManager
import com.nortevio.jingwei.video.CustomManager

class SearchDataActivity : BaseActivity<ActivitySearchDataBinding>
    ({ActivitySearchDataBinding.inflate(it)}) , IClickListener {

    var commodityAdapter:CommodityListAdapter ?= null
    // The previously selected page, compared with the new one in scrollPosition to tell whether
    // the user moved backward or forward.
    private var lastPosition = 0
    // Passed to the adapter in initView, so the adapter reads this list after each change and
    // notifyDataSetChanged.
    var commodityList = ArrayList<CommodityBean>()
    // The query sent with every request; both search paths overwrite it before reloading.
    private var searchName = ""

    override fun initView() {
        BarUtils.setNavBarVisibility(this, false)
        commodityAdapter = CommodityListAdapter(commodityList)
        // scrollPosition releases only managers whose playTag equals this same string.
        commodityAdapter?.TAG = "SEARCH"
        binding?.rvList?.adapter = commodityAdapter
        binding?.rvList?.isFocusable = false
        // Keeps one page on each side laid out, so the neighbour's view holder can usually be
        // found when playPosition looks it up.
        binding?.rvList?.offscreenPageLimit = 1
    }

    override fun initData() {
        val extras = intent.extras
        // Without the extra the query is empty, and that empty query is still requested below.
        searchName = extras?.getString("content") ?: ""
        binding?.editContent?.setText(searchName)
        // Stays off until the first successful response compares the total with the list size.
        binding?.refresh?.setEnableLoadMore(false)

        binding?.editContent?.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(this@SearchDataActivity)
                    // Unlike the button path, this text is not trimmed before it is checked and
                    // stored.
                    val content = v?.text.toString()
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showShort("请输入搜索内容")
                        return false
                    }
                    searchName = content
                    val data = HistoryData()
                    data.name = content
                    DBHistoryUtils.put(data)
                    // Passing false restarts the results at offset 0.
                    getHotCommodityList(false)
                    return true
                }
                return false
            }
        })

        binding?.titleBaseId?.toBack(this)
        binding?.rvList?.registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                scrollPosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })

        // The first load uses the query taken from the intent.
        getHotCommodityList(false)

        binding?.btnSearch?.setOnClickListener(this)

        binding?.refresh?.setOnRefreshListener {
            getHotCommodityList(false)
        }

        binding?.refresh?.setOnLoadMoreListener {
            getHotCommodityList(true)
        }


    }


    // ViewPager2's first child is its inner RecyclerView; if the page is not laid out, the holder
    // is null and nothing happens.
    private fun playPosition(position: Int) {
        val viewHolder =
            binding?.rvList?.getChildAt(0)?.let { it as RecyclerView }?.findViewHolderForAdapterPosition(position)
        if (viewHolder != null) {
            val itemView = viewHolder.itemView
            val videoView: CustomVideoPlayer? = itemView?.findViewById<CustomVideoPlayer>(R.id.coverVideo)
            val player = videoView?.currentPlayer
            // Records the page index on the player; scrollPosition later compares this stored
            // position to decide what to release.
            player?.setPlayPosition(position)
            commodityAdapter?.initVideo(videoView, position)
        }
    }

    // A refresh asks from offset 0, and loading more asks from the current list size; with 40
    // items loaded, the next request is start 40, count 20.
    private fun getHotCommodityList(isLoad: Boolean) {
        val start = if (!isLoad) 0 else commodityList.size
        HttpRequest.send(
            HttpManager.request().getHotCommodityList(searchName, start, 20),
            object :
                BaseObservableSubscriber<ResultBean<BaseBean<CommodityBean>>>(this@SearchDataActivity) {
                override fun onSuccess(t: ResultBean<BaseBean<CommodityBean>>) {
                    // The refresh indicator is stopped on both the success and failure paths.
                    finishRefresh(binding?.refresh)
                    if (t.isSuccess) {
                        if (!isLoad){
                            // The list is cleared only after a successful refresh, so a failed
                            // refresh keeps the old results.
                            commodityList.clear()
                        }
                        t.data?.list?.let {
                            commodityList.addAll(it)
                            if (it.isNotEmpty()) {
                                LogUtils.e(
                                    "===服务器时间==" + it[0].currentTimeUtc + "," + System.currentTimeMillis()
                                )
                                // Compares the first item's server time with the device clock and
                                // warns when they differ by more than 30000 ms either way; server
                                // 1,000,000 against device 1,040,000 differs by 40000 and shows
                                // the toast.
                                if ((it[0].currentTimeUtc ?: 0L) > System.currentTimeMillis()) {
                                    if ((it[0].currentTimeUtc ?: 0L) - System.currentTimeMillis() > 30000) {
                                        ToastUtils.showShort("系统时间异常")
                                    }
                                } else {
                                    if (System.currentTimeMillis() - (it[0].currentTimeUtc
                                            ?: 0L) > 30000
                                    ) {
                                        ToastUtils.showShort("系统时间异常")
                                    }
                                }
                            }
                        }
                        commodityAdapter?.notifyDataSetChanged()
                        if (!isLoad) {
                            // A fresh search always returns to the first page.
                            binding?.rvList?.setCurrentItem(0)
                        }
                        if (commodityList.isEmpty()){
                            binding?.clEmpty?.visibility = View.VISIBLE
                        } else {
                            binding?.clEmpty?.visibility = View.GONE
                        }
                        LogUtils.e("===当前列表长度===" + commodityList.size)
                        // Load more stays on unless total equals the list size; total 45 with 45
                        // items turns it off, while a missing total leaves it on.
                        binding?.refresh?.setEnableLoadMore(!(t.data?.total != null && t.data?.total == commodityList.size))
                    } else {
                        ToastUtils.showShort(t.msg)
                    }
                }

                override fun onFailed(t: String?) {
                    finishRefresh(binding?.refresh)
                    ToastUtils.showShort(t)
                }
            })

    }

    /**
     * 只播放当前的 前一个 和 后一个
     */
    private fun scrollPosition(position: Int) {

        if (commodityList.isEmpty()) {
            return
        }

        var clChildRoot =
            binding?.rvList?.getChildAt(0)?.let { it as RecyclerView }?.findViewHolderForAdapterPosition(position) ?.itemView?.findViewById<ConstraintLayout>(
                R.id.clChildRoot
            )
        val rvList = (binding?.rvList?.getChildAt(0)) as RecyclerView?
        if (rvList != null) {
            val screenHeight = ScreenUtils.getScreenHeight()
            // Bottom padding is the screen height minus the item's clChildRoot height, 86dp and
            // the title height; a 2000 px screen, 1200 px item, 258 px for 86dp at 3x density and
            // 150 px title give 392 px.
            var paddingBottom = screenHeight - (clChildRoot?.measuredHeight ?: 0) - SizeUtils.dp2px(86f)
            paddingBottom -= (binding?.titleBaseId?.measuredHeight?:0)
            rvList.setPadding(0,0,0,paddingBottom)
        }
        // With clipping off, children still draw into the padded area.
        rvList?.clipToPadding = false

        if (CustomManager.instance().size >= 0) {
            val managers: MutableMap<String, CustomManager> = CustomManager.instance()
            val clearItemList = ArrayList<String>()
            managers.forEach {
                val valueCustomManager = it.value
                var playPosition = valueCustomManager.playPosition
                LogUtils.e("===缓存的位置==$playPosition，${valueCustomManager.playTag}")
                // -22 marks a player without a play position
                if (valueCustomManager.playTag == "SEARCH" && playPosition != -22 && !(position >= playPosition -1 && position <= playPosition + 1)) {
                    CustomManager.releaseAllVideos(it.key)
                    clearItemList.add(it.key)
                    LogUtils.e("===释放缓存==" + it.key)
                }
            }
            // Keys are removed after forEach finishes, so the map is not changed while it is being
            // iterated.
            if (clearItemList.size > 0) {
                for (key in clearItemList) {
                    managers.remove(key)
                }
            }

            LogUtils.e("===播放的位置===$position")

            // Prepares the page in the direction of travel: position-1 when moving back,
            // position+1 otherwise; for the last page the holder for position+1 is null and
            // playPosition does nothing.
            if (position > 0 && position < (commodityAdapter?.itemCount ?: 0)) {
                if (lastPosition > position) {
                    playPosition(position - 1)
                } else {
                    playPosition(position + 1)
                }
            } else if (lastPosition == position) {
                playPosition(position)
                if (position == 0 && (commodityAdapter?.itemCount ?: 0) > 1) {
                    playPosition(1)
                }
            }
            lastPosition = position
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("===onResume===")
    }

    override fun onPause() {
        super.onPause()
        LogUtils.e("===onPause")
    }

    override fun onDestroy() {
        super.onDestroy()
        commodityAdapter?.clearAllTime()
    }




    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnSearch -> {
                // Trimmed text; an empty query shows a toast and writes no history entry.
                val content = binding?.editContent?.text?.toString()?.trim() ?: ""
                KeyboardUtils.hideSoftInput(this)
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入搜索内容")
                    return
                }
                val data = HistoryData()
                data.name = content
                // The history entry is saved before the request, whatever its result.
                DBHistoryUtils.put(data)
                //请求接口
                searchName = content
                getHotCommodityList(false)
            }
        }
    }

}
