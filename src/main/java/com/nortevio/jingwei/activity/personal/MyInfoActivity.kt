/*
 * Shows and edits the signed-in user's profile. onResume fills the views from the cached user
 * bean. Edits to nickname, sex or avatar are written into the shared paramMap and sent by save. An
 * avatar runs from the picker callback to uploadFile, which uploads a local file through OssUtils
 * and, on the main thread, builds a URL from the object key before calling save. save posts the
 * whole map, so keys set earlier go out again with each later save. After success the cached bean
 * is updated, so the next onResume shows the new values.
 */
package com.nortevio.jingwei.activity.personal

import android.content.pm.PackageManager
import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.KeyboardUtils
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.callback.OssCallbackListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.ImageSelector
import com.zennedor.baselib.utils.OssUtils
import com.zennedor.baselib.utils.SelectUtils
import com.zennedor.baselib.utils.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.nortevio.jingwei.MyApp
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.BaseActivity
import com.nortevio.jingwei.databinding.ActivityMyInfoBinding
import com.nortevio.jingwei.http.HttpManager
import com.nortevio.jingwei.utils.AppUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 功能：个人信息
 */
class MyInfoActivity : BaseActivity<ActivityMyInfoBinding>({ ActivityMyInfoBinding.inflate(it) }), IClickListener
{
    // 头像图片路径
    var imgCover: String = ""
    // Request body for changeUserInfo. The keys nickname, sex ("1" male, "0" female) and headImg
    // build up across edits and are never cleared, except headImg after a successful save.
    private val paramMap = HashMap<String, String>()

    override fun initView()
    {
        // tvStatus gets a three-color gradient for the verified or unverified text that onResume
        // sets.
        binding?.tvStatus?.setColors(intArrayOf(
            Color.parseColor("#8F73FF"),
            Color.parseColor("#64CFFF"),
            Color.parseColor("#54E7A0")
        ))
    }

    override fun initData()
    {
        binding?.tvNickname?.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            // Only the Done action saves. An empty nickname shows a toast and returns false, so
            // the action is not consumed; a saved nickname returns true.
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean
            {
                if(actionId == EditorInfo.IME_ACTION_DONE)
                {
                    KeyboardUtils.hideSoftInput(this@MyInfoActivity)
                    val nickname = v?.text.toString()
                    if(TextUtils.isEmpty(nickname))
                    {
                        ToastUtils.showShort("请输入昵称")
                        return false
                    }
                    paramMap["nickname"] = nickname
                    save()
                    return true
                }
                return false
            }
        })

        // 加载OSS信息
        AppUtils.initOssInfo()

        binding?.titleBaseId?.toBack(this)
        binding?.imgHead?.setOnClickListener(this)
        binding?.btnSex?.setOnClickListener(this)
        binding?.btnAuth?.setOnClickListener(this)
        binding?.btnChangePwd?.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()

        // 填充内容
        val userBean = MyApp.instance.userBean
        // This runs on every resume, so coming back from the auth or password screen refreshes the
        // views from the bean that save updates. A null bean leaves the views unchanged.
        if(null != userBean)
        {
            // 头像
            ImageLoader.showImage(this, userBean.headImg, R.mipmap.img_head, binding?.imgHead)

            // 昵称
            binding?.tvNickname?.setText(userBean.nickname?: "")

            // 性别
            when(userBean.sex)
            {
                // Sex 1 shows male, 0 shows female and any other value shows blank; save writes
                // back the same encoding.
                1 -> binding?.tvSex?.text = "男"
                0 -> binding?.tvSex?.text = "女"
                else -> binding?.tvSex?.text = ""
            }

            // 认证状态
            if(userBean.verifiedState == 1) { binding?.tvStatus?.text = "已认证" }
            else { binding?.tvStatus?.text = "未认证" }
        }
    }

    override fun onClickView(view: View?)
    {
        when(view?.id)
        {
            R.id.imgHead -> {

                // 判断是否支持调用相机
                val isCamera = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                // A device with no camera at all cannot choose an avatar, not even from the
                // gallery.
                if(!isCamera)
                {
                    ToastUtils.showShort("无法使用相机")
                    return
                }

                // 选择头像
                ImageSelector.selectSingle(this, true, true, object : OnResultCallbackListener<LocalMedia>{
                    override fun onResult(result: MutableList<LocalMedia>?)
                    {
                        if(null != result && result.isNotEmpty())
                        {
                            // The compressed file is preferred; the original path is used when
                            // compressPath is null.
                            imgCover = result[0].compressPath?: result[0].path
                            uploadFile(imgCover)
                        }
                    }

                    override fun onCancel() {}
                })
            }
            R.id.btnSex -> {
                SelectUtils.showSingle2(this, "性别", arrayListOf("男", "女"), object : OnCallback<String> {
                    override fun callback(t: String?) {
                        binding?.tvSex?.text = t?: ""
                        // The picked label is mapped back to its numeric code, and save runs only
                        // when a non-empty label came back.
                        if(!TextUtils.isEmpty(t))
                        {
                            if(t == "男") { paramMap["sex"] = "1" }
                            else if(t == "女") { paramMap["sex"] = "0" }
                            save()
                        }
                    }
                })
            }
            R.id.btnAuth -> {

                // 已认证则不再进入认证页
                val userBean = MyApp.instance.userBean
                // A verified user (state 1) stays on this screen; a null bean or any other state
                // opens the auth screen.
                if(userBean?.verifiedState == 1) {
                    return
                }
                startActivity(UserAuthActivity::class.java)
            }
            R.id.btnChangePwd -> {
                startActivity(ChangePwdActivity::class.java)
            }
        }
    }

    private fun uploadFile(files: String)
    {
        // A blank path, or one that already starts with "http" in any case, is not uploaded. It is
        // saved directly as headImg, or save runs without headImg when the path is blank.
        if(TextUtils.isEmpty(files) || imgCover.startsWith("http", true))
        {
            if(!TextUtils.isEmpty(imgCover)) { paramMap["headImg"] = imgCover }
            save()
        }else {

            showLoading()
            OssUtils.get().uploadFile(files, object : OssCallbackListener<PutObjectRequest, PutObjectResult>{
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?)
                {
                    // The dialog is dismissed and save is called inside a main-dispatcher
                    // coroutine rather than directly in the upload callback.
                    GlobalScope.launch(Dispatchers.Main) {

                        // 移除弹窗
                        dismissDialog()

                        // 封装图片地址
                        // Runs and tests that point the app at another server (-Djingwei.imgUrl) show it from there.
                        val imgUrl = (System.getProperty("jingwei.imgUrl") ?: "https://app-bucket.oss-cn-chengdu.example/") + request?.objectKey

                        // 保存头像
                        paramMap["headImg"] = imgUrl
                        // The URL is a base prefix joined with the upload's object key. The prefix
                        // comes from the system property when it is set and from the fixed default
                        // otherwise.
                        save()
                    }
                }

                // On failure the loader is hidden and nothing is saved, so headImg stays unset in
                // paramMap.
                override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?)
                {
                    dismissDialog()
                    ToastUtils.showShort("上传失败")
                }

                override fun onProgress(progress: Int?) {}
            })
        }
    }

    // 保存信息
    fun save()
    {
        // Sends the whole paramMap, including nickname or sex values set by earlier edits.
        HttpRequest.send(HttpManager.request().changeUserInfo(paramMap), object : BaseObservableSubscriber<ResultBean<Any>>(this, true)
        {
            override fun onSuccess(t: ResultBean<Any>) {
                if(t.isSuccess)
                {
                    // Only keys present in the map are copied into the cached bean. Sex "1" or "0"
                    // becomes an Int through toInt.
                    MyApp.instance.userBean?.apply {
                        paramMap["nickname"]?.let { nickname = it }
                        paramMap["sex"]?.let { sex = it.toInt() }
                        paramMap["headImg"]?.let { headImg = it }
                    }
                    // 刷新头像
                    if(!TextUtils.isEmpty(paramMap["headImg"]))
                    {
                        // The avatar is reloaded from imgCover. headImg is then removed, so later
                        // nickname or sex saves don't send it again.
                        ImageLoader.showImage(this@MyInfoActivity, imgCover, binding?.imgHead)
                        paramMap.remove("headImg")
                    }
                }else {
                    // A response that is not successful shows its msg, and paramMap keeps every
                    // key for the next attempt.
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(t: String?) {
                // onFailed shows the error text it receives; paramMap is left unchanged.
                ToastUtils.showShort(t)
            }
        })
    }
}
