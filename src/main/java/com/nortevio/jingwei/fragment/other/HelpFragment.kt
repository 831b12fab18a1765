/*
 * Shows a help list from the server in a pull-to-refresh RecyclerView, and opens WebActivity when
 * a row is tapped. newInstance puts param1 into the arguments, and onCreate reads it back.
 * initView builds the adapter over helpList, and initData wires the refresh and load-more
 * listeners and starts the first fetch. getHelpList fills helpList, which is the one list shared
 * by the adapter, the row binder and the paging offset.
 */
package com.nortevio.jingwei.fragment.other

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennedor.baselib.adapter.BaseBindingAdapter
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindingListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ToastUtils
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.WebActivity
import com.nortevio.jingwei.bean.BaseBean
import com.nortevio.jingwei.bean.HelpBean
import com.nortevio.jingwei.databinding.FragmentHelpBinding
import com.nortevio.jingwei.databinding.ViewSettingListBinding
import com.nortevio.jingwei.fragment.BaseFragment
import com.nortevio.jingwei.http.HttpManager

/**
 * Bundle key under which newInstance stores param1 and onCreate reads it back.
 */
private const val ARG_PARAM1 = "param1"

/**
 * 帮助中心列表
 */
class HelpFragment :
    BaseFragment<FragmentHelpBinding>(R.layout.fragment_help, { inflater, parent, attachToParent ->
        FragmentHelpBinding.inflate(inflater, parent, attachToParent)
    }) {

    // Sent as the first request argument, with an empty string used when it is null.
    private var param1: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
    }


    // Grows by appending on load-more and is cleared only by a refresh that succeeds.
    internal val helpList = ArrayList<HelpBean>()
    internal var helpAdapter: BaseBindingAdapter<HelpBean, ViewSettingListBinding>? = null

    override fun initView() {
        binding?.rvList?.layoutManager = LinearLayoutManager(requireContext())
        helpAdapter = BaseBindingAdapter(helpList) { inflater, parent, attachToParent ->
            ViewSettingListBinding.inflate(inflater, parent, attachToParent)
        }

        binding?.rvList?.adapter = helpAdapter
        helpAdapter?.setOnBindViewListener(object : OnBindingListener<ViewSettingListBinding> {
            override fun onItemBinding(itemBinding: ViewSettingListBinding?, position: Int) {
                itemBinding?.tvName?.text = helpList[position].title ?: ""
                itemBinding?.tvName?.setTextColor(Color.parseColor("#FFFFFF"))
                // Hides the divider under the last row while keeping its space. The else branch
                // matters because recycled rows that were once last must show the divider again.
                if (position == helpList.size - 1) {
                    itemBinding?.vSplit?.visibility = View.INVISIBLE
                } else {
                    itemBinding?.vSplit?.visibility = View.VISIBLE
                }

                itemBinding?.clContent?.setOnClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        val bundle = Bundle()
                        // Title and id are read from helpList at click time, using the position
                        // captured when the row was bound.
                        bundle.putString("title", helpList[position].title)
                        bundle.putInt("type", 3)
                        bundle.putString("content", helpList[position].id)
                        startActivity(WebActivity::class.java, bundle)
                    }
                })
            }
        })
    }

    override fun initData() {
        // Load-more starts off and is turned on only after a response shows more rows remain.
        binding?.refresh?.setEnableLoadMore(false)
        binding?.refresh?.setOnRefreshListener {
            getHelpList(false)
        }

        binding?.refresh?.setOnLoadMoreListener {
            getHelpList(true)
        }
        getHelpList(false)
    }

    private fun getHelpList(isLoad: Boolean) {
        // A refresh starts from 0, while load-more starts at the current count. For example, with
        // 40 rows held, the next page is requested from offset 40.
        val offset = if (isLoad) {
            helpList.size
        } else {
            0
        }
        // Each request asks for at most 20 rows.
        HttpRequest.send(HttpManager.request().getHelpList(
            param1 ?: "",
            offset,
            20
        ), object :
            BaseObservableSubscriber<ResultBean<BaseBean<HelpBean>>>(activity) {
            override fun onSuccess(t: ResultBean<BaseBean<HelpBean>>) {
                finishRefresh(binding?.refresh)
                if (t.isSuccess) {
                    // Clearing happens only after a successful reply, so a refresh that fails
                    // leaves the old rows on screen.
                    if (!isLoad) {
                        helpList.clear()
                    }
                    helpList.addAll(t.data?.list ?: ArrayList())
                    helpAdapter?.notifyDataSetChanged()

                    // Load-more stays on unless total equals the row count. For example, with
                    // total 45, pages of 20, 20 and 5 give counts 20, 40 and 45, and load-more
                    // turns off at 45. If total is null, load-more stays on.
                    binding?.refresh?.setEnableLoadMore(
                        !(t.data?.total != null && t.data?.total == helpList.size)
                    )
                } else {
                    ToastUtils.showShort(t.msg)

                }
            }

            // On failure the list is left as it was, and only the refresh indicator is finished
            // and the message shown.
            override fun onFailed(t: String?) {
                finishRefresh(binding?.refresh)
                ToastUtils.showShort(t)
            }

        })

    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String) =
            HelpFragment().apply {
                // The value is kept in arguments so that onCreate can read it back.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
