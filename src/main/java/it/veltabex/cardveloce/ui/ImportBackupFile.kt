/*
 * Reads a chosen backup file off the main thread. On success its text goes into pendingImport for
 * a later step. On failure a snackbar appears and pendingImport is left unchanged.
 */
package it.veltabex.cardveloce.ui

import android.content.Context
import android.net.Uri

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun importBackupFile(
    context: Context,
    uri: Uri,
    pendingImport: MutableState<String?>,
    snackbarHostState: SnackbarHostState
) {
    val contentResult = withContext(Dispatchers.IO) {
        readBackupFile(context, uri)
    }
    val error = contentResult.exceptionOrNull()
    if (error == null) {
        // getOrThrow cannot throw here, since error was null.
        pendingImport.value = contentResult.getOrThrow()
    } else {
        snackbarHostState.showSnackbar("Importazione non riuscita: ${error.userMessage()}")
    }
}
