/*
 * Holds a typed ViewBinding while BaseViewHolder's helpers act on its root view.
 */
package com.zennedor.baselib.adapter

import androidx.viewbinding.ViewBinding

class ViewBindingHolder<VB : ViewBinding>(itemView: VB) : BaseViewHolder(itemView.root) {

    var holderBinding: VB = itemView
}
