/*
 * Converts between epoch milliseconds and date or time strings with a new SimpleDateFormat per
 * call, in the default time zone and locale, and renders durations as clock-style text. The
 * formatters return an empty string for null, and the two parsers return 0 on any failure.
 * toShowTime chains parsing and formatting to pick a relative label: time only for today, "昨天"
 * plus time for yesterday, month-day within the current year, and AppUtils.splitTime for anything
 * older.
 */
package com.zennedor.baselib.utils

import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * describe：日期转换
 */
object DateUtils {
    fun toFormatTime(time: Long?, format: String): String {
        // A null time short-circuits to an empty string; otherwise the Long is formatted as epoch
        // milliseconds.
        time ?: return ""
        return SimpleDateFormat(format).format(time)
    }

    /**
     * 转化成小时:分钟
     */
    fun toMinute(time: Long?): String {
        time ?: return ""
        return SimpleDateFormat("HH:mm").format(time)
    }

    /**
     * 转化成小时:分钟:秒钟
     */
    fun toHMS(time: Long?): String {
        time ?: return ""
        return SimpleDateFormat("HH:mm:ss").format(time)
    }

    /**
     * 转化成月-日
     */
    fun toMonthDay(time: Long?): String {
        time ?: return ""
        return SimpleDateFormat("MM-dd").format(time)
    }

    /**
     * 转化成年-月-日
     */
    fun toYMD(time: Long?): String {
        time ?: return ""
        return SimpleDateFormat("yyyy-MM-dd").format(time)
    }

    /**
     * 转化成年-月-日
     */
    fun toYMD2(time: Long?): String {
        time ?: return ""
        return SimpleDateFormat("yyyyMMdd").format(time)
    }

    /**
     * 转化成年-月-日
     */
    fun toYMD3(time: Long?): String {
        time ?: return ""
        return SimpleDateFormat("yyyy年MM月dd日").format(time)
    }

    /**
     * 转化成yyyy-MM
     */
    fun toYM(time: Long?): String {
        time ?: return ""
        return SimpleDateFormat("yyyy-MM").format(time)
    }

    /**
     * 转化成MM-dd
     */
    fun toMD(time: Long?): String {
        time ?: return ""
        return SimpleDateFormat("MM-dd").format(time)
    }

    /**
     * 转化成yyyy
     */
    fun toY(time: Long?): String {
        time ?: return ""
        return SimpleDateFormat("yyyy").format(time)
    }

    /**
     * 转化成yyyy-MM-dd HH:mm:ss
     */
    fun toYMDHMD(time: Long?): String {
        time ?: return ""
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time)
    }

    /**
     * 转化成yyyyMMddHHmmss
     */
    fun toYMDHMD2(time: Long?): String {
        time ?: return ""
        return SimpleDateFormat("yyyyMMddHHmmss").format(time)
    }

    /**
     * 将yyyy-MM-dd HH:mm:ss的字符串转成long，单位毫秒
     */
    fun toYMDTime(date: String?): Long {
        return try {
            // A null or non-matching string throws inside parse, and the catch turns every such
            // failure into 0.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).time
        } catch (e: Exception) {
            0
        }
    }

    /**
     * 将yyyy-MM-dd的字符串转成long，单位毫秒
     */
    fun toYMDTime2(date: String?): Long {
        return try {
            SimpleDateFormat("yyyy-MM-dd").parse(date).time
        } catch (e: Exception) {
            0
        }
    }

    fun generateTime(time: Long?): String {
        if (time == null || time <= 0) return ""
        // Input here is seconds, not milliseconds: 125 gives 2 and 5, so "02:05". Minutes are not
        // wrapped at 60, so 3700 gives "61:40".
        val totalSeconds: Long = time
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    fun generateHourTime(time: Long?): String {
        if (time == null || time <= 0) return "";
        // Input is milliseconds: 5_400_000 is 5400 s, which gives hour 1 and minute 30, so
        // "01:30". Seconds are dropped and hours are not wrapped at 24.
        val totalSeconds = time / 1000;
        val minutes = totalSeconds / 60 % 60;
        val hour = totalSeconds / 60 / 60;
        return String.format("%02d:%02d", hour, minutes);
    }

    fun generateHourTime2(time: Long?): String {
        if (time == null || time <= 0) return "";
        // 3_725_000 ms is 3725 s, which gives 1 h, 2 min and 5 s, so "01:02:05".
        val totalSeconds = time / 1000;
        val seconds = totalSeconds % 60;
        val minutes = totalSeconds / 60 % 60;
        val hour = totalSeconds / 60 / 60;
        return String.format("%02d:%02d:%02d", hour, minutes, seconds);
    }

    /**
     * 显示时间转化
     *@time yyyy-MM-dd HH:mm:ss
     */
    fun toShowTime(time: String?): String {
        time ?: return ""
        // An unparseable string becomes 0, the epoch, which falls past every branch to the final
        // splitTime call.
        val timeMillis = toYMDTime(time)
        // The current time is round-tripped through the same pattern, so both values share
        // whole-second precision.
        val nowMillis = toYMDTime(toYMDHMD(System.currentTimeMillis()))
        if (toYMD(timeMillis) == toYMD(nowMillis)) { //一天之内显示时分
            return toMinute(timeMillis)
        }
        val instance = Calendar.getInstance()
        // With a lenient Calendar, an hour of -24 rolls today back to yesterday at the same
        // minutes and seconds, so only its date is compared below.
        instance.set(Calendar.HOUR_OF_DAY, -24)
        if (toYMD(instance.time.time) == toYMD(timeMillis)) { //昨天
            return String.format("昨天%s", toMinute(timeMillis))
        }

        if (toY(timeMillis) == toY(nowMillis)) { //今年之内
            return toMD(timeMillis)
        }

        // The raw input string, not the parsed millis, is handed on.
        return AppUtils.splitTime(time)

    }

}
