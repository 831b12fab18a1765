/*
 * Base RecyclerView adapter that handles an empty list and non-empty lists differently. When the
 * list is empty and isShowEmptyView is true, it shows one placeholder row from view_empty.
 * Otherwise it shows one row per item using the subclass's itemLayout. The view type is decided
 * for the whole list, not per row, and only ViewHolder rows are passed to the subclass's
 * onViewBind.
 */
package com.zennedor.baselib.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zennedor.baselib.R

/**
 * describe: 统一多type的RecyclerView的Adapter
 */
abstract class AbstractBaseAdapter<T>(private var mDataList: ArrayList<T>) :
    RecyclerView.Adapter<BaseViewHolder?>() {
    val TYPE_EMPTY = 1
    val TYPE_DATA = 2
    /**
     * When false, an empty list gives zero rows and onCreateViewHolder inflates only itemLayout.
     */
    var isShowEmptyView = true


    /**
     * Replaces the list reference and redraws every row, since no finer change is reported.
     */
    fun refresh(mDataList: ArrayList<T>){
        this.mDataList = mDataList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BaseViewHolder {
        val viewHolder: BaseViewHolder

        if(isShowEmptyView){
            if (i == TYPE_EMPTY) {
                val view: View =
                    LayoutInflater.from(viewGroup.context).inflate(R.layout.view_empty, viewGroup, false)
                viewHolder = ViewHolder2(view)
            } else {
                val view: View =
                    LayoutInflater.from(viewGroup.context).inflate(itemLayout(), viewGroup, false)
                viewHolder = ViewHolder(view)
            }
        }else{
            val view: View =
                LayoutInflater.from(viewGroup.context).inflate(itemLayout(), viewGroup, false)
            viewHolder = ViewHolder(view)
        }

        return viewHolder
    }

    abstract fun itemLayout(): Int
    abstract fun onViewBind(viewHolder: BaseViewHolder, pos: Int)

    override fun onBindViewHolder(viewHolder: BaseViewHolder, i: Int) {
        // Skips the empty placeholder (ViewHolder2), so subclasses only bind real data positions.
        if (viewHolder is AbstractBaseAdapter<*>.ViewHolder) {
            onViewBind(viewHolder, i)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type; it is TYPE_EMPTY only for an empty list, when
        // getItemCount reports the single placeholder row.
        return if (mDataList.size <= 0) TYPE_EMPTY else TYPE_DATA
    }


    override fun getItemCount(): Int {
        if(isShowEmptyView){
            return if (mDataList.size <= 0) 1 else mDataList.size
        }else{
            return mDataList.size
        }

    }

    inner class ViewHolder2(itemView: View) : BaseViewHolder(itemView)
    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView)

}
