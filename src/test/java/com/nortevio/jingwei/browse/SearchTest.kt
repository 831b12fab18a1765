/*
 * Covers the search screen, its results screen and the history of searched words, which is kept in
 * a local database cleared before each test. The search helper types a word, taps search and
 * returns the content extra of the screen started, if any. Hot words come from the server; results
 * page in 20 at a time and raise a toast when the server's clock differs from the phone's. One
 * test binds the result card adapter directly to check its countdown as rows are reused.
 */
package com.nortevio.jingwei.browse

import com.nortevio.jingwei.AppTest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.jingwei.AppHost
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.search.SearchActivity
import com.nortevio.jingwei.activity.search.SearchDataActivity
import com.nortevio.jingwei.adapter.CommoditySearchAdapter
import com.nortevio.jingwei.bean.CommodityBean
import com.nortevio.jingwei.db.DBHistoryUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.State
import java.math.BigDecimal

class SearchTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun noHistory() = DBHistoryUtils.removeAll()

    /** Types [text] and taps 搜索; answers the content that the results screen was started with, or null. */
    private fun search(a: android.app.Activity, text: String): String? {
        a.findViewById<EditText>(R.id.editContent).setText(text)
        a.findViewById<View>(R.id.btnSearch).performClick()
        AppHost.idle()
        Thread.sleep(2) // history ids are save times in ms
        // nextStartedActivity consumes the record, so each call sees only the screen this search
        // started, or null.
        return shadowOf(app).nextStartedActivity?.getStringExtra("content")
    }

    /**
     * Each history chip is a FrameLayout whose first child is the word and whose second child is
     * its delete icon.
     */
    private fun chips(a: SearchActivity): List<FrameLayout> =
        a.findViewById<ViewGroup>(R.id.linTag).let { tags -> (0 until tags.childCount).map { tags.getChildAt(it) as FrameLayout } }

    private fun chipText(chip: FrameLayout) = (chip.getChildAt(0) as TextView).text.toString()

    @Test
    fun searchShowsHotWordsAndResultsWithRefineAndLoadMore() {
        val a = AppHost.launch(SearchActivity::class.java)
        val hot = a.findViewById<RecyclerView>(R.id.rvList)
        AppHost.waitUntil { a.hotList.size == 6 }
        AppHost.idle(100)
        assertEquals(listOf("星河", "青瓷", "麒麟", "敦煌", "山海经", "锦鲤"), a.hotList.map { it.hotWord })
        // The first hot row shows rank "1" and the word 星河.
        assertEquals(listOf("1", "星河"), listOf(R.id.tvIndex, R.id.tvContent).map { hot.getChildAt(0).findViewById<TextView>(it).text.toString() })

        // Blank input starts nothing and shows a toast.
        assertNull(search(a, "  "))
        assertEquals("请输入搜索内容", AppHost.toast())
        assertEquals("青瓷", search(a, "青瓷"))

        // Launched directly with the content extra, as the search screen would start it.
        val results = AppHost.launch(SearchDataActivity::class.java,
            Intent(app, SearchDataActivity::class.java).putExtra("content", "青瓷"))
        AppHost.waitUntil { results.commodityList.isNotEmpty() }
        AppHost.idle(100)
        assertTrue(AppHost.texts(results.window.decorView).contains("青瓷·雨过天青"))

        search(results, "不存在的藏品")
        AppHost.waitUntil { results.commodityList.isEmpty() }
        assertEquals(View.VISIBLE, results.findViewById<View>(R.id.clEmpty).visibility)
        search(results, "")
        assertEquals("请输入搜索内容", AppHost.toast())

        val state = AppHost.server.state()
        synchronized(state) { state.clockOffset = 60_000 } // the phone's clock a minute behind the server's
        try {
            search(results, "青瓷")
            AppHost.waitUntil { results.commodityList.isNotEmpty() }
            AppHost.idle()
            assertEquals("系统时间异常", AppHost.toast())
        } finally {
            synchronized(state) { state.clockOffset = 0 }
        }

        // 25 collections named 测试藏品1 to 测试藏品25 are the only matches; they load 20 first, then 25
        // after load more.
        val extra = (1..25).map { n ->
            State.Collection().apply {
                id = "8$n"; name = "测试藏品$n"; owner = "测试"; androidPrice = BigDecimal.ONE; stock = 10; sort = 100 + n
                saleStart = state.now() - 60_000
            }
        }
        synchronized(state) { state.collections.addAll(extra) }
        try {
            search(results, "测试藏品")
            AppHost.waitUntil { results.commodityList.size == 20 }
            assertEquals(View.GONE, results.findViewById<View>(R.id.clEmpty).visibility)
            val refresh = results.findViewById<SmartRefreshLayout>(R.id.refresh)
            assertTrue(refresh.autoLoadMore())
            AppHost.waitUntil { results.commodityList.size == 25 }
        } finally {
            synchronized(state) { state.collections.removeAll(extra) }
        }
        // Blank searches leave no history; 青瓷, searched twice, appears once, behind the later
        // 不存在的藏品.
        assertEquals(listOf("测试藏品", "不存在的藏品", "青瓷"), DBHistoryUtils.queryAll().map { it.name })
    }

    /** A search card counts down its own item from now as rows are rebound and recycled; a sold-out card shows no time. */
    @Test
    fun searchCardCountdownFollowsTheItemItShows() {
        // The view holder is created and rebound by hand on a bare RecyclerView, so one holder
        // stands in for a recycled row.
        val rv = RecyclerView(AppHost.launch(SearchActivity::class.java)).apply { layoutManager = LinearLayoutManager(context) }
        val now = System.currentTimeMillis() // the adapter counts by the wall clock
        // Three items: state 0 due in 5 s, state 2 issued a second ago, and state 4 a minute
        // ahead.
        fun item(state: Int, issue: Long) = CommodityBean().apply { collectionState = state; issueTimeUtc = issue }
        val a = CommoditySearchAdapter(arrayListOf(item(0, now + 5_000), item(2, now - 1000), item(4, now + 60_000))).also { rv.adapter = it }
        val h = a.createViewHolder(rv, a.getItemViewType(0))
        val time = h.itemView.findViewById<TextView>(R.id.tvTime)
        val seen = mutableListOf<Any>()
        a.bindViewHolder(h, 0)
        Thread.sleep(1100)
        a.bindViewHolder(h, 0) // scrolled back to a second later: under 4 of the 5 s are left
        AppHost.idle()
        // Fixed-width hh:mm:ss compares correctly as text, so "00:00:03" < "00:00:04" is true.
        seen += time.text.toString() < "00:00:04"
        a.bindViewHolder(h, 1) // recycled for an item on sale
        AppHost.idle(1000)
        // The first item's countdown must not keep writing into the holder once it shows the
        // on-sale item.
        seen += time.text.toString()
        a.bindViewHolder(h, 2)
        seen += time.visibility
        assertEquals(listOf(true, "", View.GONE), seen)
    }

    @Test
    fun historyKeepsTheTenNewestWithoutDuplicates() {
        val a = AppHost.launch(SearchActivity::class.java)
        (1..12).forEach { search(a, "word$it") }
        // Neither WORD5 nor word3 typed again and sent from the keyboard adds or reorders a chip:
        // the list stays word12 down to word3, the ten newest of the first twelve.
        search(a, "WORD5")
        a.findViewById<EditText>(R.id.editContent).apply {
            setText("word3")
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        val again = AppHost.launch(SearchActivity::class.java)
        assertEquals((12 downTo 3).map { "word$it" }, chips(again).map { chipText(it) })
    }

    @Test
    fun hotWordAndHistoryChipsSearchAndHistoryIsDeleted() {
        val a = AppHost.launch(SearchActivity::class.java)
        AppHost.waitUntil { a.hotList.isNotEmpty() }
        AppHost.idle(100)
        val hot = a.findViewById<RecyclerView>(R.id.rvList)
        // The second hot row is 青瓷; tapping it searches that word.
        hot.getChildAt(1).findViewById<View>(R.id.clContent).performClick()
        assertEquals("青瓷", shadowOf(app).nextStartedActivity.getStringExtra("content"))
        // Keeps the two saves at different ms so their ids differ.
        Thread.sleep(2)
        search(a, "锦鲤")

        val b = AppHost.launch(SearchActivity::class.java)
        assertEquals(listOf("锦鲤", "青瓷"), chips(b).map { chipText(it) })
        // Tapping a chip searches its word without adding a duplicate, so two entries remain.
        chips(b)[1].getChildAt(0).performClick()
        assertEquals("青瓷", shadowOf(app).nextStartedActivity.getStringExtra("content"))
        assertEquals(2, DBHistoryUtils.queryAll().size)

        (chips(b)[0].getChildAt(1) as ImageView).performClick()
        assertEquals(listOf("青瓷"), chips(b).map { chipText(it) })
        assertEquals(listOf("青瓷"), DBHistoryUtils.queryAll().map { it.name })

        b.findViewById<View>(R.id.btnDel).performClick()
        assertTrue(AppHost.dialogTexts().contains("确认全部删除?"))
        // Cancelling the delete-all dialog keeps the chip; confirming clears screen and database.
        ShadowDialog.getLatestDialog().findViewById<View>(com.zennedor.baselib.R.id.tvCancel).performClick()
        assertEquals(1, chips(b).size)
        b.findViewById<View>(R.id.btnDel).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnComplete).performClick()
        assertEquals(0, chips(b).size)
        assertTrue(DBHistoryUtils.queryAll().isEmpty())
    }
}
