/*
 * Room database over the card and shopping item tables at schema version 1, with one shared
 * process-wide instance that supplies both DAOs.
 */
package it.veltabex.cardveloce.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [
        LoyaltyCardEntity::class,
        ShoppingItemEntity::class,
    ],
    version = 1,
    exportSchema = true,
)
abstract class CardVeloceDatabase : RoomDatabase() {
    abstract fun cardDao(): CardDao
    abstract fun shoppingItemDao(): ShoppingItemDao

    companion object {
        @Volatile private var instance: CardVeloceDatabase? = null

        /**
         * The volatile read skips the lock once the instance is built; the second check inside the
         * lock stops two threads from both building one.
         */
        fun getInstance(context: Context): CardVeloceDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(
                context.applicationContext,
                CardVeloceDatabase::class.java,
                "card-veloce.db",
            ).build().also { instance = it }
        }
    }
}
