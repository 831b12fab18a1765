/*
 * Checks strings against fixed patterns and reformats text for display. The is* methods compile
 * one of the pattern strings held here and need a whole-string match. replaceHtml strips markup in
 * several passes, and regexPhone and regexBankNum mask or group characters.
 */
package com.zennedor.baselib.utils

import android.text.TextUtils
import java.util.regex.Pattern
import kotlin.text.Regex

object RegexUtils {

    //    手机号
    val phone = "^((17[0-9])|(19[0-9])|(14[0-9])|(13[0-9])|(15[0-9])|(18[0-9])|(16[0-9]))\\d{8}\$"

    /**
     * Eighteen characters: six digits not starting with 0, a year from 1800 to 3999, month 01-12,
     * day 01-31, three digits, then a digit or X/x.
     */
    val carID = "^[1-9]\\d{5}" +
            "(18|19|([23]\\d))\\d{2}" +
            "((0[1-9])|(10|11|12))" +
            "(([0-2][1-9])|10|20|30|31)" +
            "\\d{3}[0-9Xx]\$"

    /**
     * Fifteen-character form of the same shape, with a two-digit year and two digits before the
     * final digit or X/x.
     */
    val carID2 = "^[1-9]\\d{5}" +
            "\\d{2}" +
            "((0[1-9])|(10|11|12))" +
            "(([0-2][1-9])|10|20|30|31)" +
            "\\d{2}[0-9Xx]\$"


    // email正则
    val email = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*\$"


    //定义HTML标签的正则表达式
    val REGEX_SCRIPT = "<script[^>]*?>[\\s\\S]*?<\\/script>"
    val REGEX_HTML = "<[^>]+>"
    val REGEX_STYLE = "<style[^>]*?>[\\s\\S]*?<\\/style>"
    /**
     * Any whitespace run matches, so the last pass in replaceHtml also joins words that were
     * separated by spaces.
     */
    val REGEX_SPACE = "\\s*|\t|\r|\n"
    fun isPhone(m: String) = m.matches(Regex(phone))
    fun isPhone2(regex: String?, m: String) = m.matches(Regex(regex ?: phone))
    fun isCarID(m: String) = m.matches(Regex(carID))
    fun isCarID2(m: String) = m.matches(Regex(carID2))
    fun isEmail(m: String) = m.matches(Regex(email))
    //    清除html标签
    fun replaceHtml(m:String?):String{
        if (TextUtils.isEmpty(m)) return  ""
//        定义HTML标签的正则表达式
        val p_script=Pattern.compile(REGEX_SCRIPT, Pattern.CASE_INSENSITIVE)
        // Script and style blocks are removed before the generic tag pass; that pass alone would
        // drop only the tags and leave their code text behind.
        val m_script=p_script.matcher( m);
        var html=m_script.replaceAll(""); // 过滤script标签
        val p_style = Pattern.compile(REGEX_STYLE, Pattern.CASE_INSENSITIVE)
        val m_style=p_style.matcher(html);
        html=m_style.replaceAll(""); // 过滤style标签

        val p_html= Pattern.compile(REGEX_HTML, Pattern.CASE_INSENSITIVE)
        val m_html=p_html.matcher(html);
        html=m_html.replaceAll(""); // 过滤html标签

        return Pattern.compile(REGEX_SPACE, Pattern.CASE_INSENSITIVE).matcher(html).replaceAll(""); // 过滤空格回车标签
    }

    //    号码脱敏
    fun regexPhone(phone: String?): String {
        if (TextUtils.isEmpty(phone)) return ""
        // Characters 3 to 6 are replaced, e.g. 12345678901 becomes 123****8901; replaceRange
        // throws on input shorter than seven characters.
        return phone!!.replaceRange(3, 7, "****");
    }

    fun regexBankNum(s: String?):String{
        var result =""
        if (s==null||TextUtils.isEmpty(s)) return result
        val length = s.length
        // A space follows every fourth character, the trailing one included: 12345678 becomes
        // "1234 5678 ".
        for (i in 0 until length){
            if (i%4==3) result +="${s[i]} "
            else result +="${s[i]}"
        }
        return  result
    }
}
