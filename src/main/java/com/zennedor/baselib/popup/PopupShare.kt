package com.zennedor.baselib.popup

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennedor.baselib.R
import com.zennedor.baselib.adapter.BaseBindingAdapter
import com.zennedor.baselib.callback.OnBindingListener
import com.zennedor.baselib.custom.ShareDialog
import com.zennedor.baselib.databinding.PopupShareListBinding

/**
 * Bottom share sheet: WeChat, Moments, QQ and Qzone; a tap shares the link set by updateData
 * through ShareDialog.
 */
class PopupShare(private val activity: Activity) : PopupWindow(activity) {

    private var title = ""
    private var content = ""
    private var url = ""
    private var img = ""

    /** name, icon and ShareDialog type (1 WeChat, 2 Moments, 3 QQ, 4 Qzone) of each platform */
    private val platforms = arrayListOf(
        Triple("微信", R.drawable.icon_wechat, 1),
        Triple("朋友圈", R.drawable.icon_pyq, 2),
        Triple("QQ", R.drawable.icon_qq, 3),
        Triple("QQ空间", R.drawable.icon_qzone, 4)
    )

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.popup_share, null)
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0x66000000))
        view.findViewById<View>(R.id.rlClose).setOnClickListener { dismiss() }
        val adapter = BaseBindingAdapter(platforms, PopupShareListBinding::inflate)
        adapter.isShowEmptyView = false
        adapter.onBindViewListener = object : OnBindingListener<PopupShareListBinding> {
            override fun onItemBinding(holderBinding: PopupShareListBinding?, position: Int) {
                val (name, icon, type) = platforms[position]
                holderBinding?.tvName?.text = name
                holderBinding?.imgLogo?.setImageResource(icon)
                holderBinding?.linShare?.setOnClickListener {
                    ShareDialog.showShare(activity, type, title, content, img, url)
                    dismiss()
                }
            }
        }
        val rvShare = view.findViewById<RecyclerView>(R.id.rvShare)
        rvShare.layoutManager = GridLayoutManager(activity, platforms.size)
        rvShare.adapter = adapter
    }

    /**
     * The link to share: its title, description, address and thumbnail address.
     */
    fun updateData(title: String, content: String, url: String, img: String) {
        this.title = title
        this.content = content
        this.url = url
        this.img = img
    }

    fun showPopupWindow() {
        showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
    }
}
