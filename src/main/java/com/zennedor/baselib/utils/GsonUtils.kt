package com.zennedor.baselib.utils

import com.blankj.utilcode.util.GsonUtils as BlankjGsonUtils

object GsonUtils {
    @JvmStatic
    fun toJson(obj: Any?): String = BlankjGsonUtils.toJson(obj)

    /**
     * Parses a JSON array into a list of cls; null or empty text gives an empty list.
     */
    @JvmStatic
    fun <T> GsonToList(json: String?, cls: Class<T>): List<T> {
        if (json.isNullOrEmpty()) return emptyList()
        return BlankjGsonUtils.fromJson<List<T>>(json, BlankjGsonUtils.getListType(cls)) ?: emptyList()
    }
}
