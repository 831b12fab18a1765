package com.nortevio.jingwei.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

/**
 * 二维码生成
 */
object QRCodeUtils {

    /**
     * errorCorrection is "L", "M", "Q" or "H"; margin is the quiet zone in modules. blackBitmap, if
     * given, fills the dark modules; logo, if given, sits in the centre at logoPercent (0..1) of the
     * width. Returns null for empty content, a size below 1 or content that cannot be encoded.
     */
    fun createQRCodeBitmap(content: String?, width: Int, height: Int, characterSet: String?,
                           errorCorrection: String?, margin: String?, colorBlack: Int, colorWhite: Int,
                           logo: Bitmap?, logoPercent: Float, blackBitmap: Bitmap?): Bitmap? {
        if (TextUtils.isEmpty(content) || width < 1 || height < 1) return null
        val hints = HashMap<EncodeHintType, String>()
        if (!TextUtils.isEmpty(characterSet)) hints[EncodeHintType.CHARACTER_SET] = characterSet!!
        if (!TextUtils.isEmpty(errorCorrection)) hints[EncodeHintType.ERROR_CORRECTION] = errorCorrection!!
        if (!TextUtils.isEmpty(margin)) hints[EncodeHintType.MARGIN] = margin!!
        val matrix = try {
            QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        } catch (e: WriterException) {
            return null
        }
        val black = blackBitmap?.let { Bitmap.createScaledBitmap(it, width, height, false) }
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                pixels[y * width + x] = if (matrix.get(x, y)) black?.getPixel(x, y) ?: colorBlack else colorWhite
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        val logoSize = (width * logoPercent).toInt()
        if (logo != null && logoSize > 0) {
            Canvas(bitmap).drawBitmap(Bitmap.createScaledBitmap(logo, logoSize, logoSize, true),
                (width - logoSize) / 2f, (height - logoSize) / 2f, null)
        }
        return bitmap
    }
}
