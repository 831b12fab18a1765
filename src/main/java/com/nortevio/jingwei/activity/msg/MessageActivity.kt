/*
 * Message-centre screen listing one row per category with its icon, name and unread badge; tapping
 * a row opens MessageListActivity for that category. getMsgNum fetches the categories on every
 * onResume and refills the list the adapter was built over, then redraws it; a failed fetch only
 * shows a toast and keeps the old rows.
 */
package com.nortevio.jingwei.activity.msg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennedor.baselib.adapter.BaseBindingAdapter
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.OnBindingListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.ToastUtils
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.BaseActivity
import com.nortevio.jingwei.bean.MsgBean
import com.nortevio.jingwei.databinding.ActivityMessageBinding
import com.nortevio.jingwei.databinding.ViewMsgCategoryListBinding
import com.nortevio.jingwei.http.HttpManager

/**
 *      消息中心: 各分类及未读数
 */
class MessageActivity : BaseActivity<ActivityMessageBinding>(ActivityMessageBinding::inflate) {

    /**
     * The adapter is built over this same list, so getMsgNum changes it in place; assigning a new
     * list here would leave the adapter showing the old one.
     */
    private var msgList: ArrayList<MsgBean> = arrayListOf()
    private var msgAdapter: BaseBindingAdapter<MsgBean, ViewMsgCategoryListBinding>? = null

    override fun initView() {
        binding?.titleBaseId?.setTitleName("消息中心")
        binding?.rvList?.layoutManager = LinearLayoutManager(this)
        msgAdapter = BaseBindingAdapter(msgList) { inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean ->
            ViewMsgCategoryListBinding.inflate(inflater, parent, attachToRoot)
        }
        binding?.rvList?.adapter = msgAdapter
        msgAdapter?.onBindViewListener = object : OnBindingListener<ViewMsgCategoryListBinding> {
            override fun onItemBinding(holderBinding: ViewMsgCategoryListBinding?, position: Int) {
                val mBean = msgList[position]
                holderBinding?.tvName?.text = mBean.name ?: ""
                // A null unreadNum counts as 0: the badge then reads "0" but is hidden, while 3
                // shows "3" with the badge visible.
                holderBinding?.tvNum?.text = "${mBean.unreadNum ?: 0}"
                holderBinding?.tvNum?.visibility = if ((mBean.unreadNum ?: 0) > 0) View.VISIBLE else View.GONE
                // MessageListActivity reads the same codes: 1 订单通知, 2 转赠通知, other 系统通知.
                val icon = when (mBean.itype) {
                    "1" -> R.mipmap.icon_ddxx
                    "2" -> R.mipmap.icon_zzxx
                    else -> R.mipmap.icon_xtxx
                }
                ImageLoader.showImage(this@MessageActivity, icon, holderBinding?.imgCover)
                // The row's itype travels as the "type" extra, empty when null, so the list screen
                // knows which category to show.
                holderBinding?.clMsgRoot?.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("type", mBean.itype ?: "")
                    startActivity(MessageListActivity::class.java, bundle)
                }
            }
        }
    }

    override fun initData() {
        binding?.titleBaseId?.toBack(this)
    }

    // Reloaded on every return, so the counts drop after a category has been read.
    override fun onResume() {
        super.onResume()
        getMsgNum()
    }

    private fun getMsgNum() {
        HttpRequest.send(HttpManager.request().getMsgNum(), object : BaseObservableSubscriber<ResultBean<List<MsgBean>>>(this@MessageActivity) {
            override fun onSuccess(t: ResultBean<List<MsgBean>>) {
                if (t.isSuccess) {
                    // Clearing first means a reply with null data empties the list instead of
                    // keeping the old rows.
                    msgList.clear()
                    t.data?.let { msgList.addAll(it) }
                    // The whole list is redrawn, since its contents were replaced wholesale.
                    msgAdapter?.notifyDataSetChanged()
                } else {
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(t: String?) {
                ToastUtils.showShort(t)
            }
        })
    }
}
