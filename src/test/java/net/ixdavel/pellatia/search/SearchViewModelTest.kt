/*
 * Drives SearchViewModel with two in-memory providers and a fixed empty-list provider, all rebuilt
 * for each test as fields. Every query goes through search(), which hands it to the view model and
 * then advances the Robolectric main looper before reading the state, so work the view model posts
 * or delays, including the providers' suspend calls, has finished before the assertions. Tours
 * wraps a WordProvider and stamps each entry's originator with its own name, so the two providers'
 * entries can be told apart.
 */
package net.ixdavel.pellatia.search

import android.os.Looper
import java.time.Duration
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.pellatia.android.base.infrastructure.GenericSearchEntry
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntry
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntryProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The rules the search screen's list rests on: results of all providers are merged in provider
 * order, a failing provider costs only its own entries, a blank query shows the history, and a
 * provider's refresh replaces only its own entries.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchViewModelTest {

    /**
     * Matches words by case-sensitive substring, and its only option deletes the chosen word from
     * the backing list, so the next filterEntries call no longer returns it.
     */
    private class WordProvider(private val words: MutableList<String>) : SearchEntryProvider() {
        var failing = false
        override suspend fun filterEntries(filterQuery: String): List<SearchEntry> {
            // A test sets this to make the provider throw, to check that the view model contains
            // one provider's failure.
            if (failing) throw IllegalStateException("provider down")
            return words.filter { it.contains(filterQuery) }
                .map { GenericSearchEntry(label = it, distance = null, entity = it, originator = name) }
        }

        override suspend fun onSearchEntrySelected(searchEntry: SearchEntry): Routable? = null

        /**
         * Exactly one option is offered, which lets the refresh test pick it with single().
         */
        override fun getOptions(searchEntry: SearchEntry) = listOf(Option(1, "remove"))

        override fun onOptionSelected(searchEntry: SearchEntry, option: Option) {
            words.remove(searchEntry.label)
        }
    }

    private class Tours(words: MutableList<String>) : SearchEntryProvider() {
        private val delegate = WordProvider(words)
        override suspend fun filterEntries(filterQuery: String) =
            delegate.filterEntries(filterQuery).map { (it as GenericSearchEntry).copy(originator = name) }

        override suspend fun onSearchEntrySelected(searchEntry: SearchEntry): Routable? = null
    }

    private val history = GenericSearchEntry(label = "recent", distance = null, entity = "recent", originator = "history")
    private val places = WordProvider(mutableListOf("Lister Meile 45", "Limmerstraße 50"))
    private val tours = Tours(mutableListOf("Tour Lister Platz"))
    /**
     * Tours is listed before places, which is why its entry leads the merged results.
     */
    private val viewModel = SearchViewModel(listOf(tours, places), object : SearchViewModel.EmptyListEntryProvider {
        override fun getEntries() = listOf<SearchEntry>(history)
        override fun getName() = "history"
    })

    private fun search(query: String): SearchViewModel.State {
        viewModel.onQueryChanged(query)
        // Advances virtual main-looper time by 500 ms so posted or delayed query work runs before
        // the state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return viewModel.state.value
    }

    @Test
    fun resultsOfAllProvidersAreMergedInProviderOrder() {
        val state = search("List")
        assertFalse(state.loading)
        // With "List", tours yields its one word and places only its first, because its second
        // word has no "List" substring.
        assertEquals(listOf("Tour Lister Platz", "Lister Meile 45"), state.items.map { it.label })
    }

    @Test
    fun aFailingProviderCostsOnlyItsOwnEntries() {
        places.failing = true
        // Only the tours entry is left; the exception from places does not empty the whole list.
        assertEquals(listOf("Tour Lister Platz"), search("List").items.map { it.label })
    }

    @Test
    fun blankQueryShowsTheHistory() {
        // A real search runs first, so the blank query has to replace shown results rather than
        // just leave the initial state in place.
        search("List")
        // A query of only whitespace counts as blank.
        assertEquals(listOf(history), search("  ").items)
    }

    @Test
    fun optionRefreshReplacesOnlyThatProvidersEntries() {
        // "L" matches all three words, so both providers contribute entries.
        val entry = search("L").items.first { it.label == "Lister Meile 45" }
        viewModel.onMoreClicked(entry)
        val option = viewModel.state.value.selection!!.options.single()
        // The option removes the word from the places list, and the view model then refreshes that
        // provider.
        viewModel.onOptionSelected(entry, option)
        shadowOf(Looper.getMainLooper()).idle()
        // The tours entry keeps its place, and places is queried again without the removed word.
        assertEquals(listOf("Tour Lister Platz", "Limmerstraße 50"), viewModel.state.value.items.map { it.label })
    }
}
