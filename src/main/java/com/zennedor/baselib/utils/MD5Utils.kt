package com.zennedor.baselib.utils

import com.blankj.utilcode.util.EncryptUtils

object MD5Utils {
    /**
     * MD5 of the text as 32 lower-case hex digits.
     */
    fun encode(text: String): String = EncryptUtils.encryptMD5ToString(text).lowercase()
}
