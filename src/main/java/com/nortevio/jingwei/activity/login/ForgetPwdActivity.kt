/*
 * Resets a forgotten password in two phases: getting a verification code for a phone number, then
 * submitting phone, code and new password. A get-code click checks the phone, starts the shared
 * TimeCount that locks and relabels the button, then asks the server for a timestamp. That
 * timestamp is hashed with the phone into the sign that getValidCode sends. Any failure in that
 * chain cancels the timer and calls onFinish directly so the button is usable again at once. A
 * submit click checks all four fields locally before forgetPasswd sends the hashed password, and
 * success closes the screen.
 */
package com.nortevio.jingwei.activity.login

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.MD5Utils
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.baselib.utils.RegexUtils
import com.zennedor.baselib.utils.ToastUtils
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.BaseActivity
import com.nortevio.jingwei.bean.BaseBean
import com.nortevio.jingwei.databinding.ActivityForgetPwdBinding
import com.nortevio.jingwei.http.HttpManager

class ForgetPwdActivity : BaseActivity<ActivityForgetPwdBinding>(ActivityForgetPwdBinding::inflate) ,
    IClickListener {

    /**
     * Created in initView, read by click handling and every request callback, and cancelled in
     * onDestroy; the null-safe calls make each of these a no-op if it was never created.
     */
    var timer: TimeCount? = null

    override fun initView() {
        setChange(false)
        MyBarUtils.setTitle(this,false)
        // Runs 60000 ms with a tick about every 1000 ms, so the label counts down from about 60s,
        // and integer division turns 59980 ms into 59s.
        timer = TimeCount(60000, 1000)

    }

    override fun initData() {
        binding?.titleBaseId?.toBack(this)
        binding?.btnSubmit?.setOnClickListener(this)
        binding?.btnGetCode?.setOnClickListener(this)
    }

    override fun onClickView(view: View?) {
        when (view?.id) {

            R.id.btnSubmit -> {
                // A missing binding or view collapses to an empty string, which the empty check
                // below rejects.
                val phone = binding?.editTel?.text?.toString()?.trim()?:""
                val code = binding?.editCode?.text?.toString()?.trim()?:""
                val pwd = binding?.editPWD?.text?.toString()?.trim()?:""
                val pwd2 = binding?.editPWD2?.text?.toString()?.trim()?:""
                // Checks run in order and return at the first failure, so the user sees one
                // message at a time.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号")
                    return
                }
                if (!RegexUtils.isPhone(phone)) {
                    ToastUtils.showShort("请输入正确的手机号")
                    return
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort("请输入验证码")
                    return
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShort("请输入新密码")
                    return
                }
                // Length is measured after trimming, so " 12345 " counts as five characters and is
                // rejected.
                if (pwd.length < 6) {
                    ToastUtils.showShort("密码最少六位数")
                    return
                }
                if (TextUtils.isEmpty(pwd2)) {
                    ToastUtils.showShort("请输入确认密码")
                    return
                }
                if (pwd2.length < 6) {
                    ToastUtils.showShort("密码最少六位数")
                    return
                }
                if (pwd != pwd2) {
                    ToastUtils.showShort("密码输入不一致")
                    return
                }
                // The raw password is handed on here, and hashing happens inside forgetPasswd.
                forgetPasswd(phone,code,pwd)

            }
            R.id.btnGetCode -> {
                val phone = binding?.editTel?.text?.toString()?.trim()?:""
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号")
                    return
                }
                if (!RegexUtils.isPhone(phone)) {
                    ToastUtils.showShort("请输入正确的手机号")
                    return
                }
                //将时间和手机号运用MD5加密
                timer?.start()
                // The timer starts before the request, so the button is locked while the request
                // is pending; each failure path below unlocks it.
                getTimestamp(phone)

            }
        }
    }

    /**
     * 修改密码
     */
    private fun forgetPasswd(phone:String,code:String,pwd:String ) {
        // The password is sent as the MD5 of a fixed prefix joined to the typed password, never in
        // plain text.
        HttpRequest.send(
            HttpManager.request().forgetPasswd(phone,code,MD5Utils.encode("ccys$pwd") ),
            object : BaseObservableSubscriber<ResultBean<Any>>(this, true) {
                override fun onSuccess(t: ResultBean<Any>) {
                    // A success flag of false keeps the screen open and shows the server's
                    // message.
                    if (t.isSuccess) {
                        ToastUtils.showShort("提交成功")
                        finish()
                    } else {
                        ToastUtils.showShort(t.msg)
                    }
                }

                override fun onFailed(t: String) {
                    ToastUtils.showShort(t)
                }
            })
    }


    /**
     * 获取时间戳
     */
    private fun getTimestamp(phone:String) {
        HttpRequest.send(
            HttpManager.request().getTimestamp(phone),
            object : BaseObservableSubscriber<ResultBean<String>>(this) {
                override fun onSuccess(t: ResultBean<String>) {
                    if (t.isSuccess) {
                        // The sign is the MD5 of the phone, then the returned data as a string,
                        // then a fixed suffix, in that order.
                        val md5 = MD5Utils.encode(phone + t.data.toString() + "nft")
                        getValidCode(phone,md5)
                      
                        
                    } else {
                        // CountDownTimer.cancel does not call onFinish, so it is called by hand to
                        // restore the button's label and enabled state.
                        timer?.cancel()
                        timer?.onFinish()
                        ToastUtils.showShort(t.msg)
                    }
                }

                override fun onFailed(t: String) {
                    ToastUtils.showShort(t)
                    timer?.cancel()
                    timer?.onFinish()
                }
            })
    }
    /**
     * 获取验证码
     */
    internal fun getValidCode(phone:String,sign:String ) {
        HttpRequest.send(
            HttpManager.request().getValidCode(phone,sign,"1" ),
            object : BaseObservableSubscriber<ResultBean<BaseBean<String>>>(this, true) {
                override fun onSuccess(t: ResultBean<BaseBean<String>>) {
                    // On success nothing is reset, so the countdown keeps the button locked until
                    // it ends.
                    if (!t.isSuccess) {
                        ToastUtils.showShort(t.msg)
                        timer?.cancel()
                        timer?.onFinish()
                    }
                }

                override fun onFailed(t: String) {
                    ToastUtils.showShort(t)
                    timer?.cancel()
                    timer?.onFinish()
                }
            })
    }




    /**
     * 定义一个倒计时的内部类
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Runs when the countdown ends and also from the failure callbacks, putting back the
         * original label and enabled state.
         */
        override fun onFinish() {
            binding?.btnGetCode?.isEnabled = true
            binding?.btnGetCode?.text = "获取验证码"
        }

        /**
         * Disables the button on every tick and shows the whole seconds left.
         */
        override fun onTick(millisUntilFinished: Long) {
            binding?.btnGetCode?.isEnabled = false
            binding?.btnGetCode?.text = String.format("%ds", millisUntilFinished / 1000)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops later ticks from updating the button after the screen is
        // destroyed.
        timer?.cancel()
    }
}
