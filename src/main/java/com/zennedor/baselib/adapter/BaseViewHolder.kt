/*
 * Wraps one list item's root view for RecyclerView and offers id-based helpers that find a child
 * view inside that root to set its text or click handling. onItemViewBinding is an empty hook that
 * subclasses or listeners can override to do their own binding.
 */
package com.zennedor.baselib.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindViewListener

open class BaseViewHolder(private var baseView: View) :
    RecyclerView.ViewHolder(baseView), OnBindViewListener {

    fun <V : View> getCurrentView(@IdRes id: Int): V {
        return baseView.findViewById(id)
    }

    fun setText(@IdRes id: Int, content: String) {
        val textView = baseView.findViewById<TextView>(id)
        // The safe call means an id with no matching TextView is silently skipped instead of
        // throwing.
        textView?.text = content
    }

    fun showImg(@IdRes id: Int, img: String) {
        val imageView = baseView.findViewById<ImageView>(id)
    }

    fun setOnClickListener(@IdRes id: Int, clickListener: IClickListener) {
        // Unlike setText, the lookup result is used directly, so the id must exist in this item's
        // layout.
        baseView.findViewById<View>(id).setOnClickListener(clickListener)
    }

    fun setOnClickListener(@IdRes id: Int, clickListener: View.OnClickListener) {
        baseView.findViewById<View>(id).setOnClickListener(clickListener)
    }

    fun setOnRootClickListener(clickListener: IClickListener) {
        // Attaches the listener to the whole item rather than to one child.
        baseView.setOnClickListener(clickListener)
    }

    override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {}

}
