/*
 * Exercises the shopping list screen. It adds rows through the two input fields, ticks rows by
 * finding the checkbox on the same line, edits a row in its dialog, and deletes rows both in bulk
 * and singly. Row positions come from semantics bounds, which is how the test checks that ticked
 * rows move to the bottom.
 */
package it.veltabex.cardveloce

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShoppingTest : AppTest() {
    /**
     * performTextInput appends to what the field holds, so the fields must be empty when this is
     * called. It waits until the row text appears.
     */
    private fun add(text: String, quantity: String) {
        composeRule.onNodeWithText("Articolo").performTextInput(text)
        composeRule.onNodeWithText("Quantità").performTextInput(quantity)
        composeRule.onNodeWithContentDescription("Aggiungi articolo").performClick()
        waitForText(text)
    }

    private fun bounds(text: String) = composeRule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot

    /**
     * Compares top edges only, which is enough to tell the order of two rows in a vertical list.
     */
    private fun above(upper: String, lower: String) = bounds(upper).top < bounds(lower).top

    /** Clicks the checkbox on the row of [text]. */
    private fun tick(text: String) {
        val row = bounds(text)
        val boxes = composeRule.onAllNodes(isToggleable())
        // The checkbox is the toggleable whose vertical centre falls inside the row's text bounds.
        // If none does, indexOfFirst gives -1 and the lookup throws.
        boxes[boxes.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.center.y in row.top..row.bottom }].performClick()
    }

    @Test
    fun addsTicksEditsAndDeletesRows() {
        composeRule.onNodeWithText("Spesa").performClick()
        waitForText("La lista della spesa è vuota")
        composeRule.onNodeWithText("Articolo").performTextInput("   ")
        composeRule.onNodeWithContentDescription("Aggiungi articolo").assertIsNotEnabled()
        // Empties the field again, because add appends its text to whatever the field still holds.
        composeRule.onNodeWithText("Articolo").performTextReplacement("")
        add("Latte", "2")
        add("Pane", "")
        // Latte's quantity shows as its own text. Pane, with an empty quantity, shows none.
        composeRule.onNodeWithText("2").assertExists()

        // A ticked row sinks below the others and comes back when unticked.
        tick("Latte")
        // Reordering follows the store asynchronously, so the test waits rather than checking at
        // once.
        composeRule.waitUntil(10_000) { above("Pane", "Latte") }
        tick("Latte")
        composeRule.waitUntil(10_000) { above("Latte", "Pane") }
        tick("Latte")
        composeRule.waitUntil(10_000) { above("Pane", "Latte") }

        composeRule.onNodeWithText("Pane").performClick()
        // The dialog's field is also labelled Articolo, so the match is limited to nodes inside
        // the dialog.
        composeRule.onNode(hasText("Articolo") and hasAnyAncestor(isDialog())).performTextReplacement("Pane integrale")
        composeRule.onNodeWithText("Salva").performClick()
        waitForText("Pane integrale")

        // After three ticks Latte is ticked and Pane is not, so only Latte goes.
        composeRule.onNodeWithText("Elimina spuntati").performClick()
        composeRule.waitUntil(10_000) { composeRule.onAllNodesWithText("Latte").fetchSemanticsNodes().isEmpty() }
        composeRule.onNodeWithText("Pane integrale").assertExists()
        composeRule.onNodeWithContentDescription("Elimina Pane integrale").performClick()
        waitForText("La lista della spesa è vuota")
    }
}
