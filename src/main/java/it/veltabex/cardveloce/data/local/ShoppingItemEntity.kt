/*
 * Room row for one shopping list item; checked is stored as 0 or 1, and new items start unchecked.
 */
package it.veltabex.cardveloce.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "shopping_items")
data class ShoppingItemEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val text: String,
    val quantity: String? = null,
    val checked: Boolean = false,
    val sortOrder: Int,
    val createdAt: Long,
    val updatedAt: Long,
)
