/*
 * A RecyclerView adapter that builds each data row from a ViewBinding factory supplied by the
 * caller and passes that binding and the row position to an OnBindingListener. When
 * isShowEmptyView is on and mDataList is empty, it reports a single extra row built from a fixed
 * empty layout, with an image and text that can be changed. getItemViewType and getItemCount read
 * the same flag and list, so the two methods always agree on whether that placeholder row exists.
 * diffUpdate computes its DiffUtil result on the IO dispatcher, then dispatches the updates and
 * replaces the list on the main dispatcher.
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

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.zennedor.baselib.R
import com.zennedor.baselib.bean.DiffBean
import com.zennedor.baselib.callback.OnBindingListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 基础适配器
 */
class BaseBindingAdapter<T, VB : ViewBinding> : RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Only the two-argument constructor sets this list. getItemCount reads it, so with the
     * no-argument constructor it must be assigned before the adapter is attached.
     */
    lateinit var mDataList: ArrayList<T>
    private val TYPE_EMPTY = 1
    private val TYPE_DATA = 2
    /**
     * When this is null, data rows are still inflated but nothing is bound to them.
     */
    var onBindViewListener: OnBindingListener<VB>? = null

    @JvmName("bindViewListener")
    fun setOnBindViewListener(listener: OnBindingListener<VB>?) {
        onBindViewListener = listener
    }
    /**
     * This is always called with attachToParent false, because RecyclerView attaches the row views
     * itself.
     */
    private lateinit var bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB//viewbinding

    /**
     * This is written on the IO thread and read on the main thread inside diffUpdate.
     */
    var diffResult: DiffUtil.DiffResult? = null//更新diff

    constructor() : super()

    constructor(datas: ArrayList<T>, inflater: (LayoutInflater, ViewGroup, Boolean) -> VB) {
        this.mDataList = datas
        this.bindingInflater = inflater
        // The network check starts as soon as the adapter is built.
        setHttpFail()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        var holder: BaseViewHolder
        // Only the TYPE_EMPTY view type gets the fixed layout; every other case uses
        // bindingInflater. For example, with the flag on and an empty list, getItemViewType
        // returns 1 and the row becomes a ViewHolder2.
        if (isShowEmptyView) {
            if (viewType == TYPE_EMPTY) {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.view_empty, viewGroup, false)
                holder = ViewHolder2(view)
            } else {
                val layoutInflater = LayoutInflater.from(viewGroup.context)
                val inflate = bindingInflater.invoke(layoutInflater, viewGroup, false)
                holder = ViewBindingHolder(inflate)
            }
        } else {
            val layoutInflater = LayoutInflater.from(viewGroup.context)
            val inflate = bindingInflater.invoke(layoutInflater, viewGroup, false)
            holder = ViewBindingHolder(inflate)
        }
        return holder
    }

    //设置是否显示空试图
    var isShowEmptyView = true

    //空图片
    var emptyImg: Int? = null
    var emptyName = "暂无数据"
    override fun onBindViewHolder(
        viewHolder: BaseViewHolder,
        position: Int
    ) {
        if (viewHolder is ViewBindingHolder<*>) {
            // This cast is unchecked. It holds because every ViewBindingHolder here is created
            // from bindingInflater, which returns VB.
            val holder = viewHolder as ViewBindingHolder<VB>
            if (null != this.onBindViewListener) {
                onBindViewListener!!.onItemBinding(holder.holderBinding, position)
            }
        } else if (viewHolder is BaseBindingAdapter<*, *>.ViewHolder2) {
            // view_empty must contain imgEmpty and tvEmpty with these view types, or the casts
            // throw.
            val currentView = viewHolder.getCurrentView(R.id.imgEmpty) as ImageView
            val tvEmpty = viewHolder.getCurrentView(R.id.tvEmpty) as TextView
            tvEmpty.text = emptyName
            if (emptyImg != null) {
                currentView.setImageResource(emptyImg!!)
            } else {
                currentView.setImageResource(R.mipmap.jpg_zwsj)
            }
        }
    }


    /**
     * 网络不可用时设置空图片和内容
     */
    fun setHttpFail() {
        // The check runs on IO and the fields change on Main, because notifyDataSetChanged must
        // run on the main thread. If the network is available, nothing changes.
        GlobalScope.launch(Dispatchers.IO) {
            //网络是否可用
            if (!NetworkUtils.isAvailable()) {
                withContext(Dispatchers.Main) {
                    emptyImg = R.mipmap.img_wangluo
                    emptyName = "呃～～～\n网络好像和小埋一起开小差了"
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * If this runs before the setHttpFail block finishes, that block overwrites these values
     * later.
     */
    fun setEmptyContent(img: Int, name: String) {
        emptyImg = img
        emptyName = name
        notifyDataSetChanged()
    }


    private inner class ViewHolder2(itemView: View) : BaseViewHolder(itemView)

    override fun getItemViewType(position: Int): Int {
        return if (isShowEmptyView) {
            // For example, with the flag on, an empty list gives type 1 at position 0; a list of 3
            // items gives type 2 at every position.
            if (mDataList.size <= 0) TYPE_EMPTY else TYPE_DATA
        } else {
            TYPE_DATA
        }
    }

    override fun getItemCount(): Int {
        return if (isShowEmptyView) {
            // For example, with the flag on, an empty list counts 1 and 3 items count 3; with the
            // flag off, an empty list counts 0.
            if (mDataList.size <= 0) 1 else mDataList.size
        } else {
            mDataList.size
        }
    }

    // 重新填充List
    fun setDatas(datas: ArrayList<T>) {
        // This clears and refills the existing list instance, unlike updateDatas, which swaps the
        // reference.
        mDataList.clear()
        if (!datas.isEmpty()) {
            mDataList.addAll(datas)
        }
        notifyDataSetChanged()
    }

    //修改数据
    fun updateDatas(datas: ArrayList<T>) {
        // The adapter now shares this list, so later changes the caller makes to datas are seen by
        // the adapter.
        this.mDataList = datas
        notifyDataSetChanged()
    }

    /**
     * 向列表中添加一个列表
     *
     * @param datas 列表数据
     */
    fun addDatas(datas: ArrayList<T>) {
        if (!datas.isEmpty()) {
            // The insert position uses the size before addAll. For example, 5 items plus 3 new
            // ones gives an insert at position 5 with count 3. When the placeholder is showing, a
            // full refresh replaces it.
            if (isShowEmptyView && mDataList.isEmpty()) notifyDataSetChanged() else notifyItemRangeInserted(mDataList.size, datas.size)
            mDataList.addAll(datas)
            LogUtils.e("====当前item长度===" + mDataList.size)
        }
    }
    /**
     * 刪除数据刷新
     * @param position Int
     */
    fun notifyRemoveAt(position: Int) {
        // With one item left and the placeholder enabled, row 0 turns into the empty view, so it
        // is reported as changed instead of removed.
        if (isShowEmptyView && mDataList.size == 1) notifyItemChanged(0) else notifyItemRemoved(position)
        if(mDataList.size == 1){
            mDataList.removeAt(0)
        }else{
            mDataList.removeAt(position)
        }
    }

    /**
     * 局部更新
     * @param datas ArrayList<T>  数据
     */
    fun diffUpdate(datas: ArrayList<T>){
        diffUpdate(datas,false)
    }
    /**
     * 局部更新
     * @param datas ArrayList<T>  数据
     * @param isAdd Boolean  当前列表总是替换为旧数据加新数据
     */
    fun diffUpdate(datas: ArrayList<T>, isAdd: Boolean){
        diffUpdate(datas,isAdd,null)
    }
    /**
     * 局部更新
     * @param datas ArrayList<T>  数据
     * @param isAdd Boolean  当前列表总是替换为旧数据加新数据
     * @param adapter RecyclerView.Adapter<BaseViewHolder>?  为null时分发到当前适配器
     */
    fun diffUpdate(datas: ArrayList<T>,isAdd: Boolean,adapter: RecyclerView.Adapter<BaseViewHolder>?) {
        if(datas.isEmpty()){
            return
        }
        // The caller's list is changed in place to old items plus new ones. For example, old [a,b]
        // and datas [c] become [a,b,c].
        datas.addAll(0,mDataList)
        LogUtils.e("===新数量===" + datas.size + ",就数量==" + mDataList.size)
        // This snapshot keeps the diff comparing against the list as it was before this update.
        val oldDatas = ArrayList(mDataList)
        GlobalScope.launch(Dispatchers.IO) {
            // The true argument turns on move detection, which costs extra time on large lists.
            diffResult =
                DiffUtil.calculateDiff(
                    DiffCallback(oldDatas, datas), true
                )
            withContext(Dispatchers.Main) {
                // The empty placeholder row leaves before the new rows come in.
                if (isShowEmptyView && oldDatas.isEmpty()) (adapter ?: this@BaseBindingAdapter).notifyItemRemoved(0)
                if (adapter != null) {
                    diffResult?.dispatchUpdatesTo(adapter)
                } else {
                    diffResult?.dispatchUpdatesTo(this@BaseBindingAdapter)
                }
                // The backing list is replaced after the updates are dispatched, so its size
                // matches them.
                mDataList.clear()
                mDataList.addAll(datas)
            }
        }
    }

    /*
  局部更新 刷新
   */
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

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            // Two items count as the same entry when their hash codes match.
            return oldDatas[oldItemPosition].hashCode() == newDatas[newItemPosition].hashCode()
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val oldData = oldDatas[oldItemPosition]
            val newData = newDatas[newItemPosition]
            // When both items are DiffBean and both have isItemChange set, the row is forced to
            // refresh even if the items are equal.
            if ((oldData is DiffBean? || oldData == null) && (newData is DiffBean? || newData == null)) {
                if (oldData != null && (oldData as DiffBean).isItemChange && newData != null && (newData as DiffBean).isItemChange) {//自定义需要刷新
                    return false
                }
            }
            LogUtils.e("areContentsTheSame===" + (oldData == newData))
            // Otherwise, equals decides whether the row is redrawn.
            return oldData == newData
        }

        override fun getChangePayload(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Any? {
            // The default implementation returns null, so a changed row is fully rebound with no
            // payload.
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }

    }


}
