package com.nortevio.jingwei.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.ActivityUtils
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.baselib.utils.ToastUtils
import com.nortevio.jingwei.MyApp
import com.nortevio.jingwei.activity.login.LoginActivity
import org.greenrobot.eventbus.EventBus

/**
 * Registered by MainActivity for the broadcasts BaseHttpManager sends: "action_http_401" (login
 * expired, token already cleared) and "action_http_409" (account logged in elsewhere or changed).
 * Both log the user out and open the login screen, once for each login: the broadcasts carry the
 * token that the failed request sent (empty when it left after the login was cleared, so it ends no login).
 */
class MyReceiver : BroadcastReceiver() {
    companion object {
        private var handledToken: String? = null
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val msg = when (intent?.action) {
            "action_http_401" -> "登录已过期，请重新登录"
            "action_http_409" -> "账号状态已变更，请重新登录"
            else -> return
        }
        // Several requests of one login may fail at once; one toast and one login screen are enough.
        val token = intent.getStringExtra("token").orEmpty()
        if (token.isEmpty() || token == handledToken) return
        handledToken = token
        JPushInterface.deleteAlias(context, 1)
        SharePreUser.clearAll()
        MyApp.instance.userBean = null
        EventBus.getDefault().post("action_update_my_commodity")
        ToastUtils.showShort(msg)
        if (!ActivityUtils.isActivityExistsInStack(LoginActivity::class.java)) {
            context.startActivity(Intent(context, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
