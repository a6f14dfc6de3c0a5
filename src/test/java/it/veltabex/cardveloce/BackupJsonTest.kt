/*
 * Checks that BackupJson fills card and item fields missing from the file with null, that encoding
 * and decoding again gives back an equal value, and that a backup is refused with an Italian
 * message for an unsupported version, a blank card title or an empty item text.
 */
package it.veltabex.cardveloce

import it.veltabex.cardveloce.data.backup.BackupJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BackupJsonTest {
    /**
     * Builds a backup with one card and one item whose version, card title and item text can vary.
     * The unknown "extra" field stays in, so decoding must tolerate fields it does not know.
     */
    private fun document(version: Int = 1, title: String = "Coop", text: String = "Latte") = """
        {"fileType": "card-veloce-backup", "schemaVersion": $version, "exportedAt": 1, "extra": true,
         "cards": [{"sourceId": 1, "title": "$title", "rawValue": "123", "barcodeFormat": "QR CODE",
                    "sortOrder": 0, "createdAt": 1, "updatedAt": 1}],
         "shoppingItems": [{"sourceId": 1, "text": "$text", "checked": false, "sortOrder": 0,
                            "createdAt": 1, "updatedAt": 1}]}
    """

    /**
     * Returns the thrown message, or null when decoding succeeds, so each refusal is compared as
     * plain text.
     */
    private fun refusal(json: String) = runCatching { BackupJson.decode(json) }.exceptionOrNull()?.message

    @Test
    fun decodeKeepsWhatTheFileLeavesOutAndRefusesInvalidBackups() {
        val decoded = BackupJson.decode(document())
        assertNull(decoded.cards.single().issuerId)
        assertNull(decoded.shoppingItems.single().quantity)
        assertEquals(decoded, BackupJson.decode(BackupJson.encode(decoded)))

        assertEquals("Versione backup non supportata: 2.", refusal(document(version = 2)))
        assertEquals("Il backup contiene una carta non valida.", refusal(document(title = " ")))
        assertEquals("Il backup contiene un articolo non valido.", refusal(document(text = "")))
    }
}
