// Stand-in for ML Kit's Barcode: the decoded text and ML Kit's format bit flag.
// This JVM build cannot load ML Kit's native code.
package com.google.mlkit.vision.barcode.common

class Barcode internal constructor(val rawValue: String?, val format: Int)
