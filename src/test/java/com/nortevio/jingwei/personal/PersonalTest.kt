/*
 * Exercises the 我的 tab and the personal screens reached from it: profile edits, recipient search,
 * real-name verification, points, customer service, help, settings and account deletion. All run
 * against server state the test edits directly. user() adds an account to State and, by default,
 * signs it in by storing its token and caching a UserBean. Screens are then launched, driven
 * through their views, and checked by their text, toasts, started intents and the records in
 * State. Pictures come from camera(), which readies the device, followed by answerPicture(), which
 * answers the picture library's listener. uploaded() then checks that the resulting URL names a
 * stored file.
 */
package com.nortevio.jingwei.personal

import com.nortevio.jingwei.AppTest
import com.nortevio.jingwei.AppHost.clipboard
import com.nortevio.jingwei.AppHost.row
import com.nortevio.jingwei.AppHost.says
import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.DoubleUtils
import com.nortevio.jingwei.AppHost
import com.nortevio.jingwei.MainActivity
import com.nortevio.jingwei.MyApp
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.DelAccountActivity
import com.nortevio.jingwei.activity.WebActivity
import com.nortevio.jingwei.activity.login.LoginActivity
import com.nortevio.jingwei.activity.personal.HelpActivity
import com.nortevio.jingwei.activity.personal.MyCustomerActivity
import com.nortevio.jingwei.activity.personal.MyFriendActivity
import com.nortevio.jingwei.activity.personal.MyInfoActivity
import com.nortevio.jingwei.activity.personal.MyIntegralActivity
import com.nortevio.jingwei.activity.personal.SettingActivity
import com.nortevio.jingwei.activity.personal.UserAuthActivity
import com.nortevio.jingwei.bean.UserBean
import com.nortevio.jingwei.fragment.other.HelpFragment
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.baselib.utils.SharePreUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.State
import java.awt.image.BufferedImage
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import javax.imageio.ImageIO

class PersonalTest : AppTest() {
    /**
     * A getter, so each access fetches the host server's current state; writes below hold its
     * monitor.
     */
    private val state: State get() = AppHost.server.state()
    private val app get() = RuntimeEnvironment.getApplication()

    /** A new account on the server with the password "abc12345", logged in here when [login]. */
    private fun user(login: Boolean = true, verified: Boolean = false): State.User {
        val u = State.User()
        synchronized(state) {
            // The account is 1360 followed by the id, left-padded with zeros to seven characters;
            // for example, id "42" gives 13600000042.
            u.id = state.nextId(); u.account = "1360" + u.id.padStart(7, '0'); u.nickname = "用户" + u.id; u.sex = 1
            // The stored password is the MD5 digest of a prefixed password, printed as 32
            // lowercase hex digits; %032x keeps leading zeros that BigInteger.toString would drop.
            u.password = String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest("ccysabc12345".toByteArray())))
            u.verifiedState = if (verified) 1 else 0
            state.users.add(u)
            // With login false, the user exists on the server but holds no token and is not
            // cached, as the search targets below need.
            if (login) state.tokens["t" + u.id] = u.id
        }
        // The stored token and the cached bean are both replaced, so the latest signed-in user()
        // is the one the app sees.
        if (login) {
            SharePreUser.saveString(Constance.TOKEN.userKey, "t" + u.id)
            MyApp.instance.userBean = UserBean().apply {
                id = u.id; nickname = u.nickname; account = u.account; sex = u.sex; verifiedState = u.verifiedState
            }
        }
        return u
    }


    private fun texts(v: View) = AppHost.texts(v).joinToString(" ")



    /**
     * Presses the confirm button of the most recently shown dialog.
     */
    private fun confirmDialog() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnComplete).performClick()

    /**
     * Waits for HTML handed to the WebView through loadDataWithBaseURL and returns it; only
     * content passed that way is seen here.
     */
    private fun webText(web: android.webkit.WebView): String {
        AppHost.waitUntil { shadowOf(web).lastLoadDataWithBaseURL != null }
        return shadowOf(web).lastLoadDataWithBaseURL.data
    }

    /** A device with a camera and the permissions granted: the picture request goes to the picker. */
    private fun camera() {
        // The picker ignores a second request within 800 ms of real time; a person takes longer between two screens.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // Reports a camera so the picture request is not refused with the no-camera toast.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** Answers the picker that the app opened with a picture file made here. */
    private fun answerPicture() {
        // Consumes the started intent and requires it to be a picture library screen, before
        // answering in its place.
        assertTrue(shadowOf(app).nextStartedActivity.component!!.className.startsWith("com.luck.picture"))
        // nanoTime in the name gives each picture in a test its own file.
        val f = File(app.cacheDir, "photo${System.nanoTime()}.png")
        ImageIO.write(BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB).apply { setRGB(3, 3, 0xC4572E) }, "png", f)
        // Path and compressPath both name the file, and the list goes to the library's result
        // listener as the pick.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = f.path; compressPath = f.path }))
    }

    private fun uploaded(url: String?): Boolean =
        url != null && synchronized(state) { state.files.containsKey(state.bucket + "/android/" + url.substringAfter("/android/")) }

    /** The 我的 tab of the main screen. */
    private fun personalTab(): View {
        val main = AppHost.launch(MainActivity::class.java)
        main.binding.rb3.performClick()
        // The tab's fragment is found by tag "tag3", and the wait lasts until its view has been
        // created.
        AppHost.waitUntil { main.supportFragmentManager.findFragmentByTag("tag3")?.view != null }
        return main.supportFragmentManager.findFragmentByTag("tag3")!!.requireView()
    }

    private fun text(page: View, id: Int) = page.findViewById<android.widget.TextView>(id).text.toString()

    @Test
    fun personalCentreShowsProfile() {
        val me = user(verified = true)
        val page = personalTab()
        AppHost.waitUntil { text(page, R.id.tvNickname) == me.nickname }
        assertEquals("已认证", text(page, R.id.tvStatus))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.btnLogout).visibility)

        val other = user(verified = false)
        // A second user() replaces the cached bean, so a newly launched tab shows the unverified
        // user.
        val page2 = personalTab()
        AppHost.waitUntil { text(page2, R.id.tvNickname) == other.nickname }
        assertEquals("未认证", text(page2, R.id.tvStatus))
    }

    @Test
    fun entriesAskToLogInWhenLoggedOut() {
        val page = personalTab()
        assertEquals("未登录", text(page, R.id.tvStatus))
        assertEquals(View.GONE, page.findViewById<View>(R.id.btnLogout).visibility)
        // For each of the three entries, a logged-out click shows the login prompt, and confirming
        // it starts LoginActivity.
        for (entry in listOf(R.id.btnUser, R.id.btnKf, R.id.btnHelp)) {
            page.findViewById<View>(entry).performClick()
            assertTrue(AppHost.dialogTexts().contains("当前未登录，是否登录?"))
            confirmDialog()
            assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun myInfoChangesNicknameSexAndAvatar() {
        val me = user()
        // Built with Robolectric rather than AppHost.launch, so the controller stays at hand for
        // the pause and resume at the end.
        val screen = Robolectric.buildActivity(MyInfoActivity::class.java).setup()
        val info = screen.get()
        val b = info.binding
        assertEquals(me.nickname, b.tvNickname.text.toString())
        assertEquals("男", b.tvSex.text.toString())
        assertEquals("未认证", b.tvStatus.text.toString())

        b.tvNickname.setText("")
        // An empty nickname is refused with a toast when the done action fires.
        says("请输入昵称") { b.tvNickname.onEditorAction(EditorInfo.IME_ACTION_DONE) }
        b.tvNickname.setText("新昵称")
        b.tvNickname.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The done action sends the nickname; the test waits until the server's record holds it.
        AppHost.waitUntil { me.nickname == "新昵称" }

        b.btnSex.performClick()
        // Wheel item 1 is 女, and the server stores it as sex 0.
        info.window.decorView.findViewById<WheelView>(com.zennedor.baselib.R.id.options1).setCurrentItem(1)
        info.window.decorView.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("女", b.tvSex.text.toString())
        AppHost.waitUntil { me.sex == 0 }

        // Before camera() reports a camera, a tap on the avatar ends at the no-camera toast.
        says("无法使用相机") { b.imgHead.performClick() }
        camera()
        b.imgHead.performClick()
        answerPicture()
        // Waits until the server and the cached bean hold the same new avatar URL.
        AppHost.waitUntil { me.headImg != null && MyApp.instance.userBean!!.headImg == me.headImg }
        assertTrue(uploaded(me.headImg))
        assertTrue(me.headImg.startsWith(AppHost.server.baseUrl()))

        screen.pause().resume() // the password page opens over it and closes
        assertEquals("新昵称 女", "${b.tvNickname.text} ${b.tvSex.text}")
    }

    @Test
    fun transferSearchRefreshesAndSearchesAgain() {
        user()
        // nanoTime keeps the name unique, so only these twelve users, named name0 to name11,
        // match.
        val name = "受赠" + System.nanoTime()
        repeat(12) { user(login = false).nickname = name + it }
        val pick = AppHost.launch(MyFriendActivity::class.java, Intent(app, MyFriendActivity::class.java).putExtra("type", "1"))
        val b = pick.binding
        b.refresh.autoRefresh() // with nothing to search for
        // A refresh with an empty search box must still finish within 3000 ms.
        AppHost.waitUntil(3000) { !b.refresh.isRefreshing }

        b.editContent.setText(name)
        b.editContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppHost.waitUntil { pick.friendList.size == 12 && b.rvList.childCount > 0 }
        b.editContent.setText(name + "1")
        b.editContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        b.rvList.scrollBy(0, 2000) // while the search is under way
        // Searching name + "1" matches name1, name10 and name11, which gives 3.
        AppHost.waitUntil { pick.friendList.size == 3 }
    }

    @Test
    fun verificationChecksIdAndVerifies() {
        val me = user()
        val auth = AppHost.launch(UserAuthActivity::class.java)
        val b = auth.binding
        // The checks run in order: name, then ID number presence, then ID number format.
        says("请输入姓名") { b.btnSure.performClick() }
        b.editName.setText("王五")
        says("请输入身份证") { b.btnSure.performClick() }
        b.editIdCard.setText("110105199001011234")
        says("请输入正确的身份证号") { b.btnSure.performClick() }

        // A 17-character body whose last three characters come from the user id, zero-padded, so
        // each run's number differs.
        val body = "11010519900101" + me.id.takeLast(3).padStart(3, '0')
        val w = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        // Each digit is multiplied by its weight and the products are summed; the sum mod 11
        // indexes the table, so a remainder of 2 gives X.
        val id = body + "10X98765432"[body.indices.sumOf { (body[it] - '0') * w[it] } % 11]
        b.editIdCard.setText(id)
        camera()
        b.btnSure.performClick()
        answerPicture()
        // Success finishes the screen after the face photo is uploaded.
        AppHost.waitUntil { auth.isFinishing }
        assertEquals("认证成功", AppHost.toast())
        // Both the server record and the cached bean become verified, with the entered ID number
        // stored.
        assertEquals(1, me.verifiedState)
        assertEquals(id, me.idcard)
        assertTrue(uploaded(me.faceImg))
        assertEquals(1, MyApp.instance.userBean!!.verifiedState)
    }

    @Test
    fun pointsShowTotalAndList() {
        val me = user()
        synchronized(state) {
            for ((t, n) in listOf("注册奖励" to 100, "邀请好友" to 50)) state.integrals.add(State.Integral().apply {
                userId = me.id; title = t; integral = n; createTimeUtc = state.now()
            })
        }
        // The cached bean's integral is set to the two records' sum, 100 + 50.
        MyApp.instance.userBean!!.integral = 150
        val points = AppHost.launch(MyIntegralActivity::class.java)
        assertEquals("总计: 150", points.binding.tvTotalIntegral.text.toString())
        AppHost.waitUntil { points.integralList.size == 2 }
        val first = texts(row(points.binding.rvList, 0))
        // The second record added is expected in row 0, showing its title, the signed amount and a
        // time beginning with 20 that contains a slash.
        assertTrue(first, first.startsWith("邀请好友 +50 20"))
        assertTrue(first.contains("/"))
    }

    @Test
    fun customerServiceCopiesAndCalls() {
        user()
        // A phone entry with an empty number is added for the final check and removed in finally.
        val empty = State.Service().apply { type = "phone"; number = ""; remarks = "暂停服务" }
        synchronized(state) { state.customerServices.add(empty) }
        try {
            val cs = AppHost.launch(MyCustomerActivity::class.java)
            val rv = cs.binding.rvList
            // The list holds 3 groups, and the phone group is at index 2.
            AppHost.waitUntil { rv.adapter!!.itemCount == 3 }
            val wechat = row(rv, 0)
            assertTrue(texts(wechat).startsWith("微信号"))
            val wechatRow = row(wechat.findViewById(R.id.rvNext), 0)
            assertTrue(texts(wechatRow).contains("复制"))
            says("已复制到剪切板") { wechatRow.findViewById<View>(R.id.btnCall).performClick() }
            // The copy button puts the WeChat id on the clipboard.
            assertEquals("jingwei_kefu", clipboard())

            val phones = row(rv, 2).findViewById<RecyclerView>(R.id.rvNext)
            assertTrue(texts(row(rv, 2)).startsWith("客服电话"))
            row(phones, 0).findViewById<View>(R.id.btnCall).performClick()
            // Without CALL_PHONE, the first tap starts something other than a call intent; once
            // the permission is granted, it dials the first number.
            assertTrue(shadowOf(app).nextStartedActivity.action != Intent.ACTION_CALL)
            shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
            row(phones, 0).findViewById<View>(R.id.btnCall).performClick()
            val call = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_CALL, call.action)
            assertEquals("tel:4008001234", call.dataString)
            // Row 1 is the entry added above with an empty number, which gives the toast.
            says("电话号码不存在") { row(phones, 1).findViewById<View>(R.id.btnCall).performClick() }
        } finally {
            synchronized(state) { state.customerServices.remove(empty) }
        }
    }

    @Test
    fun helpCentreTabsQuestionsAndAnswer() {
        user()
        val help = AppHost.launch(HelpActivity::class.java)
        AppHost.waitUntil { help.titles.size == 2 }
        assertEquals(listOf("新手指南", "购买与支付"), help.titles.map { it.title })
        help.binding.vPager.currentItem = 1
        AppHost.idle()
        // The second HelpFragment in the manager, taken after paging to tab 1.
        val second = help.supportFragmentManager.fragments.filterIsInstance<HelpFragment>()[1]
        val rv = second.requireView().findViewById<RecyclerView>(R.id.rvList)
        AppHost.waitUntil { rv.adapter!!.itemCount == 2 }
        assertEquals("如何购买藏品？", texts(row(rv, 0)))

        row(rv, 0).findViewById<View>(R.id.clContent).performClick()
        // Tapping a question opens WebActivity, which shows the answer as HTML.
        val answer = AppHost.startedActivity() as WebActivity
        assertTrue(webText(answer.binding.webView).contains("确认订单后完成支付"))
    }

    @Test
    fun settingsDocumentsUpdateAndRecommendation() {
        val settings = AppHost.launch(SettingActivity::class.java)
        val rv = settings.binding.rvList
        // Rows 0 to 2 open documents in WebActivity; each is checked for a phrase from its text.
        for ((pos, shows) in listOf(0 to "欢迎使用经纬", 1 to "我们仅收集", 2 to "数字藏品发行与收藏平台")) {
            row(rv, pos).findViewById<View>(R.id.clContent).performClick()
            assertTrue(webText((AppHost.startedActivity() as WebActivity).binding.webView).contains(shows))
        }

        // Row 3 checks for updates and reports the current version.
        says("已经是最新版本") { row(rv, 3).findViewById<View>(R.id.clContent).performClick() }

        val toggle = row(rv, 4)
        assertTrue(toggle.findViewById<android.widget.CheckBox>(R.id.cbStatus).isChecked)
        toggle.findViewById<View>(R.id.clContent).performClick()
        // Row 4 flips the recommendation flag stored under "recom", which defaults to true, and
        // the row redraws unchecked.
        assertFalse(SharePreUtils.getBool("recom", true))
        assertFalse(row(rv, 4).findViewById<android.widget.CheckBox>(R.id.cbStatus).isChecked)

        // Row 5 needs a login: logged out it shows the prompt, and after user() it opens
        // DelAccountActivity.
        row(rv, 5).findViewById<View>(R.id.clContent).performClick()
        assertTrue(AppHost.dialogTexts().contains("当前未登录，是否登录?"))
        user()
        row(rv, 5).findViewById<View>(R.id.clContent).performClick()
        assertEquals(DelAccountActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun deleteAccountLogsOutAndStopsLogin() {
        val me = user()
        // One holding gives the holdings list an item, which deletion must clear.
        synchronized(state) { state.holdings.add(State.Holding().also { it.id = state.nextId(); it.userId = me.id; it.collectionId = "104" }) }
        val main = AppHost.launch(MainActivity::class.java)
        val holdings = AppHost.holdings(main, 1)
        val del = AppHost.launch(DelAccountActivity::class.java)
        assertTrue(webText(del.binding.webView).contains("注销后账号将无法登录"))
        del.binding.btnAgree.performClick()
        confirmDialog()
        AppHost.waitUntil { MyApp.instance.userBean == null }
        assertEquals("", SharePreUser.getString(Constance.TOKEN.userKey) ?: "")
        // The server marks the deleted account with state "2", and the stored token is cleared.
        assertEquals("2", me.state)
        AppHost.settle() // the holdings list empties without asking the server with the cleared login
        assertEquals(listOf(0, "账号已注销"), listOf(holdings.commodityList.size, AppHost.toast()))
        // Logging out by deletion starts no activity.
        assertEquals(null, shadowOf(app).nextStartedActivity)

        val login = AppHost.launch(LoginActivity::class.java)
        login.binding.btnCheck.performClick()
        login.binding.btnReplaceLogin.performClick()
        login.binding.editTel.setText(me.account)
        login.binding.editCode.setText("abc12345")
        // The deleted account's number is refused at password login with the unregistered-number
        // message.
        says("该手机号未注册，请使用验证码登录") { login.binding.btnLogin.performClick() }
    }
}
