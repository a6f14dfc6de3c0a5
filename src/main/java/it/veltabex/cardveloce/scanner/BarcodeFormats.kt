/*
 * Turns a barcode format integer into a fixed uppercase display label.
 */
package it.veltabex.cardveloce.scanner

object BarcodeFormats {

    // Maps barcode format bit flags to display names
    fun nameOf(format: Int): String {
        // Matching uses exact values, so a value with several flags set, such as 3, gets the
        // fallback name.
        return when (format) {
            4096 -> "AZTEC"
            8 -> "CODABAR"
            2 -> "CODE 39"
            4 -> "CODE 93"
            1 -> "CODE 128"
            16 -> "DATA MATRIX"
            64 -> "EAN-8"
            32 -> "EAN-13"
            128 -> "ITF"
            256 -> "QR CODE"
            512 -> "UPC-A"
            1024 -> "UPC-E"
            2048 -> "PDF417"
            else -> "SCONOSCIUTO"
        }
    }
}
