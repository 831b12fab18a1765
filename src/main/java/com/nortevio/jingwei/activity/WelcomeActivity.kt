/*
 * Chooses the first screen at launch: an empty FIRST_OPEN preference opens FirstActivity at once,
 * otherwise a three-second CountDownTimer opens MainActivity.
 */
package com.nortevio.jingwei.activity

import android.os.CountDownTimer
import android.text.TextUtils
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.utils.SharePreUtils
import com.nortevio.jingwei.MainActivity
import com.nortevio.jingwei.databinding.ActivityWelcomeBinding

class WelcomeActivity : BaseActivity<ActivityWelcomeBinding>({ ActivityWelcomeBinding.inflate(it) }) {

    override fun initView() {
        if (TextUtils.isEmpty(SharePreUtils.getString(Constance.FIRST_OPEN.key, ""))) {
            startActivity(FirstActivity::class.java)
            finish()
        }else{
            // 3000 ms total with 1000 ms ticks; onTick does nothing, so only onFinish matters.
            timer = TimeCount(3000, 1000)
            timer!!.start()
        }
    }

    override fun initData() {

    }


    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {


        override fun onFinish() {
            startActivity(MainActivity::class.java)
            finish()
        }

        override fun onTick(millisUntilFinished: Long) {

        }
    }

    // Stays null on the first-open path, which the safe call in onDestroy allows for.
    private var timer: TimeCount? = null

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onFinish from starting MainActivity after this screen has closed.
        timer?.cancel()
    }

}
