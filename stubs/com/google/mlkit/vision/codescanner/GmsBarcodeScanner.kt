// Stand-in for the Play Services code scanner: the camera frame is the picture file named by
// the system property cardveloce.camera.image. This JVM build has no camera and no Play Services.
package com.google.mlkit.vision.codescanner

import android.graphics.BitmapFactory
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.decodeBarcodes
import java.io.IOException

class GmsBarcodeScanner internal constructor() {

    fun startScan(): Task<Barcode> {
        val path = System.getProperty("cardveloce.camera.image")
            ?: return Tasks.forException(IllegalStateException("No camera available"))
        val bitmap = BitmapFactory.decodeFile(path)
            ?: return Tasks.forException(IOException("Cannot read camera image"))
        val barcode = decodeBarcodes(bitmap).firstOrNull()
            ?: return Tasks.forException(IllegalStateException("No barcode found"))
        return Tasks.forResult(barcode)
    }
}
