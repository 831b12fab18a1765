/*
 * Shows a help screen that loads help categories from the server and builds one swipeable tab page
 * for each category. initData starts getHelpList, whose success callback refills titles and then
 * calls initViewPager. That method creates a HelpFragment per title and sets the pager adapter,
 * then attaches a MagicIndicator navigator that reads the same titles list for its tab count and
 * labels. Pager and indicator are bound together, and the last selected page is restored. A result
 * without isSuccess, or a failed request, only shows a toast.
 */
package com.nortevio.jingwei.activity.personal

import android.content.Context
import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.adapter.MyFragmentPagerAdapter
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ToastUtils
import com.nortevio.jingwei.activity.BaseActivity
import com.nortevio.jingwei.bean.BaseBean
import com.nortevio.jingwei.bean.HelpBean
import com.nortevio.jingwei.custom.CustomColorTransitionPagerTitleView
import com.nortevio.jingwei.custom.CustomPagerIndicator
import com.nortevio.jingwei.databinding.ActivityHelpBinding
import com.nortevio.jingwei.fragment.other.HelpFragment
import com.nortevio.jingwei.http.HttpManager
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class HelpActivity : BaseActivity<ActivityHelpBinding>({ ActivityHelpBinding.inflate(it) }) {
    override fun initView() {

    }

    override fun initData() {

        // The request is asynchronous, so the pager is built later in its success callback, not
        // here.
        getHelpList()

        getBinding()?.titleBaseId?.toBack(this)


    }

    private val fragments = ArrayList<Fragment>()
    private var pagerAdapter: MyFragmentPagerAdapter? = null
    private var commonAdapter: CommonNavigatorAdapter? = null
    private var commonNavigator: CommonNavigator? = null
    // Holds the categories from the last successful response. The navigator adapter reads this
    // list for its count and tab texts, so it must be filled before initViewPager runs.
    val titles = ArrayList<HelpBean>()
    // Index of the last selected page, updated by the page listener and applied at the end of
    // initViewPager.
    private var selectPage = 0

    fun initViewPager() {
        for (bean in titles) {
            // A category with a null id gets a fragment built with an empty-string id.
            fragments.add(HelpFragment.newInstance(bean.id ?: ""))
        }
        pagerAdapter =
            MyFragmentPagerAdapter(supportFragmentManager, fragments)

        getBinding()?.vPager?.adapter = pagerAdapter
        // Keeps one page on each side of the visible one alive.
        getBinding()?.vPager?.offscreenPageLimit = 1

        commonNavigator = CommonNavigator(this)
        commonAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }



            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = CustomColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#999999")
                colorTransitionPagerTitleView.selectedColor = Color.parseColor("#FFFFFF")
                // index runs from 0 to titles.size - 1 because getCount returns titles.size.
                colorTransitionPagerTitleView.text = titles[index].title
                colorTransitionPagerTitleView.setOnClickListener {
                    // Tapping a tab moves the pager, and the indicator follows through the
                    // ViewPagerHelper binding below.
                    getBinding()?.vPager?.currentItem = index
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator =
                    CustomPagerIndicator(context)
                indicator.setLineWidth(SizeUtils.dp2px(27.0f))
                indicator.setLineHeight(SizeUtils.dp2px(4.0f))
                // MODE_EXACTLY makes the line use the fixed 27dp width set above instead of the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                return indicator
            }
        }
        commonNavigator?.adapter = commonAdapter
        // With adjust mode off, tabs keep their own widths instead of being stretched evenly
        // across the bar.
        commonNavigator?.isAdjustMode = false
        getBinding()?.indicator?.setNavigator(commonNavigator)
        getBinding()?.indicator?.setEnabled(false)
        // Forwards pager scroll and selection events to the indicator so the line and title colors
        // track swipes.
        ViewPagerHelper.bind(getBinding()?.indicator, getBinding()?.vPager)

        getBinding()?.vPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                selectPage = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // On the first build selectPage is still 0, so the first category is shown.
        getBinding()?.vPager?.currentItem = selectPage
    }

    private fun getHelpList() {
        HttpRequest.send(
            HttpManager.request().getHelpFirstList(0, 0),
            object :
                BaseObservableSubscriber<ResultBean<BaseBean<HelpBean>>>(this) {

                override fun onSuccess(t: ResultBean<BaseBean<HelpBean>>) {
                    // The request reached the server, but a false isSuccess is handled as an error
                    // and its msg is shown.
                    if (t.isSuccess) {

                        titles.clear()
                        // A null data or list leaves titles empty, so the pager is built with zero
                        // pages.
                        t.data?.list?.let {
                            titles.addAll(it)
                        }
                        initViewPager()
                    } else {
                        ToastUtils.showShort(t.msg)
                    }
                }

                override fun onFailed(t: String) {
                    ToastUtils.showShort(t)
                }
            })
    }
}
