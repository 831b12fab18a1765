/*
 * A search screen where the user types a query, taps a ranked hot word or taps a saved history
 * chip, and each of these paths opens SearchDataActivity with the term under the "content" key.
 * Typed and hot-word searches first save the term through DBHistoryUtils, so it appears as a chip
 * when the screen resumes. Hot words are loaded once in initData into hotList, which backs a
 * two-column grid adapter. History chips are built as views by hand and rebuilt from the database
 * on every onResume.
 */
package com.nortevio.jingwei.activity.search

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.adapter.BaseBindingAdapter
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindingListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.utils.ToastUtils
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.BaseActivity
import com.nortevio.jingwei.bean.BaseBean
import com.nortevio.jingwei.bean.HistoryData
import com.nortevio.jingwei.bean.HotBean
import com.nortevio.jingwei.databinding.ActivitySearchBinding
import com.nortevio.jingwei.databinding.ViewHotListBinding
import com.nortevio.jingwei.db.DBHistoryUtils
import com.nortevio.jingwei.http.HttpManager

/**
 * Implements IClickListener itself so that btnDel and btnSearch both go to onClickView, which
 * tells them apart by view id.
 */
class SearchActivity : BaseActivity<ActivitySearchBinding>({ActivitySearchBinding.inflate(it)}),IClickListener {
 // The adapter is given this list, so getHotData refills it in place rather than replacing it, and
 // the adapter sees the new items.
 val hotList = ArrayList<HotBean>()
 var hotAdapter:BaseBindingAdapter<HotBean, ViewHotListBinding>? = null
    override fun initView() {
        // Only the keyboard's search action is handled; returning false for any other action
        // leaves it to the default handling.
        binding?.editContent?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(this)
                val content = v?.text.toString()
                 if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入搜索内容")
                     return@setOnEditorActionListener false
                }else{
                    val data = HistoryData()
                    data.name = content
                    // The term is saved before navigating, so the onResume refresh shows it as a
                    // chip when the user comes back.
                    DBHistoryUtils.put(data)
                    val bundle = Bundle()
                    bundle.putString("content",content)
                    startActivity(SearchDataActivity::class.java, bundle)
                    return@setOnEditorActionListener true
                }
            }
            false
        }
    }

    override fun initData() {
        // Two columns fill row by row, so positions 0 and 1 form the first row and position 2
        // starts the second.
        binding?.rvList?.layoutManager = GridLayoutManager(this, 2)
        hotAdapter = BaseBindingAdapter<HotBean, ViewHotListBinding>(
            hotList,
            { context, viewGroup, attach ->
                ViewHotListBinding.inflate(context, viewGroup, attach)
            }).apply {
            // With the empty view off, the grid shows nothing until the hot-word request succeeds.
            isShowEmptyView = false
        }
        binding?.rvList?.adapter = hotAdapter
        binding?.rvList?.isFocusable = false
        hotAdapter?.setOnBindViewListener(object:OnBindingListener<ViewHotListBinding>{
            override fun onItemBinding(holderBinding: ViewHotListBinding?, position: Int) {
                holderBinding?.tvContent?.text = hotList[position].hotWord?:""
                // Shows a 1-based rank, for example position 0 displays "1".
                holderBinding?.tvIndex?.text = String.format("%s", position+1)
                // The first three ranks get the hot icon at the end and a highlight color. The
                // else branch clears both because row views are recycled and would otherwise keep
                // an earlier row's icon and color.
                if (position == 0 || position == 1 || position == 2){
                    holderBinding?.tvContent?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,ContextCompat.getDrawable(this@SearchActivity, R.mipmap.icon_hot), null
                    )
                    holderBinding?.tvIndex?.setTextColor(Color.parseColor("#03F1A0"))
                }else{
                    holderBinding?.tvContent?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null
                    )
                    holderBinding?.tvIndex?.setTextColor(Color.parseColor("#FFFFFF"))
                }

                // The listener is set again on every bind and reads hotList at click time to get
                // the term.
                holderBinding?.clContent?.setOnClickListener(object :IClickListener{
                    override fun onClickView(view: View?) {
                        val data = HistoryData()
                        data.name = hotList[position].hotWord
                        DBHistoryUtils.put(data)
                        val bundle = Bundle()
                        bundle.putString("content",hotList[position].hotWord)
                        startActivity(SearchDataActivity::class.java, bundle)
                    }

                })
            }

        })
        // Called after the adapter is attached, so notifyDataSetChanged in the success callback
        // reaches it.
        getHotData()
        binding?.titleBaseId?.toBack(this)
        binding?.btnDel?.setOnClickListener(this)
        binding?.btnSearch?.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding here, not just in initData, picks up terms saved just before opening the
        // results screen and deletions made elsewhere.
        refreshHistory()
    }

    private fun refreshHistory(){
        val historys = DBHistoryUtils.queryAll()
        LogUtils.e("===历史数据长度===" + historys.size)
        // Both branches leave the container holding only current entries, because initTag also
        // clears it before adding views.
        if (historys.isEmpty()){
            binding?.linTag?.removeAllViews()
        }
        else{
            initTag(historys)
        }

    }

    // Builds one chip per history entry: a FrameLayout holding a 24dp-high text and a 13dp close
    // icon at the end. The text's 5dp top margin and 7dp end margin leave the icon overlapping the
    // chip's top-end corner. The layout works only when linTag is non-null.
    private fun initTag(historys:List<HistoryData>){
        binding?.linTag?.removeAllViews()
        binding?.linTag?.let { linTag ->
            val chipPadding = SizeUtils.dp2px(12F)
            for (history in historys) {
                val fMainLayout = FrameLayout(this)
                val ivDeleteButton = ImageView(this)
                ivDeleteButton.setImageResource(R.mipmap.icon_close)
                val deleteParams = FrameLayout.LayoutParams(
                    SizeUtils.dp2px(13f),
                    SizeUtils.dp2px(13f)
                )
                deleteParams.gravity = Gravity.END
                ivDeleteButton.layoutParams = deleteParams
                val tvText = TextView(this)
                tvText.textSize = 12f
                tvText.text = history.name
                tvText.maxLines = 1
                tvText.ellipsize = TextUtils.TruncateAt.END
                tvText.gravity = Gravity.CENTER
                tvText.setTextColor(Color.parseColor("#ffffff"))
                val textParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    SizeUtils.dp2px(24f)
                )
                tvText.setPadding(chipPadding, 0, chipPadding, 0)
                textParams.setMargins(0, SizeUtils.dp2px(5f),
                    SizeUtils.dp2px(7f), 0)
                tvText.layoutParams = textParams
                tvText.setBackgroundResource(R.drawable.bg_arc_2_e6)

                // Tapping a history chip opens results without saving the term again, so no
                // duplicate entry is written here.
                tvText.setOnClickListener(object :IClickListener{
                    override fun onClickView(view: View?) {
                        val bundle = Bundle()
                        bundle.putString("content",history.name)
                        startActivity(SearchDataActivity::class.java, bundle)
                    }

                })

                // Removes the database record and only this chip's frame instead of rebuilding all
                // chips.
                ivDeleteButton.setOnClickListener {
                    DBHistoryUtils.remove(history)
                    linTag.removeView(fMainLayout)
                    linTag.invalidate()
                }

                fMainLayout.addView(tvText)
                fMainLayout.addView(ivDeleteButton)

                linTag.addView(fMainLayout)
            }
        }
    }

    private fun getHotData(){
        // Requests the hot list with the arguments 0 and 10, and the subscriber is bound to this
        // activity.
        HttpRequest.send(HttpManager.request()
            .getHotList(0,10),
            object : BaseObservableSubscriber<ResultBean<BaseBean<HotBean>>>(this) {
                override fun onSuccess(t: ResultBean<BaseBean<HotBean>>) {
                    // If the success flag is false, the server message is shown and the list is
                    // left as it was. A null data object also leaves it untouched, while a null
                    // inner list clears the grid to empty.
                    if (t.isSuccess()) {
                        if (t.data != null) {
                            hotList.clear()
                            hotList.addAll(t.data?.list?: mutableListOf())

                            hotAdapter?.notifyDataSetChanged()
                        }
                    } else {
                        ToastUtils.showShort(t.msg)
                    }
                }

                override fun onFailed(t: String?) {
                    ToastUtils.showShort(t)
                }
            })
    }

    override fun onClickView(view: View?) {
        when(view?.id){
            R.id.btnDel -> {
                // The history is cleared and the chips rebuilt only when the dialog returns 1; any
                // other value, including null, does nothing.
                CustomDialog.showAlert(this,"确认全部删除?",2,object :OnCallback<Int>{
                    override fun callback(t: Int?) {
                        if (t == 1){
                            DBHistoryUtils.removeAll()
                            refreshHistory()
                        }
                    }
                })
            }
            R.id.btnSearch -> {
                // Unlike the keyboard path, the text is trimmed here. A null binding gives null
                // content, which TextUtils.isEmpty treats as empty.
                val content = binding?.editContent?.text?.toString()?.trim()
                // The keyboard is hidden in both outcomes, before the empty check.
                KeyboardUtils.hideSoftInput(this)
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入搜索内容")
                }else{
                    val data = HistoryData()
                    data.name = content
                    DBHistoryUtils.put(data)
                    val bundle = Bundle()
                    bundle.putString("content",content)
                    startActivity(SearchDataActivity::class.java, bundle)
                }
            }
        }
    }


}
