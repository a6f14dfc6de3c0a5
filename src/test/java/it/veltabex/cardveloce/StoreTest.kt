/*
 * Works on the repositories directly to check how cards and rows are ordered, trimmed and kept. It
 * then checks through the screen that stored cards are still there after the activity is
 * recreated.
 */
package it.veltabex.cardveloce

import androidx.compose.ui.test.onNodeWithText
import it.veltabex.cardveloce.data.local.ShoppingItemEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreTest : AppTest() {
    @Test
    fun cardsAreListedBySortOrderAndOutliveTheActivity() {
        val cards = container.cardRepository
        runBlocking {
            // The title is stored trimmed, and the first card gets sort order 0.
            cards.add(" Zeta ", "1", "QR CODE")
            cards.add("Alfa", "2", "QR CODE")
            assertEquals(listOf("Zeta" to 0, "Alfa" to 1), cards.cards.first().map { it.title to it.sortOrder })
            cards.delete(cards.cards.first().first())
            cards.add("Beta", "3", "QR CODE")
            // Beta gets 2, not 1: after Zeta is deleted, a new card's order follows the existing
            // ones rather than the card count.
            assertEquals(listOf("Alfa" to 1, "Beta" to 2), cards.cards.first().map { it.title to it.sortOrder })
        }
        // Recreating the activity shows that the cards come back from the store and not from
        // screen state.
        composeRule.activityRule.scenario.recreate()
        waitForText("Beta")
        composeRule.onNodeWithText("Alfa").assertExists()
    }

    @Test
    fun tickedRowsSortLastAndOnlyTheyAreDeletedTogether() = runBlocking {
        val shopping = container.shoppingRepository
        // A blank quantity is stored as null.
        shopping.add("Latte", " ")
        shopping.add("Pane", null)
        val (latte, pane) = shopping.items.first()
        assertEquals(null, latte.quantity)
        shopping.setChecked(latte, true)
        // Ticking a row with an id that is not stored throws nothing and leaves the list
        // unchanged.
        shopping.setChecked(ShoppingItemEntity(id = 99, text = "?", sortOrder = 0, createdAt = 0, updatedAt = 0), true)
        assertEquals(listOf("Pane" to false, "Latte" to true), shopping.items.first().map { it.text to it.checked })

        shopping.update(pane, " Pane integrale ", " 1 kg ")
        // Text and quantity are trimmed. updatedAt is copied from the old row, so the comparison
        // ignores it.
        assertEquals(pane.copy(text = "Pane integrale", quantity = "1 kg"), shopping.items.first().first().copy(updatedAt = pane.updatedAt))
        shopping.deleteChecked()
        // Only the ticked Latte is removed, and the unticked row remains.
        assertEquals(listOf("Pane integrale"), shopping.items.first().map { it.text })
    }
}
