/*
 * Drives the login screen, where a user signs in with a phone number and either an SMS
 * verification code or a password. Taps on the buttons all go to onClickView, which checks the
 * agreement box and the phone number before it sends any request. Requesting a code is a two-step
 * chain: getTimestamp fetches a server timestamp and signs it, then getValidCode asks for the
 * code, while the TimeCount countdown locks the resend button. Both login paths end in
 * loginSuccess, which stores the token and user and closes the screen. A static companion
 * reference exposes the live instance until onDestroy clears it.
 */
package com.nortevio.jingwei.activity.login

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.AppUtils
import com.zennedor.baselib.utils.MD5Utils
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.baselib.utils.RegexUtils
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.baselib.utils.ToastUtils
import com.nortevio.jingwei.MyApp
import com.nortevio.jingwei.R
import com.nortevio.jingwei.activity.BaseActivity
import com.nortevio.jingwei.activity.WebActivity
import com.nortevio.jingwei.bean.BaseBean
import com.nortevio.jingwei.bean.ObjBean
import com.nortevio.jingwei.bean.UserBean
import com.nortevio.jingwei.constants.SysConstants
import com.nortevio.jingwei.databinding.ActivityLoginBinding
import com.nortevio.jingwei.http.HttpManager
import org.greenrobot.eventbus.EventBus

/**
 * Description：登录页
 * */
class LoginActivity : BaseActivity<ActivityLoginBinding>({ ActivityLoginBinding.inflate(it) }), IClickListener {
    // Decides both which request btnLogin sends and how the shared editCode field is set up;
    // btnReplaceLogin is the only place that changes it.
    private var loginType = "";//"":验证码登录，"1"：密码登录
    // Created in initData, so taps that arrive earlier see null and skip the countdown.
    private var timer: TimeCount? = null

    override fun initView() {
        instance = this
        setChange(false)
        MyBarUtils.setTitle(this, false)
    }

    override fun initData() {
        // A 60-second countdown that ticks once per second and drives the resend label on
        // btnGetCode.
        timer = TimeCount(60000, 1000)
        initLabel()

        // One listener (this) serves every button, and onClickView tells them apart by view id.
        binding?.titleBaseId?.toBack(this)
        binding?.btnLogin?.setOnClickListener(this)
        binding?.btnGetCode?.setOnClickListener(this)
        binding?.btnReplaceLogin?.setOnClickListener(this)
        binding?.btnForget?.setOnClickListener(this)
        binding?.btnCheck?.setOnClickListener(this)
    }

    private fun initLabel() {
        //我已阅读并同意《用户协议》和《隐私政策》
        binding?.tvAgreement?.text = "我已阅读并同意"
        //《用户协议》点击事件
        val mSpannableString = SpannableString("《用户协议》")
        // The span covers the whole bracketed title, from index 0 to its length, so a tap anywhere
        // on it opens the agreement page.
        mSpannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                binding?.tvAgreement?.highlightColor = Color.TRANSPARENT
                val bundle = Bundle()
                bundle.putInt("type", 1)
                bundle.putString("title", "用户协议")
                bundle.putString("content", SysConstants.USER_AGREEMENT.key)
                startActivity(WebActivity::class.java, bundle)
            }

            // Draws the link in white with no underline, so it matches the surrounding text
            // instead of the default link style.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false;//去除超链接默认的下划线
                ds.color = Color.parseColor("#FFFFFF") //设置文字颜色
            }
        }, 0, mSpannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // append keeps the span, so the label ends up as three styled pieces in a row rather than
        // one plain string.
        binding?.tvAgreement?.append(mSpannableString)
        binding?.tvAgreement?.append("和")
        //《隐私政策》点击事件
        val mSpannableStringPrivacy = SpannableString("《隐私政策》")
        mSpannableStringPrivacy.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                binding?.tvAgreement?.highlightColor = Color.TRANSPARENT
                val bundle = Bundle()
                bundle.putInt("type", 1)
                bundle.putString("title", "隐私政策")
                bundle.putString("content", SysConstants.PRIVACY.key)
                startActivity(WebActivity::class.java, bundle)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false; //去除超链接默认的下划线
                ds.color = Color.parseColor("#FFFFFF") //设置文字颜色
            }
        }, 0, mSpannableStringPrivacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.tvAgreement?.append(mSpannableStringPrivacy)
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, and neither
        // link would respond.
        binding?.tvAgreement?.movementMethod = LinkMovementMethod.getInstance()
    }

    // Every path that sends a request first needs the agreement box ticked and a phone number that
    // passes RegexUtils.isPhone. Any check that fails shows a toast and returns before a request
    // is sent.
    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnLogin -> {
                // Comparing with false means that if the binding or checkbox is null, the check
                // does not stop the login.
                if (binding?.cbAgreement?.isChecked == false) {
                    ToastUtils.showShort("请先阅读并同意协议")
                    return
                }
                // A missing view gives an empty phone number, which the isEmpty check then
                // rejects.
                val phone = binding?.editTel?.text?.toString()?.trim() ?: ""
                val code = binding?.editCode?.text?.toString()?.trim()
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号")
                    return
                }
                if (!RegexUtils.isPhone(phone)) {
                    ToastUtils.showShort("请输入正确的手机号")
                    return
                }

                // With loginType "1", editCode holds a password; with the empty string it holds
                // the SMS code. Only the prompt text differs between the two checks.
                if (loginType == "1") {
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showShort("请输入密码")
                        return
                    }
                    loginPasswd(phone, code ?: "")
                } else {
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showShort("请输入验证码")
                        return
                    }
                    loginCode(phone, code ?: "")
                }
            }

            // Starts the countdown before the network chain runs, so the button is locked at once.
            // Every failure branch below resets it.
            R.id.btnGetCode -> {
                if (binding?.cbAgreement?.isChecked == false) {
                    ToastUtils.showShort("请先阅读并同意协议")
                    return
                }

                val phone = binding?.editTel?.text?.toString()?.trim() ?: ""
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号")
                    return
                }
                if (!RegexUtils.isPhone(phone)) {
                    ToastUtils.showShort("请输入正确的手机号")
                    return
                }

                timer?.start()
                getTimestamp(phone)
            }

            // Switches between the two modes. It clears the field first so a typed code is never
            // sent as a password, or the reverse.
            R.id.btnReplaceLogin -> {
                binding?.editCode?.setText("")
                if (loginType == "1") {
                    loginType = ""
                    binding?.btnGetCode?.visibility = View.VISIBLE
                    binding?.btnForget?.visibility = View.INVISIBLE
                    binding?.editCode?.hint = "请输入验证码"
                    binding?.editCode?.inputType = InputType.TYPE_CLASS_PHONE
                    binding?.btnReplaceLogin?.text = "密码登录"
                    // In code mode the field takes at most 6 characters through a phone-style
                    // keyboard, and the get-code button is shown again.
                    binding?.editCode?.let { AppUtils.setFilterMaxNum(it, 6) }
                } else {
                    loginType = "1"
                    binding?.btnGetCode?.visibility = View.GONE
                    binding?.btnForget?.visibility = View.VISIBLE
                    binding?.editCode?.hint = "请输入密码"
                    binding?.editCode?.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    binding?.btnReplaceLogin?.text = "验证码登录"
                    // In password mode the field takes up to 20 masked characters. The get-code
                    // button is GONE, while in code mode the forget button is only INVISIBLE and
                    // still keeps its space.
                    binding?.editCode?.let { AppUtils.setFilterMaxNum(it, 20) }

                }
            }

            R.id.btnForget -> {
                startActivity(ForgetPwdActivity::class.java)
            }

            // The separate btnCheck view flips the checkbox, so tapping the nearby text works too.
            R.id.btnCheck -> {
                binding?.cbAgreement?.apply {
                    isChecked = !isChecked
                }
            }

            else -> {

            }
        }
    }


    // The first step of sending a code: the server timestamp is needed to build the signature that
    // getValidCode sends.
    private fun getTimestamp(phone: String) {
        HttpRequest.send(HttpManager.request().getTimestamp(phone), object : BaseObservableSubscriber<ResultBean<String>>(this) {
            override fun onSuccess(t: ResultBean<String>) {
                if (t.isSuccess) {
                    //表达式：MD5（手机号+时间戳+nft）
                    val sign = MD5Utils.encode(phone + t.data.toString() + "nft")
                    getValidCode(phone, sign)
                } else {
                    // CountDownTimer.cancel does not call onFinish, so it is called by hand to
                    // enable the button again and restore its label.
                    timer?.cancel()
                    timer?.onFinish()
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(t: String?) {
                ToastUtils.showShort(t)
                timer?.cancel()
                timer?.onFinish()
            }

        })
    }

    // The second step of sending a code. A successful reply needs no action, because the countdown
    // is already running; only failures reset the button.
    internal fun getValidCode(phone: String, secret: String) {
        HttpRequest.send(HttpManager.request().getValidCode(phone, secret, null), object : BaseObservableSubscriber<ResultBean<BaseBean<String>>>(this, true) {
            override fun onSuccess(t: ResultBean<BaseBean<String>>) {
                if (!t.isSuccess) {
                    ToastUtils.showShort(t.msg)
                    timer?.cancel()
                    timer?.onFinish()
                }
            }

            override fun onFailed(t: String?) {
                ToastUtils.showShort(t)
                timer?.cancel()
                timer?.onFinish()
            }

        })
    }

    // Sends the phone number and the code as typed. A server-side failure and a transport failure
    // both just show a toast.
    private fun loginCode(phone: String, code: String) {
        HttpRequest.send(HttpManager.request().loginCode(phone, code), object : BaseObservableSubscriber<ResultBean<ObjBean>>(this, true) {
            override fun onSuccess(t: ResultBean<ObjBean>) {
                if (t.isSuccess) {
                    loginSuccess(t.data?.user)
                } else {
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(t: String?) {
                ToastUtils.showShort(t)
            }
        })
    }

    // The password is never sent as typed: it is MD5-hashed with a fixed prefix added in front.
    private fun loginPasswd(phone: String, code: String) {
        //表达式：MD5（‘ccys’＋用户输入的密码）
        val pwd = MD5Utils.encode("ccys" + code)
        HttpRequest.send(HttpManager.request().loginPWD(phone, pwd), object : BaseObservableSubscriber<ResultBean<ObjBean>>(this, true) {
            override fun onSuccess(t: ResultBean<ObjBean>) {
                if (t.isSuccess) {
                    loginSuccess(t.data?.user)
                } else {
                    ToastUtils.showShort(t.msg)
                }
            }

            override fun onFailed(t: String?) {
                ToastUtils.showShort(t)
            }
        })
    }

    // Called on every successful login reply. It finishes the activity even when the reply has no
    // user, and in that case nothing is saved.
    internal fun loginSuccess(user: UserBean?) {
        if (user != null) {
            // Registers the user id as the push alias, so a null id is sent as an empty alias.
            JPushInterface.setAlias(this, 1, user.id ?: "")
            SharePreUser.saveString(Constance.TOKEN.userKey, user.token ?: "")
            MyApp.getInstance().userBean = user

            EventBus.getDefault().post("action_update_my_commodity")
        }
        // Closing the screen hands control back to the activity that opened it.
        finish()
    }

    /* 定义一个倒计时的内部类 */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * This also runs when the code above calls it after cancel, so it must stay a plain reset
         * of the button.
         */
        override fun onFinish() {//计时完毕时触发
            binding?.btnGetCode?.isEnabled = true
            binding?.btnGetCode?.text = "获取验证码"
        }

        override fun onTick(millisUntilFinished: Long) {//计时过程显示
            binding?.btnGetCode?.isEnabled = false
            // Shows whole seconds left by integer division; for example, 45300 ms left shows
            // "45s".
            binding?.btnGetCode?.text = String.format("%ds", millisUntilFinished / 1000)
        }
    }


    // Cancels the timer so ticks do not keep updating the binding after the activity is gone.
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        instance = null
    }

    // Holds the instance that initView registers and onDestroy sets back to null, so getInstance
    // returns null when no login screen is open.
    companion object {
        private var instance: LoginActivity? = null

        fun getInstance(): LoginActivity? {
            return instance
        }

        fun setInstance(activity: LoginActivity?) {
            instance = activity
        }
    }
}
