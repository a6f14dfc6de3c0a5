/*
 * Checks how stored format names map to ZXing formats and what shape BarcodeRenderer gives each
 * kind of code, including the error for a name it cannot map.
 */
package it.veltabex.cardveloce

import com.google.zxing.BarcodeFormat
import it.veltabex.cardveloce.barcode.BarcodeFormatMapper
import it.veltabex.cardveloce.barcode.BarcodeRenderer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BarcodeTest {
    @Test
    fun storedNamesMapToFormatsWhateverTheirSpelling() {
        // A leading space, lowercase letters and a hyphen in place of an underscore still map. An
        // unknown name gives null rather than throwing.
        assertEquals(BarcodeFormat.QR_CODE, BarcodeFormatMapper.fromStoredName(" qr-code"))
        assertEquals(BarcodeFormat.EAN_13, BarcodeFormatMapper.fromStoredName("EAN-13"))
        assertEquals(BarcodeFormat.PDF_417, BarcodeFormatMapper.fromStoredName("PDF417"))
        assertNull(BarcodeFormatMapper.fromStoredName("SCONOSCIUTO"))
    }

    @Test
    fun twoDimensionalCodesAreSquareAndLinearOnesWide() {
        val qr = BarcodeRenderer.render("CARD-0042", "QR CODE")
        assertTrue(qr.isTwoDimensional)
        assertEquals(qr.bitmap.width, qr.bitmap.height)
        val ean = BarcodeRenderer.render("4006381333931", "EAN_13")
        // A linear code comes out more than twice as wide as it is tall.
        assertTrue(!ean.isTwoDimensional && ean.bitmap.width > 2 * ean.bitmap.height)
        // render throws for an unknown format, and its message carries the stored name unchanged.
        val unknown = runCatching { BarcodeRenderer.render("1", "SCONOSCIUTO") }.exceptionOrNull()
        assertEquals("Formato non supportato: SCONOSCIUTO", unknown?.message)
    }
}
