/*
 * Room DAO for shopping list items: live and one-off ordered reads, upsert, delete, bulk removal
 * of ticked items and a direct check toggle.
 */
package it.veltabex.cardveloce.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface ShoppingItemDao {
    /**
     * checked ASC puts unchecked items (0) before checked ones (1), then orders by sortOrder, then
     * by text ignoring case.
     */
    @Query("SELECT * FROM shopping_items ORDER BY `checked` ASC, sortOrder ASC, lower(text) ASC")
    fun observeAll(): Flow<List<ShoppingItemEntity>>

    @Query("SELECT * FROM shopping_items ORDER BY `checked` ASC, sortOrder ASC, lower(text) ASC")
    suspend fun getAll(): List<ShoppingItemEntity>

    @Upsert
    suspend fun upsert(item: ShoppingItemEntity): Long

    @Delete
    suspend fun delete(item: ShoppingItemEntity)

    @Query("DELETE FROM shopping_items WHERE `checked` = 1")
    suspend fun deleteChecked()

    /**
     * Updates by id without reading the row first; an unknown id changes nothing.
     */
    @Query("UPDATE shopping_items SET `checked` = :checked, updatedAt = :updatedAt WHERE id = :id")
    suspend fun setChecked(id: Long, checked: Boolean, updatedAt: Long)

    /**
     * Gives 0 on an empty table, and otherwise one more than the largest sortOrder.
     */
    @Query("SELECT COALESCE(MAX(sortOrder), -1) + 1 FROM shopping_items")
    suspend fun nextSortOrder(): Int
}
