package com.zennedor.baselib.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zennedor.baselib.BaseApp

/**
 * The app's open activities, oldest first; new screens are started from the newest one.
 */
object ActivityManager {
    private val activities = ArrayList<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun delActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun startActivity(context: Context, clazz: Class<*>, bundle: Bundle) {
        val intent = Intent(context, clazz).putExtras(bundle)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Starts from the newest open activity, or from the application when none is open.
     */
    fun startActivity(clazz: Class<*>, bundle: Bundle) {
        startActivity(activities.lastOrNull() ?: BaseApp.instance, clazz, bundle)
    }
}
