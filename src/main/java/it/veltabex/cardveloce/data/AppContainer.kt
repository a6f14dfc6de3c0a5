/*
 * Wires the card, shopping and backup repositories to one database obtained from the context, so
 * all three share it.
 */
package it.veltabex.cardveloce.data

import android.content.Context
import it.veltabex.cardveloce.data.backup.BackupRepository
import it.veltabex.cardveloce.data.local.CardVeloceDatabase
import it.veltabex.cardveloce.data.repository.CardRepository
import it.veltabex.cardveloce.data.repository.ShoppingRepository

class AppContainer(context: Context) {
    private val database = CardVeloceDatabase.getInstance(context)
    val cardRepository = CardRepository(database.cardDao())
    val shoppingRepository = ShoppingRepository(database.shoppingItemDao())
    /**
     * Only the backup repository receives the database itself alongside both DAOs.
     */
    val backupRepository = BackupRepository(database, database.cardDao(), database.shoppingItemDao())
}
