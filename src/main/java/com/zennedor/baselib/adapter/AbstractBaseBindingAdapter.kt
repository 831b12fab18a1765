/*
 * Backs a RecyclerView with a list of T whose rows come from a caller-supplied ViewBinding
 * factory, and shows a single placeholder row from view_empty while the list is empty and
 * isShowEmptyView is set. onCreateViewHolder picks the holder by view type. onBindViewHolder hands
 * data holders to the subclass's onViewBind and fills the placeholder's text and image itself.
 * Every list-changing method writes the shared mDataList and fires matching notify calls.
 * diffUpdate computes a DiffUtil result on an IO coroutine, then dispatches it and replaces
 * mDataList on the main thread.
 */
package com.zennedor.baselib.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.zennedor.baselib.R
import com.zennedor.baselib.bean.DiffBean
import com.zennedor.baselib.callback.OnCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * RecyclerView Adapter 基类
 * 优化 view绑定
 * 缓存diff 比较结果
 */
abstract class AbstractBaseBindingAdapter<T, VB : ViewBinding>(
    var mDataList: ArrayList<T>,
    private val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB
) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Latest result from diffUpdate: written on an IO thread and read back on the main thread
     * inside the same coroutine.
     */
    var diffResult: DiffUtil.DiffResult? = null
    /**
     * Subclasses fill a data row here, using the binding that bindingInflater produced for that
     * holder.
     */
    abstract fun onViewBind(viewHolder: VB?, position: Int);

    /**
     * Drawable resource for the placeholder image; when null, img_not_data is shown instead.
     */
    var emptyImg: Int? = null
    var onClickListener: OnCallback<T>? = null
    val TYPE_EMPTY = 1
    val TYPE_DATA = 2
    var isShowEmptyView = true    //  是否显示 空布局
    /**
     * Text set on the placeholder's tvEmpty view.
     */
    var emptyName = "暂无数据"

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BaseViewHolder {
        val holder: BaseViewHolder
        // With the placeholder enabled, TYPE_EMPTY inflates view_empty into a ViewHolder2. Any
        // other type, and every type when it is disabled, goes through bindingInflater with
        // attachToParent false, because RecyclerView attaches the view itself.
        if (isShowEmptyView) {
            if (i == TYPE_EMPTY) {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.view_empty, viewGroup, false)
                holder = ViewHolder2(view)
            } else {
                val binding = bindingInflater(
                    LayoutInflater.from(viewGroup.context), viewGroup, false
                )
                holder = ViewBindingHolder(binding)
            }
        } else {
            val binding = bindingInflater(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )
            holder = ViewBindingHolder(binding)
        }

        return holder
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        // The cast to VB is unchecked, but each ViewBindingHolder here is built from
        // bindingInflater, which returns VB.
        if (viewHolder is ViewBindingHolder<*>) {
            @Suppress("UNCHECKED_CAST")
            onViewBind(viewHolder.holderBinding as VB, position)
        }else if (viewHolder is AbstractBaseBindingAdapter<*, *>.ViewHolder2) {
            // Expects the placeholder layout to hold an ImageView imgEmpty and a TextView tvEmpty.
            val currentView = viewHolder.getCurrentView(R.id.imgEmpty) as ImageView
            (viewHolder.getCurrentView(R.id.tvEmpty) as TextView)
                .setText(emptyName)
            if (emptyImg != null) {
                currentView.setImageResource(emptyImg!!)
            }else {
                currentView.setImageResource(R.mipmap.img_not_data)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every position reports TYPE_EMPTY once the list is empty, whatever isShowEmptyView says;
        // with the placeholder off, getItemCount is 0 then.
        return if (mDataList.size <= 0) {
            TYPE_EMPTY
        } else TYPE_DATA
    }


    override fun getItemCount(): Int {
        // The placeholder counts as one row: an empty list with isShowEmptyView gives 1, otherwise
        // the count is the list size.
        return if (isShowEmptyView && mDataList.size <= 0) {
            1
        } else mDataList.size
    }

    fun setDatas(datas: ArrayList<T>) {
        // An empty or null datas leaves the list empty, so the refresh shows the placeholder.
        mDataList.clear()
        if (!datas.isNullOrEmpty()) {
            mDataList.addAll(datas)
        }
        notifyDataSetChanged()
    }

    fun addDatas(datas: ArrayList<T>) {
        if (!datas.isNullOrEmpty()) {
            // The notify comes before addAll, and the insert range starts at the old size: adding
            // 3 items to 5 notifies positions 5 to 7. When the placeholder was showing, a full
            // refresh is used, because that row is replaced rather than kept.
            if (isShowEmptyView && mDataList.isEmpty()) notifyDataSetChanged() else notifyItemRangeInserted(mDataList.size, datas.size)
            mDataList.addAll(datas)
        }
    }

    fun notifyData(isLoad: Boolean, datas: ArrayList<T>) {
        // isLoad true appends and false replaces; an empty datas still refreshes, so a cleared
        // list shows the placeholder.
        if (!isLoad) mDataList.clear()
        if (datas.isNullOrEmpty()) {
            notifyDataSetChanged()
            return
        }
        mDataList.addAll(datas)
        notifyDataSetChanged();
    }

    fun notifyRemoveAt(position: Int) {
        // Removing the only item still leaves one row (the placeholder), so that row is reported
        // changed rather than removed. With a single item, index 0 is removed whatever position
        // was passed.
        if (isShowEmptyView && mDataList.size == 1) notifyItemChanged(0) else notifyItemRemoved(position)
        if (mDataList.size == 1)
            mDataList.removeAt(0)
        else mDataList.removeAt(position)
    }

    /**
     * 使用diff 一部更新
     *  @param datas 新数据集合
     */
    fun diffUpdate(datas: ArrayList<T>) {
        diffUpdate(datas, false, null)
    }

    /**
     * 使用diff 一部更新
     *  @param datas 新数据集合
     */
    fun diffUpdate(datas: ArrayList<T>, isAdd: Boolean) {
        diffUpdate(datas, isAdd, null)
    }

    /**
     * 使用diff 一部更新
     *
     * @param datas   更新到新数据集合中
     * @param isAdd   更新数据是覆盖还是添加默认为 覆盖
     * @param adapter 通知数据的适配器默认为当前适配器
     */
    fun diffUpdate(
        datas: ArrayList<T>,
        isAdd: Boolean,
        adapter: RecyclerView.Adapter<BaseViewHolder>?
    ) {
        if (datas.isNullOrEmpty()) return
        // In add mode the current items are inserted at the front of the caller's own list, so the
        // new list is the old items followed by datas.
        if (isAdd) datas.addAll(0, mDataList)
        // Snapshot, so the background diff compares against a fixed copy while mDataList stays
        // untouched until the main-thread step.
        val oldDatas = ArrayList(mDataList)
        GlobalScope.launch(Dispatchers.IO) {
            // detectMoves true lets DiffUtil report reordered items as moves.
            diffResult = DiffUtil.calculateDiff(DiffCallback(oldDatas, datas), true)
            withContext(Dispatchers.Main) {
                // The empty placeholder row leaves before the new rows come in.
                if (isShowEmptyView && oldDatas.isEmpty()) (adapter ?: this@AbstractBaseBindingAdapter).notifyItemRemoved(0)
                // Updates go to the passed adapter when there is one, else to this adapter.
                if (adapter != null)
                    diffResult?.dispatchUpdatesTo(adapter)
                else diffResult?.dispatchUpdatesTo(this@AbstractBaseBindingAdapter)
                // mDataList is replaced by the new (in add mode merged) list, after the updates are
                // dispatched.
                mDataList.clear()
                mDataList.addAll(datas)
            }
        }
    }


    inner class DiffCallback(
        private val oldDatas: ArrayList<T>,
        private val newDatas: ArrayList<T>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldDatas.size
        }

        override fun getNewListSize(): Int {
            return newDatas.size
        }

        /**
         * Identity is hashCode equality, so two distinct items with equal hashes count as the same
         * item.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // 比较item的hashCode返回结果
            return oldDatas[oldItemPosition].hashCode() == newDatas[newItemPosition].hashCode()
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldDatas[oldItemPosition]
            val newItem = newDatas[newItemPosition]
            // When both items are DiffBean or null and both have isItemChange set, the contents
            // are reported as changed so the row rebinds; otherwise equals decides.
            if (oldItem == null || oldItem is DiffBean)
                if (newItem == null || newItem is DiffBean)
                    if ((oldItem as DiffBean?)?.isItemChange == true&& (newItem as DiffBean?)?.isItemChange == true) return false
            return oldItem == newItem
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }

    /**
     * 重写 viewHolder
     */
    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView)

    inner class ViewHolder2(itemView: View) : BaseViewHolder(itemView)
}
