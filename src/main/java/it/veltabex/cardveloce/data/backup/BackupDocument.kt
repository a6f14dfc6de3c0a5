/*
 * Serializable root of a backup: type marker, schema number, export time, cards and shopping
 * items.
 */
package it.veltabex.cardveloce.data.backup

import kotlinx.serialization.Serializable

@Serializable
data class BackupDocument(
    val fileType: String = FILE_TYPE,
    val schemaVersion: Int = SCHEMA_VERSION,
    val exportedAt: Long,
    val cards: List<BackupCard>,
    val shoppingItems: List<BackupShoppingItem>,
) {
    companion object {
        const val FILE_TYPE = "card-veloce-backup"
        /**
         * BackupJson.decode rejects any document whose number differs from this one.
         */
        const val SCHEMA_VERSION = 1
    }
}
