/*
 * Generic single-method callback that returns a nullable status of type T.
 */
package com.zennedor.baselib.callback

/**
 * 回调方法
 */
interface OnCallback<T> {
    fun callback(status: T?)
}
