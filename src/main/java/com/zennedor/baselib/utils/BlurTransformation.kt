/*
 * Shrinks the source, runs row-then-column box blurs on its raw ARGB ints, and writes the result
 * into a pool bitmap of the small size. All instances are equal and share one cache key.
 */
package com.zennedor.baselib.utils

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that blurs the picture: it is shrunk by SAMPLING, box-blurred three times
 * with RADIUS and scaled back up by the view.
 */
class BlurTransformation(context: Context) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Integer division gives zero for sides under 4 pixels, so each side is kept at least 1. A
        // 1000x600 image becomes 250x150.
        val w = (toTransform.width / SAMPLING).coerceAtLeast(1)
        val h = (toTransform.height / SAMPLING).coerceAtLeast(1)
        val small = Bitmap.createScaledBitmap(toTransform, w, h, true)
        val pixels = IntArray(w * h)
        small.getPixels(pixels, 0, w, 0, 0, w, h)
        val tmp = IntArray(w * h)
        // Each pass blurs rows into tmp and then columns back into pixels, so the final result
        // always ends up in pixels.
        repeat(3) {
            boxBlur(pixels, tmp, w, h, 1, w)   // rows
            boxBlur(tmp, pixels, h, w, w, 1)   // columns
        }
        val result = pool.get(w, h, Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, w, 0, 0, w, h)
        // createScaledBitmap can return the input itself, as for a 1x1 image here, so only a
        // separate copy is recycled.
        if (small !== toTransform) small.recycle()
        return result
    }

    /** blurs `lines` lines of `length` pixels; step = distance of neighbours, lineStep = of lines */
    private fun boxBlur(src: IntArray, dst: IntArray, length: Int, lines: Int, step: Int, lineStep: Int) {
        for (line in 0 until lines) {
            val base = line * lineStep
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                // The window is cut at the edges, so n varies: with RADIUS 8, pixel 0 averages 9
                // samples and an interior pixel averages 17.
                for (k in maxOf(0, i - RADIUS)..minOf(length - 1, i + RADIUS)) {
                    // ushr keeps alpha unsigned; for the other channels, shr runs before and 0xFF,
                    // since Kotlin infix calls group left to right.
                    val c = src[base + k * step]
                    a += c ushr 24; r += c shr 16 and 0xFF; g += c shr 8 and 0xFF; b += c and 0xFF; n++
                }
                dst[base + i * step] = (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
    }

    override fun equals(other: Any?) = other is BlurTransformation

    override fun hashCode() = ID.hashCode()

    companion object {
        private const val ID = "com.zennedor.baselib.utils.BlurTransformation"
        private const val SAMPLING = 4
        private const val RADIUS = 8
    }
}
