/*
 * Writes backup JSON to the chosen document off the main thread, then shows a snackbar with either
 * a success text or the failure's userMessage.
 */
package it.veltabex.cardveloce.ui

import android.content.Context
import android.net.Uri

import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun showBackupExportResult(
    snackbarHostState: SnackbarHostState,
    context: Context,
    uri: Uri,
    json: String
) {
    // Failures come back inside the Result instead of being thrown, so they reach the snackbar
    // below.
    val result = withContext(Dispatchers.IO) {
        writeBackupFile(context, uri, json)
    }
    val error = result.exceptionOrNull()
    val message = if (error == null) {
        "Backup esportato"
    } else {
        "Esportazione non riuscita: ${error.userMessage()}"
    }
    snackbarHostState.showSnackbar(message)
}
