/*
 * Hosts the three bottom tabs, swapping fragments inside linBaseRoot as the radio group changes,
 * and exposes itself to other code through a static instance. initView stores that instance and
 * registers the broadcast receiver. initData opens tab 0, wires the radio group, clears cached
 * images in the background and loads the user profile. Each tab switch begins one transaction in
 * the shared fragmentTransaction field, hides every cached fragment, then shows or adds the chosen
 * one. onDestroy clears the instance and unregisters the receiver.
 */
package com.nortevio.jingwei

import android.content.IntentFilter
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.KeyEvent
import androidx.fragment.app.FragmentTransaction
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ClickUtils
import com.zennedor.baselib.utils.ImageSelector
import com.zennedor.baselib.utils.ToastUtils
import com.nortevio.jingwei.activity.BaseActivity
import com.nortevio.jingwei.bean.UserBean
import com.nortevio.jingwei.databinding.ActivityMainBinding
import com.nortevio.jingwei.fragment.home.CommodityFragment
import com.nortevio.jingwei.fragment.home.HomeFragment
import com.nortevio.jingwei.fragment.home.PersonalFragment
import com.nortevio.jingwei.http.HttpManager
import com.nortevio.jingwei.service.MyReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainActivity : BaseActivity<ActivityMainBinding>({ActivityMainBinding.inflate(it)}) {

    // Created once by registerAppReceiver; while it is non-null a repeat call registers nothing,
    // and onDestroy unregisters it.
    private var appReceiver: MyReceiver? = null

    private var checkIndex: Int = 0

    // Each stays null until its tab is first shown, then is refreshed from the FragmentManager by
    // tag on every visit to that tab.
    private var homeFragment: HomeFragment? = null
    private var commodityFragment: CommodityFragment? = null
    private var personalFragment: PersonalFragment? = null

    // Begun anew by each show call and filled by hide, so hide must run after show has begun it;
    // reading this lateinit field earlier throws.
    private lateinit var fragmentTransaction: FragmentTransaction

    companion object {
        /**
         * Set in initView and cleared in onDestroy, so it is null before the first view setup and
         * after destruction.
         */
        var instance: MainActivity? = null
    }

    override fun initView() {
        instance = this
        registerAppReceiver()
        initUmeng()
    }

    override fun initData() {
        show(0)
        binding?.rbGroup?.setOnCheckedChangeListener { radioGroup, checkedId ->
            when(checkedId) {
                R.id.rb1 -> {
                    show(0)
                }
                R.id.rb2 -> {
                    show(1)
                }
                R.id.rb3 -> {
                    show(2)
                }
            }
        }
        // Clears cached images on the IO dispatcher to keep file work off the main thread; a
        // GlobalScope job is not cancelled when the activity ends.
        GlobalScope.launch(Dispatchers.IO) {
            ImageSelector.clearCacheImg(this@MainActivity)
        }
        getUserInfo()

        LogUtils.e("当前版本号==="+AppUtils.getAppVersionName())
    }

    /**
     * 注册Application 广播
     */
    private fun registerAppReceiver() {
        if (appReceiver != null) {
            return
        }
        appReceiver = MyReceiver()
        val filter = IntentFilter()
        filter.addAction("action_http_401")
        filter.addAction("action_http_409")
        registerReceiver(appReceiver, filter)
    }

    // Lets other code switch tabs by checking the matching radio button and then calling show; a
    // pos outside 0..2 checks nothing, and show then leaves every cached tab hidden.
    fun checkIndex(pos: Int) {
        when(pos) {
            0 -> {
                binding?.rbGroup?.check(R.id.rb1)
            }
            1 -> {
                binding?.rbGroup?.check(R.id.rb2)
            }
            2 -> {
                binding?.rbGroup?.check(R.id.rb3)
            }
        }
        show(pos)
    }

    // Each branch looks its fragment up by tag first, so one the FragmentManager already holds,
    // such as one restored after recreation, is shown again instead of added twice. For example,
    // the first visit to tab 1 adds CommodityFragment as tag2, and a later visit finds tag2 and
    // only shows it.
    private fun show(index: Int) {
        checkIndex = index
        fragmentTransaction = supportFragmentManager.beginTransaction()
        hide()
        when(index){
            0 -> {
                homeFragment = supportFragmentManager.findFragmentByTag("tag1") as HomeFragment?
                if(homeFragment == null) {
                    homeFragment = HomeFragment.newInstance("0")
                    fragmentTransaction.add(R.id.linBaseRoot, homeFragment!!, "tag1")
                }else{
                    fragmentTransaction.show(homeFragment!!)
                }
            }
            1 -> {
                commodityFragment = supportFragmentManager.findFragmentByTag("tag2") as CommodityFragment?
                if(commodityFragment == null) {
                    commodityFragment = CommodityFragment.newInstance("0")
                    fragmentTransaction.add(R.id.linBaseRoot, commodityFragment!!, "tag2")
                }else{
                    fragmentTransaction.show(commodityFragment!!)
                }
            }
            2 -> {
                personalFragment = supportFragmentManager.findFragmentByTag("tag3") as PersonalFragment?
                if(personalFragment == null) {
                    personalFragment = PersonalFragment.newInstance("0")
                    fragmentTransaction.add(R.id.linBaseRoot, personalFragment!!, "tag3")
                }else{
                    fragmentTransaction.show(personalFragment!!)
                }
            }
        }
        // commitAllowingStateLoss lets the switch go through after state has been saved, where
        // commit would throw; such a change may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss()
    }

    fun hide() {
        if(homeFragment != null) {
            fragmentTransaction.hide(homeFragment!!)
        }
        if(commodityFragment != null) {
            fragmentTransaction.hide(commodityFragment!!)
        }
        if(personalFragment != null) {
            fragmentTransaction.hide(personalFragment!!)
        }
    }

    private fun getUserInfo() {
        if(!com.nortevio.jingwei.utils.AppUtils.isLogin()) return
        HttpRequest.send(HttpManager.request().getUserInfo(),object: BaseObservableSubscriber<ResultBean<UserBean>>(){
            override fun onSuccess(t: ResultBean<UserBean>) {
                if(t.isSuccess){
                    val userBean = t.data
                    if(userBean != null){
                        // Stores the profile app-wide and sets the push alias to the user id with
                        // sequence 1, using an empty string when the id is null; a failed or
                        // unsuccessful response changes nothing.
                        MyApp.instance.userBean = userBean
                        JPushInterface.setAlias(this@MainActivity,1,userBean.id ?: "")
                        LogUtils.e("===别名---"+userBean.id)
                    }
                }
            }

            override fun onFailed(t: String?) {

            }

        })
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("====首页===回调")
        // Runs on every resume, so the navigation bar is hidden each time this screen returns to
        // the front.
        BarUtils.isNavBarLightMode(this)
        BarUtils.setNavBarVisibility(this,false)
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
        unregisterReceiver(appReceiver)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed: the activity finishes only when
            // ClickUtils.isMultiClick(2000) reports true, and otherwise a hint toast shows.
            if (ClickUtils.isMultiClick(2000)) {
                finish()
            } else {
                ToastUtils.showShort("再按一次退出")
            }
            true
        } else false
    }

    fun getChildHei(): Int {
        return SizeUtils.getMeasuredHeight(binding?.linBaseRoot)
    }

    /**
     * 当前设备是否显示底部导航栏（虚拟按键）
     */
    fun hasNav(): Boolean {
        // With a nav bar height above zero, the bar counts as shown if linBottom ends above the
        // real display height; for example, a 2400 px display with the bottom edge at 2270 gives
        // true, and a bottom edge at 2400 gives false.
        return if (BarUtils.getNavBarHeight() > 0) {
            val contentViewBottomY = Rect()
            binding?.linBottom?.getGlobalVisibleRect(contentViewBottomY) //视图底部Y坐标
            val metrics = DisplayMetrics()
            windowManager.getDefaultDisplay().getRealMetrics(metrics)

            contentViewBottomY.bottom < metrics.heightPixels
        } else {
            false
        }
    }
}
