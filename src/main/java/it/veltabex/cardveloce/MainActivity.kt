/*
 * Hosts the Compose UI in a single activity and hands it a view model built by a factory that
 * reads the application's shared container.
 */
package it.veltabex.cardveloce

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import it.veltabex.cardveloce.ui.CardVeloceApp
import it.veltabex.cardveloce.ui.CardVeloceViewModel
import it.veltabex.cardveloce.ui.theme.CardVeloceTheme

class MainActivity : ComponentActivity() {
    /**
     * The factory runs only when no stored instance exists yet, and the cast fails if the
     * application class is not CardVeloceApplication.
     */
    private val viewModel: CardVeloceViewModel by viewModels {
        val container = (application as CardVeloceApplication).container
        CardVeloceViewModel.Factory(container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            CardVeloceTheme {
                CardVeloceApp(viewModel = viewModel)
            }
        }
    }
}
