/*
 * Checks the text an edit would produce, and rejects it when it has a second point, any point
 * while digits is 0, or too many places after the point. With digits 2, "3.14" passes and "3.141"
 * is rejected.
 */
package com.zennedor.baselib.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Rejects an edit that would leave more than `digits` places after the decimal point.
 */
class NumberDecimalFilter : InputFilter {
    private var digits = 2

    fun setDigits(digits: Int): NumberDecimalFilter {
        this.digits = digits
        return this
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        val dot = result.indexOf('.')
        if (dot < 0) return null
        val tooMany = result.length - dot - 1 > digits || digits == 0 || result.indexOf('.', dot + 1) >= 0
        return if (tooMany) "" else null
    }
}
