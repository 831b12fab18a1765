package com.zennedor.baselib.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Resident identity card number check: 18 characters (GB 11643: area, birth date, sequence,
 * check digit) or the older 15-digit form.
 */
object IDCard {
    private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val CHECK_CODES = "10X98765432"
    private val PROVINCES = (11..15) + (21..23) + (31..37) + (41..46) + (50..54) + (61..65) + listOf(71, 81, 82)

    fun IDCardValidate(idCard: String?): Boolean {
        val id = idCard ?: return false
        if (id.length == 18 && RegexUtils.isCarID(id)) {
            var sum = 0
            for (i in 0 until 17) sum += (id[i] - '0') * WEIGHTS[i]
            return validArea(id) && validBirth(id.substring(6, 14)) &&
                    CHECK_CODES[sum % 11] == id[17].uppercaseChar()
        }
        if (id.length == 15 && id.all { it.isDigit() }) {
            return validArea(id) && validBirth("19" + id.substring(6, 12))
        }
        return false
    }

    private fun validArea(id: String) = id.substring(0, 2).toInt() in PROVINCES

    /** yyyyMMdd is a real date, not before 1900 and not in the future */
    private fun validBirth(yyyyMMdd: String): Boolean {
        val format = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
        format.isLenient = false
        val date = try {
            format.parse(yyyyMMdd)
        } catch (e: ParseException) {
            null
        } ?: return false
        return yyyyMMdd.substring(0, 4).toInt() >= 1900 && !date.after(Date())
    }
}
