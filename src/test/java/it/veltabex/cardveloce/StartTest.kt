/*
 * Checks what a fresh launch shows before anything is stored: the cards tab is selected, the
 * shopping tab and the menu button are present, and the cards list shows its empty state.
 */
package it.veltabex.cardveloce

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {
    @Test
    fun opensOnTheCardsTabWithItsEmptyState() {
        // The top bar title and the bottom bar item
        composeRule.onAllNodesWithText("Carte").assertCountEquals(2)
        composeRule.onNodeWithText("Spesa").assertIsDisplayed()
        composeRule.onNodeWithContentDescription("Menu").assertIsDisplayed()
        composeRule.onNodeWithText("Le tue carte, subito a portata di mano").assertIsDisplayed()
        // This button is where the card tests begin adding a card.
        composeRule.onNodeWithText("Salva la prima carta").assertIsDisplayed()
    }
}
