/*
 * Tests the message centre and its per-category lists for user 1001, who is signed in by logIn()
 * through a token in both the server State and SharePreUser. Expected unread counts and row order
 * come from State.messages. category() maps each message to the list it should appear in. row()
 * finds a message's position in newest-first order and scrolls there before matching the row by
 * its content text, because the RecyclerView holds views only for laid-out rows. One test adds
 * extra messages and removes them in finally, so the other tests see the seeded set.
 */
package com.nortevio.jingwei.msg

import com.nortevio.jingwei.AppTest
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.jingwei.AppHost
import com.nortevio.jingwei.MainActivity
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.login.LoginActivity
import com.nortevio.jingwei.activity.msg.GiveMsgDetailActivity
import com.nortevio.jingwei.activity.msg.MessageActivity
import com.nortevio.jingwei.activity.msg.MessageListActivity
import com.nortevio.jingwei.activity.msg.MsgDetailActivity
import com.nortevio.jingwei.activity.personal.OrderDetailActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.zennedor.baselib.utils.SharePreUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.State
import java.text.SimpleDateFormat
import java.util.Date

class MessageTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val state get() = AppHost.server.state()

    private fun logIn() {
        // The server maps the token to "1001" under the lock, and the client stores the same token
        // under "token2". No UserBean is cached here.
        synchronized(state) { state.tokens["t-msg-1001"] = "1001" }
        SharePreUser.saveString("token2", "t-msg-1001")
    }

    /** Unread messages of user 1001 in the category: "1" orders (types 1-3), "2" transfers (4), "3" system (0). */
    private fun unread(itype: String) = synchronized(state) {
        state.messages.count { it.userId == "1001" && it.isRead == 0 && category(it) == itype }
    }

    /**
     * Type 4 maps to "2", any other type of 1 or more maps to "1", and everything else maps to
     * "3". For example, type 2 gives "1" and type 0 gives "3".
     */
    private fun category(m: State.Message) = if (m.type == 4) "2" else if (m.type >= 1) "1" else "3"

    private fun list(type: String): MessageListActivity {
        val a = AppHost.launch(MessageListActivity::class.java,
            Intent(app, MessageListActivity::class.java).putExtra("type", type))
        // Waits until the first rows exist, then idles a little longer so their binding completes.
        AppHost.waitUntil { a.findViewById<RecyclerView>(R.id.rvList).childCount > 0 }
        AppHost.idle(100)
        return a
    }

    /**
     * Only attached children are returned, meaning the rows currently laid out, in screen order.
     */
    private fun rows(a: MessageListActivity) = a.findViewById<RecyclerView>(R.id.rvList).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    /** The row of message [id], scrolled into view (the list holds the category's messages, newest first). */
    private fun row(a: MessageListActivity, id: String): View {
        val m = synchronized(state) { state.messages.first { it.id == id } }
        // Reversing the category's messages in State order gives newest first. For example, with
        // a, b, c in State, c is at index 0 and a is at index 2.
        val index = synchronized(state) { state.messages.filter { it.userId == "1001" && category(it) == category(m) }.reversed().indexOf(m) }
        a.findViewById<RecyclerView>(R.id.rvList).scrollToPosition(index)
        AppHost.idle(100)
        // The row is picked among the laid-out rows by its tvContent text.
        return rows(a).first { it.findViewById<TextView>(R.id.tvContent).text == m.content }
    }

    private fun dot(row: View) = row.findViewById<View>(R.id.vUnread).visibility

    @Test
    fun messageCentreIsLoginGatedAndCountsUnread() {
        val main = AppHost.launch(MainActivity::class.java)
        main.findViewById<View>(R.id.btnMsg).performClick()
        // While logged out, the message button asks for a login, and confirming the dialog starts
        // LoginActivity.
        assertTrue(AppHost.dialogTexts().contains("当前未登录，是否登录?"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnComplete).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        logIn()
        main.findViewById<View>(R.id.btnMsg).performClick()
        val centre = AppHost.startedActivity() as MessageActivity
        val categories = centre.findViewById<RecyclerView>(R.id.rvList)
        AppHost.waitUntil { categories.childCount == 3 }
        AppHost.idle(100)
        // Each category row should read its name, followed by its unread count only when that
        // count is above zero; for example, ["转赠通知", "2"] or just ["系统通知"].
        val expected = listOf("1" to "订单通知", "2" to "转赠通知", "3" to "系统通知").map { (itype, name) ->
            listOf(name) + (unread(itype).takeIf { it > 0 }?.let { listOf("$it") } ?: emptyList())
        }
        assertEquals(expected, (0 until 3).map { AppHost.texts(categories.getChildAt(it)) })

        categories.getChildAt(1).findViewById<View>(R.id.clMsgRoot).performClick()
        // Opening the second category passes type "2" to the list.
        assertEquals("2", shadowOf(app).nextStartedActivity.getStringExtra("type"))
    }

    @Test
    fun eachKindOfMessageOpensItsPageAndIsMarkedRead() {
        logIn()
        // Resets three seeded messages to unread, so each run starts from the same read state.
        synchronized(state) { state.messages.filter { it.id in setOf("8002", "8003", "8004") }.forEach { it.isRead = 0 } }
        fun read(id: String) = synchronized(state) { state.messages.first { it.id == id }.isRead }

        val system = list("3")
        val notice = row(system, "8002")
        assertEquals(View.VISIBLE, dot(notice))
        val m = state.messages.first { it.id == "8002" }
        // The row time is createTimeUtc formatted as yyyy/MM/dd HH:mm in the default time zone.
        assertEquals(SimpleDateFormat("yyyy/MM/dd HH:mm").format(Date(m.createTimeUtc)), notice.findViewById<TextView>(R.id.tvTime).text.toString())
        notice.findViewById<View>(R.id.clMsgRoot).performClick()
        val detail = AppHost.startedActivity() as MsgDetailActivity
        AppHost.waitUntil { detail.findViewById<TextView>(R.id.tvName).text.toString() == "新藏品预告" }
        // Opening the detail marks the message read on the server. After idling, the list row's
        // unread dot is gone.
        assertEquals(1, read("8002"))
        AppHost.idle(100)
        assertEquals(View.GONE, dot(row(system, "8002")))

        val orders = list("1")
        row(orders, "8003").findViewById<View>(R.id.clMsgRoot).performClick()
        val order = shadowOf(app).nextStartedActivity
        // An order message opens OrderDetailActivity with "7002" as its id extra, and a transfer
        // message opens GiveMsgDetailActivity with "6002".
        assertEquals(OrderDetailActivity::class.java.name to "7002", order.component!!.className to order.getStringExtra("id"))
        AppHost.waitUntil { read("8003") == 1 && dot(row(orders, "8003")) == View.GONE }

        val transfers = list("2")
        row(transfers, "8004").findViewById<View>(R.id.clMsgRoot).performClick()
        val give = shadowOf(app).nextStartedActivity
        assertEquals(GiveMsgDetailActivity::class.java.name to "6002", give.component!!.className to give.getStringExtra("id"))
        AppHost.waitUntil { read("8004") == 1 && dot(row(transfers, "8004")) == View.GONE }

        val screen = Robolectric.buildActivity(GiveMsgDetailActivity::class.java, give).setup() // its video rests while it is away
        val player = screen.get().binding.gsyPlayer
        AppHost.waitUntil { player.currentState == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING }
        AppHost.videoRestsWhileAway(screen, player)
    }

    @Test
    fun listLoadsMoreAndMarksAllRead() {
        logIn()
        // Adds 25 unread system messages, which is more than one page, so load-more has something
        // to fetch.
        val added = synchronized(state) { (1..25).mapTo(ArrayList()) { state.message("1001", 0, "系统公告$it", "<p>公告$it</p>", null) } }
        try {
            val system = list("3")
            val total = synchronized(state) { state.messages.count { it.userId == "1001" && category(it) == "3" } }
            // The two most recently created messages are at the top, newest first, and every
            // laid-out row shows the unread dot.
            assertEquals(listOf("系统公告25", "系统公告24"), rows(system).take(2).map { it.findViewById<TextView>(R.id.tvTitleName).text.toString() })
            assertTrue(rows(system).all { dot(it) == View.VISIBLE })
            val refresh = system.findViewById<SmartRefreshLayout>(R.id.refresh)
            assertTrue(refresh.autoLoadMore())
            // After load-more, the adapter holds every system message of user 1001.
            AppHost.waitUntil { system.findViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount == total }
            AppHost.idle(1000)

            added += synchronized(state) { state.message("1001", 0, "系统公告26", "<p>公告26</p>", null) }
            assertTrue(refresh.autoRefresh())
            // A refresh goes back to the first page of 20 items, with the newly added message on
            // top.
            AppHost.waitUntil { system.findViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount == 20 }
            AppHost.idle(100)
            assertEquals("系统公告26", rows(system)[0].findViewById<TextView>(R.id.tvTitleName).text.toString())

            system.findViewById<View>(R.id.btnClear).performClick()
            assertTrue(AppHost.dialogTexts().contains("确认设置全部已读?"))
            // Cancelling the mark-all-read dialog must leave system messages unread.
            ShadowDialog.getLatestDialog().findViewById<View>(com.zennedor.baselib.R.id.tvCancel).performClick()
            assertTrue(unread("3") > 0)
            system.findViewById<View>(R.id.btnClear).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnComplete).performClick()
            AppHost.waitUntil { rows(system).all { dot(it) == View.GONE } }
            assertEquals(0, unread("3"))

            val centre = AppHost.launch(MessageActivity::class.java)
            AppHost.waitUntil { centre.findViewById<RecyclerView>(R.id.rvList).childCount == 3 }
            AppHost.idle(100)
            // With no unread system messages, the category row shows only its name.
            assertEquals(listOf("系统通知"), AppHost.texts(centre.findViewById<RecyclerView>(R.id.rvList).getChildAt(2)))
        } finally {
            synchronized(state) { state.messages.removeAll(added) }
        }
    }
}
