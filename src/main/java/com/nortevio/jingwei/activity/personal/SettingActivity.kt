/*
 * Shows the settings screen as a vertical list of six fixed text rows, each opening a page or
 * running an action when tapped. initView builds the adapter over settingList, and the bind
 * callback both fills each row and installs its click handler, so a row's meaning depends only on
 * its index. Rows 0 to 2 open WebActivity, row 3 runs the update check, row 4 toggles the "recom"
 * preference and row 5 leads to account deletion or login. Both the bind code and the click switch
 * hard-code these indices, so they must change together with the list.
 */
package com.nortevio.jingwei.activity.personal

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennedor.baselib.adapter.BaseBindingAdapter
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindingListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.update.UpdataAPP
import com.zennedor.baselib.utils.SharePreUtils
import com.zennedor.baselib.utils.ToastUtils
import com.nortevio.jingwei.activity.BaseActivity
import com.nortevio.jingwei.activity.DelAccountActivity
import com.nortevio.jingwei.activity.WebActivity
import com.nortevio.jingwei.activity.login.LoginActivity
import com.nortevio.jingwei.constants.SysConstants
import com.nortevio.jingwei.databinding.ActivitySettingBinding
import com.nortevio.jingwei.databinding.ViewSettingListBinding
import com.nortevio.jingwei.http.HttpUrl
import com.nortevio.jingwei.utils.AppUtils

/**
 * 描述    ：  设置界面
 */
class SettingActivity : BaseActivity<ActivitySettingBinding>({ ActivitySettingBinding.inflate(it) }) {

    private var settingAdapter: BaseBindingAdapter<String, ViewSettingListBinding>? = null
    // Order matters: position 4 is the preference toggle and position 5 is account deletion, so
    // inserting a row shifts both checks below.
    private var settingList = arrayListOf("用户协议", "隐私政策", "关于我们", "版本更新", "个性化推荐是否开启", "注销账号")

    override fun initData() {
        // Wires the title bar's back action to this activity.
        binding?.titleBaseId?.toBack(this)
    }

    override fun initView() {
        binding?.rvList?.layoutManager = LinearLayoutManager(this)
        // The adapter holds the same list instance that onItemBinding indexes by position.
        settingAdapter = BaseBindingAdapter(settingList) { inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean ->
            ViewSettingListBinding.inflate(inflater, parent, attachToParent)
        }
        binding?.rvList?.adapter = settingAdapter

        settingAdapter?.setOnBindViewListener(object : OnBindingListener<ViewSettingListBinding> {
            override fun onItemBinding(binding: ViewSettingListBinding?, position: Int) {
                binding?.tvName?.text = settingList[position]
                // Picks the toggle row: with six entries, size - 2 is 4, the same index the click
                // switch treats as the toggle.
                if (position == settingList.size - 2) {
                    // Reads the stored choice on each bind and defaults to enabled when nothing
                    // has been saved.
                    val recom = SharePreUtils.getBool("recom", true)
                    binding?.cbStatus?.isChecked = recom
                    binding?.img1?.visibility = View.GONE
                    binding?.vUnread?.visibility = View.INVISIBLE
                    binding?.cbStatus?.visibility = View.VISIBLE
                } else {
                    // Both branches set every visibility because RecyclerView reuses row views,
                    // and a stale checkbox or arrow from another row would otherwise stay shown.
                    binding?.vUnread?.visibility = View.INVISIBLE
                    binding?.img1?.visibility = View.VISIBLE
                    binding?.cbStatus?.visibility = View.INVISIBLE
                }

                // The listener is replaced on every bind and captures this bind's position, so a
                // recycled view acts for the row it currently shows.
                binding?.clContent?.setOnClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        when (position) {
                            0 -> {
                                val bundle = Bundle()
                                bundle.putString("title", "用户协议")
                                // WebActivity gets a title, a SysConstants key as content and type
                                // 1; rows 1 and 2 differ only in title and key.
                                bundle.putString("content", SysConstants.USER_AGREEMENT.key)
                                bundle.putInt("type", 1)
                                startActivity(WebActivity::class.java, bundle)
                            }
                            1 -> {
                                val bundle = Bundle()
                                bundle.putString("title", "隐私政策")
                                bundle.putString("content", SysConstants.PRIVACY.key)
                                bundle.putInt("type", 1)
                                startActivity(WebActivity::class.java, bundle)
                            }
                            2 -> {
                                val bundle = Bundle()
                                bundle.putString("title", "关于我们")
                                bundle.putString("content", SysConstants.ABOUT.key)
                                bundle.putInt("type", 1)
                                startActivity(WebActivity::class.java, bundle)
                            }
                            3 -> {
                                // Delegates the version check to UpdataAPP and shows any non-empty
                                // message it returns as a short toast.
                                UpdataAPP.updataApp(
                                    this@SettingActivity,
                                    HttpUrl.API_APP_UPDATE,
                                    object : OnCallback<String> {
                                        override fun callback(t: String?) {
                                            if (!TextUtils.isEmpty(t)) {
                                                ToastUtils.showShort(t)
                                            }
                                        }
                                    })
                            }
                            4 -> {
                                // Flips the checkbox, treating a missing view as unchecked, then
                                // saves the new state under the same "recom" key that binding
                                // reads.
                                binding?.cbStatus?.isChecked = !(binding?.cbStatus?.isChecked ?: false)
                                SharePreUtils.saveBool("recom", binding?.cbStatus?.isChecked ?: false);
                            }
                            5 -> {
                                // Signed-in users go straight to DelAccountActivity; others get a
                                // confirm dialog, and only a result of 1 opens LoginActivity.
                                if (AppUtils.isLogin()) {
                                    startActivity(DelAccountActivity::class.java)
                                } else {
                                    CustomDialog.showAlert(this@SettingActivity, "当前未登录，是否登录?", 2, object : OnCallback<Int> {
                                        override fun callback(t: Int?) {
                                            if (t == 1) {
                                                startActivity(LoginActivity::class.java)
                                            }
                                        }

                                    })
                                }
                            }
                        }
                    }

                })
            }

        })
    }
}
