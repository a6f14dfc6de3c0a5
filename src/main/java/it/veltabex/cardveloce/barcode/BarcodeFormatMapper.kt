/*
 * Turns stored format names into ZXing barcode formats and reports which formats are
 * two-dimensional, so rendering can size its output.
 */
package it.veltabex.cardveloce.barcode

import com.google.zxing.BarcodeFormat
import java.util.Locale

object BarcodeFormatMapper {
    fun fromStoredName(name: String): BarcodeFormat? {
        // Normalises before matching, so " qr-code " becomes "QR_CODE" and maps to QR_CODE, while
        // an unknown name returns null instead of throwing.
        return when (name.trim().uppercase(Locale.ROOT).replace('-', '_').replace(' ', '_')) {
            "AZTEC" -> BarcodeFormat.AZTEC
            "CODABAR" -> BarcodeFormat.CODABAR
            "CODE_39" -> BarcodeFormat.CODE_39
            "CODE_93" -> BarcodeFormat.CODE_93
            "CODE_128" -> BarcodeFormat.CODE_128
            "DATA_MATRIX" -> BarcodeFormat.DATA_MATRIX
            "EAN_8" -> BarcodeFormat.EAN_8
            "EAN_13" -> BarcodeFormat.EAN_13
            "ITF" -> BarcodeFormat.ITF
            "PDF417", "PDF_417" -> BarcodeFormat.PDF_417
            "QR", "QR_CODE" -> BarcodeFormat.QR_CODE
            "UPC_A" -> BarcodeFormat.UPC_A
            "UPC_E" -> BarcodeFormat.UPC_E
            else -> null
        }
    }

    fun isTwoDimensional(format: BarcodeFormat): Boolean {
        // Builds a new set on each call and is true only for the four formats listed.
        return format in setOf(
            BarcodeFormat.AZTEC,
            BarcodeFormat.DATA_MATRIX,
            BarcodeFormat.PDF_417,
            BarcodeFormat.QR_CODE
        )
    }
}
