package com.nortevio.jingwei

import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.baselib.utils.SharePreUtils
import com.nortevio.jingwei.activity.DelAccountActivity
import com.nortevio.jingwei.activity.FirstActivity
import com.nortevio.jingwei.activity.msg.MessageActivity
import com.nortevio.jingwei.activity.msg.MessageListActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class AppCoreJobsTest {
    companion object {
        lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun start() {
            server = StubServer.start(0)
            System.setProperty("jingwei.baseUrl", server.baseUrl())
            System.setProperty("jingwei.imgUrl", server.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(what())
    }

    private fun login(userId: String) {
        server.state().tokens["t$userId"] = userId
        SharePreUser.saveString(Constance.TOKEN.v2, "t$userId")
    }

    @Test
    fun agreeingOnFirstOpenIsRememberedAndOpensMain() {
        val first = Robolectric.buildActivity(FirstActivity::class.java).setup().get()
        first.binding.btnAgree.performClick()
        assertEquals("1", SharePreUtils.getString(Constance.FIRST_OPEN.v1))
        assertEquals(MainActivity::class.java.name, shadowOf(first).nextStartedActivity.component?.className)
        assertTrue(first.isFinishing)
    }

    @Test
    fun messageCategoriesShowUnreadCountsAndOpenTheirList() {
        login("1001")
        val msg = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val rv = msg.binding.rvList
        waitFor { (rv.adapter?.itemCount ?: 0) == 3 }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = shadowOf(msg).nextStartedActivity
        assertEquals(MessageListActivity::class.java.name, next.component?.className)
        assertEquals("2", next.getStringExtra("type"))
    }

    @Test
    fun deletingTheAccountClosesItAndLogsOut() {
        login("1002")
        MyApp.instance.userBean = com.nortevio.jingwei.bean.UserBean().apply { id = "1002" }
        val del = Robolectric.buildActivity(DelAccountActivity::class.java).setup().get()
        del.binding.btnAgree.performClick()
        ShadowDialog.getLatestDialog().findViewById<RelativeLayout>(com.zennedor.baselib.R.id.btnComplete).performClick()
        waitFor { server.state().users.first { it.id == "1002" }.state != "1" }
        waitFor { MyApp.instance.userBean == null }
        assertEquals("", SharePreUser.getString(Constance.TOKEN.v2))
    }
}
