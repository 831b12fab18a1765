/*
 * Tests the base HTTP layer: the loading dialog that BaseObservableSubscriber instances share, the
 * OkHttp client from BaseHttpManager on a refused connection, and the statuses UpdataAPP passes
 * back. Subscribers built with true show the shared dialog and keep a count of open loadings. For
 * that reason the tests end each loading and reset the shared statics before each test.
 */
package com.zennedor.baselib.http

import android.app.Activity
import android.content.ContextWrapper
import com.nortevio.jingwei.AppHost
import com.nortevio.jingwei.AppHost.waitUntil
import com.nortevio.jingwei.AppTest
import com.nortevio.jingwei.http.HttpUrl
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.update.UpdataAPP
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import java.io.IOException
import java.net.ConnectException

class HttpTest : AppTest() {
    /** Starts without a loading dialog that an earlier test class left to a request it did not wait for. */
    @Before
    fun noLoadingLeft() {
        // The dialog and the loading count are statics of the subscriber file's class, so they are
        // cleared through reflection.
        val shared = Class.forName("com.zennedor.baselib.http.BaseObservableSubscriberKt")
        shared.getDeclaredField("dialog").apply { isAccessible = true }.set(null, null)
        shared.getDeclaredField("loadings").apply { isAccessible = true }.setInt(null, 0)
    }

    private fun activity() = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun loading(a: Activity) = object : BaseObservableSubscriber<Any>(a, true) {
        override fun onSuccess(result: Any) {}
        override fun onFailed(msg: String?) {}
    }

    @Test
    fun loadingDialogIsNotTakenFromAClosedScreen() {
        // A loading on a finished activity comes first; the next loading must open its dialog on
        // the live activity a, not reuse one tied to the closed screen.
        loading(activity().apply { finish() })
        val a = activity()
        val s = loading(a)
        val d = ShadowDialog.getLatestDialog()
        assertTrue(d.isShowing)
        assertSame(a, (d.context as ContextWrapper).baseContext)
        s.onComplete()
    }

    @Test
    fun overlappingLoadingsKeepTheDialogUntilTheLastEnds() {
        val a = activity()
        val first = loading(a)
        val second = loading(a)
        val d = ShadowDialog.getLatestDialog()
        first.onComplete()
        assertTrue(d.isShowing)
        // An error ends a loading just as a completion does: the count falls from 1 to 0 and the
        // dialog closes.
        second.onError(IOException())
        assertFalse(d.isShowing)
    }

    @Test
    fun aRefusedConnectionIsNotReportedAsATimeout() {
        val http = object : BaseHttpManager() {
            override fun level() = HttpLoggingInterceptor.Level.NONE
            override fun filterUrls(): List<String>? = null
        }
        // The request to port 1 must fail with a ConnectException that reaches the caller as it
        // is.
        assertThrows(ConnectException::class.java) { http.httpClient(null).newCall(Request.Builder().url("http://127.0.0.1:1/").build()).execute() }
    }

    /** What the update check tells its caller for [url]. */
    private fun updateCheck(url: String): String? {
        // Collects every status; single() fails if the callback ran other than once.
        val said = mutableListOf<String?>()
        UpdataAPP.updataApp(activity(), url, object : OnCallback<String> { override fun callback(status: String?) { said += status } })
        waitUntil { said.isNotEmpty() }
        return said.single()
    }

    @Test
    fun aFailedUpdateCheckIsNotTakenForTheLatestVersion() {
        assertEquals("网络繁忙，请稍后再试", updateCheck("http://127.0.0.1:1/user/common/checkUpdate"))
        val versions = AppHost.server.state().versions
        val kept = versions.toList()
        versions.clear()
        try {
            // With the server's version list emptied, the real update endpoint must give the
            // no-version message; the list is restored afterwards for other tests.
            assertEquals("暂无版本信息", updateCheck(HttpUrl.API_APP_UPDATE))
        } finally {
            versions.addAll(kept)
        }
    }
}
