// Stand-in for ML Kit's BarcodeScanner: decodes the barcodes in an InputImage synchronously.
// This JVM build cannot load ML Kit's native code.
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

class BarcodeScanner internal constructor() {

    @Volatile
    private var closed = false

    fun process(image: InputImage): Task<List<Barcode>> {
        if (closed) return Tasks.forException(IllegalStateException("BarcodeScanner is closed"))
        return try {
            Tasks.forResult(decodeBarcodes(image.bitmap))
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    fun close() {
        closed = true
    }
}
