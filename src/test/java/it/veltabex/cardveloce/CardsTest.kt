package it.veltabex.cardveloce

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import it.veltabex.cardveloce.barcode.BarcodeRenderer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardsTest : AppTest() {
    private fun codePicture(value: String, format: String) =
        pictureFile(BarcodeRenderer.render(value, format).bitmap)

    @After
    fun unplugCamera() {
        // Clears the camera frame, so the next test starts with startScan failing for lack of a
        // camera.
        System.clearProperty("cardveloce.camera.image")
    }

    @Test
    fun addsACardFromAPictureShowsItsCodeAndDeletesIt() {
        composeRule.onNodeWithText("Salva la prima carta").performClick()
        composeRule.onNodeWithText("Riconosci da immagine").performClick()
        choose(Uri.fromFile(codePicture("4006381333931", "EAN_13")))
        // The recognised format is shown in its display spelling "EAN-13", although it was
        // rendered from "EAN_13".
        waitForText("Codice riconosciuto · EAN-13")
        composeRule.onNodeWithText("Nome carta").performTextInput("Tessera Bar")
        composeRule.onNodeWithText("Salva").performClick()

        // After saving, the list row shows the raw value and the format.
        waitForText("4006381333931")
        composeRule.onNodeWithText("EAN-13").assertIsDisplayed()

        composeRule.onNodeWithText("Tessera Bar").performClick()
        composeRule.onNodeWithContentDescription("Codice Tessera Bar").assertIsDisplayed()
        composeRule.onNodeWithContentDescription("Chiudi").performClick()
        composeRule.onNodeWithContentDescription("Codice Tessera Bar").assertDoesNotExist()

        composeRule.onNodeWithContentDescription("Elimina Tessera Bar").performClick()
        // Annulla must leave the card in place. Only the second attempt, confirmed with Elimina,
        // removes it and brings back the empty state.
        composeRule.onNodeWithText("Annulla").performClick()
        composeRule.onNodeWithText("Tessera Bar").assertIsDisplayed()
        composeRule.onNodeWithContentDescription("Elimina Tessera Bar").performClick()
        composeRule.onNodeWithText("Elimina").performClick()
        waitForText("Le tue carte, subito a portata di mano")
    }

    @Test
    fun scansWithTheCameraAndNamesTheCardFromAnIssuer() {
        composeRule.onNodeWithText("Salva la prima carta").performClick()
        // No camera frame: the scanner is unavailable, as on a phone without it.
        composeRule.onNodeWithText("Scansiona barcode o QR").performClick()
        // Without the property, startScan returns a failed task, and the screen reports the
        // scanner as unavailable.
        waitForText("Scansione non disponibile. Verifica Google Play Services.")

        System.setProperty("cardveloce.camera.image", codePicture("CARD-0042", "QR_CODE").path)
        composeRule.onNodeWithText("Scansiona barcode o QR").performClick()
        waitForText("Codice riconosciuto · QR CODE")
        // Tapping the Coop suggestion fills the card name, so Salva is enabled without typing one.
        composeRule.onNodeWithText("Coop").performClick()
        composeRule.onNodeWithText("Salva").assertIsEnabled().performClick()

        waitForText("CARD-0042")
        composeRule.onNodeWithText("Coop").performClick()
        composeRule.onNodeWithContentDescription("Codice Coop").assertIsDisplayed()
    }

    @Test
    fun aCodeThatCannotBeDrawnIsExplainedInstead() {
        // ABC is not valid EAN-13 content. The card is stored anyway, and the error appears only
        // when the code dialog tries to draw it.
        runBlocking { container.cardRepository.add("Tessera Bar", "ABC", "EAN-13") }
        waitForText("Tessera Bar")
        composeRule.onNodeWithText("Tessera Bar").performClick()
        waitForText("Impossibile disegnare il codice: ", substring = true)
        composeRule.onNodeWithContentDescription("Chiudi").performClick()
        composeRule.onNodeWithText("Impossibile disegnare il codice: ", substring = true).assertDoesNotExist()
    }

    @Test
    fun aPictureWithoutACodeLeavesNothingToSave() {
        composeRule.onNodeWithText("Salva la prima carta").performClick()
        // A plain white picture has nothing to decode, so decodeBarcodes returns an empty list.
        val blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        composeRule.onNodeWithText("Riconosci da immagine").performClick()
        choose(Uri.fromFile(pictureFile(blank)))
        waitForText("Nessun barcode o QR riconoscibile nell'immagine.")
        composeRule.onNodeWithText("Nome carta").performTextInput("Tessera Bar")
        // A name alone is not enough: without a recognised code, Salva stays disabled.
        composeRule.onNodeWithText("Salva").assertIsNotEnabled()
    }
}
