/*
 * Checks three base-library widgets in Robolectric: TitleView's text sizes from XML attributes,
 * ShareDialog sending a bitmap, and the Lottie loading dialog leaving no coroutine thread running
 * a Looper.
 */
package com.zennedor.baselib.custom

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Bitmap
import com.nortevio.jingwei.AppHost.idle
import com.nortevio.jingwei.AppHost.settle
import com.nortevio.jingwei.AppHost.waitUntil
import com.nortevio.jingwei.AppTest
import com.umeng.socialize.ShareAction
import com.umeng.socialize.media.UMImage
import com.zennedor.baselib.BaseApp
import com.zennedor.baselib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

class WidgetTest : AppTest() {
    private fun activity() = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    @Config(qualifiers = "xxhdpi")
    fun titleSizesFromXmlAreScaledOnce() {
        // At xxhdpi one sp is 3 px, so 17sp gives 51 and 14sp gives 42, while scaling twice would
        // give 153; the view without attributes must end at the same sizes.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.titleSize, "17sp").addAttribute(R.attr.rightTextSize, "14sp").build()
        val set = TitleView(activity(), attrs)
        val unset = TitleView(activity(), Robolectric.buildAttributeSet().build())
        assertEquals(listOf(51f, 42f, 51f, 42f), listOf(set.tvTitle.textSize, set.tvRightText.textSize, unset.tvTitle.textSize, unset.tvRightText.textSize))
    }

    @Test
    fun sharingABitmapSendsTheImageOnly() {
        ShareDialog.showShare(activity(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        // Picks the first entry of the share list, after which the shared media must be a UMImage.
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(0)
        idle()
        assertTrue(ShareAction.getLastShared().media is UMImage)
    }

    @Test
    fun lottieLoadingLeavesNoThreadLooping() {
        // Waits until BaseApp has its inputStream before the loading dialog is shown.
        waitUntil { BaseApp.instance.inputStream != null }
        CustomDialog.showLoading2(activity())
        settle(500)
        // Fails if any DefaultDispatcher thread is still inside Looper.loop half a second after
        // the dialog shows.
        assertFalse(Thread.getAllStackTraces().any { (t, st) ->
            t.name.startsWith("DefaultDispatcher") && st.any { it.className == "android.os.Looper" && it.methodName.endsWith("loop") }
        })
    }
}
