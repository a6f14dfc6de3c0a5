// Stand-in for the Play Services code scanner's options; auto zoom has no effect here.
// This JVM build cannot load the Play Services code scanner.
package com.google.mlkit.vision.codescanner

class GmsBarcodeScannerOptions private constructor() {

    class Builder {
        fun enableAutoZoom(): Builder = this

        fun build(): GmsBarcodeScannerOptions = GmsBarcodeScannerOptions()
    }
}
