/*
 * Wraps CardDao to expose the stored cards as a live Flow and to add or delete cards. A new card
 * gets a trimmed title, the DAO's next sort order and a single timestamp; the raw value and format
 * are stored as given.
 */
package it.veltabex.cardveloce.data.repository

import it.veltabex.cardveloce.data.local.CardDao
import it.veltabex.cardveloce.data.local.LoyaltyCardEntity
import kotlinx.coroutines.flow.Flow

class CardRepository(private val cardDao: CardDao) {

    val cards: Flow<List<LoyaltyCardEntity>> = cardDao.observeAll()

    suspend fun add(
        title: String,
        rawValue: String,
        barcodeFormat: String
    ) {
        // One reading feeds both createdAt and updatedAt, so a new card starts with the two equal.
        val now = System.currentTimeMillis()

        cardDao.upsert(
            LoyaltyCardEntity(
                title = title.trim(),
                rawValue = rawValue,
                barcodeFormat = barcodeFormat,
                sortOrder = cardDao.nextSortOrder(),
                createdAt = now,
                updatedAt = now
            )
        )
    }

    suspend fun delete(card: LoyaltyCardEntity) {
        cardDao.delete(card)
    }
}
