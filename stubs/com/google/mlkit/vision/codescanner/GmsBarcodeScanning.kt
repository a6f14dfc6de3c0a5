// Stand-in for the Play Services code scanner's GmsBarcodeScanning: hands out camera scanners.
// This JVM build cannot load the Play Services code scanner.
package com.google.mlkit.vision.codescanner

import android.content.Context

object GmsBarcodeScanning {
    fun getClient(context: Context, options: GmsBarcodeScannerOptions): GmsBarcodeScanner =
        GmsBarcodeScanner()
}
