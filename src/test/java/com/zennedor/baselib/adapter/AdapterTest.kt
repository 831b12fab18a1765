/*
 * Checks the base library's list adapters and preview screens. An Announced observer follows an
 * adapter's insert, remove and full-change notifications to keep the row count they imply. The
 * tests compare that count with getItemCount, so a notification that claims other rows than the
 * data changed shows up as a mismatch. BaseBindingAdapter and an anonymous
 * AbstractBaseBindingAdapter run the same checks side by side. Other tests cover DiffBean
 * equality, ImageListAdapter's video marker, the web preview pager's starting page, and
 * ImageVideoPreAdapter keeping the newer of two loads into one PhotoView, served by a local HTTP
 * server that holds back the older reply.
 */
package com.zennedor.baselib.adapter

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.github.chrisbanes.photoview.PhotoView
import com.nortevio.jingwei.AppHost
import com.nortevio.jingwei.AppTest
import com.sun.net.httpserver.HttpServer
import com.zennedor.baselib.R
import com.zennedor.baselib.activity.WebPreviewActivityAbstract
import com.zennedor.baselib.bean.DiffBean
import com.zennedor.baselib.databinding.PopupShareListBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

class AdapterTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The row count that an adapter's notifications announce (read afresh after a full change), to set against its getItemCount. */
    private class Announced(val a: RecyclerView.Adapter<*>) : RecyclerView.AdapterDataObserver() {
        // Starts from the count at registration; null means a full change made the count unknown,
        // so n reads getItemCount again.
        private var known: Int? = a.itemCount
        val n get() = known ?: a.itemCount
        init { a.registerAdapterDataObserver(this) }
        override fun onChanged() { known = null }
        // A start equal to n appends at the end, and any start outside 0..n fails at once; for
        // example, with 1 known row, inserting 2 at position 1 gives 3.
        override fun onItemRangeInserted(start: Int, count: Int) { assertTrue(start in 0..n); known = n + count }
        // Removals are not range-checked here; they only subtract from the count.
        override fun onItemRangeRemoved(start: Int, count: Int) { known = n - count }
    }

    /**
     * A BaseBindingAdapter over a mutable list of the given strings, inflating
     * PopupShareListBinding rows.
     */
    private fun base(vararg s: String) = BaseBindingAdapter(arrayListOf(*s), PopupShareListBinding::inflate)
    /**
     * onViewBind does nothing because these tests read only counts and data, never bound views.
     */
    private fun abstract(vararg s: String) = object : AbstractBaseBindingAdapter<String, PopupShareListBinding>(arrayListOf(*s), PopupShareListBinding::inflate) {
        override fun onViewBind(viewHolder: PopupShareListBinding?, position: Int) {}
    }

    @Test
    fun pagesAndRemovalsAnnounceTheRowsTheyChange() {
        val b = base("a"); val ab = abstract("a")
        val bt = Announced(b); val abt = Announced(ab)
        b.addDatas(arrayListOf("b", "c")); ab.addDatas(arrayListOf("b", "c"))
        // Both adapters must announce the two appended rows: 1 + 2 = 3.
        assertEquals(listOf(3, 3), listOf(bt.n, abt.n))
        for (p in 2 downTo 0) { b.notifyRemoveAt(p); ab.notifyRemoveAt(p) }
        // After removing from the last position downward, each adapter's announced count must
        // match its data size.
        assertEquals(listOf(1, 1, 1, 1), listOf(bt.n, b.itemCount, abt.n, ab.itemCount))
        b.addDatas(arrayListOf("d", "e")); ab.addDatas(arrayListOf("d", "e"))
        assertEquals(listOf(2, 2), listOf(bt.n, abt.n))
    }

    @Test
    fun diffUpdateKeepsTheRowsItAnnounces() {
        val b = base("a"); val ab = abstract("a"); val e = base(); val ae = abstract()
        val bt = Announced(b); val abt = Announced(ab); val et = Announced(e); val aet = Announced(ae)
        // e and ae start empty, and ae takes the overload with a true flag; the results land after
        // diffUpdate returns, hence the wait below.
        b.diffUpdate(arrayListOf("b")); ab.diffUpdate(arrayListOf("b", "c")); e.diffUpdate(arrayListOf("x")); ae.diffUpdate(arrayListOf("x"), true)
        // Polls until each adapter reaches its final size; the asserts then show that the base
        // adapter kept a and added b, while the abstract one took the new list b, c.
        AppHost.waitUntil { bt.n == 2 && abt.n == 2 && e.mDataList.size == 1 && ae.mDataList.size == 1 }
        assertEquals(listOf("a", "b"), b.mDataList)
        assertEquals(listOf("b", "c"), ab.mDataList)
        // Starting from no rows, each announcement must count the single new row.
        assertEquals(listOf(1, 1), listOf(et.n, aet.n))
    }

    @Test
    fun beansWithOtherIdsDiffer() {
        val beans = listOf("1", "2").map { id -> DiffBean().also { it.id = id } }
        assertNotEquals(beans[0], beans[1])
        // indexOf goes through equals, so finding the second bean at index 1 shows that the first
        // bean does not equal it.
        assertEquals(1, beans.indexOf(beans[1]))
    }

    @Test
    fun aVideoInThePickedListShowsItsMarker() {
        val a = AppHost.launch(WebPreviewActivityAbstract::class.java)
        // The first path is an .mp4 on AppHost's server; the empty second path is never bound
        // here.
        val adapter = ImageListAdapter(a, arrayListOf(AppHost.server.baseUrl() + "v.mp4", ""))
        // Builds a holder under a throwaway parent with view type 0 and binds the video at
        // position 0.
        val h = adapter.createViewHolder(FrameLayout(a), 0).also { adapter.bindViewHolder(it, 0) }
        assertEquals(View.VISIBLE, h.imgVideo.visibility)
    }

    @Test
    fun previewOpensTheChosenImageWhenAnEmptyPathComesBefore() {
        // The chosen image b.jpg follows an empty path in the list, and the pager must open on it
        // as the second of two pages.
        val a = AppHost.launch(WebPreviewActivityAbstract::class.java, Intent(app, WebPreviewActivityAbstract::class.java)
            .putExtra("img", "b.jpg").putExtra("imgs", "x^^a.jpg^^^^b.jpg"))
        assertEquals("2/2", a.findViewById<TextView>(R.id.tvNum).text.toString())
        assertEquals(1, a.findViewById<ViewPager>(R.id.vPagerPics).currentItem)
    }

    @Test
    fun aRecycledPictureShowsOnlyItsOwnImage() {
        // Makes a w×w PNG, so the drawn bitmap's width tells which reply was shown.
        fun png(w: Int) = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(w, w, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val release = CountDownLatch(1); val sent = CountDownLatch(1)
        // Port 0 lets the system pick a free port on the loopback address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A thread pool lets new.png be answered while the old.png handler is blocked on the
        // latch.
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/") { ex ->
            val slow = ex.requestURI.path == "/old.png"
            try {
                if (slow) release.await()
                val body = png(if (slow) 2 else 1)
                ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
            } finally { if (slow) sent.countDown() }
        }
        server.start()
        // The finally below counts release down again, so a failed assert never leaves the old.png
        // handler blocked, and then stops the server.
        try {
            val url = "http://127.0.0.1:${server.address.port}/"
            val view = PhotoView(app)
            val adapter = ImageVideoPreAdapter(app, arrayListOf())
            // The pause lets the old request reach the server, where it blocks, before the newer
            // load starts.
            adapter.loadImg(url + "old.png", view); AppHost.settle(300)
            adapter.loadImg(url + "new.png", view)
            AppHost.waitUntil { view.drawable != null }
            // The old reply is released only after the new image is shown; the test waits up to 5
            // s for it to be sent and 1 s more, and the view must still hold the 1-pixel image.
            release.countDown(); sent.await(5, TimeUnit.SECONDS); AppHost.settle(1000)
            assertEquals(1, (view.drawable as BitmapDrawable).bitmap.width)
        } finally { release.countDown(); server.stop(0) }
    }
}
