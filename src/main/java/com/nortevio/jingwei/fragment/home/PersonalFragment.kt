/*
 * Shows the personal-center screen, whose content depends on whether the user is logged in, and
 * routes its buttons to the personal activities. Each time the fragment resumes or is un-hidden,
 * refreshUI re-checks login. When logged in it requests the user profile and the order count and
 * writes them into the binding; when logged out it resets the header. Most buttons go through
 * jump, which runs the target only when logged in and otherwise offers a login dialog. Logout
 * clears the stored and in-memory user data, posts an EventBus event and then redraws through
 * refreshUI.
 */
package com.nortevio.jingwei.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.jpush.android.api.JPushInterface
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.baselib.utils.ToastUtils
import com.nortevio.jingwei.MyApp
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.login.LoginActivity
import com.nortevio.jingwei.activity.personal.HelpActivity
import com.nortevio.jingwei.activity.personal.MyCustomerActivity
import com.nortevio.jingwei.activity.personal.MyFriendActivity
import com.nortevio.jingwei.activity.personal.MyInfoActivity
import com.nortevio.jingwei.activity.personal.MyIntegralActivity
import com.nortevio.jingwei.activity.personal.MyOrderActivity
import com.nortevio.jingwei.activity.personal.SettingActivity
import com.nortevio.jingwei.bean.MsgBean
import com.nortevio.jingwei.bean.UserBean
import com.nortevio.jingwei.databinding.FragmentPersonalBinding
import com.nortevio.jingwei.fragment.BaseFragment
import com.nortevio.jingwei.http.HttpManager
import com.nortevio.jingwei.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.JvmStatic

/**
 * Bundle key that newInstance writes the string under and onCreate reads it back from.
 */
private const val ARG_PARAM1 = "param1"

/**
 * 个人中心
 */
class PersonalFragment :
    BaseFragment<FragmentPersonalBinding>(R.layout.fragment_personal, { layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean ->
        FragmentPersonalBinding.inflate(
            layoutInflater,
            viewGroup,
            attachToParent
        )
    }), IClickListener {


    companion object {
        @JvmStatic
        fun newInstance(param1: String): PersonalFragment {
            val fragment = PersonalFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            fragment.arguments = args
            return fragment
        }
    }

    private var param1: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // requireArguments cannot throw here because of the null check above.
            param1 = requireArguments().getString(ARG_PARAM1)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so a login or logout done in another activity shows up when the
        // user returns.
        refreshUI()
    }


    override fun initView() {
        MyBarUtils.setTitle(requireActivity(), false)
    }

    override fun initData() {
        // The title bar's back control opens SettingActivity instead of navigating back.
        binding?.titleBaseId?.setBackListener(object : IClickListener {
            override fun onClickView(view: View?) {
                startActivity(SettingActivity::class.java)
            }
        })

        // All eight buttons share this fragment as listener; onClickView tells them apart by view
        // id.
        binding?.btnUser?.setOnClickListener(this)
        binding?.btnFriend?.setOnClickListener(this)
        binding?.btnJf?.setOnClickListener(this)
        binding?.btnKf?.setOnClickListener(this)
        binding?.btnHelp?.setOnClickListener(this)
        binding?.btnAll?.setOnClickListener(this)
        binding?.btnPay?.setOnClickListener(this)
        binding?.btnLogout?.setOnClickListener(this)
    }

    // Switching fragments with hide/show does not call onResume, so the status bar and user state
    // are refreshed here when the fragment becomes visible again.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            MyBarUtils.setTitle(requireActivity(), false)

            refreshUI()
        }
    }

    // The logged-in branch sends two network requests on every call. The logged-out branch resets
    // the header, avatar and order badges but leaves the nickname text as it was, since its
    // container is hidden.
    private fun refreshUI() {
        if (AppUtils.isLogin()) {
            binding?.clUserName?.visibility = View.VISIBLE
            binding?.btnLogout?.visibility = View.VISIBLE

            getUserInfo()
            getMsgNum()
        } else {
            binding?.clUserName?.visibility = View.GONE
            binding?.btnLogout?.visibility = View.GONE
            binding?.tvOrderNum?.visibility = View.GONE
            binding?.tvOrderAllNum?.visibility = View.GONE

            binding?.tvStatus?.text = "未登录"

            ImageLoader.showImage(requireContext(), R.mipmap.img_head, binding?.imgHead)
        }
    }

    override fun onClickView(v: View?) {
        // A null view matches no branch, so the click does nothing.
        if (v?.id==R.id.btnUser){
            jump(1)
        }else if(v?.id==R.id.btnFriend){
            jump(2)
        }else if(v?.id==R.id.btnJf){
            jump(3)
        }else if(v?.id==R.id.btnKf){
            //我的客服
            if (AppUtils.isLogin()) {
                startActivity(MyCustomerActivity::class.java)
            } else {
                CustomDialog.showAlert(
                    requireActivity(),
                    "当前未登录，是否登录?",
                    2,
                    object : OnCallback<Int> {
                        override fun callback(t: Int?) {
                            // Only a dialog result of 1 opens LoginActivity; any other value,
                            // including null, does nothing.
                            if(t==1){
                                startActivity(LoginActivity::class.java)
                            }
                        }

                    })
            }
        }else if(v?.id==R.id.btnHelp){
            if (AppUtils.isLogin()) {
                startActivity(HelpActivity::class.java)
            } else {
                CustomDialog.showAlert(
                    requireActivity(),
                    "当前未登录，是否登录?",
                    2,
                    object : OnCallback<Int> {
                        override fun callback(t: Int?) {
                            if(t==1){
                                startActivity(LoginActivity::class.java)
                            }
                        }

                    })
            }
        }else if(v?.id==R.id.btnAll){
            jump(5)
        }else if(v?.id==R.id.btnPay){
            jump(6)
        }else if(v?.id==R.id.btnLogout){
            // Logout runs only after the confirm dialog returns 1. It then removes the push alias,
            // clears the preferences, drops the cached user, notifies subscribers and redraws.
            CustomDialog.showAlert(requireContext(), "确认退出登录?", 2, object : OnCallback<Int> {
                override fun callback(t: Int?) {
                    if(t==1){
                        // 删除推送别名
                        JPushInterface.deleteAlias(activity, 1);

                        SharePreUser.clearAll()

                        MyApp.instance.userBean = null

                        // Posts a plain string, so only default-bus subscribers taking a String
                        // and checking this exact text react to it.
                        EventBus.getDefault().post("action_update_my_commodity")

                        // Called last, after the stored data is cleared, so the header shows
                        // whatever login state AppUtils.isLogin now reports.
                        refreshUI()
                    }
                }
            })
        }
    }

    /**
     * 1-我的信息 2-我的好友 3-我的积分 4-我的客服 5-我的订单 6-待付款订单
     */
    private fun jump(type: Int) {

        // The login gate comes before the type is looked at. When logged in, a type not listed
        // below does nothing. Example: btnPay passes 6, which opens MyOrderActivity with position
        // 1.
        if (AppUtils.isLogin()) {
            when (type) {
                1 -> {
                    startActivity(MyInfoActivity::class.java)
                }
                2 -> {
                    startActivity(MyFriendActivity::class.java)
                }
                3 -> {
                    startActivity(MyIntegralActivity::class.java)
                }
                4 -> {
                    startActivity(MyCustomerActivity::class.java)
                }
                5 -> {
                    //我的订单
                    val bundle = Bundle()
                    // position picks the starting tab in MyOrderActivity: 0 for all orders, 1 for
                    // orders awaiting payment.
                    bundle.putInt("position", 0)
                    startActivity(MyOrderActivity::class.java, bundle)
                }
                6 -> {
                    val bundle = Bundle()
                    bundle.putInt("position", 1)
                    startActivity(MyOrderActivity::class.java, bundle)
                }
            }
        } else {
            CustomDialog.showAlert(requireActivity(), "当前未登录，是否登录?", 2, object : OnCallback<Int> {
                override fun callback(t: Int?) {
                    if(t==1){
                        startActivity(LoginActivity::class.java)
                    }
                }
            })
        }
    }

    private fun getUserInfo() {
        HttpRequest.send(
            HttpManager.request().getUserInfo(),
            object : BaseObservableSubscriber<ResultBean<UserBean>>(activity) {
                override fun onSuccess(t: ResultBean<UserBean>) {
                    // A server-side failure shows the returned msg as a toast. A success with null
                    // data changes nothing on screen.
                    if (t.isSuccess) {
                        val data = t.data
                        if (data != null) {
                            // Caches the profile on the application object for other screens;
                            // logout sets it back to null.
                            MyApp.instance.userBean = data

                            // Only a verifiedState of 1 shows as verified; any other value,
                            // including null, shows as not verified.
                            if (data.verifiedState == 1) {
                                binding?.tvStatus?.text = "已认证"
                            } else {
                                binding?.tvStatus?.text = "未认证"
                            }

                            binding?.tvNickname?.text = data.nickname ?: ""

                            // Falls back to the default head image when headImg cannot be shown.
                            ImageLoader.showImage(requireContext(), data.headImg, R.mipmap.img_head, binding?.imgHead)
                        }
                    } else {
                        ToastUtils.showShort(t.msg)
                    }
                }

                override fun onFailed(t: String?) {
                    // Transport-level failures arrive here as a message string and are shown as a
                    // toast.
                    ToastUtils.showShort(t)
                }
            }
        )
    }

    private fun getMsgNum() {
        HttpRequest.send(
            HttpManager.request().getOrderNum(),
            object : BaseObservableSubscriber<ResultBean<MsgBean>>(activity) {
                override fun onSuccess(t: ResultBean<MsgBean>) {

                    if (t.isSuccess) {
                        val data = t.data
                        if (data != null) {
                            // A null count is treated as 0. For example, 3 shows the badge with
                            // text "3", while 0 or null hides it.
                            if ((data.notPayOrderNum ?: 0) > 0) {
                                binding?.tvOrderNum?.visibility = View.VISIBLE
                                binding?.tvOrderNum?.text = String.format(
                                    "%s",
                                    if (data.notPayOrderNum == null) 0 else data.notPayOrderNum
                                )
                            } else {
                                binding?.tvOrderNum?.visibility = View.GONE
                            }
                        }
                    }
                }

                // On failure the badge keeps whatever visibility and text it had before.
                override fun onFailed(t: String?) {
                }
            }
        )
    }
}
