/*
 * Alibaba OSS completion callback that also receives progress as a nullable integer, alongside the
 * success and failure results.
 */
package com.zennedor.baselib.callback

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.OSSResult

/**
 * oss 回调
 */
interface OssCallbackListener<T1 : OSSRequest, T2 : OSSResult> : OSSCompletedCallback<T1, T2> {
    fun onProgress(progress: Int?)
}
