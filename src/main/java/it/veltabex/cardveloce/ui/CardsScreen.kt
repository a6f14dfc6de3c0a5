/*
 * Shows the saved loyalty cards as a list and offers dialogs to add, show or delete a card. The
 * card list comes in from the caller, and adding or deleting goes back out through callbacks, so
 * this screen never changes the list itself. CardsScreen keeps in local state which dialog is
 * open. AddCardDialog fills the code value and format in one of two ways: the Google Play services
 * scanner UI, or an on-device ML Kit barcode detector run on a photo picked from the gallery. Both
 * ways end in applyScan, and they share one status message and one error flag.
 */
package it.veltabex.cardveloce.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.CreditCard
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.ImageSearch
import androidx.compose.material.icons.outlined.QrCodeScanner
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import com.google.mlkit.vision.common.InputImage
import it.veltabex.cardveloce.data.IssuerCatalog
import it.veltabex.cardveloce.data.local.LoyaltyCardEntity
import it.veltabex.cardveloce.scanner.BarcodeFormats

@Composable
fun CardsScreen(
    cards: List<LoyaltyCardEntity>,
    onAddCard: (String, String, String) -> Unit,
    onDeleteCard: (LoyaltyCardEntity) -> Unit,
    modifier: Modifier = Modifier
) {
    // The add-dialog flag uses rememberSaveable, so it survives activity recreation. The two card
    // selections use plain remember, so they reset to null on recreation and their dialogs close.
    var showAddDialog by rememberSaveable { mutableStateOf(false) }
    var cardToShow by remember { mutableStateOf<LoyaltyCardEntity?>(null) }
    var cardToDelete by remember { mutableStateOf<LoyaltyCardEntity?>(null) }

    // A Box lets the floating button sit on top of the list instead of taking a row in the layout.
    Box(modifier = modifier.fillMaxSize()) {
        // When the list is empty, there is no list and no floating button; the empty-state button
        // opens the same add dialog.
        if (cards.isEmpty()) {
            EmptyCards(
                modifier = Modifier.align(Alignment.Center),
                onAdd = { showAddDialog = true }
            )
        } else {
            // The 92dp bottom padding keeps the last row reachable above the floating button. A
            // standard 56dp button plus its 20dp padding covers 76dp, which leaves a 16dp gap.
            LazyColumn(
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 92.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Keying rows by id keeps each row's identity when cards are inserted or removed.
                // LazyColumn throws if two cards share an id.
                items(cards, key = { it.id }) { card ->
                    LoyaltyCardRow(
                        card = card,
                        onOpen = { cardToShow = card },
                        onDelete = { cardToDelete = card }
                    )
                }
            }
            FloatingActionButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(20.dp),
                onClick = { showAddDialog = true }
            ) {
                Icon(Icons.Outlined.Add, contentDescription = "Aggiungi carta")
            }
        }
    }

    // The dialog closes only after onAddCard has received the values. Leaving composition discards
    // the dialog's saved form state, so the next open starts empty.
    if (showAddDialog) {
        AddCardDialog(
            onDismiss = { showAddDialog = false },
            onConfirm = { title, value, format ->
                onAddCard(title, value, format)
                showAddDialog = false
            }
        )
    }

    // The code dialog stays open as long as a card is selected; dismissing it clears the
    // selection.
    cardToShow?.let { card -> CardCodeDialog(card = card, onDismiss = { cardToShow = null }) }

    // Deletion happens only through the confirm button. Back or an outside tap clears the pending
    // card without calling onDeleteCard.
    cardToDelete?.let { card ->
        AlertDialog(
            onDismissRequest = { cardToDelete = null },
            confirmButton = {
                TextButton(onClick = {
                    onDeleteCard(card)
                    cardToDelete = null
                }) { Text("Elimina") }
            },
            dismissButton = {
                TextButton(onClick = { cardToDelete = null }) { Text("Annulla") }
            },
            title = { Text("Eliminare ${card.title}?") },
            text = { Text("La carta verrà rimossa dal telefono.") }
        )
    }
}

/**
 * Centred empty-state message whose single button calls onAdd, the same action as the floating
 * button.
 */
@Composable
private fun EmptyCards(
    onAdd: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Icon(
            imageVector = Icons.Outlined.CreditCard,
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        Text("Le tue carte, subito a portata di mano", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
        Text(
            "I dati restano sul telefono e sono disponibili anche offline.",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        TextButton(onClick = onAdd) { Text("Salva la prima carta") }
    }
}

/**
 * One tappable row per card. Tapping anywhere opens the code, while the trailing icon button only
 * asks for deletion.
 */
@Composable
private fun LoyaltyCardRow(
    card: LoyaltyCardEntity,
    onOpen: () -> Unit,
    onDelete: () -> Unit
) {
    ElevatedCard(
        modifier = Modifier.fillMaxWidth(),
        onClick = onOpen
    ) {
        Row(modifier = Modifier.fillMaxWidth().padding(start = 18.dp, top = 16.dp, end = 8.dp, bottom = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(card.title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
                Text(card.rawValue, style = MaterialTheme.typography.bodyLarge)
                // Underscores in the stored format name become spaces, so a value such as EAN_13
                // is shown as EAN 13.
                Text(card.barcodeFormat.replace('_', ' '), style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text("Tocca per mostrare il codice", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.primary)
            }
            IconButton(onClick = onDelete) {
                Icon(Icons.Outlined.Delete, contentDescription = "Elimina ${card.title}")
            }
        }
    }
}

/**
 * Collects a title plus a scanned code value and format, then passes all three to onConfirm. The
 * value has no text field, so the only way to fill it is a successful camera or image scan.
 */
@Composable
private fun AddCardDialog(
    onDismiss: () -> Unit,
    onConfirm: (String, String, String) -> Unit
) {
    val context = LocalContext.current
    // The options are built once, so the scanner client below is not recreated on every
    // recomposition.
    val scannerOptions = remember {
        GmsBarcodeScannerOptions.Builder()
            .enableAutoZoom()
            .build()
    }
    // A new scanner client is made only when the context or options change.
    val scanner = remember(context, scannerOptions) {
        GmsBarcodeScanning.getClient(context, scannerOptions)
    }
    // The detector for picked images is created once per dialog and closed by the DisposableEffect
    // below.
    val imageScanner = remember { BarcodeScanning.getClient() }

    // The text fields and the status message are saveable, so a scanned value and a typed title
    // survive recreation while the dialog is open.
    var title by rememberSaveable { mutableStateOf("") }
    var value by rememberSaveable { mutableStateOf("") }
    var format by rememberSaveable { mutableStateOf("") }
    // The busy flags are not saved. After recreation they start false, which enables both buttons
    // again.
    var isScanning by remember { mutableStateOf(false) }
    var isAnalyzing by remember { mutableStateOf(false) }
    // The field holds success messages as well as errors; hasError only decides whether the text
    // is drawn in the error colour or the primary colour.
    var error by rememberSaveable { mutableStateOf<String?>(null) }
    var hasError by rememberSaveable { mutableStateOf(false) }

    // Both scan paths call this. A code with no text value sets an error and keeps any earlier
    // value. Otherwise the value and format are replaced and a success message is shown.
    fun applyScan(barcode: Barcode) {
        val scannedValue = barcode.rawValue
        if (scannedValue == null) {
            hasError = true
            error = "Il codice non contiene un valore testuale leggibile."
        } else {
            value = scannedValue
            format = BarcodeFormats.nameOf(barcode.format)
            hasError = false
            error = "Codice riconosciuto correttamente."
        }
    }

    // The picker returns a null uri when the user backs out, and that case leaves all state
    // untouched.
    val imagePicker = rememberLauncherForActivityResult(PickVisualMedia()) { uri ->
        if (uri != null) {
            isAnalyzing = true
            // Any earlier message is cleared so a stale success or error is not shown while the
            // new image is analysed.
            error = null
            // Opening the file can throw. The catch clears the busy flag, sets an error, and
            // returns from the callback before the detector runs.
            val image = try {
                InputImage.fromFilePath(context, uri)
            } catch (_: Throwable) {
                isAnalyzing = false
                hasError = true
                error = "Impossibile aprire l'immagine selezionata."
                return@rememberLauncherForActivityResult
            }
            // Detection runs asynchronously. Play services Task listeners run on the main thread
            // by default, so they can write Compose state directly.
            imageScanner.process(image)
                .addOnSuccessListener { barcodes ->
                    isAnalyzing = false
                    // The first barcode that has a text value is used and the rest are ignored. If
                    // the image has two codes and only the second has a value, the second is
                    // applied.
                    val first = barcodes.firstOrNull { it.rawValue != null }
                    if (first == null) {
                        hasError = true
                        error = "Nessun barcode o QR riconoscibile nell'immagine."
                    } else {
                        applyScan(first)
                    }
                }
                .addOnFailureListener {
                    isAnalyzing = false
                    hasError = true
                    error = "Non è stato possibile analizzare l'immagine."
                }
        }
    }

    // The detector is closed when the dialog leaves composition, whether it closes by Salva or
    // Annulla.
    DisposableEffect(imageScanner) {
        onDispose { imageScanner.close() }
    }

    // The Salva button is enabled only when both title and value are non-blank, so saving a card
    // always needs a scanned code. The format may still be empty if nothing set it.
    AlertDialog(
        // Closed only through the dialog buttons.
        onDismissRequest = {},
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            ),
        title = { Text("Aggiungi carta") },
        confirmButton = {
            TextButton(
                enabled = title.isNotBlank() && value.isNotBlank(),
                onClick = { onConfirm(title, value, format) }
            ) { Text("Salva") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Annulla") }
        },
        text = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Both scan buttons are disabled while either scan or analysis is running, so two
                // results cannot race to fill value and format.
                OutlinedButton(
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isScanning && !isAnalyzing,
                    onClick = {
                        isScanning = true
                        error = null
                        scanner.startScan()
                            .addOnSuccessListener { barcode ->
                                isScanning = false
                                applyScan(barcode)
                            }
                            .addOnCanceledListener {
                                // Cancelling the camera scanner only clears the busy flag and
                                // shows no message.
                                isScanning = false
                            }
                            .addOnFailureListener {
                                isScanning = false
                                hasError = true
                                error = "Scansione non disponibile. Verifica Google Play Services."
                            }
                    }
                ) {
                    // While scanning, a spinner replaces the icon and the label changes, so the
                    // user sees that the camera UI is starting.
                    if (isScanning) CircularProgressIndicator(modifier = Modifier.size(20.dp))
                    else Icon(Icons.Outlined.QrCodeScanner, contentDescription = null)
                    Spacer(Modifier.width(8.dp))
                    Text(if (isScanning) "Avvio fotocamera…" else "Scansiona barcode o QR")
                }

                OutlinedButton(
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isScanning && !isAnalyzing,
                    onClick = {
                        imagePicker.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
                    }
                ) {
                    // The gallery button shows the same spinner pattern, driven by the
                    // image-analysis flag.
                    if (isAnalyzing) CircularProgressIndicator(modifier = Modifier.size(20.dp))
                    else Icon(Icons.Outlined.ImageSearch, contentDescription = null)
                    Spacer(Modifier.width(8.dp))
                    Text(if (isAnalyzing) "Analisi immagine…" else "Riconosci da immagine")
                }

                // The message area appears only when a message exists; both scan paths set it to
                // null before they start.
                error?.let { message ->
                    Text(
                        message,
                        color = if (hasError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                OutlinedTextField(
                    value = title,
                    onValueChange = { title = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Nome carta") },
                    singleLine = true
                )

                // Tapping an issuer chip replaces the whole title with that issuer's name and
                // discards any typed text.
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(IssuerCatalog.issuers) { issuer ->
                        AssistChip(
                            onClick = { title = issuer.name },
                            label = { Text(issuer.name) }
                        )
                    }
                }

                // Once a value is set, it is shown in monospace and cut to two lines with an
                // ellipsis, labelled with whatever format string the scan stored.
                if (value.isNotBlank()) {
                    ElevatedCard(modifier = Modifier.fillMaxWidth()) {
                        Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            Text(
                                text = "Codice riconosciuto · $format",
                                style = MaterialTheme.typography.labelLarge,
                                color = MaterialTheme.colorScheme.primary
                            )
                            Text(
                                text = value,
                                style = MaterialTheme.typography.bodyMedium,
                                fontFamily = FontFamily.Monospace,
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                } else {
                    // Until a code is acquired, this hint points to the two scan buttons, because
                    // the value cannot be typed.
                    Text(
                        text = "Acquisisci il codice con la fotocamera o scegli una foto dalla galleria.",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
        }
    )
}
