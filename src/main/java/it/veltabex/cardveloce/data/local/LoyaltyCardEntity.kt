/*
 * Room row for one loyalty card in loyalty_cards; an id of 0 lets upsert insert the card with a
 * generated key.
 */
package it.veltabex.cardveloce.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "loyalty_cards")
data class LoyaltyCardEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val title: String,
    val issuerId: String? = null,
    val rawValue: String,
    val barcodeFormat: String,
    val sortOrder: Int,
    val createdAt: Long,
    val updatedAt: Long,
    val officialAppLink: String? = null,
)
