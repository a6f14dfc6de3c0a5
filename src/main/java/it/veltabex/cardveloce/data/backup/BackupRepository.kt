package it.veltabex.cardveloce.data.backup

import androidx.room.withTransaction
import it.veltabex.cardveloce.data.local.CardDao
import it.veltabex.cardveloce.data.local.CardVeloceDatabase
import it.veltabex.cardveloce.data.local.LoyaltyCardEntity
import it.veltabex.cardveloce.data.local.ShoppingItemDao
import it.veltabex.cardveloce.data.local.ShoppingItemEntity

class BackupRepository(
    private val database: CardVeloceDatabase,
    private val cardDao: CardDao,
    private val shoppingItemDao: ShoppingItemDao
) {

    suspend fun exportJson(): String = BackupJson.encode(
        BackupDocument(
            exportedAt = System.currentTimeMillis(),
            cards = cardDao.getAll().map {
                BackupCard(
                    sourceId = it.id,
                    title = it.title,
                    issuerId = it.issuerId,
                    rawValue = it.rawValue,
                    barcodeFormat = it.barcodeFormat,
                    sortOrder = it.sortOrder,
                    createdAt = it.createdAt,
                    updatedAt = it.updatedAt,
                    officialAppLink = it.officialAppLink
                )
            },
            shoppingItems = shoppingItemDao.getAll().map {
                BackupShoppingItem(
                    sourceId = it.id,
                    text = it.text,
                    quantity = it.quantity,
                    checked = it.checked,
                    sortOrder = it.sortOrder,
                    createdAt = it.createdAt,
                    updatedAt = it.updatedAt
                )
            }
        )
    )

    /**
     * A card whose code (rawValue and barcodeFormat) is already stored, or a row with the same text
     * and quantity as a stored one, is skipped; the rest is added with new ids after the existing
     * records, in the file's order.
     */
    suspend fun importJson(value: String): ImportSummary {
        // A file that is not a valid backup fails here, before anything is written.
        val document = BackupJson.decode(value)
        return database.withTransaction {
            val codes = cardDao.getAll().map { it.rawValue to it.barcodeFormat }.toMutableSet()
            var cardsAdded = 0
            var cardSortOrder = cardDao.nextSortOrder()
            document.cards.forEach { card ->
                if (codes.add(card.rawValue to card.barcodeFormat)) {
                    cardDao.upsert(
                        LoyaltyCardEntity(
                            title = card.title,
                            issuerId = card.issuerId,
                            rawValue = card.rawValue,
                            barcodeFormat = card.barcodeFormat,
                            sortOrder = cardSortOrder++,
                            createdAt = card.createdAt,
                            updatedAt = card.updatedAt,
                            officialAppLink = card.officialAppLink
                        )
                    )
                    cardsAdded++
                }
            }
            val rows = shoppingItemDao.getAll().map { it.text to it.quantity }.toMutableSet()
            var itemsAdded = 0
            var itemSortOrder = shoppingItemDao.nextSortOrder()
            document.shoppingItems.forEach { item ->
                if (rows.add(item.text to item.quantity)) {
                    shoppingItemDao.upsert(
                        ShoppingItemEntity(
                            text = item.text,
                            quantity = item.quantity,
                            checked = item.checked,
                            sortOrder = itemSortOrder++,
                            createdAt = item.createdAt,
                            updatedAt = item.updatedAt
                        )
                    )
                    itemsAdded++
                }
            }
            ImportSummary(
                cardsAdded = cardsAdded,
                cardsSkipped = document.cards.size - cardsAdded,
                shoppingItemsAdded = itemsAdded,
                shoppingItemsSkipped = document.shoppingItems.size - itemsAdded
            )
        }
    }
}
