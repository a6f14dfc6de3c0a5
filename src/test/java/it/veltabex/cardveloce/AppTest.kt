package it.veltabex.cardveloce

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import it.veltabex.cardveloce.data.AppContainer
import it.veltabex.cardveloce.data.local.CardVeloceDatabase
import java.io.File
import org.junit.After
import org.junit.Rule
import org.robolectric.Shadows.shadowOf

/** The app as a user starts it, on a fresh store each test, as after a new install. */
abstract class AppTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    val container: AppContainer
        get() = (composeRule.activity.application as CardVeloceApplication).container

    @After
    fun forgetDatabase() {
        val instance = CardVeloceDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (instance.get(null) as CardVeloceDatabase?)?.close()
        instance.set(null, null)
    }

    fun waitForText(text: String, substring: Boolean = false) = composeRule.waitUntil(10_000) {
        composeRule.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

    /** Answers the picker or file dialog that the app opened last, as if the user chose [uri]. */
    fun choose(uri: Uri) {
        val activity = shadowOf(composeRule.activity)
        // waitForIdle runs the main looper, where the app's coroutines resume.
        composeRule.waitUntil(10_000) { composeRule.waitForIdle().let { activity.peekNextStartedActivityForResult() != null } }
        val request = activity.nextStartedActivityForResult
        activity.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    fun pictureFile(bitmap: Bitmap): File = File.createTempFile("picture", ".png").apply {
        deleteOnExit()
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
