/*
 * Serializable list-item base whose identity is its id. The diff method decides whether two items
 * are the same item. The equals method also compares isItemChange, so flipping that flag makes an
 * otherwise identical item unequal.
 */
package com.zennedor.baselib.bean

import com.zennedor.baselib.callback.Diff

import java.io.Serializable

/**
 * diff工具类
 */
open class DiffBean : Diff, Serializable {
    open var id: String? = null
    var uuId: String? = null
    var name: String? = null
    var myPlayType: String? = null
    var isPlay: Boolean = false
    var isItemChange: Boolean = false
    var voice: String? = null
    var voiceTime: Int? = null
    var voiceFrameDress: String? = null
    /**
     * Returns null for a bean with the same id or for any object that is not a DiffBean, and "0"
     * when ids differ; two null ids count as the same.
     */
    override fun diff(obj: Any?): Any? {
        if (obj is DiffBean) {
            if (obj.id == this.id)
                return null
            else
                return "0"
        } else
            return null
    }

    /**
     * Hashes only the id, which matches equals because equal beans always share an id.
     */
    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    /**
     * Two DiffBeans are equal when their ids and their isItemChange flags match.
     */
    override fun equals(other: Any?): Boolean {
        val bean = other as? DiffBean
        return bean != null && bean.id == this.id && bean.isItemChange == this.isItemChange
    }
}
