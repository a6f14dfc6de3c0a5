/*
 * Draws a stored code as a black-and-white bitmap by mapping the stored name to a ZXing format,
 * encoding a bit matrix sized by dimensionality, then copying it into an ARGB bitmap.
 */
package it.veltabex.cardveloce.barcode

import android.graphics.Bitmap
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException

object BarcodeRenderer {
    private const val BLACK = 0xFF000000.toInt()
    private const val WHITE = 0xFFFFFFFF.toInt()

    @Throws(WriterException::class)
    fun render(rawValue: String, storedFormat: String): RenderedBarcode {
        // An unmapped name throws IllegalArgumentException, which is separate from the
        // WriterException ZXing raises for content it cannot encode.
        val format = BarcodeFormatMapper.fromStoredName(storedFormat)
            ?: throw IllegalArgumentException("Formato non supportato: $storedFormat")

        // 2D codes are rendered square, linear codes wide and short
        val twoDimensional = BarcodeFormatMapper.isTwoDimensional(format)
        val width = if (twoDimensional) 900 else 1400
        val height = if (twoDimensional) 900 else 440

        // The UTF-8 character set hint is passed only for 2D formats, and linear formats get no
        // hints.
        val bitMatrix = MultiFormatWriter().encode(
            rawValue,
            format,
            width,
            height,
            mapOf(EncodeHintType.CHARACTER_SET to "UTF-8").takeIf { twoDimensional } ?: emptyMap<EncodeHintType, Any>()
        )
        val pixels = IntArray(bitMatrix.width * bitMatrix.height)
        for (y in 0 until bitMatrix.height) {
            // Rows are stored in sequence, so pixel (x, y) sits at y * width + x, matching the
            // stride given to setPixels.
            val offset = y * bitMatrix.width
            for (x in 0 until bitMatrix.width) {
                pixels[offset + x] = if (bitMatrix[x, y]) BLACK else WHITE
            }
        }

        val bitmap = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, bitMatrix.width, 0, 0, bitMatrix.width, bitMatrix.height)
        return RenderedBarcode(bitmap = bitmap, isTwoDimensional = twoDimensional)
    }
}
