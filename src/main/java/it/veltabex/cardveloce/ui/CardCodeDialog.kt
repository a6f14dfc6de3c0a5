package it.veltabex.cardveloce.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.google.zxing.WriterException
import it.veltabex.cardveloce.barcode.BarcodeRenderer
import it.veltabex.cardveloce.barcode.RenderedBarcode
import it.veltabex.cardveloce.data.local.LoyaltyCardEntity

@Composable
fun CardCodeDialog(card: LoyaltyCardEntity, onDismiss: () -> Unit) {
    // Rendered once per card; an unencodable value or unknown format becomes a failure, not a crash.
    val rendered: Result<RenderedBarcode> = remember(card.rawValue, card.barcodeFormat) {
        try {
            Result.success(BarcodeRenderer.render(card.rawValue, card.barcodeFormat))
        } catch (e: WriterException) {
            Result.failure(e)
        } catch (e: IllegalArgumentException) {
            Result.failure(e)
        }
    }

    Dialog(onDismissRequest = onDismiss) {
        // Always white with black text, whatever the theme, so the code stays scannable.
        Surface(shape = RoundedCornerShape(24.dp), color = Color.White, contentColor = Color.Black) {
            Box(modifier = Modifier.fillMaxWidth()) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // The side padding keeps a long title clear of the close button.
                    Text(
                        text = card.title,
                        modifier = Modifier.padding(horizontal = 32.dp),
                        style = MaterialTheme.typography.titleLarge,
                        fontWeight = FontWeight.SemiBold,
                        color = Color.Black,
                        textAlign = TextAlign.Center
                    )
                    rendered.onSuccess { barcode ->
                        Image(
                            bitmap = barcode.bitmap.asImageBitmap(),
                            contentDescription = "Codice ${card.title}",
                            modifier = if (barcode.isTwoDimensional) {
                                Modifier.fillMaxWidth().aspectRatio(1f)
                            } else {
                                Modifier.fillMaxWidth().aspectRatio(1400f / 440f)
                            }
                        )
                    }.onFailure { error ->
                        Text(
                            text = "Impossibile disegnare il codice: ${error.message ?: "valore non valido"}",
                            style = MaterialTheme.typography.bodyMedium,
                            color = Color.Black,
                            textAlign = TextAlign.Center
                        )
                    }
                    Text(
                        text = card.rawValue,
                        style = MaterialTheme.typography.bodyLarge,
                        fontFamily = FontFamily.Monospace,
                        color = Color.Black,
                        textAlign = TextAlign.Center
                    )
                }
                IconButton(onClick = onDismiss, modifier = Modifier.align(Alignment.TopEnd).padding(4.dp)) {
                    Icon(
                        imageVector = Icons.Outlined.Close,
                        contentDescription = "Chiudi",
                        tint = Color.Black
                    )
                }
            }
        }
    }
}
