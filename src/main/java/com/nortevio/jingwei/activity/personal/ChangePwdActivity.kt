/*
 * Resets the password through an SMS-style verification code. The phone field is prefilled from
 * the app's current user and locked. Tapping the code button starts a 60-second TimeCount, fetches
 * a server timestamp, signs it and requests the code. Any failure along that chain cancels the
 * timer and calls onFinish to re-enable the button. Submit validates every field and sends a
 * salted MD5 of the new password. On success it clears stored user data, opens login and closes
 * the activities above MainActivity.
 */
package com.nortevio.jingwei.activity.personal

import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.MD5Utils
import com.zennedor.baselib.utils.RegexUtils
import com.zennedor.baselib.utils.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.zennedor.baselib.utils.SharePreUser
import com.nortevio.jingwei.MainActivity
import com.nortevio.jingwei.MyApp
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.BaseActivity
import com.nortevio.jingwei.activity.login.LoginActivity
import com.nortevio.jingwei.bean.BaseBean
import com.nortevio.jingwei.databinding.ActivityChangePwdBinding
import com.nortevio.jingwei.http.HttpManager

class ChangePwdActivity : BaseActivity<ActivityChangePwdBinding>(ActivityChangePwdBinding::inflate), IClickListener {

    /**
     * Created in initData before the click listeners are attached, so the click handlers always
     * find it set.
     */
    var timeCount : TimeCount? = null

    override fun initView() {
        binding?.btnGetCode?.setColors(
            intArrayOf(
            Color.parseColor("#8F73FF"),
            Color.parseColor("#64CFFF"),
            Color.parseColor("#54E7A0")))
    }

    override fun initData() {
        // 60000 ms in total with 1000 ms ticks, so the button counts down whole seconds for one
        // minute.
        timeCount = TimeCount(60000, 1000)
        // With no stored user the field stays editable, so the number can be typed by hand.
        MyApp.instance.userBean?.let {
            binding?.editTel?.setText(it.account?:"")
            binding?.editTel?.isEnabled = false
        }

        binding?.titleBaseId?.toBack(this@ChangePwdActivity)

        binding?.btnSubmit?.setOnClickListener(this)
        binding?.btnGetCode?.setOnClickListener(this)
    }

    override fun onClickView(view: View?) {
        when(view?.id){
            R.id.btnSubmit -> {
                submit()
            }
            R.id.btnGetCode -> {
                val tel = binding?.editTel?.text?.toString()?.trim()?:""
                if (TextUtils.isEmpty(tel)){
                    ToastUtils.showShort("请输入手机号")
                    return
                }
                if (!RegexUtils.isPhone(tel)){
                    ToastUtils.showShort("请输入正确的手机号")
                    return
                }
                // The timer starts before the timestamp request so the button is disabled at once.
                // Each failing step below reverses this.
                timeCount?.start()
                getTimestamp(tel)
            }
        }
    }

    private fun submit(){
        val tel = binding?.editTel?.text?.toString()?.trim()?:""
        val code = binding?.editCode?.text?.toString()?.trim()?:""
        val password = binding?.editPwd?.text?.toString()?.trim()?:""
        val password2 = binding?.editPwd2?.text?.toString()?.trim()?:""
        if (TextUtils.isEmpty(tel)){
            ToastUtils.showShort("请输入手机号")
            return
        }
        if (!RegexUtils.isPhone(tel)){
            ToastUtils.showShort("请输入正确的手机号")
            return
        }
        if (TextUtils.isEmpty(code)){
            ToastUtils.showShort("请输入验证码")
            return
        }
        if (TextUtils.isEmpty(password)){
            ToastUtils.showShort("请输入新密码")
            return
        }
        // Each entry is length-checked on its own before the comparison, so a short confirmation
        // gets the length message rather than the mismatch message.
        if (password.length<6){
            ToastUtils.showShort("密码最少六位数")
            return
        }
        if (TextUtils.isEmpty(password2)){
            ToastUtils.showShort("请输入确认密码")
            return
        }
        if (password2.length<6){
            ToastUtils.showShort("密码最少六位数")
            return
        }
        if (password != password2){
            ToastUtils.showShort("密码输入不一致")
            return
        }
        changePasswd(tel, code, password)
    }

    private fun changePasswd(tel:String, code:String, password:String){
        // The new password is prefixed with a fixed string and MD5-hashed, so only the hash is
        // passed to the request.
        HttpRequest.send(HttpManager.request().changePasswd(tel, code, MD5Utils.encode("ccys$password")), object : BaseObservableSubscriber<ResultBean<Any>>(this@ChangePwdActivity, true){
            override fun onSuccess(t: ResultBean<Any>) {
                if (t.isSuccess()){
                    ToastUtils.showShort("密码已修改，请重新登录")
                    // Stored preferences are cleared before login opens. finishToActivity with
                    // false then closes everything above MainActivity but keeps MainActivity
                    // itself.
                    SharePreUser.clearAll()
                    startActivity(LoginActivity::class.java)
                    ActivityUtils.finishToActivity(MainActivity::class.java,false)
                }else{
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(t: String) {
                ToastUtils.showShort(t)
            }
        })
    }

    private fun getTimestamp(phone: String){
        HttpRequest.send(HttpManager.request().getTimestamp(phone), object : BaseObservableSubscriber<ResultBean<String>>(this@ChangePwdActivity){
            override fun onSuccess(t: ResultBean<String>) {
                if (t.isSuccess()){
                    // sign the code request with the server timestamp
                    val sign = MD5Utils.encode(phone+t.data.toString()+"nft")
                    getValidCode(phone, sign)
                }else{
                    // cancel alone does not run onFinish. Calling it by hand restores the enabled
                    // button and its label, which would otherwise stay disabled with a frozen
                    // count.
                    timeCount?.cancel()
                    timeCount?.onFinish()
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(t: String) {
                ToastUtils.showShort(t)
                timeCount?.cancel()
                timeCount?.onFinish()
            }
        })
    }

    private fun getValidCode(phone: String, sign: String){
        HttpRequest.send(HttpManager.request().getValidCode(phone, sign, "1"), object : BaseObservableSubscriber<ResultBean<BaseBean<String>>>(this@ChangePwdActivity, true){
            override fun onSuccess(t: ResultBean<BaseBean<String>>) {
                // A success needs no action here: the countdown keeps the button disabled until it
                // runs out.
                if (!t.isSuccess()){
                    ToastUtils.showShort(t.msg)
                    timeCount?.cancel()
                    timeCount?.onFinish()
                }
            }

            override fun onFailed(t: String) {
                ToastUtils.showShort(t)
                timeCount?.cancel()
                timeCount?.onFinish()
            }

        })
    }

    /**
     * An inner class so it can reach the activity's binding. It only toggles the code button's
     * enabled state and text.
     */
    inner class TimeCount(millisInFuture:Long,countDownInterval:Long) : CountDownTimer(millisInFuture,countDownInterval){

        override fun onFinish() {
            binding?.btnGetCode?.isEnabled = true
            binding?.btnGetCode?.text = "获取验证码"
        }

        override fun onTick(millisUntilFinished: Long) {
            binding?.btnGetCode?.isEnabled = false
            // Integer division truncates, so 45800 ms left shows "45s".
            binding?.btnGetCode?.text = "%ds".format(millisUntilFinished/1000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks once the activity is destroyed, since the inner timer keeps writing
        // to this activity's binding.
        timeCount?.cancel()
    }

}
