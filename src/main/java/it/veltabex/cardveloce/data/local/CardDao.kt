/*
 * Room DAO for loyalty cards: reads them ordered by sortOrder and then by title ignoring case, as
 * a live Flow or a one-off list, and also upserts and deletes.
 */
package it.veltabex.cardveloce.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface CardDao {
    @Query("SELECT * FROM loyalty_cards ORDER BY sortOrder ASC, lower(title) ASC")
    fun observeAll(): Flow<List<LoyaltyCardEntity>>

    @Query("SELECT * FROM loyalty_cards ORDER BY sortOrder ASC, lower(title) ASC")
    suspend fun getAll(): List<LoyaltyCardEntity>

    @Upsert
    suspend fun upsert(card: LoyaltyCardEntity): Long

    @Delete
    suspend fun delete(card: LoyaltyCardEntity)

    /**
     * An empty table makes MAX return NULL, so the result is 0; if the largest sortOrder is 4, it
     * returns 5.
     */
    @Query("SELECT COALESCE(MAX(sortOrder), -1) + 1 FROM loyalty_cards")
    suspend fun nextSortOrder(): Int
}
