package com.nortevio.jingwei

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.jingwei.fragment.home.cp.CommodityListFragment
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration
import java.util.WeakHashMap

/**
 * The host's part for the tests and the start command: the stand-in server on 127.0.0.1 (one per class loader,
 * started before MyApp reads its URL settings), the main looper's clock, and activities that the app starts.
 */
object AppHost {
    val server: StubServer by lazy {
        StubServer.start(Integer.getInteger("port", 0)).also {
            System.setProperty("jingwei.baseUrl", it.baseUrl())
            System.setProperty("jingwei.imgUrl", it.baseUrl() + it.state().bucket + "/")
        }
    }

    /** Lets the main looper's clock run by [ms], as a phone's would. */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper while the server answers, until [done] holds (or fails after [timeoutMs]). */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle(20)
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("not reached in ${timeoutMs}ms")
            Thread.sleep(20)
        }
    }

    private val controllers = WeakHashMap<Activity, ActivityController<*>>()

    /** Runs the main looper for [ms] of real time, while the server answers what is in flight. */
    fun settle(ms: Long = 1000) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { idle(20); Thread.sleep(20) }
    }

    /** The page [F] of [main]'s 藏品 tab, once it shows. */
    inline fun <reified F : Fragment> holdingsPage(main: MainActivity): F {
        val pages = { main.supportFragmentManager.findFragmentByTag("tag2")?.childFragmentManager?.fragments.orEmpty() }
        waitUntil { pages().any { it is F && it.view != null } }
        return pages().first { it is F } as F
    }

    /** The 藏品 tab of [main], opened, once its holdings list holds [rows] rows. */
    fun holdings(main: MainActivity, rows: Int): CommodityListFragment {
        main.binding.rb2.performClick()
        return holdingsPage<CommodityListFragment>(main).also { list -> waitUntil { list.commodityList.size == rows } }
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent(RuntimeEnvironment.getApplication(), cls)).setup()
            .also { controllers[it.get()] = it }.get()

    /** Destroys [a], which has finished (back key or its own finish), as the system then does. */
    fun destroy(a: Activity) {
        assertTrue(a.isFinishing)
        controllers.remove(a)!!.pause().stop().destroy()
    }

    /** Pauses and resumes [screen], whose [player] plays: it rests while the screen is away and plays on its return. */
    fun videoRestsWhileAway(screen: ActivityController<*>, player: GSYBaseVideoPlayer) {
        screen.pause()
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PAUSE, player.currentState)
        screen.resume()
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.currentState)
    }

    /** The activity that the app started last, created as the system would; null when it started none. */
    fun startedActivity(): Activity? {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    fun toast(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        return toast.view?.let { texts(it).joinToString(" ") } ?: ShadowToast.getTextOfLatestToast()
    }

    fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) } ?: emptyList()

    /** The texts that a person sees under [view]. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs [act] and waits for the toast [msg]. */
    fun says(msg: String, act: () -> Unit) {
        ShadowToast.reset()
        act()
        waitUntil { toast() != null }
        assertEquals(msg, toast())
    }

    /** The row at [pos] of a list, as its adapter creates and binds it. */
    @Suppress("UNCHECKED_CAST")
    fun row(rv: RecyclerView, pos: Int): View {
        val a = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val h = a.createViewHolder(rv, a.getItemViewType(pos))
        a.bindViewHolder(h, pos)
        return h.itemView
    }

    fun clipboard() = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .primaryClip!!.getItemAt(0).text.toString()
}

/**
 * Base of the job tests: Robolectric, with the stand-in server started before MyApp reads its settings; no error may
 * reach RxJava's error handler, which ends the app on a phone.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    private val rxErrors = mutableListOf<Throwable>()

    @Before
    fun catchRxErrors() = RxJavaPlugins.setErrorHandler { rxErrors.add(it) }

    @After
    fun noRxErrors() {
        RxJavaPlugins.reset()
        assertEquals(listOf<Throwable>(), rxErrors)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            AppHost.server
        }
    }
}
