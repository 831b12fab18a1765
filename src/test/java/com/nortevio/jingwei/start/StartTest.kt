/*
 * Runs the app's start path in Robolectric: the welcome screen leads to the first-run screen or,
 * once a first-open value is stored, to the main screen after a splash delay. It also covers the
 * main screen's three tabs, its press-back-twice exit, and logout when the server rejects the
 * stored token. AppHost launches activities, advances the main looper and polls for background
 * work. Its server's shared state supplies users, tokens and replies. Tests that involve logout
 * read the application shadow's toasts and started activities, so a rejected login must give
 * exactly one toast and one start of the login screen.
 */
package com.nortevio.jingwei.start

import com.nortevio.jingwei.AppTest
import android.content.Intent
import android.view.KeyEvent
import com.nortevio.jingwei.AppHost
import com.nortevio.jingwei.MainActivity
import com.nortevio.jingwei.MyApp
import com.nortevio.jingwei.activity.FirstActivity
import com.nortevio.jingwei.activity.WelcomeActivity
import com.nortevio.jingwei.activity.login.LoginActivity
import com.nortevio.jingwei.fragment.home.cp.CommodityListFragment
import com.nortevio.jingwei.service.MyReceiver
import com.nortevio.jingwei.utils.AppUtils
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.baselib.utils.SharePreUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.State

class StartTest : AppTest() {
    /**
     * With no first-open value stored, the welcome screen starts the first-run screen; the cast
     * fails the test if any other screen was started.
     */
    private fun firstScreen(): FirstActivity {
        AppHost.launch(WelcomeActivity::class.java)
        return AppHost.startedActivity() as FirstActivity
    }

    /**
     * The main screen's view binding, which holds the rb1 to rb3 tab buttons.
     */
    private fun tabs(main: MainActivity) = main.binding

    /** The app showed the expired-login toast once and started the login screen once, and nothing else. */
    private fun loggedOutOnce() {
        // The toast's text is read from its custom view, so a toast without a view never matches;
        // the count must be exactly 1, not merely at least 1.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertEquals(1, app.shownToasts.count { t -> t.view?.let { AppHost.texts(it) } == listOf("登录已过期，请重新登录") })
        // Draining nextStartedActivity until it returns null takes every start recorded so far, so
        // a second login start or any other screen makes the list differ.
        val started = generateSequence { app.nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(listOf(LoginActivity::class.java.name), started)
    }

    /**
     * Lists which of the three tab fragments are visible, in tag order, so each check expects
     * exactly one.
     */
    private fun shown(main: MainActivity) =
        listOf("tag1", "tag2", "tag3").filter { main.supportFragmentManager.findFragmentByTag(it)?.isVisible == true }

    @Test
    fun firstLaunchAgreeReachesHome() {
        val first = firstScreen()
        first.binding.btnAgree.performClick()

        // Agreeing stores a non-empty first-open value under the same key that
        // laterLaunchSplashThenMainLoadsUser sets to skip this screen.
        assertTrue(SharePreUtils.getString(Constance.FIRST_OPEN.key, "").isNotEmpty())
        assertTrue(first.isFinishing)
        val main = AppHost.startedActivity() as MainActivity
        // Lets the main screen's fragment transaction run before the tab and fragment are checked.
        AppHost.idle()
        assertTrue(tabs(main).rb1.isChecked)
        assertEquals(listOf("tag1"), shown(main))
    }

    @Test
    fun firstLaunchDeclineLeaves() {
        val first = firstScreen()
        first.binding.btnCancel.performClick()
        assertTrue(first.isFinishing)
        assertNull(AppHost.startedActivity())
        // Declining stores nothing, so the next launch below reaches the first-run screen again,
        // where the close button must also leave without starting anything.
        assertEquals("", SharePreUtils.getString(Constance.FIRST_OPEN.key, ""))

        val again = firstScreen()
        again.binding.btnClose.performClick()
        assertTrue(again.isFinishing)
        assertNull(AppHost.startedActivity())
    }

    @Test
    fun laterLaunchSplashThenMainLoadsUser() {
        SharePreUtils.saveString(Constance.FIRST_OPEN.key, "1")
        val state = AppHost.server.state()
        val user = State.User()
        // The server reads this state under the same lock, so the user and its token are added as
        // one step.
        synchronized(state) {
            user.id = state.nextId()
            // For example, an id of "5" gives the account 13910000005: the prefix followed by the
            // id padded to seven digits.
            user.account = "1391" + user.id.padStart(7, '0')
            user.nickname = "用户"
            state.users.add(user)
            state.tokens["t" + user.id] = user.id
        }
        // Stores the token the server was just given, so the app starts logged in as this user.
        SharePreUser.saveString(Constance.TOKEN.userKey, "t" + user.id)

        val welcome = AppHost.launch(WelcomeActivity::class.java)
        // Nothing has started 2900 ms in, yet the main screen has started by 3100 ms, which pins
        // the splash delay between the two.
        AppHost.idle(2900)
        assertNull(AppHost.startedActivity())
        AppHost.idle(200)
        assertTrue(welcome.isFinishing)
        AppHost.startedActivity() as MainActivity

        // The user arrives through an HTTP request off the main thread, so the test polls rather
        // than idling once.
        AppHost.waitUntil { MyApp.instance.userBean != null }
        assertEquals(user.id, MyApp.instance.userBean!!.id)
        assertEquals(user.account, MyApp.instance.userBean!!.account)
    }

    @Test
    fun tabsSwitchAndBackTwiceLeaves() {
        val main = AppHost.launch(MainActivity::class.java)
        assertEquals(listOf("tag1"), shown(main))
        tabs(main).rb2.performClick()
        AppHost.idle()
        assertEquals(listOf("tag2"), shown(main))
        tabs(main).rb3.performClick()
        AppHost.idle()
        assertEquals(listOf("tag3"), shown(main))
        tabs(main).rb1.performClick()
        AppHost.idle()
        assertEquals(listOf("tag1"), shown(main))

        AppHost.idle(2100)
        // The first back press only shows the exit hint; a second press 500 ms later closes the
        // main screen.
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals("再按一次退出", AppHost.toast())
        assertFalse(main.isFinishing)
        AppHost.idle(500)
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(main.isFinishing)
    }

    @Test
    fun unknownTokenIsLoggedOut() {
        SharePreUser.saveString(Constance.TOKEN.userKey, "no-such-token")
        synchronized(AppHost.server.state()) { // the server answers once the screens have all asked with this login
            val main = AppHost.launch(MainActivity::class.java) // loads the user
            tabs(main).rb2.performClick() // the holdings list
            AppHost.holdingsPage<CommodityListFragment>(main)
            tabs(main).rb3.performClick() // 我的 loads the user and the order count
            AppHost.idle()
        }
        // Once the lock is released, each screen's request is rejected at about the same time; the
        // test waits for logout and a toast, then settles so later rejections are handled before
        // counting.
        AppHost.waitUntil { !AppUtils.isLogin() && AppHost.toast() != null }
        AppHost.settle()
        assertEquals("登录已过期，请重新登录", AppHost.toast())
        assertNull(MyApp.instance.userBean)
        loggedOutOnce()
    }

    @Test
    fun tokenlessExpiryFirstIsLoggedOutOnce() {
        // handledToken is static, so it is cleared through reflection on the class rather than on
        // an instance.
        MyReceiver::class.java.getDeclaredField("handledToken").apply { isAccessible = true }.set(null, null) // no login handled yet
        val main = AppHost.launch(MainActivity::class.java)
        AppHost.settle()
        main.sendBroadcast(Intent("action_http_401").putExtra("token", "")) // a request that left after the clear
        // Two rejections arrive, one without a token and one with; together they must give one
        // toast and one login start.
        main.sendBroadcast(Intent("action_http_401").putExtra("token", "expired-token"))
        AppHost.settle()
        loggedOutOnce()
    }
}
