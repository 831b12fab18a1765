/*
 * Opens the collection detail screen for seeded collection ids and checks what it shows for each
 * sale state, how the quantity picker clamps input, the 3D button with the video playing, and the
 * share flow. The detail helper launches with an id extra and waits until the name on screen
 * matches the server's collection, so later reads see loaded data. Share first asks to log in;
 * once a token is planted it offers a poster or a share sheet.
 */
package com.nortevio.jingwei.browse

import com.nortevio.jingwei.AppTest
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.nortevio.jingwei.AppHost
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.commodity.CommodityDetailActivity
import com.nortevio.jingwei.activity.commodity.CommodityWebActivity
import com.nortevio.jingwei.activity.commodity.ShareCardActivity
import com.nortevio.jingwei.activity.login.LoginActivity
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.popup.PopupShare
import com.zennedor.baselib.utils.SharePreUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

class CommodityDetailTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Returns only after the name shown equals the server's name for this id, which is the sign
     * the detail request has answered.
     */
    private fun detail(id: String): CommodityDetailActivity {
        val a = AppHost.launch(CommodityDetailActivity::class.java,
            Intent(app, CommodityDetailActivity::class.java).putExtra("id", id))
        val name = AppHost.server.state().collection(id).name
        AppHost.waitUntil { a.findViewById<TextView>(R.id.tvName).text.toString() == name }
        return a
    }

    private fun text(a: CommodityDetailActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun detailShowsCollectionAndButtonByState() {
        val a = detail("101")
        val c = AppHost.server.state().collection("101")
        // Texts are read in the same order as the view ids; the stock count comes from the server
        // so the check follows the seeded value.
        assertEquals(listOf("星河初现", "￥9.90", "经纬工作室", "限量发行", "${c.stock}份", "公售中", "每人限购5份", "立即购买"),
            listOf(R.id.tvName, R.id.tvPrice, R.id.tvOwner, R.id.tvType, R.id.tvNum, R.id.tvStatus, R.id.tvPurchaseNum, R.id.btnSubmit)
                .map { text(a, it) })
        assertTrue(shadowOf(a.findViewById<WebView>(R.id.webViewIntro)).lastLoadDataWithBaseURL.data.contains("以点点星光记录宇宙的第一缕光"))
        // Each screen is closed and destroyed before the next id is opened.
        a.onBackPressed()
        AppHost.destroy(a)

        // status and button label of each sale state; a countdown follows the status where a time lies ahead
        val byState = mapOf("102" to ("预约中" to "立即预约"), "103" to ("敬请期待" to "敬请期待"), "104" to ("已售罄" to "已售罄"),
            "105" to ("优先购时间" to "立即购买"), "106" to ("已结束" to "已结束"), "107" to ("预约付款" to "立即购买"))
        for ((id, expected) in byState) {
            val d = detail(id)
            // Advances 1100 ms of looper time before reading the status.
            AppHost.idle(1100)
            assertTrue("$id: " + text(d, R.id.tvStatus), text(d, R.id.tvStatus).startsWith(expected.first))
            assertEquals(id, expected.second, text(d, R.id.btnSubmit))
            // For these two ids the status continues after two spaces with an hh:mm-style time.
            if (id == "103" || id == "107") assertTrue(id, text(d, R.id.tvStatus).matches(Regex(".+ {2}.*\\d{2}:\\d{2}.*")))
        }

        // the labels that are not actions do nothing
        val soldOut = detail("104")
        soldOut.findViewById<View>(R.id.btnSubmit).performClick()
        AppHost.idle(100)
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun quantityIsHeldBetweenOneAndTheLimit() {
        val a = detail("101") // limit 5, plenty in stock
        val edit = a.findViewById<EditText>(R.id.editNum)
        edit.setText("9")
        AppHost.idle()
        assertEquals("最大限购数量5个", AppHost.toast())
        assertEquals("5", edit.text.toString())

        // Clears earlier toasts so the next check sees the one from the add tap, not the one left
        // by typing 9.
        ShadowToast.reset()
        a.findViewById<View>(R.id.btnAdd).performClick()
        AppHost.idle()
        assertEquals("最大限购数量5个", AppHost.toast())
        assertEquals("5", edit.text.toString())
        a.findViewById<View>(R.id.btnReduce).performClick()
        assertEquals("4", edit.text.toString())

        val heard = mutableListOf<Int?>() // at a one-digit maximum
        a.binding.numView.setOnNumberChangeListener(object : OnCallback<Int> { override fun callback(status: Int?) { heard.add(status) } })
        // With the maximum raised to 9, adding at 9 keeps 9 and the listener hears 9.
        a.binding.numView.maxNum = 9
        edit.setText("9")
        a.findViewById<View>(R.id.btnAdd).performClick()
        assertEquals("9", edit.text.toString())
        assertEquals(9, heard.last())

        // A leading zero is refused with a toast and the field is emptied.
        edit.setText("05")
        AppHost.idle()
        assertEquals("不能小于1", AppHost.toast())
        assertEquals("", edit.text.toString())
    }

    @Test
    fun threeDButtonOpensRenderLinkWhileTheVideoWaits() {
        // Built directly to keep the controller, which AppHost.videoRestsWhileAway needs along
        // with the player.
        val screen = Robolectric.buildActivity(CommodityDetailActivity::class.java,
            Intent(app, CommodityDetailActivity::class.java).putExtra("id", "101")).setup()
        val a = screen.get()
        AppHost.waitUntil { a.binding.gsyPlayer.currentState == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING }
        a.findViewById<View>(R.id.btnVideo).performClick()
        val page = AppHost.startedActivity() as CommodityWebActivity
        // The 3D page loads the render link, which is the server's base URL plus the collection's
        // image path.
        assertEquals(AppHost.server.baseUrl() + "example-bucket/img/c101.png",
            shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        AppHost.videoRestsWhileAway(screen, a.binding.gsyPlayer)
    }

    @Test
    fun shareAsksToLogInThenOffersPosterOrShareSheet() {
        val a = detail("101")
        a.findViewById<View>(R.id.btnShare).performClick()
        assertTrue(AppHost.dialogTexts().contains("当前未登录，是否登录?"))
        // Accepting the login prompt starts LoginActivity; the detail screen stays open.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnComplete).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // Plants a server token for user "1001" and saves it locally under "token2", so the next
        // tap counts as logged in.
        synchronized(AppHost.server.state()) { AppHost.server.state().tokens["t-browse-1001"] = "1001" }
        SharePreUser.saveString("token2", "t-browse-1001")
        a.findViewById<View>(R.id.btnShare).performClick()
        assertTrue(AppHost.dialogTexts().containsAll(listOf("分享", "海报分享", "分享好友")))
        // Complete picks the poster, whose date line is the sale start formatted as yyyy-MM-dd in
        // the default time zone.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnComplete).performClick()
        val poster = AppHost.startedActivity() as ShareCardActivity
        assertEquals("星河初现，以点点星光记录宇宙的第一缕光。", poster.intent.getStringExtra("intro"))
        val issued = SimpleDateFormat("yyyy-MM-dd").format(Date(AppHost.server.state().collection("101").saleStart))
        assertTrue(AppHost.texts(poster.window.decorView).containsAll(listOf("星河初现", "发售时间：$issued")))

        a.findViewById<View>(R.id.btnShare).performClick()
        // Cancel in the same dialog opens the share sheet popup.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCancel).performClick()
        val sheet = shadowOf(app).latestPopupWindow
        assertTrue(sheet is PopupShare && sheet.isShowing)
    }
}
