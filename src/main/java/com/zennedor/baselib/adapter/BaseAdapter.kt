/*
 * Generic RecyclerView adapter that inflates one fixed item layout per row and leaves all binding
 * to an outside OnBindViewListener. While the list is empty it shows a single view_empty
 * placeholder row. Both getItemCount and getItemViewType report that row only when isShowEmptyView
 * is set and mDataList is empty, and onCreateViewHolder then inflates the placeholder. The adapter
 * never changes its list; updateData only redraws a row after the caller has changed the list it
 * passed in.
 */
package com.zennedor.baselib.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zennedor.baselib.R
import com.zennedor.baselib.callback.OnBindViewListener

/**
 * RecyclerView Adapter 基类
 * 优化 view绑定
 */
class BaseAdapter<T>(private var mDataList: ArrayList<T>, private val itemLayout: Int) :
    RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Called for each data row with its holder and position; with no listener, rows stay exactly
     * as inflated.
     */
    var onBindViewListener: OnBindViewListener? = null
    private val TYPE_EMPTY = 1
    private val TYPE_DATA = 2
    var isShowEmptyView = true    //  是否显示 空布局
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BaseViewHolder {
        val holder: BaseViewHolder
        if (isShowEmptyView) {
            if (i == TYPE_EMPTY) {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.view_empty, viewGroup, false)
                holder = ViewHolder2(view)
            } else {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(itemLayout, viewGroup, false)
                holder = ViewHolder(view)
            }
        } else {
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(itemLayout, viewGroup, false)
            holder = ViewHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        // Only data rows reach the listener; the placeholder row is left as inflated.
        if (viewHolder is BaseAdapter<*>.ViewHolder) {
            if (onBindViewListener != null) onBindViewListener?.onItemViewBinding(
                viewHolder,
                position
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The empty type depends on isShowEmptyView too, so a disabled placeholder never yields
        // TYPE_EMPTY.
        return if (isShowEmptyView && mDataList.size <= 0) {
            TYPE_EMPTY
        } else TYPE_DATA
    }


    override fun getItemCount(): Int {
        // An empty list with the placeholder enabled counts as one row.
        return if (isShowEmptyView && mDataList.size <= 0) {
            1
        } else mDataList.size
    }

    /**
     *  刷新指定 索引view
     * @param position 索引位置
     */
    fun updateData(position: Int) {
        // Only redraws that row; the item must already have been changed in the list the caller
        // passed in.
        notifyItemChanged(position)
    }

    /**
     * 重写 viewHolder
     */
    private inner class ViewHolder(itemView: View) : BaseViewHolder(itemView)

    private inner class ViewHolder2(itemView: View) : BaseViewHolder(itemView)
}
