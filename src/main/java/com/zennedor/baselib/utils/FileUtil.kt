package com.zennedor.baselib.utils

import com.blankj.utilcode.util.ConvertUtils
import java.io.InputStream

object FileUtil {
    /**
     * Reads the whole stream as UTF-8 text.
     */
    @JvmStatic
    fun readFile(inputStream: InputStream): String? = ConvertUtils.inputStream2String(inputStream, "UTF-8")
}
