/*
 * Shows a share card for either an invitation (type 1) or a commodity (any other type), filling it
 * from the launching intent's extras. initData picks the variant, builds the matching share link
 * and renders it as a QR code. The same link is rebuilt on demand for copying and for the two
 * share buttons. The save button captures the card view as an image. The type and commodityId
 * fields must be set by initData before any click handler runs, because every link depends on
 * them.
 */
package com.nortevio.jingwei.activity.commodity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View

import androidx.core.view.drawToBitmap

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.custom.ShareDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.AppUtils
import com.zennedor.baselib.utils.DateUtils
import com.zennedor.baselib.utils.FileUtils
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.PermissionUtils
import com.zennedor.baselib.utils.ToastUtils
import com.nortevio.jingwei.MyApp
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.BaseActivity
import com.nortevio.jingwei.bean.SysBean
import com.nortevio.jingwei.custom.MyDialog
import com.nortevio.jingwei.databinding.ActivityShareCardBinding
import com.nortevio.jingwei.http.HttpManager
import com.nortevio.jingwei.utils.QRCodeUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareCardActivity : BaseActivity<ActivityShareCardBinding>({ ActivityShareCardBinding.inflate(it) }), IClickListener {

    // Selects the variant: 1 means invitation card, anything else means commodity card; read once
    // in initData and then checked by the click handlers.
    private var type: Int? = null
    // Filled only by sysCode's success callback with the server-supplied cover image address for
    // invitation cards.
    var friendUrl = ""
    private var commodityId = ""
    private var name = ""
    // Kept so that tapping the QR image can reopen it in a dialog; it stays null if generation
    // returned nothing.
    private var fileQRBitmap: Bitmap? = null
    private var cover = ""
    private var intro = ""

    override fun initView() {

    }

    override fun initData() {
        // Bundle.getLong yields 0 for a missing key, so the current-time fallback applies only
        // when there are no extras at all; a missing "time" lands in the timeStr branch below.
        val time = intent.extras?.getLong("time") ?: System.currentTimeMillis()
        name = intent.extras?.getString("name") ?: ""
        cover = intent.extras?.getString("cover") ?: ""
        intro = intent.extras?.getString("intro") ?: ""
        // Bundle.getInt also yields 0 when the key is absent, so an intent without "type" is
        // treated as a commodity card.
        type = intent.extras?.getInt("type") ?: 0
        if (type == 1) {
            binding?.tvQR?.visibility = View.VISIBLE
            binding?.tvCreateTime?.visibility = View.GONE
            binding?.tvName?.text = "经纬"
            // For invitation cards the cover image comes from the server asynchronously instead of
            // from the intent's "cover" extra.
            sysCode("friendShareCover")
        } else {
            binding?.tvQR?.visibility = View.GONE
            commodityId = intent.extras?.getString("id") ?: ""

            ImageLoader.showImage(this, cover, com.zennedor.baselib.R.drawable.bg_img_def, binding?.imgCover)

            // A non-positive timestamp means the sale time arrives as preformatted text in
            // "timeStr" rather than as epoch milliseconds.
            if (time <= 0) {
                binding?.tvCreateTime?.text = String.format("发售时间：%s", AppUtils.splitTime(intent?.extras?.getString("timeStr") ?: ""))
            } else {
                binding?.tvCreateTime?.text = String.format("发售时间：%s", DateUtils.toFormatTime(time, "yyyy-MM-dd"))
            }

            binding?.tvName?.text = name
        }


        if (type == 1) {
            // If no user is logged in, the id formats as the text "null" inside the link.
            val url = String.format("https://app.example/share/pages/login?shareUserId=%s", MyApp.getInstance().userBean?.id)
            // Encodes the link as an 80dp square QR code, black on white, using the highest ("H")
            // error-correction level and a margin of 1.
            fileQRBitmap = QRCodeUtils.createQRCodeBitmap(url, SizeUtils.dp2px(80f), SizeUtils.dp2px(80f), "UTF-8", "H", "1", Color.BLACK, Color.WHITE, null, 0f, null)
        } else {
            val urlShare = String.format("https://app.example/share/pages/index?id=%s&shareUserId=%s", commodityId, MyApp.getInstance().userBean?.id)
            fileQRBitmap = QRCodeUtils.createQRCodeBitmap(urlShare, SizeUtils.dp2px(80f), SizeUtils.dp2px(80f), "UTF-8", "H", "1", Color.BLACK, Color.WHITE, null, 0f, null)
        }

        fileQRBitmap?.let {

            // The non-null assertion throws if the view binding is already gone.
            Glide.with(this).asBitmap().load(it).into(binding?.imgQR!!)
        }


        binding?.btnClose?.setOnClickListener(this)
        binding?.btnCopyLink?.setOnClickListener(this)
        binding?.btnWx?.setOnClickListener(this)
        binding?.btnFriend?.setOnClickListener(this)
        binding?.btnSave?.setOnClickListener(this)
        binding?.imgQR?.setOnClickListener(this)
    }


    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnClose -> finish()
            R.id.btnCopyLink -> {
                //复制链接
                var url: String
                // This builds the same link as initData and shareWeb, so all three must be kept in
                // sync.
                if (type == 1) {
                    url = String.format("https://app.example/share/pages/login?shareUserId=%s", MyApp.getInstance().userBean?.id)
                } else {
                    url = String.format("https://app.example/share/pages/index?id=%s&shareUserId=%s", commodityId, MyApp.getInstance().userBean?.id)
                }

                AppUtils.copy(url)
            }
            R.id.btnWx -> shareWeb("1")
            R.id.btnFriend -> shareWeb("0")
            R.id.btnSave -> {

                // When permission is missing, the handler only requests it and returns; the user
                // must tap save again after granting it.
                if (!PermissionUtils.isPermission(this, *PermissionUtils.getFilePermission())) {
                    PermissionUtils.requestPermission(*PermissionUtils.getFilePermission())
                    return
                }
                binding?.clTop?.let {
                    GlobalScope.launch(Dispatchers.IO) {
                        val fileName = System.currentTimeMillis().toString() + ".png"
                        // Drawing the view has to happen on the main thread, so only the file
                        // writing stays on the IO dispatcher.
                        val bitmapView = withContext(Dispatchers.Main) { binding?.clTop?.drawToBitmap(Bitmap.Config.ARGB_8888) }
                        // The same capture is stored twice: as a PNG in the app's image cache and
                        // as a JPEG in the album.
                        FileIOUtils.writeFileFromBytesByStream(File(FileUtils.getImgCacheDir(), fileName), ImageUtils.bitmap2Bytes(bitmapView))
                        ImageUtils.save2Album(bitmapView, "Camera", Bitmap.CompressFormat.JPEG)
                        withContext(Dispatchers.Main) {
                            ToastUtils.showShort("保存成功")
                        }
                    }
                }
            }
            R.id.imgQR -> fileQRBitmap?.let {
                MyDialog.showQR(this, it, null)
            }
        }
    }

    /**
     * 分享图片
     */
    private fun share(type: String, bitmap: Bitmap?) {
        ShareDialog.shareWeb(this, type, bitmap)
    }

    /**
     * 分享文字
     */
    private fun shareTxt(type: String, cotent: String) {
        ShareDialog.shareText(this, type, cotent)
    }

    /**
     * 分享链接
     */
    private fun shareWeb(shearType: String) {
        var url: String
        if (type == 1) {
            url = String.format("https://app.example/share/pages/login?shareUserId=%s", MyApp.getInstance().userBean?.id)
        } else {
            url = String.format("https://app.example/share/pages/index?id=%s&shareUserId=%s", commodityId, MyApp.getInstance().userBean?.id)
        }

        // Invitation shares use fixed title, description and thumbnail; commodity shares use the
        // item's name and cover image.
        if(type==1){
            ShareDialog.shareWeb(this, shearType, "WEB3.0引擎   X-Reality+3D", "点击链接立即注册，获赠高品质空投！", url, "https://cdn.example/002.png")
        } else {
            // This overwrites the intro field taken from the intent, so later shares also send the
            // fixed text.
            intro = "WEB3.0引擎   X-Reality+3D"
            ShareDialog.shareWeb(this, shearType, name, intro, url, cover)
        }
    }

    // Looks up a system setting by key and, on success, shows its value as the cover image;
    // failures and unsuccessful results are only reported as toasts.
    private fun sysCode(key: String) {
        HttpRequest.send(HttpManager.request().getSysCode(key), object : BaseObservableSubscriber<ResultBean<SysBean>>(this) {
            override fun onSuccess(t: ResultBean<SysBean>) {
                if (t.isSuccess()) {
                    t.data?.let {
                        friendUrl = it.codeValue ?: ""
                        ImageLoader.showImage(this@ShareCardActivity, friendUrl, com.zennedor.baselib.R.drawable.bg_img_def, binding?.imgCover)
                    }
                } else {
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(t: String) {
                ToastUtils.showShort(t)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is also forwarded to onCallBack after the default handling.
        onCallBack(requestCode, resultCode, data)
    }
}
