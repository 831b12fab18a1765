package com.zennedor.baselib.callback

/**
 * 标记两个对象是否相同
 */
interface Diff {
    /**
     * 比较是否相同，如果相同返回值为null(同一个item刷新一下item),不同则返回对应标记(不同的item刷新)
     */
    fun diff(obj: Any?): Any?
}
