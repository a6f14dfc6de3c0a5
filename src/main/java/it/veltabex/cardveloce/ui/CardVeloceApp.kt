/*
 * Builds the app's top-level screen: a Scaffold whose bottom navigation bar switches between a
 * cards screen and a shopping-list screen, and whose title follows the chosen tab. Card and
 * shopping data come from the view model's flows as lifecycle-aware state. Each user action goes
 * straight back to a view model method reference, so the screens hold no data of their own. One
 * snackbar host state is shared between the top-bar menu and the scaffold.
 */
package it.veltabex.cardveloce.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CreditCard
import androidx.compose.material.icons.outlined.ShoppingCart
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CardVeloceApp(
    viewModel: CardVeloceViewModel,
    modifier: Modifier = Modifier,
) {
    // rememberSaveable keeps the chosen tab across configuration changes because an enum value can
    // be saved. It starts on Cards.
    var selectedDestination by rememberSaveable { mutableStateOf(MainDestination.Cards) }
    // collectAsStateWithLifecycle stops collecting when the lifecycle falls below STARTED, so
    // updates pause while the app is in the background.
    val cards by viewModel.cards.collectAsStateWithLifecycle()
    val shoppingItems by viewModel.shoppingItems.collectAsStateWithLifecycle()
    // The same remembered instance is given to AppMenu and to SnackbarHost, so messages the menu
    // shows appear in this scaffold.
    val snackbarHostState = remember { SnackbarHostState() }

    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text(selectedDestination.label) },
                actions = { AppMenu(viewModel, snackbarHostState) },
            )
        },
        bottomBar = {
            NavigationBar {
                // entries follows declaration order, so the tab order matches the order of
                // MainDestination's constants.
                MainDestination.entries.forEach { destination ->
                    val icon = when (destination) {
                        // This when has no else branch, so adding a destination forces a choice of
                        // icon here and of a screen in the content below.
                        MainDestination.Cards -> Icons.Outlined.CreditCard
                        MainDestination.Shopping -> Icons.Outlined.ShoppingCart
                    }
                    NavigationBarItem(
                        selected = selectedDestination == destination,
                        onClick = { selectedDestination = destination },
                        icon = { Icon(imageVector = icon, contentDescription = null) },
                        label = { Text(destination.label) },
                    )
                }
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { contentPadding ->
        when (selectedDestination) {
            // The padding keeps content clear of both bars. A fresh Modifier is used here because
            // the modifier parameter is already applied to the Scaffold.
            MainDestination.Cards -> CardsScreen(
                cards = cards,
                onAddCard = viewModel::addCard,
                onDeleteCard = viewModel::deleteCard,
                modifier = Modifier.padding(contentPadding),
            )
            MainDestination.Shopping -> ShoppingScreen(
                items = shoppingItems,
                onAdd = viewModel::addShoppingItem,
                onCheckedChange = viewModel::setShoppingItemChecked,
                onUpdate = viewModel::updateShoppingItem,
                onDelete = viewModel::deleteShoppingItem,
                onDeleteChecked = viewModel::deleteCheckedShoppingItems,
                modifier = Modifier.padding(contentPadding),
            )
        }
    }
}
