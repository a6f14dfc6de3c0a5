/*
 * Counts the cards and shopping items added or skipped, with each kind counted separately.
 */
package it.veltabex.cardveloce.data.backup

data class ImportSummary(
    val cardsAdded: Int,
    val cardsSkipped: Int,
    val shoppingItemsAdded: Int,
    val shoppingItemsSkipped: Int
)
