/*
 * Checks the home tab: its card list, paging with pull-to-refresh and load-more, banner taps, and
 * the update check at start. Tests add rows to the shared server State and remove them in finally
 * blocks so other tests see the seeded data unchanged. The home helper launches MainActivity and
 * waits for both cards and banners to load.
 */
package com.nortevio.jingwei.browse

import com.nortevio.jingwei.AppTest
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.nortevio.jingwei.AppHost
import com.nortevio.jingwei.MainActivity
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.WebActivity
import com.nortevio.jingwei.activity.commodity.CommodityDetailActivity
import com.nortevio.jingwei.fragment.home.HomeFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.State
import java.math.BigDecimal

class HomeTest : AppTest() {
    private val state get() = AppHost.server.state()

    private fun home(): Pair<MainActivity, HomeFragment> {
        val main = AppHost.launch(MainActivity::class.java)
        // single() fails unless exactly one HomeFragment is attached.
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        AppHost.waitUntil { home.commodityList.isNotEmpty() && home.bannerList.isNotEmpty() }
        AppHost.idle(100)
        return main to home
    }

    @Test
    fun homeShowsCardsAndPagesOnPullAndLoadMore() {
        // 25 extra collections, ids "91" to "925" with sort 101 to 125, all on sale since a minute
        // ago, push the total past one page.
        val extra = (1..25).map { n ->
            State.Collection().apply {
                id = "9$n"; name = "测试藏品$n"; owner = "测试"; androidPrice = BigDecimal.ONE; stock = 10; sort = 100 + n
                saleStart = state.now() - 60_000
            }
        }
        val c101 = state.collection("101")
        val sold = c101.soldNum
        synchronized(state) { state.collections.addAll(extra) }
        try {
            val (main, home) = home()
            // The first page holds 20 cards.
            assertEquals(20, home.commodityList.size)
            // ViewPager2's only child is its inner RecyclerView, whose rows are read directly.
            val rv = main.findViewById<ViewPager2>(R.id.rvList).getChildAt(0) as RecyclerView
            assertEquals(listOf(View.GONE, View.GONE), listOf("104", "106").map { id -> // sold out, ended: no time label
                AppHost.row(rv, home.commodityList.indexOfFirst { it.id == id }).findViewById<View>(R.id.tvTime).visibility })
            assertTrue(AppHost.texts(main.window.decorView).containsAll(
                listOf("星河初现", "￥9.90", "经纬工作室", "公售中", "$sold/${c101.stock}")))

            val refresh = main.findViewById<SmartRefreshLayout>(R.id.refresh)
            assertTrue(refresh.autoLoadMore())
            // Load more keeps adding until every server collection is listed, after which no
            // further page is offered.
            AppHost.waitUntil { home.commodityList.size == state.collections.size }
            AppHost.idle(1000)
            assertFalse("all loaded: no more pages", refresh.autoLoadMore())

            // Bumping the sold count shows up only after refresh reloads the first page; the wait
            // expects collection 101 first.
            synchronized(state) { c101.soldNum = sold + 1 }
            assertTrue(refresh.autoRefresh())
            AppHost.waitUntil { home.commodityList.size == 20 && home.commodityList[0].soldNum == sold + 1 }
            AppHost.idle(100)
            assertTrue(AppHost.texts(main.window.decorView).contains("${sold + 1}/${c101.stock}"))
        } finally {
            synchronized(state) {
                state.collections.removeAll(extra)
                c101.soldNum = sold
            }
        }
    }

    @Test
    fun bannerOpensRichPageOrCollection() {
        val (main, home) = home()
        assertEquals(listOf("0", "1"), home.bannerList.map { it.associationType })
        val banner = main.findViewById<Banner<*, *>>(R.id.banHome)
        // Clicks the item view shown at the banner's current page inside its inner RecyclerView.
        fun tapShown() {
            val pager = banner.viewPager2
            (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.performClick()
        }

        tapShown()
        val page = AppHost.startedActivity() as WebActivity
        val web = page.findViewById<WebView>(R.id.webView)
        AppHost.waitUntil { shadowOf(web).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("经纬数字藏品上线"))

        // Moves one page on without animation; the second banner has association type "1" and
        // opens the collection detail.
        banner.setCurrentItem(banner.currentItem + 1, false)
        AppHost.idle(100)
        tapShown()
        val detail = AppHost.startedActivity() as CommodityDetailActivity
        AppHost.waitUntil { detail.findViewById<TextView>(R.id.tvName).text.toString() == "星河初现" }
    }

    @Test
    fun updateCheckAtStartShowsDialogOnlyForNewerVersion() {
        home()
        // Twenty rounds of 20 ms looper time plus 20 ms real sleep give the start-up check time to
        // answer before asserting no dialog.
        repeat(20) { AppHost.idle(20); Thread.sleep(20) }
        assertFalse(AppHost.dialogTexts().any { it.contains("是否升级") })

        val newer = State.Version().apply {
            versionCode = 7; versionName = "1.0.7"; apkFile = "apk/jingwei-1.0.7.apk"; targetSize = "33.5M"; updateLog = "修复问题"; newMd5 = ""
        }
        synchronized(state) { state.versions.add(newer) }
        try {
            // A fresh MainActivity runs the check again, now finding version 1.0.7 with its update
            // log.
            AppHost.launch(MainActivity::class.java)
            AppHost.waitUntil { AppHost.dialogTexts().contains("是否升级到1.0.7版本？") }
            assertTrue(AppHost.dialogTexts().any { it.contains("修复问题") })
        } finally {
            synchronized(state) { state.versions.remove(newer) }
        }
    }
}
