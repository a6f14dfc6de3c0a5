/*
 * Pairs a rendered barcode bitmap with whether its format is two-dimensional.
 */
package it.veltabex.cardveloce.barcode

import android.graphics.Bitmap

data class RenderedBarcode(
    val bitmap: Bitmap,
    val isTwoDimensional: Boolean
)
