package it.veltabex.cardveloce.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val CardVeloceColors = lightColorScheme(
    primary = Color(0xFF1E5AA8),
    secondary = Color(0xFF2E7D32),
)

@Composable
fun CardVeloceTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = CardVeloceColors, content = content)
}
