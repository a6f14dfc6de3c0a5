// Stand-in for ML Kit's InputImage: holds a picture decoded with BitmapFactory.
// This JVM build cannot load ML Kit's native code.
package com.google.mlkit.vision.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.IOException

class InputImage private constructor(internal val bitmap: Bitmap) {

    companion object {
        @Throws(IOException::class)
        fun fromFilePath(context: Context, uri: Uri): InputImage {
            val stream = context.contentResolver.openInputStream(uri)
                ?: throw IOException("Cannot open $uri")
            val bitmap = stream.use { BitmapFactory.decodeStream(it) }
                ?: throw IOException("Cannot decode $uri")
            return InputImage(bitmap)
        }
    }
}
