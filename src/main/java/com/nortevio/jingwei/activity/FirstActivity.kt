/*
 * First-launch consent screen: it shows the privacy text and, on agreement, saves the first-open
 * flag, initialises Umeng and opens MainActivity before finishing. Cancel and close finish without
 * saving the flag.
 */
package com.nortevio.jingwei.activity

import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.utils.SharePreUtils
import com.nortevio.jingwei.MainActivity
import com.nortevio.jingwei.constants.SysConstants
import com.nortevio.jingwei.databinding.ActivityFirstBinding

/**
 * 首次打开: 用户协议和隐私政策
 */
class FirstActivity : BaseActivity<ActivityFirstBinding>(ActivityFirstBinding::inflate) {

    override fun initView() {
        binding?.btnAgree?.setOnClickListener {
            // WelcomeActivity and BaseApp read this value; once set, this screen is not shown again.
            SharePreUtils.saveString(Constance.FIRST_OPEN.key, "1")
            // Umeng starts here, after the user has agreed and the flag is saved.
            initUmeng()
            startActivity(MainActivity::class.java)
            finish()
        }
        binding?.btnCancel?.setOnClickListener { finish() }
        binding?.btnClose?.setOnClickListener { finish() }
    }

    override fun initData() {
        showSysCode(SysConstants.PRIVACY.key, binding.webView)
    }
}
