/*
 * Tests the holdings screens under Robolectric against a server whose State the tests both seed
 * and inspect. The screens covered are the holdings grid and its paging, a holding's page with its
 * contract copy and video, giving a holding to a searched user, transfer records, the friends list
 * and the share posters. Each test first creates accounts and holdings with user(), which writes
 * into State under its lock and, for the logged-in account, also stores the token and a cached
 * UserBean on the client. Screens are then driven by clicks and editor actions. AppHost.waitUntil
 * polls until each server reply has reached the views. Assertions read both the views and the
 * server State.
 */
package com.nortevio.jingwei.holding

import com.nortevio.jingwei.AppTest
import com.nortevio.jingwei.AppHost.clipboard
import com.nortevio.jingwei.AppHost.row
import com.nortevio.jingwei.AppHost.says
import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.ClipboardManager
import android.content.Context
import android.database.Cursor
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.nortevio.jingwei.AppHost
import com.nortevio.jingwei.MainActivity
import com.nortevio.jingwei.MyApp
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.commodity.GiveCommodityActivity
import com.nortevio.jingwei.activity.commodity.ShareCardActivity
import com.nortevio.jingwei.activity.msg.GiveMsgDetailActivity
import com.nortevio.jingwei.activity.personal.MyFriendActivity
import com.nortevio.jingwei.bean.UserBean
import com.nortevio.jingwei.fragment.home.cp.CommodityListFragment
import com.nortevio.jingwei.fragment.home.cp.GiveRecordFragment
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.utils.SharePreUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.State
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

class HoldingTest : AppTest() {
    /**
     * Looked up through AppHost.server on every access. Every change these tests make to it is
     * done inside synchronized(state).
     */
    private val state: State get() = AppHost.server.state()

    /** A new account on the server, logged in here when [login]; its holdings of [collections] (null: minting). */
    private fun user(name: String, login: Boolean, vararg collections: String?): State.User {
        val u = State.User()
        synchronized(state) {
            // The account is "1370" plus the id zero-padded to seven characters; for example, id
            // "42" gives "13700000042". The nickname is the given name with the id appended, so
            // each nickname differs and can be searched for.
            u.id = state.nextId(); u.account = "1370" + u.id.padStart(7, '0'); u.nickname = name + u.id
            state.users.add(u)
            // Adds one holding per vararg entry, in order, so repeated collections give separate
            // holdings. A null entry becomes a holding of collection "101" with state "0" and
            // onchainFlag "2", which the grid test expects to be labelled 铸造中.
            for (c in collections) state.holdings.add(State.Holding().also {
                // The number on the card comes from the holding's own id; for example, id 57 gives
                // "#57/100". That is why the tests check only the "编号:#" prefix.
                it.id = state.nextId(); it.userId = u.id; it.collectionId = c ?: "101"; it.collectionNo = "#${it.id}/100"
                it.buyTimeUtc = state.now(); if (c == null) { it.state = "0"; it.onchainFlag = "2" }
            })
            // Only a logged-in user gets a server token, keyed "t" plus its id. Other users exist
            // only as search, transfer or friend targets.
            if (login) state.tokens["t" + u.id] = u.id
        }
        // The client side of the login happens outside the lock. The same token goes to
        // SharePreUser under the TOKEN key, and MyApp caches a UserBean with the server user's id,
        // nickname and account.
        if (login) {
            SharePreUser.saveString(Constance.TOKEN.userKey, "t" + u.id)
            MyApp.instance.userBean = UserBean().apply { id = u.id; nickname = u.nickname; account = u.account }
        }
        return u
    }


    /**
     * Joins every text AppHost finds under the view with single spaces. Row contents can then be
     * checked with contains() or split at the first space.
     */
    private fun texts(v: View) = AppHost.texts(v).joinToString(" ")



    /** The 藏品 tab of the main screen. */
    private fun holdingsTab(): MainActivity = AppHost.launch(MainActivity::class.java).also {
        // Selecting rb2 and then idling lets the tab's fragment attach before holdingsPage looks
        // it up.
        it.binding.rb2.performClick()
        AppHost.idle()
    }


    /** The text of the QR code that the poster shows, once Glide has put it on the view. */
    private fun qr(card: ShareCardActivity): String {
        var text: String? = null
        // Polls because the image is loaded asynchronously. Each attempt returns false while the
        // ImageView has no BitmapDrawable yet.
        AppHost.waitUntil {
            val b = (card.binding.imgQR.drawable as? BitmapDrawable)?.bitmap ?: return@waitUntil false
            // Copies the bitmap's ARGB pixels row by row, with a stride equal to the width, into
            // the flat array that RGBLuminanceSource expects.
            val px = IntArray(b.width * b.height)
            b.getPixels(px, 0, b.width, 0, 0, b.width, b.height)
            val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(b.width, b.height, px)))
            // PURE_BARCODE tells the reader the image holds only the code. Any decode exception
            // becomes null, so the poll tries again instead of failing at once.
            text = runCatching { QRCodeReader().decode(image, mapOf(DecodeHintType.PURE_BARCODE to true)).text }.getOrNull()
            text != null
        }
        return text!!
    }

    /** The device's photo library: hands out a place for each picture that the app saves to the album. */
    class Album : ContentProvider() {
        /**
         * Receives whatever the app writes into the inserted picture. The test checks only that it
         * is not empty.
         */
        val saved = ByteArrayOutputStream()
        override fun onCreate() = true
        /**
         * Each insert returns the given uri with "1" appended. It also registers this output
         * stream and an empty input stream for that uri on Robolectric's shadow resolver, so
         * opening the uri resolves to these streams.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, "1").also {
            val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
            resolver.registerOutputStream(it, saved)
            resolver.registerInputStream(it, ByteArrayInputStream(ByteArray(0)))
        }
        /**
         * The remaining operations give fixed answers: query finds nothing, update reports one
         * row, delete reports none, and every uri is typed image/jpeg.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 1
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun getType(uri: Uri) = "image/jpeg"
    }

    @Test
    fun holdingsGridShowsNumberOrMintingAndLoadsMore() {
        // Twenty holdings of collection "104" come first, followed by one minting holding. The
        // minting holding is added last but is expected at position 0, so the grid lists the
        // newest holding first.
        val me = user("藏家", true, *Array<String?>(20) { "104" }, null)
        val list = AppHost.holdingsPage<CommodityListFragment>(holdingsTab())
        val rv = list.requireView().findViewById<RecyclerView>(R.id.rvList)
        // Only 20 of the 21 holdings arrive on the first page; autoLoadMore below fetches the
        // 21st.
        AppHost.waitUntil { list.commodityList.size == 20 }
        assertEquals(2, (rv.layoutManager as GridLayoutManager).spanCount)
        val minting = state.holdings.last { it.userId == me.id }
        assertTrue(texts(row(rv, 0)).contains("铸造中"))
        assertEquals(minting.id, list.commodityList[0].id)
        assertTrue(texts(row(rv, 1)).contains("锦鲤"))
        assertTrue(texts(row(rv, 1)).contains("编号:#"))

        list.requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refresh).autoLoadMore()
        AppHost.waitUntil { list.commodityList.size == 21 }
    }

    @Test
    fun noHoldingsWhenLoggedOutOrAllGone() {
        // While logged out there is no count to wait for, so the test idles for a fixed time and
        // then expects an empty list.
        val out = AppHost.holdingsPage<CommodityListFragment>(holdingsTab())
        AppHost.idle(100)
        assertEquals(0, out.commodityList.size)

        val me = user("藏家", true, "104")
        val list = AppHost.holdingsPage<CommodityListFragment>(holdingsTab())
        val rv = list.requireView().findViewById<RecyclerView>(R.id.rvList)
        AppHost.waitUntil { list.commodityList.size == 1 }
        assertEquals(2, (rv.layoutManager as GridLayoutManager).spanCount)
        val other = user("他人", false)
        // Hands the holding to another user directly in State. The refresh that follows must empty
        // the list, and with nothing to show the grid drops from two spans to one.
        synchronized(state) { state.holdings.last { it.userId == me.id }.userId = other.id }
        list.requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refresh).autoRefresh()
        AppHost.waitUntil { list.commodityList.isEmpty() }
        assertEquals(1, (rv.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun openHoldingShowsItAndCopiesContract() {
        user("藏家", true, "104")
        val list = AppHost.holdingsPage<CommodityListFragment>(holdingsTab())
        AppHost.waitUntil { list.commodityList.size == 1 }
        // Clicking linContent opens GiveCommodityActivity. A non-empty tvAddress means the
        // holding's details have been filled in.
        row(list.requireView().findViewById(R.id.rvList), 0).findViewById<View>(R.id.linContent).performClick()
        val give = AppHost.startedActivity() as GiveCommodityActivity
        AppHost.waitUntil { give.binding.tvAddress.text.isNotEmpty() }
        val b = give.binding
        assertEquals("锦鲤", b.tvName.text.toString())
        assertEquals("经纬工作室", b.tvOwner.text.toString())
        assertEquals("1", b.tvLink.text.toString())
        assertTrue(b.tvNo.text.startsWith("编号: #"))
        assertTrue(b.tvCreateTime.text.startsWith("购买时间：20"))
        // The contract address shown, and later copied, must equal the one stored for collection
        // "104" on the server.
        val address = state.collection("104").contractAddress
        assertEquals(address, b.tvAddress.text.toString())

        says("已复制到剪切板") { b.btnCopy.performClick() }
        assertEquals(address, clipboard())
    }

    @Test
    fun videosRestWhileTheirScreenIsAway() {
        val me = user("藏家", true, "104")
        val main = AppHost.launch(MainActivity::class.java)
        val list = AppHost.holdings(main, 1)
        // Pressing the row's play button makes that row's player the current GSYVideoManager
        // listener, in the playing state.
        row(list.requireView().findViewById(R.id.rvList), 0).findViewById<View>(R.id.list_item_btn).performClick()
        AppHost.idle()
        val rowPlayer = GSYVideoManager.instance().listener()
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, rowPlayer.currentState)
        // Finishing and destroying the main screen must return the row player to
        // CURRENT_STATE_NORMAL.
        main.finish()
        AppHost.destroy(main)
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_NORMAL, rowPlayer.currentState)

        // Builds the holding page directly with the holding's id as its "id" extra, so that the
        // page's own player can be taken through videoRestsWhileAway.
        val screen = Robolectric.buildActivity(GiveCommodityActivity::class.java, android.content.Intent(RuntimeEnvironment.getApplication(),
            GiveCommodityActivity::class.java).putExtra("id", state.holdings.last { it.userId == me.id }.id)).setup()
        val player = screen.get().binding.gsyPlayer
        AppHost.waitUntil { player.currentState == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING }
        AppHost.videoRestsWhileAway(screen, player)
    }

    @Test
    fun giveHoldingToSearchedUser() {
        // The recipient is created first, without a login. Creating the giver afterwards logs in
        // as the giver, so the app acts for the giver.
        val to = user("受赠人", false)
        val me = user("转赠人", true, "101")
        val holding = state.holdings.last { it.userId == me.id }
        val give = AppHost.launch(GiveCommodityActivity::class.java,
            android.content.Intent(RuntimeEnvironment.getApplication(), GiveCommodityActivity::class.java).putExtra("id", holding.id))
        AppHost.waitUntil { give.binding.tvName.text.isNotEmpty() }
        // Submit opens MyFriendActivity as a picker, in which the share button must be hidden.
        give.binding.btnSubmit.performClick()
        val pick = AppHost.startedActivity() as MyFriendActivity
        val b = pick.binding
        assertEquals(View.GONE, b.btnShare.visibility)

        // An empty search must load nobody.
        says("请输入搜索内容") { b.editContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        assertEquals(0, pick.friendList.size)

        // The recipient's nickname contains its id and so appears once, which is why exactly one
        // row is expected.
        b.editContent.setText(to.nickname)
        b.editContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppHost.waitUntil { pick.friendList.size == 1 }
        row(b.rvList, 0).findViewById<View>(R.id.clContent).performClick()
        assertTrue(AppHost.dialogTexts().contains("确认转赠藏品给TA?"))
        says("转赠成功") { ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnComplete).performClick() }
        AppHost.idle()
        AppHost.destroy(give)

        // The server changed the owner on the same Holding object. It also recorded two transfers
        // for the holding, in this order: the giver's with mark 1, then the recipient's with mark
        // 0.
        assertEquals(to.id, holding.userId)
        val records = state.transfers.filter { it.holdingId == holding.id }
        assertEquals(listOf(me.id to 1, to.id to 0), records.map { it.userId to it.mark })
    }

    @Test
    fun transferRecordsSearchAndDetail() {
        val other = user("对方", false)
        val me = user("我", true)
        synchronized(state) {
            // Seeds two records straight into State for the logged-in user, both with the other
            // user as counterpart: collection "101" with mark 1, then "104" with mark 0.
            for ((c, mark) in listOf("101" to 1, "104" to 0)) state.transfers.add(State.Transfer().apply {
                id = state.nextId(); userId = me.id; otherUserId = other.id; collectionId = c; this.mark = mark
                holdingId = ""; createTimeUtc = state.now()
            })
        }
        val main = holdingsTab()
        main.findViewById<View>(R.id.clRecord).performClick()
        val records = AppHost.holdingsPage<GiveRecordFragment>(main)
        AppHost.waitUntil { records.recordList.size == 2 }
        val rv = records.requireView().findViewById<RecyclerView>(R.id.rvList)
        // Row 0 is the mark-0 record added last, labelled 赠送人, and row 1 is the mark-1 record,
        // labelled 转赠人. The list is therefore newest first, and the label depends on mark.
        assertTrue(texts(row(rv, 0)).contains("赠送人: ${other.nickname}"))
        assertTrue(texts(row(rv, 1)).contains("转赠人: ${other.nickname}"))

        val search = records.requireView().findViewById<TextView>(R.id.editContent)
        says("请输入搜索内容") { search.onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        // The search keeps only the record whose collectionName is 星河初现, the name OrderTest shows
        // for collection "101". That is the mark-1 record, so its detail shows the 转赠人 label.
        search.text = "星河"
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppHost.waitUntil { records.recordList.size == 1 }
        assertEquals("星河初现", records.recordList[0].collectionName)

        row(rv, 0).findViewById<View>(R.id.clContent).performClick()
        val detail = AppHost.startedActivity() as GiveMsgDetailActivity
        AppHost.waitUntil { detail.binding.tvName.text.isNotEmpty() }
        assertEquals("星河初现", detail.binding.tvName.text.toString())
        assertEquals("转赠人: ${other.nickname}", detail.binding.tvNickname.text.toString())
        detail.onBackPressed()
        AppHost.destroy(detail)
    }

    @Test
    fun myFriendsWithSearch() {
        val me = user("邀请人", true)
        val friends = listOf(user("好友甲", false), user("好友乙", false))
        // Setting inviterId to the logged-in user makes both accounts appear in its friend list.
        // Each row shows the invite time.
        synchronized(state) { friends.forEach { it.inviterId = me.id; it.inviteTimeUtc = state.now(); it.sex = 0 } }
        val screen = AppHost.launch(MyFriendActivity::class.java)
        AppHost.waitUntil { screen.friendList.size == 2 }
        assertTrue(texts(row(screen.binding.rvList, 0)).contains("邀请时间：20"))

        val b = screen.binding
        says("请输入搜索内容") { b.editContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        b.editContent.setText("好友乙")
        b.editContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppHost.waitUntil { screen.friendList.size == 1 }
        // The first space-separated text of the row must be the second friend's whole nickname,
        // including its id suffix.
        assertEquals(friends[1].nickname, texts(row(b.rvList, 0)).substringBefore(" "))
    }

    @Test
    fun holdingPosterCopiesLinkAndEnlargesQr() {
        val me = user("藏家", true, "104")
        val holding = state.holdings.last { it.userId == me.id }
        val give = AppHost.launch(GiveCommodityActivity::class.java,
            android.content.Intent(RuntimeEnvironment.getApplication(), GiveCommodityActivity::class.java).putExtra("id", holding.id))
        AppHost.waitUntil { give.binding.tvName.text.isNotEmpty() }
        // Share opens a dialog whose btnComplete starts ShareCardActivity.
        give.binding.btnShare.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnComplete).performClick()
        val card = AppHost.startedActivity() as ShareCardActivity
        // The expected link carries the holding id and the sharer's id. The card's QR must decode
        // to exactly this text, and the copy button must put the same text on the clipboard.
        val link = "https://app.example/share/pages/index?id=${holding.id}&shareUserId=${me.id}"
        assertEquals("锦鲤", card.binding.tvName.text.toString())
        assertTrue(card.binding.tvCreateTime.text.startsWith("发售时间：20"))
        assertEquals(link, qr(card))

        says("已复制到剪切板") { card.binding.btnCopyLink.performClick() }
        assertEquals(link, clipboard())

        // Tapping the QR must open a dialog that contains a photoView.
        card.binding.imgQR.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.photoView) != null)
    }

    @Test
    fun invitePosterSavesAndShareSheetOpens() {
        val me = user("邀请人", true)
        val friends = AppHost.launch(MyFriendActivity::class.java)
        friends.binding.btnShare.performClick()
        assertTrue(AppHost.dialogTexts().containsAll(listOf("海报分享", "分享好友")))
        // btnCancel on the share-choice dialog opens the share popup instead of the poster. Entry
        // 1 of its rvShare list reads 朋友圈.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCancel).performClick()
        val sheet = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(sheet.isShowing)
        assertEquals("朋友圈", texts(row(sheet.contentView.findViewById(com.zennedor.baselib.R.id.rvShare), 1)))

        friends.binding.btnShare.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnComplete).performClick()
        val card = AppHost.startedActivity() as ShareCardActivity
        // An invite card has no holding, so it shows the name 经纬 and a visible tvQR. Its QR
        // carries a login link with only the sharer's id.
        assertEquals("经纬", card.binding.tvName.text.toString())
        assertEquals(View.VISIBLE, card.binding.tvQR.visibility)
        assertEquals("https://app.example/share/pages/login?shareUserId=${me.id}", qr(card))

        // Storage permissions are granted and Album is installed before the save, so the picture
        // has somewhere to be written.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val album = Robolectric.setupContentProvider(Album::class.java, MediaStore.AUTHORITY)
        val drawnOn = mutableListOf<Thread>() // the card is drawn where its views live
        // A probe view at index 0 of clTop records the thread of every draw call made on it.
        card.binding.clTop.addView(object : View(card) {
            override fun draw(canvas: Canvas) { drawnOn.add(Thread.currentThread()); super.draw(canvas) }
        }, 0, ViewGroup.LayoutParams(8, 8))
        // Idling lets pending layout and draws run before the save.
        AppHost.idle()
        says("保存成功") { card.binding.btnSave.performClick() }
        // The save must have written bytes into Album. The card must have been drawn at least
        // once, and only on the main looper's thread.
        assertTrue(album.saved.size() > 0)
        assertTrue(drawnOn.isNotEmpty())
        assertEquals(setOf(Looper.getMainLooper().thread), drawnOn.toSet())
    }
}
