/*
 * Shows a searchable, paged list of give records for the logged-in user. initView builds an
 * adapter over recordList and binds each row's name, date, giver label and direction icon.
 * initData wires pull-to-refresh, load-more and the keyboard search action, then requests the
 * first page. Each of these calls getGiveRecordList, which fetches a page, replaces or appends to
 * recordList, and then notifies the adapter. recordList is the single list that the adapter, the
 * row click handler and the paging offset all read.
 */
package com.nortevio.jingwei.fragment.home.cp

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.zennedor.baselib.adapter.BaseBindingAdapter
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindingListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.DateUtils
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.ToastUtils
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.msg.GiveMsgDetailActivity
import com.nortevio.jingwei.bean.BaseBean
import com.nortevio.jingwei.bean.CommodityBean
import com.nortevio.jingwei.databinding.FragmentGiveRecordBinding
import com.nortevio.jingwei.databinding.ViewGiveRecordListBinding
import com.nortevio.jingwei.fragment.BaseFragment
import com.nortevio.jingwei.http.HttpManager
import com.nortevio.jingwei.utils.AppUtils

/**
 * Key under which newInstance stores its argument and onCreate reads it back.
 */
private const val ARG_PARAM1 = "param1"

/**
 * 赠送记录
 */
class GiveRecordFragment : BaseFragment<FragmentGiveRecordBinding>(R.layout.fragment_give_record,
    { inflater, parent, attachToParent -> FragmentGiveRecordBinding.inflate(inflater, parent, attachToParent) }) {
    private var param1: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
    }

    override fun initView() {
        binding?.rvList?.layoutManager = LinearLayoutManager(requireContext())
        // The adapter is given the same recordList instance, so later clear/addAll calls show up
        // after notifyDataSetChanged without rebuilding the adapter.
        recordAdapter = BaseBindingAdapter(recordList, ViewGiveRecordListBinding::inflate)
        binding?.rvList?.adapter = recordAdapter
        binding?.rvList?.isFocusable = false
        recordAdapter?.setOnBindViewListener(object : OnBindingListener<ViewGiveRecordListBinding> {
            override fun onItemBinding(holderBinding: ViewGiveRecordListBinding?, position: Int) {
                val bean = recordList[position]
                holderBinding?.imgCover?.let {
                    ImageLoader.loadVideoImg(
                        requireContext(),
                        bean.collectionCoverVideo, it
                    )
                }
                holderBinding?.tvName?.text = bean.collectionName ?: ""
                holderBinding?.tvCreateTime?.text =
                    String.format(
                        "赠送时间: %s",
                        DateUtils.toFormatTime(bean.createTimeUtc, "yyyy-MM-dd")
                    )

                // A mark of exactly 0 picks the first label and the icon_give_in drawable; any
                // other value, including null, falls to the else branch with icon_give_out.
                if (bean.mark != null && bean.mark == 0) {
                    holderBinding?.tvNickname?.text =
                        String.format("赠送人: %s", bean.assigneeGiver ?: "")
                    holderBinding?.tvNickname?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(requireContext(), R.mipmap.icon_give_in),
                        null
                    )
                } else {
                    holderBinding?.tvNickname?.text =
                        String.format("转赠人: %s", bean.assigneeGiver ?: "")
                    holderBinding?.tvNickname?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(requireContext(), R.mipmap.icon_give_out),
                        null
                    )
                }
                // The click handler reads recordList[position] when the click happens, not the
                // bean captured at bind time, so it opens whatever record is at that index by
                // then.
                holderBinding?.clContent?.setOnClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        val bundle = Bundle()
                        bundle.putString("id", recordList[position].id)
                        startActivity(GiveMsgDetailActivity::class.java, bundle)
                    }
                })
            }
        })
    }

    // Created in initView; while it is still null, the notify calls in getGiveRecordList do
    // nothing.
    var recordAdapter: BaseBindingAdapter<CommodityBean, ViewGiveRecordListBinding>? = null
    // Holds every page loaded so far, in order; its size is also the offset for the next page.
    val recordList = ArrayList<CommodityBean>()
    override fun initData() {
        // Load-more stays off until a successful response shows that more records remain.
        binding?.refresh?.setEnableLoadMore(false)
        binding?.refresh?.setOnRefreshListener {
            getGiveRecordList(false)
        }
        binding?.refresh?.setOnLoadMoreListener {
            getGiveRecordList(true)
        }
        getGiveRecordList(false)


        // The search action returns false for empty input, leaving the list unchanged, and
        // otherwise reloads from offset 0 with the typed text as the filter.
        binding?.editContent?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(requireActivity())
                    if (TextUtils.isEmpty(v?.text.toString())) {
                        ToastUtils.showShort("请输入搜索内容")
                        return false
                    }
                    getGiveRecordList(false)
                    return true
                }
                return false
            }
        })
    }

    // isLoad=false asks for offset 0 and replaces the list; isLoad=true asks for offset
    // recordList.size and appends. For example, with 20 rows loaded, load-more requests offset 20
    // with page size 20.
    private fun getGiveRecordList(isLoad: Boolean) {
        // When logged out, no request is sent: the list is emptied and the refresh indicator is
        // stopped.
        if (!AppUtils.isLogin()) {
            recordList.clear()
            recordAdapter?.notifyDataSetChanged()
            finishRefresh(binding?.refresh)
            return
        }
        // Empty search text is sent as null rather than as an empty string.
        var name = binding?.editContent?.text?.toString()
        if (TextUtils.isEmpty(name)) {
            name = null
        }
        HttpRequest.send(
            HttpManager.request().getGiveRecordList(
                name,
                if (!isLoad) 0 else recordList.size,
                20
            ),
            object :
                BaseObservableSubscriber<ResultBean<BaseBean<CommodityBean>>>(activity) {
                override fun onSuccess(t: ResultBean<BaseBean<CommodityBean>>) {
                    // The refresh or load indicator is stopped before the result is checked, so it
                    // ends on both success and error codes.
                    finishRefresh(binding?.refresh)
                    if (t.isSuccess == true) {
                        if (!isLoad) {
                            recordList.clear()
                        }
                        t.data?.list?.let {
                            recordList.addAll(it)
                        }
                        recordAdapter?.notifyDataSetChanged()
                        // Load-more stays enabled unless the response has data and total equals
                        // the loaded count. With total 45, pages of 20, 20 and 5 reach 45 and turn
                        // it off. A null data field leaves it on.
                        binding?.refresh?.setEnableLoadMore(
                            !(t.data != null && t.data?.total == recordList.size)
                        )
                    } else {
                        // On a non-success result the list keeps its previous contents and only
                        // the message is shown.
                        ToastUtils.showShort(t.msg)
                    }
                }

                // Transport failures leave recordList untouched; only the indicator and a toast
                // change.
                override fun onFailed(t: String?) {
                    finishRefresh(binding?.refresh)
                    ToastUtils.showShort(t)
                }
            })
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @return A new instance of fragment GiveRecordFragment.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            GiveRecordFragment().apply {
                // Storing the value in arguments lets the framework keep it when it recreates the
                // fragment, so onCreate can read it back then.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
