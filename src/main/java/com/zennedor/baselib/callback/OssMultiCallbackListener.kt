/*
 * Alibaba OSS completion callback with three extra nullable hooks: integer progress, an integer
 * count, and a mutable list of string results.
 */
package com.zennedor.baselib.callback

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.OSSResult

/**
 * oss 回调
 */
interface OssMultiCallbackListener<T1 : OSSRequest, T2 : OSSResult> : OSSCompletedCallback<T1, T2> {
    fun onProgress(progress: Int?)
    fun onNum(num: Int?)
    fun onResultData(data: MutableList<String>?)
}
