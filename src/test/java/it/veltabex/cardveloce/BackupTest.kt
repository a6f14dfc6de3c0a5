/*
 * Drives the backup flow through the app's menu, with choose standing in for the system file
 * picker. It saves a backup to a temporary file, removes a card and imports the file again. It
 * also checks that a file of another type is refused and that ImportSummary counts and words what
 * was added and what was skipped. The last test checks the about screen.
 */
package it.veltabex.cardveloce

import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import it.veltabex.cardveloce.data.backup.BackupJson
import it.veltabex.cardveloce.data.backup.ImportSummary
import it.veltabex.cardveloce.ui.message
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackupTest : AppTest() {
    /**
     * Opens the overflow menu first, because the menu entries exist only while it is open.
     */
    private fun menu(item: String) {
        composeRule.onNodeWithContentDescription("Menu").performClick()
        composeRule.onNodeWithText(item).performClick()
    }

    /** The file is read in the background before the confirmation shows. */
    private fun confirmImport() {
        waitForText("OK")
        composeRule.onNodeWithText("OK").performClick()
    }

    /**
     * Each card gets a distinct code, CODE-0, CODE-1 and so on, in the order given. The two rows
     * are always added, one with a quantity and one without.
     */
    private fun store(vararg titles: String) = runBlocking {
        titles.forEachIndexed { index, title -> container.cardRepository.add(title, "CODE-$index", "QR CODE") }
        container.shoppingRepository.add("Latte", "2")
        container.shoppingRepository.add("Pane", null)
    }

    @Test
    fun savesABackupAndRestoresIt() {
        store("Coop", "Conad")
        // Saved over an older, longer file: nothing of it may stay behind the new backup.
        val file = File.createTempFile("backup", ".json").apply { deleteOnExit(); writeText("x".repeat(100_000)) }
        menu("Crea copia di backup")
        // OK is clicked before choose, so the destination is supplied only after that
        // confirmation.
        composeRule.onNodeWithText("OK").performClick()
        choose(Uri.fromFile(file))
        waitForText("Copia di backup salvata.")
        // The whole file is decoded, so any leftover of the 100,000 x's written earlier would
        // break the JSON and fail here.
        val saved = BackupJson.decode(file.readText())
        assertEquals(listOf("Coop", "Conad"), saved.cards.map { it.title })
        assertEquals(listOf("Latte", "Pane"), saved.shoppingItems.map { it.text })

        // Cards are listed by sort order, so the first one removed is Coop.
        runBlocking { container.cardRepository.delete(container.cardRepository.cards.first().first()) }
        // Waits until Coop has left the screen, so the later assertion can only pass if the import
        // brought it back.
        composeRule.waitUntil(10_000) { composeRule.onAllNodesWithText("Coop").fetchSemanticsNodes().isEmpty() }
        menu("Importa copia di backup")
        choose(Uri.fromFile(file))
        confirmImport()
        // Coop is missing, so 1 card is imported. Conad's code is still stored, so 1 is skipped.
        // Latte and Pane were never removed, so 0 rows are imported and 2 are skipped as
        // duplicates.
        waitForText("Importate 1 carte e 0 righe. Ignorati 1 codici già presenti e 2 righe duplicate.")
        composeRule.onNodeWithText("Coop").assertIsDisplayed()
    }

    @Test
    fun aFileThatIsNotABackupIsRefused() {
        val file = File.createTempFile("other", ".json").apply {
            // The lists are well formed, but fileType is not the backup's own, and the import is
            // refused with that reason.
            writeText("""{"fileType": "note", "exportedAt": 1, "cards": [], "shoppingItems": []}""")
        }
        menu("Importa copia di backup")
        choose(Uri.fromFile(file))
        confirmImport()
        waitForText("Importazione non riuscita: Il file non è un backup di Card Veloce.")
    }

    @Test
    fun importAddsWhatIsMissingAndSkipsWhatIsStored() = runBlocking {
        store("Coop", "Conad")
        val json = container.backupRepository.exportJson()
        container.cardRepository.cards.first().forEach { container.cardRepository.delete(it) }
        container.shoppingRepository.items.first().forEach { container.shoppingRepository.delete(it) }

        // Both lists were emptied, so everything is added and nothing is skipped. The message
        // leaves out the duplicate-rows clause when that count is zero.
        val first = container.backupRepository.importJson(json)
        assertEquals(ImportSummary(2, 0, 2, 0), first)
        assertEquals("Importate 2 carte e 2 righe. Ignorati 0 codici già presenti.", first.message())
        // The same JSON imported again finds every code and row already stored, so only the skip
        // counts grow.
        val again = container.backupRepository.importJson(json)
        assertEquals(ImportSummary(0, 2, 0, 2), again)
        assertEquals("Importate 0 carte e 0 righe. Ignorati 2 codici già presenti e 2 righe duplicate.", again.message())
        assertEquals(listOf("Coop", "Conad"), container.cardRepository.cards.first().map { it.title })
        // Row quantities survive export and import: "2" stays "2" and a missing quantity stays
        // null.
        assertEquals(listOf("2", null), container.shoppingRepository.items.first().map { it.quantity })
    }

    @Test
    fun aboutShowsTheVersionAndTheLicence() {
        menu("Informazioni")
        composeRule.onNodeWithText("Versione 1.0 (build 1)").assertIsDisplayed()
        composeRule.onNodeWithText("Licenza").performClick()
        // substring = true because the licence text is one long node that only begins with this
        // heading.
        composeRule.onNodeWithText("GNU GENERAL PUBLIC LICENSE", substring = true).assertExists()
    }
}
