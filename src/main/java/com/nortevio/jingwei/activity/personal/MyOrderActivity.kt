/*
 * Shows orders in a swipeable ViewPager with one OrderListFragment per title and a MagicIndicator
 * tab strip above it. initView reads the starting tab from the "position" extra and then builds
 * the fragments, the pager adapter and the navigator in order. A page-change listener keeps
 * selectPage in step with the visible page. The companion instance points to the live activity
 * from initView until onDestroy.
 */
package com.nortevio.jingwei.activity.personal

import android.content.Context
import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.adapter.MyFragmentPagerAdapter
import com.nortevio.jingwei.activity.BaseActivity
import com.nortevio.jingwei.custom.CustomColorTransitionPagerTitleView
import com.nortevio.jingwei.custom.CustomPagerIndicator
import com.nortevio.jingwei.databinding.ActivityMyOrderBinding
import com.nortevio.jingwei.fragment.other.OrderListFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 订单页面
 *
 */
class MyOrderActivity : BaseActivity<ActivityMyOrderBinding>(ActivityMyOrderBinding::inflate) {
    private var pagerAdapter: MyFragmentPagerAdapter? = null
    /**
     * This list sets the tab labels, the tab count and how many fragments are created. Adding a
     * title adds a page.
     */
    private val titles = arrayListOf("全部", "待付款")
    private val fragments: ArrayList<Fragment> = ArrayList()
    private var commonAdapter: CommonNavigatorAdapter? = null
    private var commonNavigator: CommonNavigator? = null

    //选中的页码
    private var selectPage = 0

    companion object {
        /**
         * Static handle to the running activity. It is null before initView and after onDestroy.
         */
        var instance: MyOrderActivity? = null
    }

    override fun initView() {
        instance = this

        // A missing extra falls back to the first tab.
        selectPage = intent.extras?.getInt("position") ?: 0

        initViewPager()
    }

    override fun initData() {
        binding?.titleBaseId?.toBack(this)
    }

    private fun initViewPager() {
        // Each fragment gets its tab index as a string, giving "0" and "1" for the two titles.
        for (index in titles.indices) {
            fragments.add(
                OrderListFragment.newInstance(
                    index.toString()
                )
            )
        }
        pagerAdapter = MyFragmentPagerAdapter(supportFragmentManager, fragments)
        binding?.vPager?.adapter = pagerAdapter
        // With two pages and a limit of 1, both fragments stay created while the user swipes
        // between them.
        binding?.vPager?.offscreenPageLimit = 1

        commonNavigator = CommonNavigator(this)
        commonAdapter = object : CommonNavigatorAdapter() {
            // Each title fades from grey to white as it becomes selected, and tapping it jumps the
            // pager to that index.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView =
                    CustomColorTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = Color.parseColor("#999999")
                simplePagerTitleView.selectedColor = Color.parseColor("#FFFFFF")
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.setOnClickListener {
                    binding?.vPager?.currentItem = index
                }
                return simplePagerTitleView

            }

            override fun getCount(): Int {
                return titles.size
            }

            // The indicator line is fixed at 27dp by 4dp. MODE_EXACTLY keeps that width instead of
            // stretching it to the title.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = CustomPagerIndicator(context)
                indicator.lineWidth = SizeUtils.dp2px(27f)
                indicator.lineHeight = SizeUtils.dp2px(4f)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                return indicator
            }
        }
        commonNavigator?.adapter = commonAdapter
        // Adjust mode spreads the titles evenly across the strip's width instead of letting it
        // scroll.
        commonNavigator?.isAdjustMode = true

        binding?.indicator?.navigator = commonNavigator
        // 取消ViewPager ViewPagerHelper.bind(indicator, viewPager) 的触发事件
        binding?.indicator?.isEnabled = false
        // Binding forwards the pager's scroll and selection to the indicator, so the line and
        // title colours follow swipes.
        ViewPagerHelper.bind(binding?.indicator, binding?.vPager)

        binding?.vPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // This keeps the recorded page current for later reads of selectPage.
            override fun onPageSelected(position: Int) {
                selectPage = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // The starting page is set last, after the adapter, the indicator binding and the listener
        // exist, so the tab strip also moves to that tab.
        binding?.vPager?.currentItem = selectPage
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clearing the static reference keeps the destroyed activity from being held through
        // instance.
        instance = null
    }

}
