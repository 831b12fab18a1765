/*
 * Shows one category of messages, chosen by the "type" extra, as a refreshable, paged list and
 * tracks which ones are read. initView sets the title and builds the adapter: its bind callback
 * picks an icon and an unread dot for each row, and its click handler routes by item type.
 * initData wires pull-to-refresh and load-more, fetches the first page and hooks the clear button
 * to readAll. getMsgList fills msgList, which the adapter reads by position. getMsgDetail and
 * readAll change read state and then ask the adapter to redraw.
 */
package com.nortevio.jingwei.activity.msg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennedor.baselib.adapter.BaseBindingAdapter
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindingListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.DateUtils
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.ToastUtils
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.BaseActivity
import com.nortevio.jingwei.activity.personal.OrderDetailActivity
import com.nortevio.jingwei.bean.BaseBean
import com.nortevio.jingwei.bean.MsgBean
import com.nortevio.jingwei.databinding.ActivityMessageListBinding
import com.nortevio.jingwei.databinding.ViewMsgXxtzListBinding
import com.nortevio.jingwei.http.HttpManager

/**
 *      消息列表
 */
class MessageListActivity : BaseActivity<ActivityMessageListBinding>(ActivityMessageListBinding::inflate) {

    /**
     * Changed in place and never reassigned, so the adapter and the bind callbacks always index
     * into this same instance.
     */
    private var msgList: ArrayList<MsgBean> = arrayListOf()
    private var msgAdapter: BaseBindingAdapter<MsgBean, ViewMsgXxtzListBinding>? = null
    /**
     * Comes from the "type" intent extra and is empty when that extra is missing. An empty value
     * gets the system title and is still sent unchanged to getMsgList and readAll.
     */
    private var fromType = "" // 1=订单通知 2=转赠通知 其他=系统通知
    /**
     * Set only after readAll succeeds and never reset. From then on every row hides its unread
     * dot, including rows loaded later.
     */
    private var isRead = false

    companion object {
        var instance: MessageListActivity? = null
    }


    override fun initView() {
        instance = null
        fromType = intent.extras?.getString("type") ?: ""
        if (fromType == "1") {
            binding?.titleBaseId?.setTitleName("订单通知")
        } else if (fromType == "2") {
            binding?.titleBaseId?.setTitleName("转赠通知")
        } else {
            binding?.titleBaseId?.setTitleName("系统通知")
        }

        binding?.rvList?.layoutManager = LinearLayoutManager(this)
        msgAdapter = BaseBindingAdapter(msgList) { inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean ->
            ViewMsgXxtzListBinding.inflate(inflater, parent, attachToRoot)
        }
        binding?.rvList?.adapter = msgAdapter

        msgAdapter?.setOnBindViewListener(object : OnBindingListener<ViewMsgXxtzListBinding> {
            override fun onItemBinding(holderBinding: ViewMsgXxtzListBinding?, position: Int) {
                val mBean = msgList[position]
                holderBinding?.tvTitleName?.text = mBean.title ?: ""
                holderBinding?.tvContent?.text = mBean.content ?: ""
                holderBinding?.tvTime?.text = DateUtils.toFormatTime(mBean.createTimeUtc, "yyyy/MM/dd HH:mm")
                // Picks the icon from the item type: 1 to 3 share one icon, 4 has its own, and any
                // other value gets the system icon.
                when (mBean.type) {
                    1, 2, 3 -> {
                        holderBinding?.tvContent?.visibility = View.VISIBLE
                        ImageLoader.showImage(this@MessageListActivity, R.mipmap.icon_gmcg, holderBinding?.imgCover)
                    }
                    4 -> {
                        holderBinding?.tvContent?.visibility = View.VISIBLE
                        ImageLoader.showImage(this@MessageListActivity, R.mipmap.icon_in, holderBinding?.imgCover)
                    }
                    else -> {
                        ImageLoader.showImage(this@MessageListActivity, R.mipmap.icon_xtxx, holderBinding?.imgCover)
                    }
                }
                // The dot shows only when the page-wide flag is false and the item's own isRead is
                // exactly 0.
                if (isRead) {
                    holderBinding?.vUnread?.visibility = View.GONE
                } else {
                    if (mBean.isRead == 0) {
                        holderBinding?.vUnread?.visibility = View.VISIBLE
                    } else {
                        holderBinding?.vUnread?.visibility = View.GONE
                    }
                }
                // The handler reads msgList at the position captured when the row was bound, not
                // the row's current position.
                holderBinding?.clMsgRoot?.setOnClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        val bundle = Bundle()
                        when (msgList[position].type) {
                            // Type 0 is marked read locally at once and opens the detail screen
                            // with the message id, without any server call.
                            0 -> {
                                msgList[position].isRead = 1
                                bundle.putString("id", msgList[position].id)
                                startActivity(MsgDetailActivity::class.java, bundle)
                                msgAdapter?.notifyItemChanged(position)
                            }
                            // Types 1 to 4 open their target screen with jumpObjId, then
                            // getMsgDetail marks the item read only after the server reports
                            // success. Any other type does nothing on tap.
                            1, 2, 3 -> {
                                bundle.putString("id", msgList[position].jumpObjId)
                                startActivity(OrderDetailActivity::class.java, bundle)
                                getMsgDetail(position)
                            }
                            4 -> {
                                bundle.putString("id", msgList[position].jumpObjId)
                                startActivity(GiveMsgDetailActivity::class.java, bundle)
                                getMsgDetail(position)
                            }
                        }
                    }
                })
            }
        })
    }

    override fun initData() {
        // Load-more stays off until a page shows that more items remain.
        binding?.refresh?.setEnableLoadMore(false)
        binding?.refresh?.setOnRefreshListener { getMsgList(false) }
        binding?.refresh?.setOnLoadMoreListener { getMsgList(true) }
        getMsgList(false)
        binding?.titleBaseId?.toBack(this)
        binding?.btnClear?.setOnClickListener { v ->
            CustomDialog.showAlert(this, "确认设置全部已读?", 2, object : OnCallback<Int> {
                override fun callback(t: Int?) {
                    // Only a dialog result of 1 triggers readAll.
                    if (t != null && t == 1) {
                        readAll(fromType)
                    }
                }
            })
        }
    }

    private fun getMsgList(isLoad: Boolean) {
        // The offset is the current count. For example, with 40 items loaded a load-more asks for
        // 20 items starting at 40, while a refresh starts at 0.
        val start = if (isLoad) msgList.size else 0
        HttpRequest.send(HttpManager.request().getMsgList(fromType, start, 20), object : BaseObservableSubscriber<ResultBean<BaseBean<MsgBean>>>(this@MessageListActivity) {
            override fun onSuccess(t: ResultBean<BaseBean<MsgBean>>) {
                // Runs before the result is checked, in both success and failure, so the refresh
                // indicator always stops.
                finishRefresh(binding?.refresh)
                if (t.isSuccess) {
                    // A refresh replaces the list, while a load-more appends to it.
                    if (!isLoad) {
                        msgList.clear()
                    }
                    t.data?.list?.let { msgList.addAll(it) }
                    msgAdapter?.notifyDataSetChanged()
                    // Load-more turns off only when total is non-null and equals the list size.
                    // For example, with a total of 45 it turns off once three pages bring the list
                    // to 45; a null total leaves it on.
                    binding?.refresh?.setEnableLoadMore(!(t.data?.total != null && t.data?.total == msgList.size))
                } else {
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(t: String) {
                finishRefresh(binding?.refresh)
                ToastUtils.showShort(t)
            }
        })
    }

    /**
     * 获取消息详情
     */
    private fun getMsgDetail(pos: Int) {
        // A null id is sent as an empty string.
        HttpRequest.send(HttpManager.request().getMsgDetail(msgList[pos].id ?: ""), object : BaseObservableSubscriber<ResultBean<MsgBean>>(this@MessageListActivity) {
            override fun onSuccess(t: ResultBean<MsgBean>) {
                if (t.isSuccess) {
                    msgList[pos].isRead = 1
                    msgAdapter?.notifyItemChanged(pos)
                }
            }

            // Failures are ignored, so the item keeps its unread state.
            override fun onFailed(t: String) {
            }
        })
    }

    /**
     * 一键已读
     */
    private fun readAll(type: String) {
        // Sends the same fromType the list was loaded with.
        HttpRequest.send(HttpManager.request().readAll(type), object : BaseObservableSubscriber<ResultBean<Any>>(this@MessageListActivity, true) {
            override fun onSuccess(t: ResultBean<Any>) {
                if (t.isSuccess) {
                    // Only the page-wide flag changes; each item's own isRead value stays as it
                    // was, and the full redraw hides every dot.
                    isRead = true
                    msgAdapter?.notifyDataSetChanged()
                } else {
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(t: String) {
                ToastUtils.showShort(t)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared again on destroy, just as in initView.
        instance = null
    }

}
