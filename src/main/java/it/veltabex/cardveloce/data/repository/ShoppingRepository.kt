/*
 * Wraps ShoppingItemDao so callers can observe the list as a Flow and add, edit, check or remove
 * items. Both add and update trim the text and store a blank or null quantity as null. Every write
 * except the deletes stamps the current time.
 */
package it.veltabex.cardveloce.data.repository

import it.veltabex.cardveloce.data.local.ShoppingItemDao
import it.veltabex.cardveloce.data.local.ShoppingItemEntity
import kotlinx.coroutines.flow.Flow

class ShoppingRepository(
    private val shoppingItemDao: ShoppingItemDao
) {

    val items: Flow<List<ShoppingItemEntity>> = shoppingItemDao.observeAll()

    suspend fun add(text: String, quantity: String?) {
        val now = System.currentTimeMillis()

        shoppingItemDao.upsert(
            ShoppingItemEntity(
                text = text.trim(),
                quantity = quantity?.trim()?.takeIf { it.isNotBlank() },
                sortOrder = shoppingItemDao.nextSortOrder(),
                createdAt = now,
                updatedAt = now
            )
        )
    }

    suspend fun setChecked(item: ShoppingItemEntity, checked: Boolean) {
        // Only the item's id is passed, so other fields of the given object are ignored here.
        shoppingItemDao.setChecked(item.id, checked, System.currentTimeMillis())
    }

    suspend fun update(item: ShoppingItemEntity, text: String, quantity: String?) {
        shoppingItemDao.upsert(
            item.copy(
                text = text.trim(),
                quantity = quantity?.trim()?.takeIf { it.isNotBlank() },
                updatedAt = System.currentTimeMillis()
            )
        )
    }

    suspend fun delete(item: ShoppingItemEntity) {
        shoppingItemDao.delete(item)
    }

    suspend fun deleteChecked() {
        shoppingItemDao.deleteChecked()
    }
}
