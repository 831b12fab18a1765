/*
 * Callback for binding one adapter item from its view holder and position.
 */
package com.zennedor.baselib.callback

import com.zennedor.baselib.adapter.BaseViewHolder

/**
 * Item 监听
 */
interface OnBindViewListener {
    fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int)
}
