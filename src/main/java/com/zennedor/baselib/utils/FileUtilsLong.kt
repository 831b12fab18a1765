package com.zennedor.baselib.utils

import android.content.Context
import android.net.Uri
import com.blankj.utilcode.util.UriUtils

object FileUtilsLong {
    /**
     * File path of a content or file Uri; "" when it cannot be resolved to a file.
     */
    fun getPath(context: Context, uri: Uri): String = UriUtils.uri2File(uri)?.absolutePath ?: ""
}
