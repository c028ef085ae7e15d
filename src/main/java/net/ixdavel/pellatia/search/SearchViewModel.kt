/*
 * Holds the search screen state in a StateFlow and runs queries against a list of entry providers.
 * A blank query or the clear action resets the state to the entries from the empty-list provider.
 * A non-blank query cancels any pending search, waits briefly, then asks each provider in turn and
 * publishes the growing list with loading set until all providers are done. Actions on an entry go
 * back to the provider whose name matches the entry's originator, and choosing an option
 * re-queries only that provider and splices its results into the current list.
 */
package net.ixdavel.pellatia.search

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntry
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntryProvider

class SearchViewModel(
    private val searchEntryProviders: List<SearchEntryProvider>,
    private val emptyListEntryProvider: EmptyListEntryProvider
) {

    /**
     * Only the newest search job is kept, so each new query can cancel the one before it.
     */
    private var lastSearch: Job? = null

    data class State(
        val loading: Boolean = false,
        val query: String = "",
        val items: List<SearchEntry> = listOf(),
        val cursorPosition: Int? = null,
        val selection: Selection? = null
    ) {
        data class Selection(val item: SearchEntry, val options: List<SearchEntryProvider.Option>)
    }

    private val _state = MutableStateFlow(getHistory())
    val state: StateFlow<State> = _state.asStateFlow()

    private fun getHistory(): State {
        return State(items = emptyListEntryProvider.getEntries())
    }

    private fun getProvider(searchEntry: SearchEntry): SearchEntryProvider? {
        return searchEntryProviders.firstOrNull { it.name == searchEntry.originator }
    }

    fun onQueryChanged(query: String) = doSearch(query)

    private fun doSearch(query: String, cursorPosition: Int? = null) {
        lastSearch?.let {
            GMLog.d("Canceling last search")
            it.cancel()
        }
        if (query.isBlank()) {
            _state.update { getHistory() }
            return
        }
        lastSearch = MainScope().launch {
            // The delay works as a debounce, because a query typed within this time cancels the
            // job before it touches the state.
            delay(SEARCH_INPUT_DELAY_MS)
            _state.update {
                // The state is rebuilt rather than copied, so the previous items and any open
                // selection are cleared when a search starts.
                State(loading = true, query = query, cursorPosition = cursorPosition)
            }
            val combinedSearchEntries = mutableListOf<SearchEntry>()
            searchEntryProviders.forEach { provider ->
                val searchEntries = try {
                    // A failing provider adds no entries instead of ending the whole search.
                    provider.filterEntries(query)
                } catch (ex: Exception) {
                    GMLog.e("Error while filtering entries of $provider", ex)
                    listOf()
                }
                combinedSearchEntries += searchEntries
                // A search replaced by a newer query stops here without publishing its partial
                // results.
                if (!isActive) {
                    return@launch
                }
                // The list is copied because combinedSearchEntries keeps growing; with providers
                // returning 2 and then 3 entries, items shows 2 and then 5.
                _state.update {
                    State(
                        loading = true,
                        query = query,
                        items = combinedSearchEntries.toList(),
                        cursorPosition = cursorPosition
                    )
                }
            }
            if (!isActive) {
                return@launch
            }
            GMLog.d("${combinedSearchEntries.size} results found for query [$query]")
            _state.update {
                State(
                    loading = false,
                    query = query,
                    items = combinedSearchEntries.toList(),
                    cursorPosition = cursorPosition
                )
            }
        }
    }

    suspend fun getDestination(searchEntry: SearchEntry): Routable? {
        // Entries from the empty-list provider have no search provider behind them, so their
        // entity is the destination when it is Routable, and the result is null otherwise.
        if (searchEntry.originator == emptyListEntryProvider.getName()) {
            return searchEntry.entity as? Routable
        }
        return getProvider(searchEntry)?.onSearchEntrySelected(searchEntry)
    }

    fun onSearchClearedClicked() {
        _state.update { getHistory() }
    }

    fun onDismissEntryClicked(searchEntry: SearchEntry) {
        val provider = getProvider(searchEntry)
        provider?.onActionButtonClicked(view = null, searchEntry)
        // Every entry equal to the dismissed one is removed, even when no matching provider was
        // found.
        _state.update { it.copy(items = it.items.filter { it != searchEntry }) }
    }

    fun onTextFillClicked(searchEntry: SearchEntry) {
        // For example, "Main St,Springfield" becomes "Main St ,Springfield" and the cursor goes to
        // index 8, just before the comma; with no comma the cursor index is -1.
        val label = searchEntry.label.replace(",", " ,")
        doSearch(label, label.indexOf(','))
    }

    fun onMoreClicked(searchEntry: SearchEntry) {
        val provider = getProvider(searchEntry)
        // The selection is set only when a provider matches and returns non-null options.
        provider?.getOptions(searchEntry)?.let { options ->
            _state.update { it.copy(selection = State.Selection(searchEntry, options)) }
        }
    }

    fun onMoreDialogDismissed() {
        _state.update { it.copy(selection = null) }
    }

    fun onOptionSelected(searchEntry: SearchEntry, option: SearchEntryProvider.Option) {
        val provider = getProvider(searchEntry)
        provider?.onOptionSelected(searchEntry, option)
        // This coroutine is not stored in lastSearch, so a later query does not cancel the
        // refresh.
        MainScope().launch {
            refreshStateByProvider(searchEntry.originator)
        }
    }

    private suspend fun refreshStateByProvider(provider: String) {
        if (provider.isBlank()) {
            return
        }
        val providerEntity = searchEntryProviders.firstOrNull { it.name == provider } ?: return
        val currentItems = state.value.items
        val refreshedItems = try {
            // The query is read from the state at the time of the refresh.
            providerEntity.filterEntries(state.value.query)
        } catch (ex: Exception) {
            GMLog.e("Error while filtering entries of $providerEntity", ex)
            return
        }
        // Replace only the entries of the given provider, keeping the others grouped by originator
        val newItems = currentItems
            .groupBy { it.originator }
            .toMutableMap()
            .apply {
                // groupBy keeps originators in the order they first appear, so the provider's
                // block stays in place, while a provider with no earlier entries is added at the
                // end.
                this[provider] = refreshedItems
            }.values
            .flatten()
        _state.update { it.copy(items = newItems) }
    }

    interface EmptyListEntryProvider {
        fun getEntries(): List<SearchEntry>
        fun getName(): String
    }

    private companion object {

        @Deprecated("Should be replaced by a debounce function that delays only text input")
        const val SEARCH_INPUT_DELAY_MS = 100L
    }
}
