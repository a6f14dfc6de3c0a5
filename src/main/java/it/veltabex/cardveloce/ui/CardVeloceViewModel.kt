/*
 * Exposes loyalty cards and shopping items from the container's repositories as state flows for
 * the UI, and hands each user action to the matching repository in a coroutine tied to the view
 * model's lifetime. Blank text input is dropped before any coroutine starts. Backup export and
 * import report either their result or the thrown exception through a callback. The nested factory
 * builds the view model around a shared container.
 */
package it.veltabex.cardveloce.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import it.veltabex.cardveloce.data.AppContainer
import it.veltabex.cardveloce.data.backup.ImportSummary
import it.veltabex.cardveloce.data.local.LoyaltyCardEntity
import it.veltabex.cardveloce.data.local.ShoppingItemEntity
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CardVeloceViewModel(private val container: AppContainer) : ViewModel() {
    /**
     * Starts as an empty list and keeps collecting for 5 seconds after the last subscriber leaves,
     * so a short gap such as a screen rotation does not restart the upstream flow.
     */
    val cards = container.cardRepository.cards.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
    val shoppingItems = container.shoppingRepository.items.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    fun addCard(title: String, rawValue: String, format: String) {
        // Both title and value must be non-blank, otherwise nothing is saved and no coroutine is
        // launched.
        if (title.isBlank() || rawValue.isBlank()) return
        viewModelScope.launch { container.cardRepository.add(title, rawValue, format) }
    }

    fun deleteCard(card: LoyaltyCardEntity) {
        viewModelScope.launch { container.cardRepository.delete(card) }
    }

    fun addShoppingItem(text: String, quantity: String?) {
        if (text.isBlank()) return
        viewModelScope.launch { container.shoppingRepository.add(text, quantity) }
    }

    fun setShoppingItemChecked(item: ShoppingItemEntity, checked: Boolean) {
        viewModelScope.launch { container.shoppingRepository.setChecked(item, checked) }
    }

    fun updateShoppingItem(item: ShoppingItemEntity, text: String, quantity: String?) {
        // Only the text is checked; a null quantity is passed through unchanged.
        if (text.isBlank()) return
        viewModelScope.launch { container.shoppingRepository.update(item, text, quantity) }
    }

    fun deleteShoppingItem(item: ShoppingItemEntity) {
        viewModelScope.launch { container.shoppingRepository.delete(item) }
    }

    fun deleteCheckedShoppingItems() {
        viewModelScope.launch { container.shoppingRepository.deleteChecked() }
    }

    fun createBackup(onResult: (Result<String>) -> Unit) {
        // runCatching turns an exception thrown by the export into a failed Result, so the caller
        // receives the error instead of the coroutine failing.
        viewModelScope.launch { onResult(runCatching { container.backupRepository.exportJson() }) }
    }

    fun importBackup(value: String, onResult: (Result<ImportSummary>) -> Unit) {
        viewModelScope.launch { onResult(runCatching { container.backupRepository.importJson(value) }) }
    }

    class Factory(private val container: AppContainer) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Throws IllegalArgumentException for any unrelated requested class, which is what
            // lets the unchecked cast below hold.
            require(modelClass.isAssignableFrom(CardVeloceViewModel::class.java))
            return CardVeloceViewModel(container) as T
        }
    }
}
