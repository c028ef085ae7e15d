package net.ixdavel.pellatia.wizard.steps.destination

import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.infrastructure.GenericSearchEntry
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntry
import net.ixdavel.pellatia.search.SearchViewModel
import net.ixdavel.pellatia.wizard.steps.destination.repository.FavoriteDestinationRepository

class FavoritesEmptyListEntryProvider(
    private val favoriteDestinationRepository: FavoriteDestinationRepository
) : SearchViewModel.EmptyListEntryProvider {

    override fun getEntries(): List<SearchEntry> {
        // A null favorites list yields an empty list, so no entries are shown instead of failing.
        // Each entry has an empty id, and the favorite itself is its routable.
        return favoriteDestinationRepository.getFavoriteDestinations()?.map {
            GenericSearchEntry(
                label = it.label,
                description = null,
                routable = it,
                milestoneIconResId = R.drawable.ic_recent_destination,
                id = ""
            )
        } ?: emptyList()
    }

    override fun getName(): String {
        return "favorites"
    }
}
