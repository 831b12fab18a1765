/*
 * Uploads local files or byte arrays to one fixed Alibaba Cloud OSS bucket under the "android/"
 * key prefix, through a single shared instance reached with get(). initAliOss builds the OSS
 * client from temporary STS credentials on an IO coroutine. Until that client exists, each public
 * upload method reports failure with all-null arguments. Each upload attaches an MD5 content
 * header and turns the SDK's byte counts into percent progress. Several files go up one at a time:
 * uploadMult sends the head of the list, removes it on success and recurses, while uploadMultiFile
 * gathers the object keys and reports them once their count reaches the list size.
 */
package com.zennedor.baselib.utils

import android.content.Context
import android.text.TextUtils
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.zennedor.baselib.BaseApp
import com.zennedor.baselib.callback.OssCallbackListener
import com.zennedor.baselib.callback.OssMultiCallbackListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

/**
 * Built through get(), the context is the application instance from BaseApp, not an activity.
 */
class OssUtils(context: Context) {

    companion object {
        private var instance: OssUtils? = null

        private fun getInstance():OssUtils{
            if (instance == null) {
                instance = OssUtils(BaseApp.getInstance())
            }
            return instance!!
        }

        @Synchronized
        fun get():OssUtils{
            return getInstance()
        }
    }

    var mContext: Context = context;

    var ossClient:OSS? = null
    private val bucketName = "example-bucket"
    // Runs and tests that point the app at another server (-Djingwei.baseUrl) upload to its file storage.
    val endpoint = System.getProperty("jingwei.baseUrl")?.trimEnd('/') ?: "oss-cn-chengdu.aliyuncs.com"

    /**
     * Null credentials become empty strings instead of failing here. ossClient is assigned later
     * on an IO thread, so an upload called straight after this may still find it null and fail at
     * once. Calling again replaces the client.
     */
    fun initAliOss(accessKeyId:String?,accessKeySecret:String?,securityToken:String?){
        GlobalScope.launch(Dispatchers.IO) {
            val credentialProvider =  OSSStsTokenCredentialProvider(accessKeyId ?: "",accessKeySecret ?: "",securityToken ?: "")
            val conf =  ClientConfiguration().apply {
                connectionTimeout = 30 * 1000 // 连接超时
                socketTimeout = 30 * 1000 // socket超时
                maxConcurrentRequest = 5 // 最大并发请求数
                maxErrorRetry = 2 // 失败后最大重试次数
            }
            ossClient = OSSClient(mContext,endpoint, credentialProvider, conf)
        }
    }

    /**
     * 上传文件至阿里云
     * @param filePath 需要上传的文件所在本机路径
     * @param callback 设置回调监听
     */
    fun uploadFile(filePath: String, callback: OssCallbackListener<PutObjectRequest, PutObjectResult>) {
        //判断OSSClient 是否为空
        if (ossClient ==null  ){
            // All-null arguments are how the listener learns that initAliOss has not produced a
            // client yet.
            callback.onFailure(null, null, null);
            return;
        }
        // The object key is "android/" followed by the name FileUtils.randomFileName returns for
        // this path.
        val randomFileName = FileUtils.randomFileName(filePath)
        val put =
            PutObjectRequest(bucketName, "android/%s".format(randomFileName), filePath)
        val metadata = ObjectMetadata()
        metadata.contentType = "application/octet-stream"
        // The whole file is read to compute this Base64 MD5 before the request is sent, so the
        // server can check the body against the header.
        metadata.contentMD5 = BinaryUtil.calculateBase64Md5(filePath)
        put.metadata = metadata
        // Percent uses float division before truncating: 512 of 2048 bytes gives 512f / 2048 * 100
        // = 25.
        put.progressCallback =
            OSSProgressCallback { _, currentSize, totalSize ->
                callback.onProgress(
                    (currentSize.toFloat() / totalSize * 100).toInt()
                )
            }
        // The call returns at once; the adapter passes the SDK's success or failure to the
        // listener unchanged.
        ossClient?.asyncPutObject(put, object :
            OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                callback.onSuccess(request, result)
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                callback.onFailure(request, clientException, serviceException)
            }
        })
    }
    /**
     * 上传文件至阿里云
     * @param data 需要上传的文件数据
     * @param callback 设置回调监听
     */
    fun uploadFile(data: ByteArray?, callback: OssCallbackListener<PutObjectRequest,PutObjectResult>){

        if (ossClient ==null  ){
            callback.onFailure(null, null, null);
            return;
        }

        // Raw bytes have no path, so the name is derived from "<current millis>.jpg".
        val randomFileName = FileUtils.randomFileName(
            String.format(
                "%s.jpg",
                System.currentTimeMillis()
            )
        )

        val put = PutObjectRequest(
            bucketName,
            "android/%s".format(randomFileName), data
        )

        val metadata = ObjectMetadata()
        metadata.setContentType("application/octet-stream");
        metadata.setContentMD5(BinaryUtil.calculateBase64Md5(data));
        put.metadata = metadata
        put.progressCallback =
            OSSProgressCallback { request, currentSize, totalSize ->
                callback.onProgress(
                    (currentSize.toFloat() / totalSize * 100).toInt()
                )
            }
        // The listener is given straight to the SDK, so it receives the completion callbacks
        // itself without an adapter.
        ossClient?.asyncPutObject(put,callback);

    }


    /**
     * 上传多个文件至阿里云
     * @param mFileList 需要上传文件的集合
     * @param callback 设置回调监听
     */
    fun uploadMultiFile(mFileList: ArrayList<String>?, callback: OssMultiCallbackListener<PutObjectRequest, PutObjectResult>) {
        //判断OSSClient 是否为空
        if (ossClient ==null  ){
            callback.onFailure(null, null, null);
            return;
        }
        // The size is captured before the upload starts, because uploadMult removes entries from
        // this same list as each file finishes.
        val totalNum: Int = if (mFileList != null)
            mFileList.size
        else
            0
        // Collects the full object keys of the files that have finished uploading, in upload
        // order.
        val fileList = ArrayList<String>()
        // An empty list starts nothing and completes at once with no names. A null list only
        // shows a toast.
        if (mFileList?.isEmpty() == true) {
            callback.onNum(0)
            callback.onResultData(fileList)
        } else if (mFileList != null){
            // This inner listener drops per-file onNum, onProgress and onResultData, so the caller
            // gets no progress for a multi-file upload.
            uploadMult(mFileList, object : OssMultiCallbackListener<PutObjectRequest,PutObjectResult>{
                override fun onNum(num: Int?) {
                }
                override fun onProgress(progress: Int?) {
                }
                override fun onResultData(data: MutableList<String>?) {
                }
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    // A null key is stored as an empty string, so the count still advances.
                    fileList.add(request?.objectKey?:"")
                    //判断是否上传完成
                    if (fileList.size >= totalNum){
                        callback.onNum(fileList.size)
                        callback.onResultData(fileList)
                    }
                }
                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    callback.onFailure(request, clientException, serviceException)
                }
            })
        }else
            com.blankj.utilcode.util.ToastUtils.showShort("至少选中一张图片")
    }

    /**
     * 多文件上传至阿里云
     * @param fileList 需要上传多个文件地址集合
     * @param listener 回调监听
     */
    private fun uploadMult(fileList: ArrayList<String>, listener: OssMultiCallbackListener<PutObjectRequest, PutObjectResult>) {
        // Ends the recursion once every path has been removed.
        if (fileList.isEmpty()) {
            return
        }
        val uploadFilePath = fileList[0]
        // An empty path ends the chain here with no callback, so later paths and the final result
        // are not reached.
        if (TextUtils.isEmpty(uploadFilePath)) {
            return
        }
        val file = File(uploadFilePath)
        val randomFileName = FileUtils.randomFileName(file.path)
        val put = PutObjectRequest(
            bucketName,
            "android/%s".format(randomFileName), file.path
        )
        val metadata = ObjectMetadata()
        metadata.contentType = "application/octet-stream"
        metadata.contentMD5 = BinaryUtil.calculateBase64Md5(file.path)
        put.metadata = metadata
        put.progressCallback =
            OSSProgressCallback { _, currentSize, totalSize ->
                listener.onProgress(
                    (currentSize.toFloat() / totalSize * 100).toInt()
                )
            }
        // On success the listener gets the bare random name, then onSuccess; only after that is
        // the head removed and the next file started. On failure the list keeps the failed path at
        // index 0 and the recursion stops.
        ossClient?.asyncPutObject(put,object : OSSCompletedCallback<PutObjectRequest,PutObjectResult>{
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                val list: MutableList<String> = ArrayList()
                list.add(randomFileName)
                listener.onResultData(list);
                listener.onSuccess(request, result);
                fileList.removeAt(0);
                uploadMult(fileList, listener);
            }
            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                listener.onFailure(request, clientException, serviceException)
            }
        })
    }
}
