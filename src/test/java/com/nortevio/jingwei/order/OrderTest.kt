/*
 * Tests buying and paying against the server State: confirming an order, the pay countdown and
 * system cancellation, the success screen, the order lists with cancelling, and the order detail.
 * login() creates a verified account and signs it in on both server and client. unpaid() and
 * paid() put orders straight into State. unpaid() cancels its order afterwards if it is still
 * unpaid, so the collection's stock is back for later tests. freshEventBus runs before each test
 * and unregisters every EventBus subscriber, so screens left over from earlier tests do not react
 * to events posted here, such as the order update.
 */
package com.nortevio.jingwei.order

import com.nortevio.jingwei.AppTest
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.jingwei.AppHost
import com.nortevio.jingwei.MainActivity
import com.nortevio.jingwei.MyApp
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.commodity.OrderPayActivity
import com.nortevio.jingwei.activity.commodity.PaySuccessActivity
import com.nortevio.jingwei.activity.commodity.PayWebActivity
import com.nortevio.jingwei.activity.personal.MyOrderActivity
import com.nortevio.jingwei.activity.personal.OrderDetailActivity
import com.nortevio.jingwei.bean.UserBean
import com.nortevio.jingwei.fragment.other.OrderListFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.utils.SharePreUser
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.State
import java.math.BigDecimal
import java.text.SimpleDateFormat

/** Paying, the payment-success screen, my orders, cancelling and the order detail against the stand-in server. */
class OrderTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** A new app process has no event subscribers; the screens of earlier tests are never destroyed here. */
    @Before
    fun freshEventBus() {
        val bus = EventBus.getDefault()
        // The private typesBySubscriber map is read by reflection to find every registered
        // subscriber. Its keys are copied to a list first, because unregister removes entries from
        // that same map.
        val subscribers = EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }.get(bus) as Map<*, *>
        subscribers.keys.toList().forEach { bus.unregister(it) }
    }
    private val st: State get() = AppHost.server.state()

    /** A new account on the server, signed in as the login screen leaves it: token stored, user cached. */
    private fun login(): State.User {
        val u = State.User()
        synchronized(st) {
            // The account is "136" followed by the id. verifiedState is 1 both on the server user
            // and on the cached UserBean.
            u.id = st.nextId(); u.account = "136" + u.id; u.nickname = "买家" + u.id; u.verifiedState = 1
            st.users.add(u); st.tokens["t" + u.id] = u.id
        }
        SharePreUser.saveString(Constance.TOKEN.userKey, "t" + u.id)
        MyApp.instance.userBean = UserBean().also { it.id = u.id; it.token = "t" + u.id; it.verifiedState = 1 }
        return u
    }

    /** An unpaid order as buying leaves it; [block] runs, then the order is cancelled if still unpaid (stock restored). */
    private fun unpaid(u: State.User, block: (State.Order) -> Unit) {
        // Orders one item of collection "101" with pay way "3" through State.createOrder. The
        // finally block runs even when the block's assertions fail, and it cancels only an order
        // still in state 0, so a test that cancels the order itself leaves nothing to clean up.
        val o = synchronized(st) { st.createOrder(u, st.collection("101"), 1, "3") }
        try {
            block(o)
        } finally {
            synchronized(st) { if (o.state == 0) st.cancelOrder(o, "test") }
        }
    }

    /** A paid order of an ended collection (its stock untouched). */
    private fun paid(u: State.User): State.Order = synchronized(st) {
        // Built by hand and added to st.orders without touching any collection's soldNum. It is
        // created one minute before it is paid, and payTime is payTimeUtc formatted by
        // State.format.
        State.Order().apply {
            id = st.nextId(); orderNo = "2024$id"; userId = u.id; collectionId = "106"; collectionName = "初代徽章"
            collectionCoverVideo = "img/c106.png"; collectionAndroidPrice = BigDecimal.ONE; payMoney = BigDecimal.ONE; buyNum = 1
            state = 1; payWay = "3"; createTimeUtc = st.now() - 60_000; payTimeUtc = st.now(); payTime = State.format(payTimeUtc)
            st.orders.add(this)
        }
    }

    private fun <T : android.app.Activity> launch(cls: Class<T>, vararg extras: Pair<String, Any>): T {
        val i = Intent(app, cls)
        // Int and Long extras keep their types, and any other value, an order id included, is
        // passed as its string form.
        for ((k, v) in extras) when (v) { is Int -> i.putExtra(k, v); is Long -> i.putExtra(k, v); else -> i.putExtra(k, v.toString()) }
        return AppHost.launch(cls, i)
    }

    private fun confirm(text: String) {
        // The dialog texts are used as the failure message, so a missing prompt shows what was
        // displayed instead.
        assertTrue(AppHost.dialogTexts().toString(), AppHost.dialogTexts().contains(text))
        ShadowDialog.getLatestDialog().findViewById<View>(com.zennedor.baselib.R.id.btnComplete).performClick()
        AppHost.idle()
    }

    /**
     * Includes seconds, as the order detail's create and pay time rows are expected to.
     */
    private fun time(ms: Long?) = SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(ms)

    @Test
    fun confirmingAnOrderCreatesItUnpaidAndOpensThePaymentPage() {
        val u = login()
        var pay = launch(OrderPayActivity::class.java, "id" to "101", "num" to 2)
        AppHost.waitUntil { pay.binding.tvCommodityName.text.toString() == "星河初现" }
        // Unit price, quantity and total, where 9.90 × 2 = 19.80. A fresh order has no countdown
        // row.
        assertEquals(listOf("¥9.90", "2", "¥19.80"), listOf(pay.binding.tvPrice, pay.binding.tvNum, pay.binding.tvTotalPrice).map { it.text.toString() })
        assertEquals(View.GONE, pay.binding.linTime.visibility)
        pay.binding.btnPay.performClick()
        AppHost.waitUntil { pay.isFinishing }
        AppHost.destroy(pay)
        val web = AppHost.startedActivity() as PayWebActivity
        val o = synchronized(st) { st.orders.last { it.userId == u.id } }
        try {
            // The new order is unpaid (state 0), with quantity 2 and pay way "3". The web page
            // loads the server's pay/<order id> path.
            assertEquals(listOf(0, 2, "3"), listOf(o.state, o.buyNum, o.payWay))
            assertEquals(AppHost.server.baseUrl() + "pay/" + o.id, shadowOf(web.binding.webView).lastLoadedUrl)
        } finally {
            synchronized(st) { if (o.state == 0) st.cancelOrder(o, "test") }
        }

        val c = st.collection("101")
        pay = launch(OrderPayActivity::class.java, "id" to "101", "num" to 2)
        AppHost.waitUntil { pay.binding.tvCommodityName.text.toString() == "星河初现" }
        val sold = c.soldNum
        // Setting soldNum to stock − 1 leaves one item while two are being ordered. The server
        // must refuse with the stock toast and the page must stay open. The original soldNum is
        // restored in finally.
        synchronized(st) { c.soldNum = c.stock - 1 } // others bought all but one meanwhile
        try {
            pay.binding.btnPay.performClick()
            AppHost.waitUntil { AppHost.toast() == "库存不足" }
            assertTrue(!pay.isFinishing)
        } finally {
            synchronized(st) { c.soldNum = sold }
        }
    }

    @Test
    fun payingAnUnpaidOrderCountsDownUntilTheSystemCancelsIt() = unpaid(login()) { o ->
        val extras = arrayOf<Pair<String, Any>>("id" to "101", "orderId" to o.id, "num" to 1, "currentTimeUtc" to st.now(), "createTimeUtc" to o.createTimeUtc)
        val pay = launch(OrderPayActivity::class.java, *extras)
        // A brand-new order shows 14 in the minute field.
        AppHost.waitUntil(30_000) { pay.binding.linTime.visibility == View.VISIBLE && pay.binding.tvMinute.text.toString() == "14" }
        pay.binding.btnPay.performClick()
        AppHost.waitUntil { pay.isFinishing }
        val web = AppHost.startedActivity() as PayWebActivity
        assertEquals(AppHost.server.baseUrl() + "pay/" + o.id, shadowOf(web.binding.webView).lastLoadedUrl)

        // 14 minutes 30 seconds have passed, and with half a minute left that makes a 15-minute
        // pay window. Indexes 3 and 4 of extras are replaced so the next page starts from these
        // times.
        synchronized(st) { o.createTimeUtc = st.now() - 14 * 60_000L - 30_000L } // half a minute left
        extras[3] = "currentTimeUtc" to st.now()
        extras[4] = "createTimeUtc" to o.createTimeUtc
        val late = launch(OrderPayActivity::class.java, *extras)
        val detail = launch(OrderDetailActivity::class.java, "id" to o.id)
        AppHost.waitUntil(30_000) { late.binding.timeDown.remainTime > 0 && detail.binding.timeDown.remainTime > 0 }
        assertTrue(!late.isFinishing && !detail.isFinishing)
        // Idling 30 seconds runs both countdowns out. The cancel toast must appear and both
        // screens must finish.
        AppHost.idle(30_000L)
        assertEquals("订单已被系统取消", AppHost.toast())
        assertTrue(late.isFinishing && detail.isFinishing)
    }

    @Test
    fun anOrderPaidElsewhereStopsTheDetailCountdown() = unpaid(login()) { o ->
        synchronized(st) { o.createTimeUtc = st.now() - 14 * 60_000L - 30_000L } // half a minute left
        val detail = launch(OrderDetailActivity::class.java, "id" to o.id)
        AppHost.waitUntil { detail.binding.timeDown.remainTime > 0 }
        // The order is marked paid on the server without this screen knowing. Only the posted
        // "action_update_order" event makes the detail reload and show it as paid.
        st.markPaid(o.id) // on another phone; then an order update reaches this screen
        EventBus.getDefault().post("action_update_order")
        AppHost.waitUntil { detail.binding.tvOrderStatus.text.toString() == "订单状态     已支付" }
        // After the old deadline has passed, the detail must still be open, with btnPay visible
        // and the countdown row hidden.
        AppHost.idle(30_000L)
        assertEquals(listOf(false, View.VISIBLE, View.GONE), listOf(detail.isFinishing, detail.binding.btnPay.visibility, detail.binding.linTime.visibility))
    }

    @Test
    fun paySuccessLeadsToTheOrderOrBackHome() {
        val o = paid(login())
        val main = AppHost.launch(MainActivity::class.java)
        var ok = launch(PaySuccessActivity::class.java, "id" to o.id)
        ok.binding.btnOrder.performClick()
        // btnOrder finishes the success screen and opens the order's detail.
        assertTrue(ok.isFinishing)
        val detail = AppHost.startedActivity() as OrderDetailActivity
        AppHost.waitUntil { detail.binding.tvOrderStatus.text.toString() == "订单状态     已支付" }
        assertEquals(
            listOf("订单信息     " + o.orderNo, "创建时间     " + time(o.createTimeUtc), "支付方式     一键支付", "支付时间     " + time(o.payTimeUtc)),
            listOf(detail.binding.tvOrderNo, detail.binding.tvCreateTime, detail.binding.tvPayType, detail.binding.tvPayTime).map { it.text.toString() })
        assertEquals(View.GONE, detail.binding.btnCancel.visibility)
        assertEquals(listOf<String>(), AppHost.texts(detail.window.decorView) // no label twice, no countdown, no empty row
            .filter { it in listOf("订单编号", "创建时间", "支付时间", "支付方式", "支付状态", "剩余支付时间 ") })
        // On a paid order, btnPay selects rb2 on the main screen and finishes the detail.
        detail.binding.btnPay.performClick() // 查看藏品
        assertEquals(R.id.rb2, main.binding.rbGroup.checkedRadioButtonId)
        assertTrue(detail.isFinishing)

        ok = launch(PaySuccessActivity::class.java, "id" to o.id)
        // btnBack selects rb1 on the main screen and finishes the success screen.
        ok.binding.btnBack.performClick()
        AppHost.idle()
        assertEquals(R.id.rb1, main.binding.rbGroup.checkedRadioButtonId)
        assertTrue(ok.isFinishing)
    }

    @Test
    fun myOrdersListPageAndCancelAnUnpaidOrder() {
        val u = login()
        // 21 paid orders plus the unpaid one make 22. The first page of the all list holds 20, and
        // load-more brings it to 22.
        repeat(21) { paid(u) }
        unpaid(u) { o ->
            val main = AppHost.launch(MainActivity::class.java)
            main.binding.rb3.performClick()
            // The count on the rb3 tab must show the single unpaid order.
            AppHost.waitUntil { main.findViewById<TextView>(R.id.tvOrderNum)?.takeIf { it.visibility == View.VISIBLE }?.text.toString() == "1" }

            main.findViewById<View>(R.id.btnAll).performClick()
            val orders = AppHost.startedActivity() as MyOrderActivity
            // The two list fragments are sorted by their param1 argument. The destructuring takes
            // the first as the all list and the second as the pending list.
            val (all, pending) = orders.supportFragmentManager.fragments.filterIsInstance<OrderListFragment>()
                .sortedBy { it.arguments?.getString("param1") }
            AppHost.waitUntil { all.orderList.size == 20 && pending.orderList.size == 1 }
            assertEquals(o.id, pending.orderList[0].id)
            all.requireView().findViewById<SmartRefreshLayout>(R.id.refresh).autoLoadMore()
            AppHost.waitUntil { all.orderList.size == 22 }

            // Switching to the pending page lays out its rows before row 0's view holder is looked
            // up.
            orders.binding.vPager.currentItem = 1
            AppHost.idle(100)
            val row = pending.requireView().findViewById<RecyclerView>(R.id.rvList).findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("立即支付", row.findViewById<TextView>(R.id.btnPay).text.toString())
            row.findViewById<View>(R.id.btnCancel).performClick()
            confirm("确定取消订单?")
            AppHost.waitUntil { AppHost.toast() == "订单已取消" }
            // The cancel reached the server and set state 3 on the same Order object.
            assertEquals(3, o.state)
            // The cancelled order leaves the pending list but stays first in the all list, which
            // reloads its first page of 20.
            AppHost.waitUntil { pending.orderList.isEmpty() && all.orderList.size == 20 && all.orderList[0].state == 3 }

            orders.binding.vPager.currentItem = 0
            AppHost.idle(100)
            val first = all.requireView().findViewById<RecyclerView>(R.id.rvList).findViewHolderForAdapterPosition(0)!!.itemView
            // A cancelled order's row must not show a visible pay button.
            assertNotEquals(View.VISIBLE, first.findViewById<View>(R.id.btnPay).visibility)
            all.requireView().findViewById<SmartRefreshLayout>(R.id.refresh).autoRefresh()
            AppHost.waitUntil { all.orderList.size == 20 }
        }
    }

    @Test
    fun cancelAnUnpaidOrderFromItsDetail() = unpaid(login()) { o ->
        val detail = launch(OrderDetailActivity::class.java, "id" to o.id)
        AppHost.waitUntil { detail.binding.tvOrderStatus.text.toString() == "订单状态     待支付" }
        // An unpaid detail shows the cancel button and hides the pay type.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(detail.binding.btnCancel.visibility, detail.binding.tvPayType.visibility))
        detail.binding.btnCancel.performClick()
        confirm("确定取消订单?")
        AppHost.waitUntil { detail.isFinishing }
        assertEquals("订单已取消", AppHost.toast())
        assertEquals(3, o.state)
    }
}
