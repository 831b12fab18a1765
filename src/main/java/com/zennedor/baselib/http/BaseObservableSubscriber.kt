/*
 * Base RxJava observer for HTTP calls that shows one loading dialog shared by all subscribers and
 * maps errors to messages for onFailed. Each subscriber built with an activity and isDialog true
 * joins a count of requests holding the dialog. onComplete or onError, whichever ends the stream,
 * decrements that count, and the last one dismisses the dialog. onNext routes to onSuccess unless
 * the activity is finishing, and onError picks a message by searching the exception text for the
 * HttpConstants markers.
 */
package com.zennedor.baselib.http

import android.app.Activity
import android.app.Dialog

import com.blankj.utilcode.util.LogUtils
import com.zennedor.baselib.custom.CustomDialog

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

abstract class BaseObservableSubscriber<T : Any> : Observer<T>, OnFailedListener {

    private var mActivity: Activity? = null
    private var isShowLoading = false
    // Whether this request counts among those that keep the shared dialog up.
    private var isHoldingLoading = false

    /**
     * 成功回调:result
     */
    abstract fun onSuccess(result: T)

    constructor()
    constructor(activity: Activity?) {
        init(activity, false)
    }

    constructor(activity: Activity?, isDialog: Boolean) {
        init(activity, isDialog)
    }

    /**
     * Example: request A creates and shows the dialog, so loadings is 1. Request B finds it
     * showing, reuses it, and loadings becomes 2. When A completes the count drops to 1 and the
     * dialog stays. When B fails the count reaches 0 and the dialog is dismissed and cleared. A
     * subscriber without an activity or with isDialog false never changes the count.
     */
    private fun init(activity: Activity?, isDialog: Boolean) {
        mActivity = activity
        isShowLoading = isDialog
        // A dialog that is not showing (one left from a closed screen) is replaced, not shown again.
        if ((dialog == null || !dialog!!.isShowing) && activity != null && isShowLoading)
            dialog = CustomDialog.showLoading(activity)
        if (dialog != null && activity != null && !activity.isFinishing && isShowLoading && !dialog!!.isShowing) {
            dialog?.show()
        }
        // Counted only if the dialog is showing now, so a finishing activity that left it hidden
        // adds nothing for onComplete or onError to take away.
        if (activity != null && isShowLoading && dialog!!.isShowing) {
            isHoldingLoading = true
            loadings++
        }
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onComplete() {
        // The shared dialog goes when the last request that keeps it up ends.
        if (isHoldingLoading && --loadings == 0) {
            dialog!!.dismiss()
            dialog = null
        }
    }

    override fun onNext(t: T) {
        // A finishing activity gets onFailed with an empty message instead of the result, so the
        // result is not delivered to a closing screen.
        if (mActivity != null && mActivity!!.isFinishing) {
            onFailed("")
        } else {
            onSuccess(t)
        }
    }

    override fun onError(e: Throwable) {
        // Markers are tested in this order against the exception's toString, ignoring case, and
        // the first match wins. For example, a Retrofit HTTP error for 404 carries "HTTP 404" and
        // gets FAIL_404's message. 401 and 441 pass an empty message. Anything unmatched gets
        // FAIL's message and an extra log line.
        val message: String = e.toString()

        if (message.contains(
                HttpConstants.FAIL_TIMEOUT.marker,
                true
            )
        ) {
            onFailed(HttpConstants.FAIL_TIMEOUT.message)
        } else if (message.contains(
                HttpConstants.FAIL_JSON_PARSE_ERROR.marker,
                true
            )
        ) {
            onFailed(HttpConstants.FAIL_JSON_PARSE_ERROR.message)
        } else if (message.contains(
                HttpConstants.FAIL_400.marker,
                true
            )
        ) {
            onFailed(HttpConstants.FAIL_400.message)
        } else if (message.contains(
                HttpConstants.FAIL_404.marker,
                true
            )
        ) {
            onFailed(HttpConstants.FAIL_404.message)
        } else if (message.contains(
                HttpConstants.FAIL_401.marker,
                true
            )
        ) {
            onFailed("")
        } else if (message.contains(
                HttpConstants.FAIL_441.marker,
                true
            )
        ) {
            onFailed("")
        } else if (message.contains(
                HttpConstants.FAIL_411.marker,
                true
            )
        ) {
            onFailed(HttpConstants.FAIL_411.message)
        } else if (message.contains(
                HttpConstants.FAIL_413.marker,
                true
            )
        ) {
            onFailed(HttpConstants.FAIL_413.message)
        } else if (message.contains(
                HttpConstants.FAIL_500.marker,
                true
            )
        ) {
            onFailed(HttpConstants.FAIL_500.message)
        } else if (message.contains(
                HttpConstants.FAIL_502.marker,
                true
            )
        ) {
            onFailed(HttpConstants.FAIL_502.message)
        } else if (message.contains(
                HttpConstants.FAIL_504.marker,
                true
            )
        ) {
            onFailed(HttpConstants.FAIL_504.message)
        } else if (message.contains(
                HttpConstants.FAIL_TIMEOUT2.marker,
                true
            )
        ) {
            onFailed(HttpConstants.FAIL_TIMEOUT2.message)
        } else if (message.contains(
                HttpConstants.FAIL_UNKNOWN_HOST.marker,
                true
            )
        ) {
            onFailed(HttpConstants.FAIL_UNKNOWN_HOST.message)
        } else {
            onFailed(HttpConstants.FAIL.message)
            LogUtils.e("====获取异常===$e")
        }
        LogUtils.e("====获取出错===$e")
        // onError ends the stream in place of onComplete, so this is the only decrement for a
        // failed request.
        if (isHoldingLoading && --loadings == 0) {
            dialog!!.dismiss()
            dialog = null
        }
    }

}

// Shared by every subscriber. A file-level value rather than a companion's, since Kotlin 2 would take a companion
// for the `this` that callers pass to the constructor from inside their `object :` expressions.
//Dialog
private var dialog: Dialog? = null
// How many running requests keep the shared dialog up.
private var loadings = 0
