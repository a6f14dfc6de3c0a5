/*
 * Shows a snackbar for a failed export, built from the error's userMessage.
 */
package it.veltabex.cardveloce.ui

import androidx.compose.material3.SnackbarHostState

internal suspend fun showExportErrorSnackbar(
    snackbarHostState: SnackbarHostState,
    error: Throwable
) {
    snackbarHostState.showSnackbar("Esportazione non riuscita: ${error.userMessage()}")
}
