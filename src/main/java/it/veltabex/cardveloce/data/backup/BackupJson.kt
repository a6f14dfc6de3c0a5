/*
 * Turns a BackupDocument into pretty-printed JSON and back. Decode parses first, then throws
 * IllegalArgumentException for a wrong type marker or schema number, or for any card or item with
 * blank required text.
 */
package it.veltabex.cardveloce.data.backup

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object BackupJson {
    private val format = Json {
        prettyPrint = true
        // This writes fileType and schemaVersion into every file even at their default values, so
        // decode can check them.
        encodeDefaults = true
        explicitNulls = true
        // Unknown keys are skipped rather than failing the parse.
        ignoreUnknownKeys = true
    }

    fun encode(document: BackupDocument): String =
        format.encodeToString(document)

    fun decode(value: String): BackupDocument {
        val document = format.decodeFromString<BackupDocument>(value)
        require(document.fileType == BackupDocument.FILE_TYPE) {
            "Il file non è un backup di Card Veloce."
        }
        require(document.schemaVersion == BackupDocument.SCHEMA_VERSION) {
            "Versione backup non supportata: ${document.schemaVersion}."
        }
        require(document.cards.all {
            it.title.isNotBlank() &&
                it.rawValue.isNotBlank() &&
                it.barcodeFormat.isNotBlank()
        }) {
            "Il backup contiene una carta non valida."
        }
        require(document.shoppingItems.all { it.text.isNotBlank() }) {
            "Il backup contiene un articolo non valido."
        }
        return document
    }
}
