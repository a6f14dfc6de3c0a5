// Stand-in for ML Kit's BarcodeScanning: hands out image barcode scanners.
// This JVM build cannot load ML Kit's native code.
package com.google.mlkit.vision.barcode

object BarcodeScanning {
    fun getClient(): BarcodeScanner = BarcodeScanner()
}
