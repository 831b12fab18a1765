/*
 * Exercises the base library's utilities under Robolectric: file-name and text helpers, long
 * toasts, permission requests, the picture selector's camera flag, a picker over an empty list, an
 * OSS multi-upload with no files, and Glide-based image loading. The image tests check three
 * things. Loads must leave no transformation in Glide's shared options, a video with no frame must
 * never reach its callback, and showHeadDressImage must keep the size from the last request even
 * when an older reply arrives later. For the last check, a raw socket server holds back the older
 * image until a latch opens.
 */
package com.zennedor.baselib.utils

import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.PermissionUtils as BlankjPermissionUtils
import com.bumptech.glide.Glide
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.nortevio.jingwei.AppHost
import com.nortevio.jingwei.AppTest
import com.zennedor.baselib.R
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.callback.OssMultiCallbackListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import javax.imageio.ImageIO
import kotlin.concurrent.thread

class UtilsTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private fun activity() = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Encodes a black w×h PNG, so the images differ only in size.
     */
    private fun png(w: Int, h: Int) = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

    @Test
    fun textHelpers() {
        assertEquals("song", FileUtils.getName("http://img.example.com/v/song"))
        // A name without a dot has no suffix and gives an empty string.
        assertEquals("", FileUtils.getSuffixName("/data/com.example.app/files/photo"))
        // Every line, the last included, is read back with a trailing newline.
        assertEquals("a\nb\n", FileUtils.readFileContent("a\nb".byteInputStream()))
        // Tags are removed, and script and style elements lose their content as well.
        assertEquals("价格说明", RegexUtils.replaceHtml("<p>价格</p><script>f()</script><b>说明</b><style>p{}</style>"))
        // The middle four digits are masked: 138, four stars, then 1234.
        assertEquals("138****1234", RegexUtils.regexPhone("13812341234"))
        // 100020 / 1000 = 100.02, written with a k.
        assertEquals("100.02k", AppUtils.formatNum(100020))
    }

    @Test
    fun longToastAndGrantedPermission() {
        ToastUtils.showLong("长提示")
        // The toast appears asynchronously, so the test polls for it.
        AppHost.waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        var granted = listOf<String>()
        // The permission is granted beforehand, so onGranted has run by the time requestPermission
        // returns, and the assert can follow without waiting.
        PermissionUtils.requestPermission(object : BlankjPermissionUtils.FullCallback {
            override fun onGranted(permissionsGranted: List<String>) { granted = permissionsGranted }
            override fun onDenied(permissionsDeniedForever: List<String>, permissionsDenied: List<String>) {}
        }, Manifest.permission.CAMERA)
        assertEquals(listOf(Manifest.permission.CAMERA), granted)
    }

    @Test
    fun pickerWithoutCameraAndEmptyListPicker() {
        shadowOf(app).grantPermissions(*PermissionUtils.cameraPermission)
        val a = activity()
        val none = object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: MutableList<LocalMedia>?) {}
            override fun onCancel() {}
        }
        ImageSelector.selectSingle(a, false, true, none)
        // Both overloads must leave the selector's shared config with the camera turned off.
        assertFalse(PictureSelectionConfig.getInstance().isCamera)
        ImageSelector.selectSingle(a, false, none)
        assertFalse(PictureSelectionConfig.getInstance().isCamera)

        // Opens the picker with an empty option list and presses submit; the test passes if
        // neither step throws.
        SelectUtils.showSingle2(a, "性别", emptyList<String>(), object : OnCallback<String> { override fun callback(status: String?) {} })
        a.window.decorView.findViewById<View>(R.id.btnSubmit).performClick()
    }

    @Test
    fun emptyMultiUploadCompletes() {
        // Uses placeholder credentials; the client is created asynchronously, hence the wait.
        val oss = OssUtils.get().apply { initAliOss("id", "secret", "token") }
        AppHost.waitUntil { oss.ossClient != null }
        var names: List<String>? = null
        // With no files, onResultData must still be called, with an empty list rather than null.
        oss.uploadMultiFile(arrayListOf(), object : OssMultiCallbackListener<PutObjectRequest, PutObjectResult> {
            override fun onProgress(progress: Int?) {}
            override fun onNum(num: Int?) {}
            override fun onResultData(data: MutableList<String>?) { names = data }
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {}
            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {}
        })
        assertEquals(listOf<String>(), names)
    }

    @Test
    fun imageLoads() {
        val iv = ImageView(app)
        // No assertions here: these calls on a bare Fragment and the video-frame loads below pass
        // if none of them throws.
        ImageLoader.showImage(Fragment(), "a.png", iv)
        ImageLoader.showImage(Fragment(), "a.png", 0, iv)
        ImageLoader.showImage(Fragment(), R.drawable.bg_img_def, iv)

        val a = activity()
        var frames = 0
        // The cast selects the Context overload.
        ImageLoader.loadVideoImg(a as android.content.Context, "v.mp4", ImageView(a))
        ImageLoader.loadVideoImg(a, "v.mp4", ImageView(a))
        ImageLoader.loadVideoImg(a, "v.mp4", ImageView(a), object : OnCallback<BitmapDrawable> {
            override fun callback(status: BitmapDrawable?) { frames++ }
        })
        // A fresh request must carry no transformation, so the loads above left none in the
        // options Glide shares.
        assertFalse(Glide.with(a).load("x").isTransformationSet)
        val plain = ImageView(a).apply { layoutParams = ViewGroup.LayoutParams(4, 4) }
        Glide.with(a).load(ColorDrawable(Color.RED)).override(4, 4).into(plain)
        // The plain load finishing gives the video loads time to run; frames must still be 0,
        // because v.mp4 gives no frame and the callback must not run without one.
        AppHost.waitUntil { plain.drawable != null }
        assertEquals(0, frames)
    }

    @Test
    fun headDressShowsTheLastRequest() {
        val slow = ServerSocket(0)
        val go = CountDownLatch(1)
        val old = png(20, 10)
        // Accepts one connection, waits for go, then writes a bare HTTP 200 reply carrying the
        // 20×10 image; runCatching absorbs accept failing once the socket is closed.
        thread(isDaemon = true) { runCatching { slow.accept() }.getOrNull()?.use { s -> go.await(); s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: ${old.size}\r\n\r\n".toByteArray() + old) } }
        val a = activity()
        val iv = ImageView(a).apply { layoutParams = ViewGroup.LayoutParams(1, 1) }
        // The remote old image is requested first and the local 10×10 file second, so the local
        // file is the last request.
        ImageLoader.showHeadDressImage(a, "http://127.0.0.1:${slow.localPort}/old.png", iv)
        ImageLoader.showHeadDressImage(a, File(app.cacheDir, "new.png").apply { writeBytes(png(10, 10)) }.path, iv)
        // The width of 14 comes from the 10×10 image; only then is the old reply released, and
        // after it the width must still be 14.
        AppHost.waitUntil { iv.layoutParams.width == 14 }
        go.countDown()
        AppHost.settle(1000)
        assertEquals(14, iv.layoutParams.width)
        slow.close()
    }
}
