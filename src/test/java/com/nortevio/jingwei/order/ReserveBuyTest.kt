/*
 * Drives the collection detail screen's reserve and buy button through the branches the app takes,
 * against server state that the tests edit directly. login() writes a user and token into State
 * under its lock and mirrors them into the stored token and the cached UserBean. The most recent
 * call is therefore the signed-in user. A test then opens a detail screen with detail(), sets a
 * quantity and clicks with tap(), and answers dialogs with confirm(). Results are read from the
 * button label, toasts, dialog texts, started intents and the server's records. Edits to shared
 * collections are undone in finally blocks so later steps see the original data.
 */
package com.nortevio.jingwei.order

import com.nortevio.jingwei.AppTest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.View
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.DoubleUtils
import com.nortevio.jingwei.AppHost
import com.nortevio.jingwei.MyApp
import com.nortevio.jingwei.activity.commodity.CommodityDetailActivity
import com.nortevio.jingwei.activity.commodity.OrderPayActivity
import com.nortevio.jingwei.activity.login.LoginActivity
import com.nortevio.jingwei.activity.personal.MyOrderActivity
import com.nortevio.jingwei.activity.personal.UserAuthActivity
import com.nortevio.jingwei.bean.UserBean
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.utils.PermissionUtils
import com.zennedor.baselib.utils.SharePreUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.State
import java.io.File

/** The collection screen's 立即预约 and 立即购买 against the stand-in server. */
class ReserveBuyTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every access asks the host's server for its current state. Mutations below hold
     * this object's monitor so they do not interleave with other code that locks the same state.
     */
    private val st: State get() = AppHost.server.state()

    /**
     * Runs before each test: it grants the camera permissions and reports a camera, so a
     * reservation can reach the picture step. The second test turns the feature off and back on
     * around its own check.
     */
    @Before
    fun camera() {
        shadowOf(app).grantPermissions(*PermissionUtils.cameraPermission)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
    }

    /** A new account on the server, signed in as the login screen leaves it: token stored, user cached. */
    private fun login(verified: Boolean = true): State.User {
        val u = State.User()
        synchronized(st) {
            // Account and names derive from the new id, so each call makes a distinct user; if
            // nextId returns "17", the account is 13717 and the token is t17.
            u.id = st.nextId(); u.account = "137" + u.id; u.nickname = "买家" + u.id; u.fullname = "王五"
            // verifiedState 1 passes the reservation's real-name check; 0 makes the tap stop at
            // the verification dialog, as the second test relies on.
            u.idcard = "11010519491231002X"; u.verifiedState = if (verified) 1 else 0
            // The token maps to the user id, so requests carrying "t<id>" resolve to this user.
            st.users.add(u); st.tokens["t" + u.id] = u.id
        }
        SharePreUser.saveString(Constance.TOKEN.userKey, "t" + u.id)
        MyApp.instance.userBean = UserBean().also {
            it.id = u.id; it.token = "t" + u.id; it.verifiedState = u.verifiedState; it.fullname = u.fullname; it.idcard = u.idcard
        }
        return u
    }

    /**
     * Waits until the name view's text differs from its initial text, that is, until the detail
     * loaded for this id has been bound.
     */
    private fun detail(id: String): CommodityDetailActivity {
        val a = AppHost.launch(CommodityDetailActivity::class.java, Intent(app, CommodityDetailActivity::class.java).putExtra("id", id))
        AppHost.waitUntil { a.binding.tvName.text.toString() != "藏品名称" }
        return a
    }

    /**
     * The quantity is set before the click so the submit handler reads it; idle() lets the
     * dialogs, toasts or starts that the click causes happen before any assertion.
     */
    private fun tap(a: CommodityDetailActivity, num: Int = 1) {
        a.binding.numView.setCurrentNum(num)
        a.binding.btnSubmit.performClick()
        AppHost.idle()
    }

    /**
     * Fails with the list of shown dialog texts when text is absent, then presses the latest
     * dialog's confirm button, which assumes that dialog is the one holding text.
     */
    private fun confirm(text: String) {
        assertTrue(AppHost.dialogTexts().toString(), AppHost.dialogTexts().contains(text))
        ShadowDialog.getLatestDialog().findViewById<View>(com.zennedor.baselib.R.id.btnComplete).performClick()
        AppHost.idle()
    }

    /**
     * Removes the next started intent from the shadow's queue, so successive calls see successive
     * starts; null when nothing was started.
     */
    private fun started(): String? = shadowOf(app).nextStartedActivity?.component?.className

    /** Confirms both reservation dialogs and answers the camera with a picture that the test made. */
    private fun reserveWithPhoto(a: CommodityDetailActivity, num: Int, limit: Int) {
        tap(a, num)
        confirm("每个用户最多可预约${limit}个,是否确认预约?")
        // the picture library ignores a request within 800 ms of the one before
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        confirm("立即预约？")
        // The confirmed reservation opens the library's camera activity rather than a screen of
        // the app.
        assertEquals(PictureSelectorCameraEmptyActivity::class.java.name, started())
        val photo = File(app.cacheDir, "face.png")
        photo.outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { compressPath = photo.path }))
    }

    @Test
    fun reserveTakesPhotoUploadsItAndMarksReserved() {
        val u = login()
        val a = detail("102")
        assertEquals("立即预约", a.binding.btnSubmit.text.toString())
        // Quantity 2 against a per-user limit of 2, so the first dialog names 2.
        reserveWithPhoto(a, 2, 2)
        // Allows up to 20000 ms for the upload and the reservation request to finish.
        AppHost.waitUntil(20_000) { a.binding.btnSubmit.text.toString() == "已预约" }
        synchronized(st) {
            // The server records the reserved quantity under the user's id.
            assertEquals(2, st.collection("102").reservations[u.id])
            // The user's face URL sits under the upload host's android path, and the file is
            // stored under the bucket key built from the part after the host.
            assertTrue(u.faceImg, u.faceImg.startsWith("https://oss.app.example/android/"))
            assertTrue(st.files.containsKey("example-bucket/" + u.faceImg.removePrefix("https://oss.app.example/")))
        }

        login() // without a purchase limit the reservation goes straight to its confirmation
        // purchaseLimitState 2 is what skips the limit dialog here; the finally block puts back 1
        // so other steps keep the limit dialog.
        synchronized(st) { st.collection("102").purchaseLimitState = 2 }
        try {
            tap(detail("102"))
            assertTrue(AppHost.dialogTexts().toString(), AppHost.dialogTexts().contains("立即预约？"))
        } finally {
            synchronized(st) { st.collection("102").purchaseLimitState = 1 }
        }
    }

    @Test
    fun reserveStopsForLoginRealNameWhitelistCameraLimitUploadAndStock() {
        var a = detail("102")
        tap(a)
        // Without a stored login, a tap ends at the login prompt, and confirming it opens
        // LoginActivity.
        confirm("当前未登录，是否登录?")
        assertEquals(LoginActivity::class.java.name, started())

        login(verified = false)
        tap(a)
        // An unverified account is sent to real-name verification instead.
        confirm("预约需要实名认证!")
        assertEquals(UserAuthActivity::class.java.name, started())

        val listed = login()
        val c = st.collection("102")
        // A whitelisted user gets the priority-purchase toast instead of a reservation.
        synchronized(st) { c.whitelist.add(listed.id) }
        try {
            tap(detail("102"))
            assertEquals("您有优先购买资格，请在规定时间内购买", AppHost.toast())
        } finally {
            synchronized(st) { c.whitelist.remove(listed.id) }
        }

        val u = login()
        a = detail("102")
        // With no camera feature reported, the tap ends at a toast; the feature is restored right
        // after for the steps that follow.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false)
        tap(a)
        assertEquals("无法使用相机", AppHost.toast())
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)

        a.binding.numView.setCurrentNum(3) // above the limit of 2: held at 2
        AppHost.idle()
        // Asking for 3 shows the limit toast and leaves 2.
        assertEquals("最大限购数量2个", AppHost.toast())
        assertEquals(2, a.binding.numView.currentNum)

        synchronized(st) { st.ossKeys.clear() } // the upload keys have expired
        reserveWithPhoto(a, 1, 2)
        // Without upload keys, the attempt ends at the upload failure toast, before any
        // reservation is sent.
        AppHost.waitUntil(20_000) { AppHost.toast() == "上传失败" }

        // For example, with stock 100 and 40 sold, key "0" holds 59, leaving 1 free, so a request
        // for 2 gets the stock toast.
        synchronized(st) { c.reservations["0"] = c.stock - c.soldNum - 1 } // others reserved all but one; the stepper allows 2
        try {
            a = detail("102")
            reserveWithPhoto(a, 2, 2)
            AppHost.waitUntil(20_000) { AppHost.toast() == "库存不足" }
        } finally {
            synchronized(st) { c.reservations.remove("0") }
        }
        // Neither failed attempt recorded a reservation for u.
        synchronized(st) { assertTrue(!c.reservations.containsKey(u.id)) }
    }

    @Test
    fun buyFollowsEachSaleState() {
        login()
        var a = detail("101") // public sale
        assertEquals("立即购买", a.binding.btnSubmit.text.toString())
        // In a public sale, the tap goes straight to the pay screen and passes the collection id
        // and the quantity as extras.
        tap(a, 2)
        val pay = shadowOf(app).nextStartedActivity
        assertEquals(OrderPayActivity::class.java.name, pay.component?.className)
        assertEquals("101", pay.getStringExtra("id"))
        assertEquals(2, pay.getIntExtra("num", 0))

        val buyer = login()
        // An existing order for 5 fills the limit, so the next tap gets the over-limit toast. The
        // order is cancelled in finally.
        val order = synchronized(st) { st.createOrder(buyer, st.collection("101"), 5, "3") } // the limit of 5 already bought
        try {
            tap(detail("101"))
            assertEquals("您已超过限购数量", AppHost.toast())
        } finally {
            synchronized(st) { st.cancelOrder(order, "test") }
        }

        val reserved = login() // the reserved users' pay window
        // In 107's window for reserved users, a reserved user is sent to the order list; position
        // extra 1 is asserted below.
        synchronized(st) { st.collection("107").reservations[reserved.id] = 1 }
        try {
            tap(detail("107"))
            val orders = shadowOf(app).nextStartedActivity
            assertEquals(MyOrderActivity::class.java.name, orders.component?.className)
            assertEquals(1, orders.getIntExtra("position", 0))
        } finally {
            synchronized(st) { st.collection("107").reservations.remove(reserved.id) }
        }
        login()
        tap(detail("107"))
        // A user without a reservation for 107 gets a toast instead.
        assertEquals("您未预约该藏品，下次请提前预约", AppHost.toast())

        val listed = login() // the whitelist window
        // During 105's whitelist window, only a listed user reaches the pay screen; the next fresh
        // user gets the no-permission toast.
        synchronized(st) { st.collection("105").whitelist.add(listed.id) }
        try {
            tap(detail("105"))
            assertEquals(OrderPayActivity::class.java.name, started())
        } finally {
            synchronized(st) { st.collection("105").whitelist.remove(listed.id) }
        }
        login()
        tap(detail("105"))
        assertEquals("您暂无购买权限", AppHost.toast())

        a = detail("104") // sold out: the label does nothing
        assertEquals("已售罄", a.binding.btnSubmit.text.toString())
        tap(a)
        // A tap on a sold-out collection starts nothing.
        assertNull(started())
    }
}
