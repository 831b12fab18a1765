/*
 * Shows a paged, searchable list of users in one of two modes, picked by the "type" intent extra.
 * In friend mode it lists the user's friends with their invite times and offers a share button. In
 * mode "1" it searches users and, after the user confirms, transfers the commodity whose id came
 * in the intent. initView reads the mode and builds an adapter over friendList, which every fetch
 * changes in place; initData routes search, pull-to-refresh and load-more into getFriendList,
 * which hands off to getUserList in mode "1". Both fetches load 20 at a time, use the current list
 * size as the offset, and turn load-more off once the list size equals the server's total.
 */
package com.nortevio.jingwei.activity.personal

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.adapter.BaseBindingAdapter
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindingListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.popup.PopupShare
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.baselib.utils.ToastUtils
import com.nortevio.jingwei.MyApp
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.BaseActivity
import com.nortevio.jingwei.activity.commodity.ShareCardActivity
import com.nortevio.jingwei.bean.BaseBean
import com.nortevio.jingwei.bean.UserBean
import com.nortevio.jingwei.custom.MyDialog
import com.nortevio.jingwei.databinding.ActivityMyFriendBinding
import com.nortevio.jingwei.databinding.ViewFriendListBinding
import com.nortevio.jingwei.http.HttpManager
import org.greenrobot.eventbus.EventBus

class MyFriendActivity:BaseActivity<ActivityMyFriendBinding>({ ActivityMyFriendBinding.inflate(it) }), IClickListener {


    // Backing list shared by reference with friendAdapter, so each fetch edits it directly and
    // then calls notifyDataSetChanged.
    var friendList = arrayListOf<UserBean>()
    var friendAdapter: BaseBindingAdapter<UserBean, ViewFriendListBinding>? = null
    // Only "1" selects transfer mode; any other value, including the default empty string, behaves
    // as friend mode.
    var fromType = ""  // 0 我的好友 1 转赠好友
    // Set only in transfer mode; commodityGive sends it with the chosen user's id.
    private var commodityId = ""  // 商品id
    private var popupShare: PopupShare? = null

    override fun initView() {
        //0 我的好友 1 转赠好友
        fromType =intent.extras?.getString("type","")?:""
        if (fromType=="1"){
            getBinding()?.titleBaseId?.setTitleName("转赠")
            getBinding()?.btnShare?.visibility= View.GONE
            commodityId =intent.extras?.getString("id")?:""
        }
        MyBarUtils.setTitle(this,false)
        // 分享
        popupShare = PopupShare(this)
        // The share link is formatted with the current user's id; if userBean is null, the %s
        // becomes the text "null".
        popupShare!!.updateData("WEB3.0引擎   X-Reality+3D","点击链接立即注册，获赠高品质空投！",String.format("https://sys.app.example/share/pages/login?shareUserId=%s",MyApp.instance.userBean?.id),"https://www.vendor.example/002.png")

        // 圆角
        getBinding()?.clTop?.setRadius(SizeUtils.dp2px(30f),3)
        // 数据展示区域
        getBinding()?.rvList?.layoutManager =  LinearLayoutManager(this)
        // 好友列表
        friendAdapter = BaseBindingAdapter(friendList){ layoutInflater, viewGroup, attachToParent -> ViewFriendListBinding.inflate(layoutInflater,viewGroup,attachToParent) }
        getBinding()?.rvList?.adapter = friendAdapter
        getBinding()?.rvList?.isFocusable = false
        // 设置列表项
        friendAdapter?.setOnBindViewListener(object :OnBindingListener<ViewFriendListBinding>{
            override fun onItemBinding(holderBinding: ViewFriendListBinding?, position: Int) {
                // Transfer rows hide the invite time. Friend rows show it with dashes swapped for
                // slashes, so "a-b-c" becomes "a/b/c".
                if (fromType=="1"){
                    holderBinding?.tvTime?.visibility = View.GONE
                }else{
                    holderBinding?.tvTime?.visibility = View.VISIBLE
                    holderBinding?.tvTime?.text = String.format("邀请时间：%s",friendList[position].inviteTime?.replace("-","/")?:"")
                }

                val item  = friendList[position]
                ImageLoader.showImage(this@MyFriendActivity,item.headImg,R.mipmap.img_head,holderBinding?.imgHead)
                holderBinding?.tvName?.text = item.name?:""
                // 显示性别图标
                when (item.sex) {
                    0 -> {
                        holderBinding?.imgSex?.setImageResource(R.mipmap.icon_girl)
                    }
                    1 -> {
                        holderBinding?.imgSex?.setImageResource(R.mipmap.icon_boy)
                    }
                    else -> {
                        holderBinding?.imgSex?.setImageDrawable(null)
                    }
                }
                // 点击事件
                holderBinding?.clContent?.setOnClickListener(object :IClickListener{
                    override fun onClickView(view: View?) {
                        if (fromType=="1"){
                            CustomDialog.showAlert(this@MyFriendActivity,"确认转赠藏品给TA?",2,object:OnCallback<Int>{
                                override fun callback(t: Int?) {
                                    if (t==1){
                                        // friendList is read at click time using the position
                                        // captured when the row was bound.
                                        commodityGive(friendList[position].id?:"")
                                    }
                                }
                            })
                        }

                    }
                })
            }
        })
    }

    override fun initData() {
        // 搜索事件
        getBinding()?.editContent?.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                return when(actionId){
                    EditorInfo.IME_ACTION_SEARCH->{
                        KeyboardUtils.hideSoftInput(this@MyFriendActivity)
                        // An empty query shows a toast and returns false without starting a
                        // request.
                        if (TextUtils.isEmpty(v?.text.toString())){
                            ToastUtils.showShort("请输入搜索内容")
                            return false
                        }
                        // false means reset: the list is fetched again from the first page.
                        getFriendList(false)
                        true
                    }
                    else-> false
                }
            }
        })
        // 默认关闭加载更多
        getBinding()?.refresh?.setEnableLoadMore(false)
        // 刷新监听
        getBinding()?.refresh?.setOnRefreshListener {  getFriendList(false) }
        // 加载监听
        getBinding()?.refresh?.setOnLoadMoreListener {  getFriendList(true) }
        // 初始加载
        getFriendList(false)

        getBinding()?.titleBaseId?.toBack(this)
        getBinding()?.btnShare?.setOnClickListener(this)
    }

    override fun onClickView(view: View?) {
        when(view?.id){
            R.id.btnShare->{
                // Choice 1 opens the poster screen with type 1; choice 2 shows the share popup, or
                // hides it if it is already open.
                MyDialog.showAlert(this,"分享",1,"海报分享","分享好友",object:OnCallback<Int>{
                    override fun callback(t: Int?) {
                        if (t==1){
                            val bundle = Bundle()
                            bundle.putInt("type",1)
                            startActivity(ShareCardActivity::class.java,bundle)
                        }else if (t==2){
                            popupShare?.let {
                                if (it.isShowing){
                                    it.dismiss()
                                }else{
                                    it.showPopupWindow()
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    private fun getFriendList(isLoad:Boolean){
        // In transfer mode the user search replaces the friend list entirely.
        if (fromType=="1"){
            getUserList(isLoad)
            return
        }
        val search = getBinding()?.editContent?.text?.toString()
        // A refresh starts at offset 0, and load-more continues from the rows already held; for
        // example, with 20 rows loaded the next request asks for offset 20.
        val offset = if (!isLoad) 0 else friendList.size
        HttpRequest.send(HttpManager.request().getFriendList(search,offset,20),object : BaseObservableSubscriber<ResultBean<BaseBean<UserBean>>>(this){
            override fun onSuccess(t: ResultBean<BaseBean<UserBean>>) {
                finishRefresh(getBinding()?.refresh)

                if (t.isSuccess()){
                    // The old rows are cleared only when a refresh succeeds, so a failed refresh
                    // keeps the current list on screen.
                    if (!isLoad) friendList.clear()
                    t.data?.let {
                        it.list?.let { it1 -> friendList.addAll(it1) }
                    }
                    friendAdapter?.notifyDataSetChanged()
                    // Load-more is turned off once the list size matches the total; with a total
                    // of 45, pages of 20, 20 and 5 reach 45 and switch it off. If the total is
                    // missing, load-more stays on.
                    getBinding()?.refresh?.setEnableLoadMore(!(t.data?.total != null && t.data?.total == friendList.size))
                }else{
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(t: String?) {
                finishRefresh(getBinding()?.refresh)
                ToastUtils.showShort(t)
            }
        })
    }

    private fun getUserList(isLoad:Boolean){
        var search: String? = null
        if (fromType=="1"){
            search = getBinding()?.editContent?.text?.toString()
            // An empty query stops the refresh spinner and sends no request, so the current list
            // is left unchanged.
            if (TextUtils.isEmpty(search)){
                finishRefresh(getBinding()?.refresh)
                return
            }
        }
        // Unlike the friend path, the list is cleared before the request, so a refresh sends
        // offset 0 at the next step, and a failed refresh leaves the list empty.
        if (!isLoad) {
            friendList.clear()
            friendAdapter?.notifyDataSetChanged()
        }
        // The offset is the current list size, so load-more continues after the rows already
        // shown.
        HttpRequest.send(HttpManager.request().getUserList(search,friendList.size,20),object : BaseObservableSubscriber<ResultBean<BaseBean<UserBean>>>(this){
            override fun onSuccess(t: ResultBean<BaseBean<UserBean>>) {
                finishRefresh(getBinding()?.refresh)

                if (t.isSuccess()){
                    t.data?.let {
                        it.list?.let { it1 -> friendList.addAll(it1) }
                    }
                    friendAdapter?.notifyDataSetChanged()
                    getBinding()?.refresh?.setEnableLoadMore(!(t.data?.total != null && t.data?.total == friendList.size))
                }else{
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(t: String?) {
                finishRefresh(getBinding()?.refresh)
                ToastUtils.showShort(t)
            }
        })
    }

    fun commodityGive(userId:String){
        HttpRequest.send(HttpManager.request().commodityGive(commodityId,userId),object:BaseObservableSubscriber<ResultBean<Any>>(this,true){
            override fun onSuccess(t: ResultBean<Any>) {
                if (t.isSuccess()){
                    ToastUtils.showShort("转赠成功")
                    // On success the string "action_update_my_commodity" is posted on the default
                    // EventBus; the list itself is not changed.
                    EventBus.getDefault().post("action_update_my_commodity")
                }else{
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(t: String?) {
                ToastUtils.showShort(t)
            }
        })
    }
}
