package com.nortevio.jingwei

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.baselib.utils.SharePreUtils
import com.nortevio.jingwei.AppHost.launch
import com.nortevio.jingwei.AppHost.server
import com.nortevio.jingwei.AppHost.waitUntil
import com.nortevio.jingwei.activity.DelAccountActivity
import com.nortevio.jingwei.activity.FirstActivity
import com.nortevio.jingwei.activity.login.LoginActivity
import com.nortevio.jingwei.activity.msg.MessageActivity
import com.nortevio.jingwei.activity.msg.MessageListActivity
import com.nortevio.jingwei.bean.UserBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppCoreJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server
        }
    }

    private fun login(userId: String) {
        server.state().tokens["t$userId"] = userId
        SharePreUser.saveString(Constance.TOKEN.v2, "t$userId")
    }

    private fun started() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun agreeingOnFirstOpenIsRememberedAndOpensMain() {
        val first = launch(FirstActivity::class.java)
        first.binding.btnAgree.performClick()
        assertEquals("1", SharePreUtils.getString(Constance.FIRST_OPEN.v1))
        assertEquals(MainActivity::class.java.name, started().component?.className)
        assertTrue(first.isFinishing)
    }

    @Test
    fun messageCategoriesShowUnreadCountsAndOpenTheirList() {
        login("1001")
        val rv = launch(MessageActivity::class.java).binding.rvList
        waitUntil { (rv.adapter?.itemCount ?: 0) == 3 }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = started()
        assertEquals(MessageListActivity::class.java.name, next.component?.className)
        assertEquals("2", next.getStringExtra("type"))
    }

    @Test
    fun deletingTheAccountClosesItAndLogsOut() {
        login("1002")
        MyApp.instance.userBean = UserBean().apply { id = "1002" }
        launch(DelAccountActivity::class.java).binding.btnAgree.performClick()
        ShadowDialog.getLatestDialog().findViewById<RelativeLayout>(com.zennedor.baselib.R.id.btnComplete).performClick()
        waitUntil { MyApp.instance.userBean == null }
        assertTrue(server.state().users.first { it.id == "1002" }.state != "1")
        assertEquals("", SharePreUser.getString(Constance.TOKEN.v2))
    }

    @Test
    fun anExpiredLoginLogsOutAndOpensLogin() {
        login("1001")
        val main = launch(MainActivity::class.java)
        waitUntil { MyApp.instance.userBean != null }
        main.sendBroadcast(Intent("action_http_401"))
        AppHost.idle()
        assertNull(MyApp.instance.userBean)
        assertEquals(LoginActivity::class.java.name, started().component?.className)
    }
}
