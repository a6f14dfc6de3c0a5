/*
 * Turns an import outcome into one snackbar: the summary's own message on success, or an
 * import-failure text with the error's userMessage.
 */
package it.veltabex.cardveloce.ui

import androidx.compose.material3.SnackbarHostState

import it.veltabex.cardveloce.data.backup.ImportSummary

internal suspend fun showImportResultSnackbar(
    snackbarHostState: SnackbarHostState,
    importResult: Result<ImportSummary>
) {
    val error = importResult.exceptionOrNull()
    val message = if (error == null) {
        importResult.getOrThrow().message()
    } else {
        "Importazione non riuscita: ${error.userMessage()}"
    }
    snackbarHostState.showSnackbar(message)
}
