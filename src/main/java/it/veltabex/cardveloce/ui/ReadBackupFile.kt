package it.veltabex.cardveloce.ui

import android.content.Context
import android.net.Uri

internal fun readBackupFile(context: Context, uri: Uri): Result<String> = runCatching {
    // A provider that gives no descriptor yields -1, which skips the size check.
    val fileSize = context.contentResolver.openAssetFileDescriptor(uri, "r")
        ?.use { descriptor -> descriptor.length }
        ?: -1L
    // A negative size means the length is unknown; only a known size over 10 MB is rejected.
    require(fileSize < 0L || fileSize <= MAX_BACKUP_SIZE_BYTES) { "Il file supera 10 MB." }

    // Any failure here, including a null stream, becomes a failed Result instead of a thrown
    // exception.
    context.contentResolver.openInputStream(uri)
        ?.bufferedReader(Charsets.UTF_8)
        ?.use { reader -> reader.readText() }
        ?: error("Impossibile leggere il file scelto.")
}
