/*
 * Shows a two-page ViewPager, with a CommodityListFragment page and a GiveRecordFragment page,
 * under a collapsing app bar. initView sizes the header image and the status-bar spacer. initData
 * then builds the pager, colours the app bar by its collapse state and makes the two tab areas
 * clickable. A tap only moves the pager. The pager's onPageSelected callback records the page and
 * moves the underline through checkIndex, so swipes and taps update the indicator the same way.
 */
package com.nortevio.jingwei.fragment.home

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.zennedor.baselib.adapter.MyFragmentPagerAdapter
import com.zennedor.baselib.callback.AppBarStateChangeListener
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.utils.MyBarUtils
import com.google.android.material.appbar.AppBarLayout
import com.nortevio.jingwei.R
import com.nortevio.jingwei.databinding.FragmentCommodityBinding
import com.nortevio.jingwei.fragment.BaseFragment
import com.nortevio.jingwei.fragment.home.cp.CommodityListFragment
import com.nortevio.jingwei.fragment.home.cp.GiveRecordFragment
import com.nortevio.jingwei.utils.ViewHeightUtil

private const val ARG_PARAM1 = "param1"

/**
 * 功能：藏品
 */
class CommodityFragment : BaseFragment<FragmentCommodityBinding>(R.layout.fragment_commodity,
    FragmentCommodityBinding::inflate),IClickListener{
    private var param1: String? = null
    /**
     * Index of the selected page, kept in onPageSelected and applied as the starting page in
     * initViewPager; it starts at 0.
     */
    private var selectPage = 0
    /**
     * Pages in pager order: index 0 pairs with clCommodity and vLine1, and index 1 with clRecord
     * and vLine2.
     */
    private val fragments = ArrayList<Fragment>()
    private lateinit var pagerAdapter: MyFragmentPagerAdapter
    private val titles = arrayListOf("藏品","转赠记录")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
    }

    override fun initView() {
        // onHiddenChanged repeats this status-bar setup each time the fragment is shown again.
        MyBarUtils.setTitle(requireActivity(),false)
        binding?.titleBaseId?.isShowLeftBtn(false)
        //按比例设置图片高度
        ViewHeightUtil.setViewHeight(requireContext(),binding?.imgCover2,0,1,375,160)
        //设置状态栏高度
        val params = binding?.viewTop?.layoutParams as ConstraintLayout.LayoutParams
        // Makes the viewTop spacer exactly as tall as the status bar, so the header below it
        // starts under the bar. The cast requires viewTop to sit in a ConstraintLayout.
        params.height = BarUtils.getStatusBarHeight()
    }

    override fun initData() {
        //tabs tab切换事件
        initViewPager()
        // A fully collapsed bar turns opaque white, while the expanded and in-between states stay
        // transparent.
        binding?.appbar?.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                // Posting queues the colour change on the app bar's message queue, so it runs
                // after the offset callback returns rather than inside it.
                appBarLayout.post(Runnable {
                    when (state) {
                        State.COLLAPSED -> binding?.appbar?.setBackgroundColor(Color.parseColor("#FFFFFF"))
                        State.EXPANDED -> binding?.appbar?.setBackgroundColor(Color.parseColor("#00000000"))
                        State.IDLE -> binding?.appbar?.setBackgroundColor(Color.parseColor("#00000000"))
                        else -> { }
                    }
                })
            }
        })
        binding?.clCommodity?.setOnClickListener(this)
        binding?.clRecord?.setOnClickListener(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden)MyBarUtils.setTitle(requireActivity(),false)
    }

    private fun initViewPager() {
        fragments.add(CommodityListFragment.newInstance("1"))
        fragments.add(GiveRecordFragment.newInstance("1"))
        pagerAdapter = MyFragmentPagerAdapter(childFragmentManager, fragments)
        binding?.vPager?.adapter = pagerAdapter
        // With only two pages, a limit of 1 keeps the hidden page's fragment alive, so switching
        // tabs recreates neither page.
        binding?.vPager?.offscreenPageLimit = 1
        binding?.vPager?.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                selectPage = position
                checkIndex(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        binding?.vPager?.currentItem = selectPage
    }

    /**
     * Tab taps only set currentItem. When the page actually changes, onPageSelected updates
     * selectPage and the underline.
     */
    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.clCommodity -> {
                binding?.vPager?.currentItem = 0
            }
            R.id.clRecord -> {
                binding?.vPager?.currentItem = 1
            }
            else -> { }
        }
    }

    /**
     * Any position other than 1 counts as the first tab: checkIndex(1) shows vLine2 and hides
     * vLine1, and checkIndex(0) does the reverse. INVISIBLE keeps each line's space, so the tabs
     * do not shift.
     */
    private fun checkIndex(pos:Int){//下划线标示当前页
        if(pos == 1){
            binding?.vLine1?.visibility = View.INVISIBLE
            binding?.vLine2?.visibility = View.VISIBLE

        }else{
            binding?.vLine1?.visibility = View.VISIBLE
            binding?.vLine2?.visibility = View.INVISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String) =
            CommodityFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
