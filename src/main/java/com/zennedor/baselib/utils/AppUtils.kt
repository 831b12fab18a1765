/*
 * Groups helpers used across the app: splitting and joining comma-separated strings, setting
 * EditText input filters, styling parts of a TextView with color, size or gradient, third-party
 * login through the Umeng share API, clipboard copy, random strings and compact number formatting.
 * The methods keep no state of their own; the only shared input is the application instance from
 * BaseApp, used for package info and the clipboard service. Each span helper builds a fresh
 * SpannableString and assigns it as the view's text, so earlier styling on that view is replaced,
 * not added to.
 */
package com.zennedor.baselib.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.BaseApp
import com.zennedor.baselib.callback.OnCallback
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import java.math.BigDecimal
import java.math.RoundingMode

object AppUtils {

    /**
     * Rmb
     */
    const val RMB = "M"

    /**
     * 获取「当前版本号」
     */
    fun getVersionName(): String {
        val packageManager = BaseApp.getInstance().packageManager
        // Looks up this app's own package with no flags; on NameNotFoundException the trace is
        // printed and an empty string is returned.
        return try {
            val packInfo = packageManager.getPackageInfo(BaseApp.getInstance().packageName, 0)
            packInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 处理时间
     */
    fun splitTime(time: String?): String {
        // Null or empty input gives an empty string; otherwise the text before the first space is
        // returned, or the whole string when there is no space, e.g. "a b c" gives "a".
        if (TextUtils.isEmpty(time)) return ""
        val list = time?.split(" ")
        if (!list.isNullOrEmpty()) {
            return list[0]
        }
        return ""
    }

    fun splitImgs(imgs: String?): String {
        // Returns the first comma-separated entry, e.g. "x.jpg,y.jpg" gives "x.jpg"; input without
        // a comma is returned unchanged, and null or empty input gives an empty string.
        if (TextUtils.isEmpty(imgs)) return ""
        val url = imgs!!
        if (url.contains(",")) {
            val list = url.split(",")
            if (list.isNotEmpty()) {
                return list[0]
            }
            return url
        }
        return url
    }

    /**
     * 取字符串中第一个逗号前的内容
     */
    fun strToListFirst(files: String?): String {
        // Same result as splitImgs but found with indexOf and substring; ",b" gives an empty
        // string because the comma is at index 0.
        if (TextUtils.isEmpty(files)) return ""
        var fil = files!!
        if (fil.contains(",")) {
            val comma = fil.indexOf(",")
            fil = fil.substring(0, comma)
        }
        return fil
    }

    fun strToList(file: String?): ArrayList<String> {
        val fileList: ArrayList<String> = arrayListOf()
        // Null or empty input gives an empty list; with commas, empty pieces are dropped and the
        // rest trimmed, so "a, b,,c" gives [a, b, c]; a value without a comma is added as is,
        // untrimmed.
        if (file.isNullOrEmpty() || TextUtils.isEmpty(file)) return fileList
        if (file.contains(",")) {
            file.split(",").forEach {
                if (!TextUtils.isEmpty(it)) {
                    fileList.add(it.trim())
                }
            }
        }else{
            fileList.add(file)
        }
        return fileList
    }

    fun listToStr(list: List<Any>?): String {
        // Only non-empty String elements are joined, other types are skipped, so ["a", 3, "", "b"]
        // gives "a,b"; null or empty lists give an empty string.
        if (!list.isNullOrEmpty()) {
            var str = ""
            list.forEach {
                if (it is String) {
                    if (!TextUtils.isEmpty(it)) {
                        str +="${it},"
                    }
                }
            }
            // Drops the comma added after the last kept element; skipped when nothing was kept.
            if (str.isNotEmpty()) {
                str = str.substring(0, str.length - 1)
            }
            return str.trim()
        }
        return ""
    }

    /**
     * List转字符串，拼接上逗号
     */
    fun <T> listToStr2(list:List<T>?):String{
        // Same joining as listToStr for any element type; the when branch keeps only non-empty
        // Strings.
        if(!list.isNullOrEmpty()){
            var str = ""
            list.forEach{
                when(it){
                    is String->{
                         if(!TextUtils.isEmpty(it)){
                             str+=it+","
                         }
                    }
                }
            }
            if (str.isNotEmpty()) {
                str = str.substring(0,str.length-1)
            }
            return str.trim()
        }
        return ""
    }

    /**
     * 限制输入的小数位数
     */
    fun setDecimalFilter(editText: EditText, num: Int) {
        // Assigning filters replaces any filters already on the field, including a length limit
        // set by setFilterMaxNum.
        editText.filters = arrayOf<InputFilter>(NumberDecimalFilter().setDigits(num))
    }

    fun setFilterMaxNum(editText: EditText, num: Int) {
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(num))
    }

    fun setFilterMaxNum2(editText: EditText, num: Int) {
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(num))
        // Besides the length limit, a lone "0" is rewritten to "1" with the cursor after it; the
        // nested afterTextChanged caused by setText sees "1" and stops, and longer text such as
        // "10" is left alone.
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    if (s.toString().length <= 1) {
                        if (s.toString() == "0") {
                            editText.setText("1")
                            editText.setSelection(1)
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    fun setFilterMaxNum2(editText: EditText, num: Int, scale: Int) {
        val maxNum = InputFilter.LengthFilter(num)
        val decimal = NumberDecimalFilter().setDigits(scale)
        // Android applies filters in array order, so the length limit runs before the decimal
        // filter set by setDigits(scale).
        editText.filters = arrayOf<InputFilter>(maxNum, decimal)
    }

    fun setPartColor(
        context: Context?,
        tv: TextView,
        color: Int,
        content: String,
        start: Int,
        end: Int
    ) {
        // Returns without touching the view when context is null; color here is a resource id
        // resolved through ContextCompat, unlike the overload below, which takes a color value.
        // start and end must lie within content or setSpan throws.
        context ?: return
        val spannableString = SpannableString(content)
        val span = ForegroundColorSpan(ContextCompat.getColor(context, color))
        spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = spannableString
    }

    /**
     * 设置部分颜色
     */
    fun setPartColor(
        context: Context,
        tv: TextView,
        color: Int,
        content: String,
        partContent: String
    ) {
        // Leaves the view unchanged when either string is empty or partContent does not occur;
        // only the first occurrence is colored, e.g. "ab" in "xabab" spans indices 1 to 3.
        if (TextUtils.isEmpty(content)) return
        if (TextUtils.isEmpty(partContent)) return
        if (!content.contains(partContent)) return
        val start = content.indexOf(partContent)
        val sp = SpannableString(content)
        val fc = ForegroundColorSpan(color)
        sp.setSpan(fc, start, start + partContent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = sp
    }

    /**
     * 设置渐变色
     */
    fun setGradientColor(textView: TextView?, startColor: Int, endColor: Int) {
        val textString = textView?.text?.toString()?.trim() ?: ""
        // Gradient length is the trimmed character count times the text size in pixels, e.g. five
        // characters at 40px give 200px, mirrored beyond that; a null view gives length 0 and the
        // shader assignment is skipped.
        val textWidth = textView?.paint?.textSize?.toInt() ?: 1
        val gradient = LinearGradient(
            0f, 0f, (textString.length * textWidth).toFloat(), 0f,
            startColor, endColor,
            Shader.TileMode.MIRROR
        )
        textView?.paint?.shader = gradient
    }

    /**
     * 设置部分字体大小
     */
    fun setTextFont(textView: TextView, content: String) {
        // Enlarges only the first character to 12sp; content must be non-empty or setSpan throws.
        val sp = SpannableString(content)
        val span = AbsoluteSizeSpan(SizeUtils.sp2px(12f))
        sp.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = sp
    }

    /**
     * 设置部分字体大小
     */
    fun setTextFont(textView: TextView, size: Float, content: String) {
        val sp = SpannableString(content)
        val span = AbsoluteSizeSpan(SizeUtils.sp2px(size))
        sp.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = sp
    }

    /**
     * 设置部分字体大小
     */
    fun setTextFont(textView: TextView, size: Float, start: Int, end: Int, content: String) {
        // The size span covers start inclusive to end exclusive.
        val sp = SpannableString(content)
        val span = AbsoluteSizeSpan(SizeUtils.sp2px(size))
        sp.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = sp
    }

    /**
     * 设置部分字体大小
     */
    fun setTextFont(
        textView: TextView,
        @ColorInt color: Int,
        size: Float,
        start: Int,
        end: Int,
        content: String
    ) {
        // Size and color spans share one range, so that part is both resized and recolored.
        val sp = SpannableString(content)
        val span = AbsoluteSizeSpan(SizeUtils.sp2px(size))
        sp.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = sp
    }

    /**
     * 第三方登陆
     *
     * @param type 1 -> QQ  其他 -> 微信
     */
    fun loginThree(activity: Activity, type: Int, onCallback: OnCallback<String>) {
        // Any type other than 1 selects WeChat. On completion the callback gets the "unionid"
        // entry, or an empty string when the data or that key is missing; cancel and error are
        // only logged and never reach onCallback.
        val platform = if (type == 1) SHARE_MEDIA.QQ else SHARE_MEDIA.WEIXIN
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, object : UMAuthListener {
            override fun onStart(p0: SHARE_MEDIA?) {}

            override fun onComplete(p0: SHARE_MEDIA?, p1: Int, data: MutableMap<String, String>?) {
                LogUtils.e("===授权成功资料==$data")
                var unionId = ""
                if (data != null) unionId = data["unionid"] ?: ""
                onCallback.callback(unionId)
            }

            override fun onCancel(p0: SHARE_MEDIA?, action: Int) {
                LogUtils.e("===授权取消资料==$action")
            }

            override fun onError(p0: SHARE_MEDIA?, p1: Int, t: Throwable?) {
                LogUtils.e("===授权异常==$t")
            }
        })
    }
    fun copy(content: String) {
        // The toast shows before copying, and also when the clipboard service is null and nothing
        // is copied.
        ToastUtils.showShort("已复制到剪切板")
        val cmb =
            BaseApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val data = ClipData.newPlainText("data", content)
        cmb?.setPrimaryClip(data)
    }

    /**
     * 生成6位随机字符串
     */
    fun randomStr(): String {
        // Each of the six picks is independent among 62 characters, so characters can repeat.
        val chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
        return (1..6).map {
            chars.random()
        }.joinToString("")
    }

    /**
     * 格式化数字
     */
    fun formatNum(num: Int?): String {
        // Null gives "0"; values up to 99999 print as is, larger ones in thousands cut to two
        // decimals, e.g. 123456 becomes 123.456, rounds down to 123.45 and gives "123.45k".
        num ?: return "0"
        var resultNum = ""

        if (num > 99999) {
            val thousands = BigDecimal(num).movePointLeft(3).setScale(2, RoundingMode.DOWN)
            resultNum = "${thousands}k"
        } else {
            resultNum = "$num"
        }

        return resultNum
    }

    /**
     * 格式化数字
     */
    fun formatNum(num: BigDecimal?): String {
        // Null gives "0". Above 99999 the value is divided by 1000 and rounded up, e.g. 123456
        // gives "124k"; values strictly between 0 and 1 give "1"; others round away from zero, so
        // 2.1 gives "3".
        num ?: return "0"
        var resultNum = ""
        if (num.compareTo(BigDecimal(99999)) == 1) {
            val thousands = num.divide(BigDecimal(1000.0)).setScale(0, RoundingMode.UP)
            resultNum = "${thousands}k"
        } else if (num.compareTo(BigDecimal(0)) == 1 && num.compareTo(BigDecimal(1)) == -1) {
            resultNum = "1"
        } else {
            resultNum = "${num.setScale(0, RoundingMode.UP)}"
        }
        return resultNum
    }

}
