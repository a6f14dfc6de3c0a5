/*
 * Asserts nothing: it passes if MainActivity starts and its first screen can be captured and
 * written as a full-quality PNG. It prints the absolute path of the image.
 */
package it.veltabex.cardveloce

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The app's start on this JVM: opens MainActivity and saves a screenshot of its first screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Lets composition settle, so the capture shows the first frame rather than an empty root.
        composeRule.waitForIdle()
        // The path is relative to the working directory. The target directory must already exist,
        // or outputStream throws.
        val file = File("target/card-veloce.png").absoluteFile
        file.outputStream().use {
            composeRule.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("Screenshot: $file")
    }
}
