/*
 * Drives the login, forgotten-password, change-password and logout screens under Robolectric
 * against the stub server, whose State the tests both seed and read back. Helpers make fresh
 * random phone numbers, plant users with hashed passwords and optional tokens, open the login
 * screen with the agreement ticked, and check a finished login against the server's tokens and the
 * app's user. Every write to State happens while holding its lock. Each test taps views through
 * the screen's binding, and wraps taps in AppHost.says with the message that tap is expected to
 * produce.
 */
package com.nortevio.jingwei.account

import com.nortevio.jingwei.AppTest
import com.nortevio.jingwei.AppHost.says
import android.text.InputType
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.nortevio.jingwei.AppHost
import com.nortevio.jingwei.MainActivity
import com.nortevio.jingwei.MyApp
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.WebActivity
import com.nortevio.jingwei.activity.login.ForgetPwdActivity
import com.nortevio.jingwei.activity.login.LoginActivity
import com.nortevio.jingwei.activity.personal.ChangePwdActivity
import com.nortevio.jingwei.activity.personal.MyInfoActivity
import com.nortevio.jingwei.utils.AppUtils
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.utils.SharePreUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.State
import java.math.BigInteger
import java.security.MessageDigest
import kotlin.random.Random

class AccountTest : AppTest() {
    /**
     * A getter, so each read asks AppHost.server for its state afresh instead of keeping one
     * captured at construction.
     */
    private val state: State get() = AppHost.server.state()

    /**
     * Random.nextInt(89_999_999) gives 0 to 89_999_998, so the suffix is always eight digits and
     * the number has 11 digits; a draw of 0 gives "13910000000".
     */
    private fun newPhone() = "139" + (10_000_000 + Random.nextInt(89_999_999))

    /** An account on the server with this password, as if set earlier; with [token], also logged in here. */
    private fun newUser(password: String, token: Boolean = false): String {
        val phone = newPhone()
        // BigInteger(1, digest) reads the MD5 of the prefixed password as a positive number and
        // drops leading zero bytes, and %032x pads them back, so a digest starting with 0x0a still
        // yields 32 lowercase hex digits.
        val md5 = String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest("ccys$password".toByteArray())))
        synchronized(state) {
            val u = State.User()
            u.id = state.nextId()
            u.account = phone
            u.nickname = "用户"
            u.password = md5
            state.users.add(u)
            if (token) state.tokens["t$phone"] = u.id
        }
        if (token) SharePreUser.saveString(Constance.TOKEN.userKey, "t$phone")
        return phone
    }

    /** The login screen with the agreement ticked. */
    private fun loginScreen() = AppHost.launch(LoginActivity::class.java).also { it.binding.btnCheck.performClick() }

    /**
     * Waits for the login screen to finish, then requires the token the app saved to belong to
     * this phone's server user and the app's user bean to carry the same phone; a code login to an
     * unknown phone passes only if the server created the account.
     */
    private fun logsIn(login: LoginActivity, phone: String) {
        AppHost.waitUntil { login.isFinishing }
        val token = SharePreUser.getString(Constance.TOKEN.userKey)
        assertEquals(state.userByAccount(phone).id, state.tokens[token])
        assertEquals(phone, MyApp.instance.userBean!!.account)
    }


    @Test
    fun smsCodeCountsDownAndIsTypedFromThePhone() {
        val login = loginScreen()
        val b = login.binding
        val phone = newPhone()
        b.editTel.setText(phone)
        b.btnGetCode.performClick()
        AppHost.idle()
        // Right after the tap, with the looper idled once, the button already shows the start of a
        // 60 s countdown.
        assertEquals("60s", b.btnGetCode.text.toString())

        // The code is read from the server's sent-SMS record once it appears there, with settle
        // letting pending UI work finish.
        AppHost.waitUntil { state.sms[phone] != null }
        AppHost.settle()
        assertEquals("", b.editCode.text.toString()) // the code goes to the phone only
        // the tap's own 500 ms debounce re-enables the button once; each tick disables it again
        Thread.sleep(600)
        // One more second of looper time gives a tick, so the label is 5x s and the button stays
        // disabled.
        AppHost.idle(1000)
        assertTrue(b.btnGetCode.text.matches(Regex("5\\ds")))
        assertFalse(b.btnGetCode.isEnabled)
        // Running a full minute of looper time ends the countdown, restoring the label and
        // enabling the button.
        AppHost.idle(60_000)
        assertEquals("获取验证码", b.btnGetCode.text.toString())
        assertTrue(b.btnGetCode.isEnabled)
        b.editCode.setText(state.sms[phone])
        b.btnLogin.performClick()
        logsIn(login, phone)
    }

    @Test
    fun codeLoginCreatesAccount() {
        val phone = newPhone()
        // Seeds a code valid until 60 s past the server's clock, stored as the code and its expiry
        // in ms as a string; no user exists for this phone yet.
        synchronized(state) { state.codes[phone] = arrayOf("246810", (state.now() + 60_000).toString()) }
        val login = loginScreen()
        login.binding.editTel.setText(phone)
        login.binding.editCode.setText("246810")
        login.binding.btnLogin.performClick()
        logsIn(login, phone)
    }

    @Test
    fun switchesCodeAndPasswordLogin() {
        val b = loginScreen().binding
        assertEquals(View.INVISIBLE, b.btnForget.visibility) // code mode at first
        b.btnReplaceLogin.performClick()
        assertEquals("请输入密码", b.editCode.hint.toString())
        assertEquals("验证码登录", b.btnReplaceLogin.text.toString())
        assertEquals(View.VISIBLE, b.btnForget.visibility)
        assertEquals(View.GONE, b.btnGetCode.visibility)
        assertTrue(b.editCode.inputType and InputType.TYPE_TEXT_VARIATION_PASSWORD != 0)
        // In password mode the field caps input at 20 characters, so 25 typed characters leave 20.
        b.editCode.setText("x".repeat(25))
        assertEquals(20, b.editCode.text.length)

        b.btnReplaceLogin.performClick()
        // Switching back to code mode clears the field, and from then on input is capped at 6, so
        // "1234567" keeps 6 characters.
        assertEquals("", b.editCode.text.toString())
        assertEquals("请输入验证码", b.editCode.hint.toString())
        assertEquals("密码登录", b.btnReplaceLogin.text.toString())
        assertEquals(View.INVISIBLE, b.btnForget.visibility)
        assertEquals(View.VISIBLE, b.btnGetCode.visibility)
        b.editCode.setText("1234567")
        assertEquals(6, b.editCode.text.length)
    }

    @Test
    fun passwordLogin() {
        val phone = newUser("abc12345")
        val login = loginScreen()
        // The code field doubles as the password field once password mode is on.
        login.binding.btnReplaceLogin.performClick()
        login.binding.editTel.setText(phone)
        login.binding.editCode.setText("abc12345")
        login.binding.btnLogin.performClick()
        logsIn(login, phone)
    }

    @Test
    fun agreementAndPrivacyPages() {
        val tv = loginScreen().binding.tvAgreement
        for ((link, shows) in listOf("《用户协议》" to "欢迎使用经纬", "《隐私政策》" to "我们仅收集")) {
            val text = tv.text as Spanned
            // Finds the clickable span whose covered text is exactly this link and clicks it,
            // which is expected to start a WebActivity.
            text.getSpans(0, text.length, ClickableSpan::class.java)
                .first { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() == link }
                .onClick(tv)
            val web = AppHost.startedActivity() as WebActivity
            // getIntExtra defaults to 0, so a missing extra fails here just as a wrong type would.
            assertEquals(1, web.intent.getIntExtra("type", 0))
            // The page title is the link text with 《 and 》 trimmed from both ends.
            assertTrue(AppHost.texts(web.window.decorView).contains(link.trim('《', '》')))
            val view = shadowOf(web.binding.webView)
            AppHost.waitUntil { view.lastLoadDataWithBaseURL != null }
            assertTrue(view.lastLoadDataWithBaseURL.data.contains(shows))
        }
    }

    @Test
    fun loginMistakesAndRefusals() {
        // Launched without ticking the agreement, so the first two taps of either button are
        // refused for that reason before any field is checked.
        val login = AppHost.launch(LoginActivity::class.java)
        val b = login.binding
        says("请先阅读并同意协议") { b.btnGetCode.performClick() }
        says("请先阅读并同意协议") { b.btnLogin.performClick() }
        b.btnCheck.performClick()
        says("请输入手机号") { b.btnGetCode.performClick() }
        // A full-length number that the screen still refuses as malformed.
        b.editTel.setText("12800000000")
        says("请输入正确的手机号") { b.btnLogin.performClick() }

        val phone = newUser("abc12345")
        b.editTel.setText(phone)
        says("请输入验证码") { b.btnLogin.performClick() }
        b.editCode.setText("000000")
        says("验证码错误") { b.btnLogin.performClick() }
        // An expiry 1 ms before the server's now makes the otherwise correct code count as
        // expired.
        synchronized(state) { state.codes[phone] = arrayOf("135790", (state.now() - 1).toString()) }
        b.editCode.setText("135790")
        says("验证码已过期，请重新获取") { b.btnLogin.performClick() }

        // Password mode: an empty field, a wrong password and an unregistered phone are each
        // refused.
        b.btnReplaceLogin.performClick()
        says("请输入密码") { b.btnLogin.performClick() }
        b.editCode.setText("abc12346")
        says("密码错误") { b.btnLogin.performClick() }
        b.editTel.setText(newPhone())
        b.editCode.setText("abc12345")
        says("该手机号未注册，请使用验证码登录") { b.btnLogin.performClick() }
        // None of the refusals finishes the screen or leaves a login behind.
        assertFalse(login.isFinishing)
        assertFalse(AppUtils.isLogin())
    }

    @Test
    fun forgottenPasswordThenLogin() {
        val phone = newUser("abc12345")
        val login = loginScreen()
        login.binding.btnReplaceLogin.performClick()
        // The forget button is only visible in password mode, hence the switch first.
        login.binding.btnForget.performClick()
        val forget = AppHost.startedActivity() as ForgetPwdActivity
        val f = forget.binding
        f.editTel.setText(phone)
        f.btnGetCode.performClick()
        AppHost.waitUntil { state.sms[phone] != null }
        f.editCode.setText(state.sms[phone])
        f.editPWD.setText("newpass66")
        f.editPWD2.setText("newpass66")
        says("提交成功") { f.btnSubmit.performClick() }
        // After success the forgotten-password screen finishes and the still-open login screen is
        // reused with the new password.
        assertTrue(forget.isFinishing)

        login.binding.editTel.setText(phone)
        login.binding.editCode.setText("newpass66")
        login.binding.btnLogin.performClick()
        logsIn(login, phone)
    }

    @Test
    fun forgottenPasswordMistakes() {
        // Checks run in a fixed order, each message appearing only once the field before it is
        // filled correctly.
        val forget = AppHost.launch(ForgetPwdActivity::class.java)
        val f = forget.binding
        says("请输入手机号") { f.btnSubmit.performClick() }
        f.editTel.setText("1380000000")
        says("请输入正确的手机号") { f.btnSubmit.performClick() }
        f.editTel.setText(newPhone())
        says("请输入验证码") { f.btnSubmit.performClick() }
        f.editCode.setText("123456")
        says("请输入新密码") { f.btnSubmit.performClick() }
        f.editPWD.setText("abc12")
        says("密码最少六位数") { f.btnSubmit.performClick() }
        f.editPWD.setText("abc123")
        says("请输入确认密码") { f.btnSubmit.performClick() }
        f.editPWD2.setText("abc12")
        says("密码最少六位数") { f.btnSubmit.performClick() }
        f.editPWD2.setText("abc124")
        says("密码输入不一致") { f.btnSubmit.performClick() }
        f.editPWD2.setText("abc123")
        // Every field now passes local checks, so the refusal comes from the server for a fresh
        // unregistered phone.
        says("该手机号未注册") { f.btnSubmit.performClick() }
        // Asking for a code for that phone is refused too, and the button must not start counting
        // down.
        says("该手机号未注册") { f.btnGetCode.performClick() }
        AppHost.idle()
        assertEquals("获取验证码", f.btnGetCode.text.toString())
        assertTrue(f.btnGetCode.isEnabled)
        assertFalse(forget.isFinishing)
    }

    @Test
    fun changePasswordLogsOutAndNewOneWorks() {
        // token = true makes the user logged in, so MainActivity can load the user bean that the
        // change-password screen fills from.
        val phone = newUser("abc12345", token = true)
        AppHost.launch(MainActivity::class.java)
        AppHost.waitUntil { MyApp.instance.userBean != null }
        val info = AppHost.launch(MyInfoActivity::class.java)
        info.binding.btnChangePwd.performClick()
        val change = AppHost.startedActivity() as ChangePwdActivity
        val c = change.binding
        // The phone is prefilled from the logged-in user and cannot be edited.
        assertEquals(phone, c.editTel.text.toString())
        assertFalse(c.editTel.isEnabled)
        c.btnGetCode.performClick()
        AppHost.waitUntil { state.sms[phone] != null }
        c.editCode.setText(state.sms[phone])
        c.editPwd.setText("pass77")
        c.editPwd2.setText("pass78")
        says("密码输入不一致") { c.btnSubmit.performClick() }
        c.editPwd2.setText("pass77")
        says("密码已修改，请重新登录") { c.btnSubmit.performClick() }
        // Success logs out and finishes both the change and info screens, then opens a new login
        // screen.
        assertFalse(AppUtils.isLogin())
        assertTrue(change.isFinishing && info.isFinishing)

        val login = AppHost.startedActivity() as LoginActivity
        // The new login screen needs its agreement ticked again; the old password is refused and
        // the new one logs in.
        login.binding.btnCheck.performClick()
        login.binding.btnReplaceLogin.performClick()
        login.binding.editTel.setText(phone)
        login.binding.editCode.setText("abc12345")
        says("密码错误") { login.binding.btnLogin.performClick() }
        login.binding.editCode.setText("pass77")
        login.binding.btnLogin.performClick()
        logsIn(login, phone)
    }

    @Test
    fun logoutFromMine() {
        val phone = newUser("abc12345", token = true)
        synchronized(state) {
            // Gives the user one holding so the holdings list has something to empty on logout.
            state.holdings.add(State.Holding().also { it.id = state.nextId(); it.userId = state.userByAccount(phone).id; it.collectionId = "104" })
        }
        val main = AppHost.launch(MainActivity::class.java)
        val holdings = AppHost.holdings(main, 1)
        main.binding.rb3.performClick()
        AppHost.waitUntil { MyApp.instance.userBean != null }
        // The fragment tagged "tag3" is the one rb3 shows; its view holds the logout button.
        val mine = main.supportFragmentManager.findFragmentByTag("tag3")!!.requireView()
        val logout = mine.findViewById<View>(R.id.btnLogout)
        assertEquals(View.VISIBLE, logout.visibility)
        logout.performClick()
        assertTrue(AppHost.dialogTexts().contains("确认退出登录?"))
        // Confirms the logout dialog through its baselib complete button.
        ShadowDialog.getLatestDialog().findViewById<View>(com.zennedor.baselib.R.id.btnComplete).performClick()

        assertFalse(AppUtils.isLogin())
        assertNull(MyApp.instance.userBean)
        assertEquals(View.GONE, logout.visibility)
        val shown = AppHost.texts(mine)
        // The texts found are the assertion message, so a failure prints what the page shows.
        assertTrue(shown.toString(), "未登录" in shown && "用户" !in shown)

        // the holdings list empties without asking the server with the login that is being cleared
        AppHost.settle()
        assertEquals(0, holdings.commodityList.size)
        // No expired-login toast and no started activity, so logout does not bounce the user to
        // the login screen.
        assertNotEquals("登录已过期，请重新登录", AppHost.toast())
        assertNull(shadowOf(main.application).nextStartedActivity)
    }
}
