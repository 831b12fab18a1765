/*
 * Binding-based item callback. It gives the holder method an empty body, so implementers only
 * write onItemBinding, which may receive null.
 */
package com.zennedor.baselib.callback

import androidx.viewbinding.ViewBinding

import com.zennedor.baselib.adapter.BaseViewHolder

/**
 * viewBind 监听
 */
interface OnBindingListener<VB : ViewBinding?> : OnBindViewListener {
    @Deprecated("使用viewbind")
    override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
    }

    fun onItemBinding(holderBinding: VB?, position: Int)
}
