// Stand-in for ML Kit's barcode detector: finds every barcode in a bitmap with ZXing.
// This JVM build cannot load ML Kit's native code.
package com.google.mlkit.vision.barcode

import android.graphics.Bitmap
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader

internal fun decodeBarcodes(bitmap: Bitmap): List<Barcode> {
    val width = bitmap.width
    val height = bitmap.height
    val pixels = IntArray(width * height)
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
    val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels)))
    val results = try {
        GenericMultipleBarcodeReader(MultiFormatReader())
            .decodeMultiple(image, mapOf(DecodeHintType.TRY_HARDER to true))
    } catch (_: NotFoundException) {
        return emptyList()
    }
    return results.map { Barcode(it.text, formatFlag(it.barcodeFormat)) }
}

// ML Kit's Barcode.FORMAT_* bit flags; formats ML Kit does not know map to 0.
private fun formatFlag(format: BarcodeFormat): Int = when (format) {
    BarcodeFormat.CODE_128 -> 1
    BarcodeFormat.CODE_39 -> 2
    BarcodeFormat.CODE_93 -> 4
    BarcodeFormat.CODABAR -> 8
    BarcodeFormat.DATA_MATRIX -> 16
    BarcodeFormat.EAN_13 -> 32
    BarcodeFormat.EAN_8 -> 64
    BarcodeFormat.ITF -> 128
    BarcodeFormat.QR_CODE -> 256
    BarcodeFormat.UPC_A -> 512
    BarcodeFormat.UPC_E -> 1024
    BarcodeFormat.PDF_417 -> 2048
    BarcodeFormat.AZTEC -> 4096
    else -> 0
}
