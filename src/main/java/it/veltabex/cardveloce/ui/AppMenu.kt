/*
 * Builds the app's overflow menu in Compose, which drives backup export, backup import and an
 * about dialog. Export runs in two stages: the confirm dialog asks the view model for the backup
 * JSON, keeps it in backupToSave, and then opens the system create-document picker, whose callback
 * writes that string to the chosen URI on the IO dispatcher. Import runs the other way: the
 * open-document picker's callback reads the file into importJson under a size cap, and a non-null
 * importJson shows a confirm dialog that hands the text to the view model. Every failure becomes
 * an Italian snackbar through userMessage, and a successful import is reported through
 * ImportSummary.message.
 */
package it.veltabex.cardveloce.ui

import android.content.Context
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material.icons.filled.FileUpload
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import it.veltabex.cardveloce.R
import it.veltabex.cardveloce.data.backup.ImportSummary
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The cap is 10 × 1024 × 1024 = 10,485,760 bytes, which the import loop checks against the running
 * size of its buffer.
 */
internal const val MAX_BACKUP_SIZE_BYTES = 10L * 1024 * 1024

/** Global options menu (back up, restore, about). */
@Composable
fun AppMenu(viewModel: CardVeloceViewModel, snackbarHostState: SnackbarHostState) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    var menuExpanded by remember { mutableStateOf(false) }
    var showAbout by remember { mutableStateOf(false) }
    var showBackupConfirm by remember { mutableStateOf(false) }
    // Carries the JSON from the view model callback to the picker callback, which runs later, so
    // the string has to outlive the launch call.
    var backupToSave by remember { mutableStateOf<String?>(null) }
    // A non-null value is what shows the import confirm dialog, and setting it back to null closes
    // the dialog.
    var importJson by remember { mutableStateOf<String?>(null) }

    val createBackupLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri ->
            val json = backupToSave
            // This is cleared before the null check, so a cancelled picker (uri null) also drops
            // the pending JSON instead of leaving it for a later save.
            backupToSave = null
            if (uri != null && json != null) {
                scope.launch {
                    // runCatching turns any exception from the IO block, including the error() for
                    // a null stream, into a failed Result that the snackbar reports.
                    val saved = runCatching {
                        withContext(Dispatchers.IO) {
                            // "wt" truncates, so a file saved over a longer one keeps no old tail.
                            val output = context.contentResolver.openOutputStream(uri, "wt")
                                ?: error("impossibile creare il file")
                            // use closes the stream even when write throws, and the exception
                            // still reaches runCatching.
                            output.use { it.write(json.toByteArray(Charsets.UTF_8)) }
                        }
                    }
                    // showSnackbar suspends, so it runs in the launched coroutine only after the
                    // write has finished or failed.
                    snackbarHostState.showSnackbar(
                        saved.fold(
                            onSuccess = { "Copia di backup salvata." },
                            onFailure = { "Backup non riuscito: ${it.userMessage()}" },
                        ),
                    )
                }
            }
        }
    val importLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri != null) {
                scope.launch {
                    runCatching {
                        withContext(Dispatchers.IO) {
                            // openInputStream can return null, and error() turns that case into an
                            // exception caught by the surrounding runCatching.
                            val input = context.contentResolver.openInputStream(uri)
                                ?: error("impossibile aprire il file")
                            input.use { stream ->
                                val bytes = ByteArrayOutputStream()
                                val buffer = ByteArray(8192)
                                // The size is checked after each chunk, so reading stops at most
                                // one 8192-byte buffer past the cap. A file of exactly 10,485,760
                                // bytes is accepted, and one byte more fails with "file troppo
                                // grande".
                                while (true) {
                                    val read = stream.read(buffer)
                                    if (read < 0) break
                                    bytes.write(buffer, 0, read)
                                    // Stop reading oversized files instead of loading them whole into memory.
                                    if (bytes.size() > MAX_BACKUP_SIZE_BYTES) error("file troppo grande")
                                }
                                // The collected bytes are decoded as UTF-8, and that same charset
                                // is used when export writes the file.
                                bytes.toString(Charsets.UTF_8.name())
                            }
                        }
                    }.fold(
                        onSuccess = { importJson = it },
                        onFailure = { snackbarHostState.showSnackbar("Lettura non riuscita: ${it.userMessage()}") },
                    )
                }
            }
        }

    // The icon only opens the dropdown. Each item closes the menu before starting its own action.
    IconButton(onClick = { menuExpanded = true }) {
        Icon(Icons.Default.MoreVert, contentDescription = "Menu")
    }
    DropdownMenu(expanded = menuExpanded, onDismissRequest = { menuExpanded = false }) {
        DropdownMenuItem(
            text = { Text("Crea copia di backup") },
            onClick = {
                menuExpanded = false
                showBackupConfirm = true
            },
            leadingIcon = { Icon(Icons.Default.FileUpload, contentDescription = null) },
        )
        DropdownMenuItem(
            text = { Text("Importa copia di backup") },
            onClick = {
                menuExpanded = false
                importLauncher.launch(arrayOf("application/json", "text/plain"))
            },
            leadingIcon = { Icon(Icons.Default.FileDownload, contentDescription = null) },
        )
        DropdownMenuItem(
            text = { Text("Informazioni") },
            onClick = {
                menuExpanded = false
                showAbout = true
            },
            leadingIcon = { Icon(Icons.Default.Info, contentDescription = null) },
        )
    }

    if (showAbout) {
        AboutDialog(context) { showAbout = false }
    }

    if (showBackupConfirm) {
        // On OK, backupToSave must be set before createBackupLauncher.launch, because the picker
        // callback reads it. If the view model fails, no picker opens and only a snackbar appears.
        AlertDialog(
            onDismissRequest = { showBackupConfirm = false },
            title = { Text("Crea copia di backup") },
            text = { Text("Il file con la copia di backup viene salvato in un modo che non lo rende accessibile alle altre app installate sullo stesso telefono.") },
            confirmButton = {
                TextButton(onClick = {
                    showBackupConfirm = false
                    viewModel.createBackup { result ->
                        result.fold(
                            onSuccess = { json ->
                                backupToSave = json
                                createBackupLauncher.launch(defaultBackupFileName())
                            },
                            onFailure = { error ->
                                scope.launch {
                                    // showSnackbar is a suspend function, so it is started in the
                                    // composition's coroutine scope.
                                    snackbarHostState.showSnackbar("Backup non riuscito: ${error.userMessage()}")
                                }
                            },
                        )
                    }
                }) { Text("OK") }
            },
            dismissButton = {
                TextButton(onClick = { showBackupConfirm = false }) { Text("Annulla") }
            },
        )
    }

    // The text is captured as json so it can still be passed to importBackup after OK sets
    // importJson to null, which closes the dialog right away.
    importJson?.let { json ->
        AlertDialog(
            onDismissRequest = { importJson = null },
            title = { Text("Importa copia di backup") },
            text = { Text("Confermi di voler importare la copia di backup? Le carte fedeltà e le righe della lista verranno importate e saranno subito disponibili.") },
            confirmButton = {
                TextButton(onClick = {
                    importJson = null
                    viewModel.importBackup(json) { result ->
                        scope.launch {
                            // On success the message comes from the view model's summary; on
                            // failure it comes from the exception's own message or the fallback
                            // text.
                            snackbarHostState.showSnackbar(
                                result.fold(
                                    onSuccess = { it.message() },
                                    onFailure = { "Importazione non riuscita: ${it.userMessage()}" },
                                ),
                            )
                        }
                    }
                }) { Text("OK") }
            },
            dismissButton = {
                TextButton(onClick = { importJson = null }) { Text("Annulla") }
            },
        )
    }
}

/** About dialog: app description, version, author, and the full GPL v3 license text. */
@Composable
private fun AboutDialog(context: Context, onDismiss: () -> Unit) {
    var showLicense by remember { mutableStateOf(false) }
    // Keyed on context, so the package lookup runs once per context and not on every
    // recomposition.
    val info = remember(context) {
        context.packageManager.getPackageInfo(context.packageName, 0)
    }
    // longVersionCode exists only from API 28 (P). Older devices fall back to the deprecated Int
    // versionCode, widened to Long so both branches have one type.
    val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        info.longVersionCode
    } else {
        @Suppress("DEPRECATION")
        info.versionCode.toLong()
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Card Veloce") },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    "Carte fedeltà e lista della spesa, sempre disponibili offline.",
                    style = MaterialTheme.typography.bodyMedium,
                )
                // A null versionName is shown as a dash, so the line never prints "null".
                Text(
                    "Versione ${info.versionName ?: "—"} (build $versionCode)",
                    style = MaterialTheme.typography.bodyMedium,
                )
                Text(
                    "© 2026 Luca Ferrante",
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Text("GNU GPL v3.0-only", style = MaterialTheme.typography.bodyMedium)
            }
        },
        confirmButton = {
            TextButton(onClick = onDismiss) { Text("OK") }
        },
        dismissButton = {
            TextButton(onClick = { showLicense = true }) { Text("Licenza") }
        },
    )

    // The license dialog opens on top of the about dialog, which stays open until its own OK.
    if (showLicense) {
        LicenseDialog(context) { showLicense = false }
    }
}

/** Full GPL v3.0-only license text, loaded from res/raw/gpl_3_0. */
@Composable
private fun LicenseDialog(context: Context, onDismiss: () -> Unit) {
    // The whole raw resource is read into a String once per context and kept across
    // recompositions. use closes the reader after readText.
    val licenseText = remember(context) {
        context.resources.openRawResource(R.raw.gpl_3_0)
            .bufferedReader()
            .use { it.readText() }
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("GNU GPL v3.0-only") },
        text = {
            SelectionContainer {
                // heightIn(max = 480.dp) together with verticalScroll keeps the long text inside
                // the dialog as a scrollable area. SelectionContainer lets the user select and
                // copy it.
                Text(
                    text = licenseText,
                    modifier = Modifier
                        .heightIn(max = 480.dp)
                        .verticalScroll(rememberScrollState()),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        },
        confirmButton = {
            TextButton(onClick = onDismiss) { Text("OK") }
        },
    )
}

private fun defaultBackupFileName(): String {
    // Locale.ROOT keeps the pattern's digits and format fixed whatever the device language is, and
    // the time comes from the default time zone. For example, 09:05 gives a name ending
    // "_0905.json".
    val stamp = SimpleDateFormat("yyyy-MM-dd_HHmm", Locale.ROOT).format(Date())
    return "card-veloce-backup-$stamp.json"
}

/** User-facing message for a backup/restore failure. */
internal fun Throwable.userMessage(): String =
    message?.takeIf { it.isNotBlank() } ?: "errore sconosciuto"

/**
 * Italian summary of a completed import, e.g. "Importate 3 carte e 12 righe.
 * Ignorati 2 codici già presenti."
 */
internal fun ImportSummary.message(): String = buildString {
    append("Importate $cardsAdded carte e $shoppingItemsAdded righe. ")
    append("Ignorati $cardsSkipped codici già presenti")
    // The skipped-card count is always printed, even when it is zero, while duplicate rows appear
    // only when there are some. For example, 1 card added, 0 rows, and 0 and 0 skipped gives
    // "Importate 1 carte e 0 righe. Ignorati 0 codici già presenti."
    if (shoppingItemsSkipped > 0) append(" e $shoppingItemsSkipped righe duplicate")
    append('.')
}
