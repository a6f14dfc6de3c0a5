/*
 * Writes JSON as UTF-8 to the chosen document; exceptions and a null stream both yield a failed
 * Result.
 */
package it.veltabex.cardveloce.ui

import android.content.Context
import android.net.Uri

internal fun writeBackupFile(context: Context, uri: Uri, json: String): Result<Unit> = runCatching {
    // Mode wt truncates, so stale bytes from a longer old file cannot remain.
    context.contentResolver.openOutputStream(uri, "wt")
        ?.bufferedWriter(Charsets.UTF_8)
        ?.use { writer -> writer.write(json) }
        ?: error("Impossibile aprire il file scelto.")
}
