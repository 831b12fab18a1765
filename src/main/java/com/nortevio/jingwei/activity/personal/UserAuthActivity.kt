/*
 * Runs an identity-verification form: the user enters a name and ID number, takes a camera photo,
 * and the photo is uploaded to OSS before everything is submitted together. A click on btnSure
 * validates the text fields and stores them in paramMap, then opens the camera through
 * ImageSelector. The first returned photo is passed to uploadFile, which adds the image URL to
 * paramMap and calls save. save sends the whole map to verifyUser and, on success, updates the
 * cached user and finishes with RESULT_OK.
 */
package com.nortevio.jingwei.activity.personal

import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.LogUtils
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OssCallbackListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.utils.IDCard
import com.zennedor.baselib.utils.ImageSelector
import com.zennedor.baselib.utils.OssUtils
import com.zennedor.baselib.utils.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.nortevio.jingwei.MyApp
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.BaseActivity
import com.nortevio.jingwei.databinding.ActivityUserAuthBinding
import com.nortevio.jingwei.http.HttpManager
import com.nortevio.jingwei.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserAuthActivity: BaseActivity<ActivityUserAuthBinding>(
    { ActivityUserAuthBinding.inflate(it) }
), IClickListener {
    // Filled in two steps: fullname and idcard on click, then imgUrl after the upload, so save
    // must not run before both steps.
    private val paramMap = HashMap<String,String>()
    // Holds the compressed path of the latest captured photo. It is read again inside the delayed
    // coroutine.
    private var picPath:String?=null
    override fun initData() {
        // Runs during setup, before any path that can reach uploadFile.
        AppUtils.initOssInfo()
        binding?.titleBaseId?.toBack(this)

        binding?.btnSure?.setOnClickListener(this)
        binding?.imgPeople?.setOnClickListener(this)
    }

    override fun initView() {
    }

    private fun uploadFile(files:String){
        showLoading()
        // The loading dialog shown above is dismissed in both onSuccess and onFailure.
        OssUtils.get().uploadFile(files,object : OssCallbackListener<PutObjectRequest,PutObjectResult>{
            override fun onSuccess(
                request: PutObjectRequest?,
                result: PutObjectResult?
            ) {
                // Moves to the main dispatcher before dismissing the dialog and starting the
                // request.
                GlobalScope.launch(Dispatchers.Main) {
                    dismissDialog()
                    // The URL is built from the request's object key, not from anything in the
                    // result.
                    val imgUrl = "https://oss-bucket.example/" + request?.objectKey
                    paramMap["imgUrl"] = imgUrl
                    // At this point paramMap holds all three keys that verifyUser expects.
                    save()
                }
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                dismissDialog()
                ToastUtils.showShort("上传失败")
            }

            override fun onProgress(progress: Int?) {

            }

        })
    }

    private fun save(){
        HttpRequest.send(HttpManager.request().verifyUser(paramMap),object : BaseObservableSubscriber<ResultBean<Any>>(this,true){
            override fun onSuccess(t: ResultBean<Any>) {
              if (t.isSuccess){
                  // Copies the submitted name and ID into the in-memory user, and marks it
                  // verified with state 1, so other screens see the change without reloading.
                  MyApp.instance.userBean?.fullname = paramMap["fullname"]
                  MyApp.instance.userBean?.idcard = paramMap["idcard"]
                  MyApp.instance.userBean?.verifiedState = 1
                  ToastUtils.showShort("认证成功")
                  // Tells the calling activity that verification succeeded.
                  setResult(RESULT_OK)
                  finish()
              }else{
                  // A reply that arrives but is not a success shows the server's msg and keeps the
                  // screen open for another try.
                  ToastUtils.showShort(t.msg)
              }
            }

            override fun onFailed(t: String?) {
                ToastUtils.showShort(t)
            }
        })
    }
    override fun onClickView(view: View?) {
        when(view?.id){
            R.id.imgPeople->{
            }
            R.id.btnSure->{
                val name = binding?.editName?.text?.toString();
                val idCard = binding?.editIdCard?.text?.toString()
                // The checks run in order and return at the first failure, before anything is
                // written to paramMap.
                if (TextUtils.isEmpty(name)){
                    ToastUtils.showShort("请输入姓名")
                    return
                }
                if (TextUtils.isEmpty(idCard)){
                    ToastUtils.showShort("请输入身份证")
                    return
                }
                if (!IDCard.IDCardValidate(idCard)){
                    ToastUtils.showShort("请输入正确的身份证号")
                    return
                }
                // The fallbacks cannot apply here, because the empty checks above have already
                // rejected null.
                paramMap["fullname"] = name ?: ""
                paramMap["idcard"] = idCard ?: ""

                // The camera check comes after storing the fields, so a device without a camera
                // still keeps them in paramMap.
                if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                    ToastUtils.showShort("无法使用相机")
                    return
                }
                ImageSelector.selectCamera(this,object : OnResultCallbackListener<LocalMedia>{
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        // A null or empty selection does nothing; when there are several photos,
                        // only the first is used.
                        if (result != null && result.isNotEmpty()){
                            picPath = result[0].compressPath
                            LogUtils.e("===获取照片地址==="+picPath)
                            // short pause off the main thread, then upload on the main thread
                            GlobalScope.launch(Dispatchers.IO) {
                                delay(100)
                                withContext(Dispatchers.Main){
                                    // The isEmpty check also catches a null compressPath, which
                                    // would otherwise fail at the !! below.
                                    if (!TextUtils.isEmpty(picPath)){
                                        uploadFile(picPath!!)
                                    }else{
                                        ToastUtils.showShort("照片获取异常")
                                    }
                                }
                            }
                        }
                    }

                    override fun onCancel() {

                    }

                })
            }
        }
    }
}
