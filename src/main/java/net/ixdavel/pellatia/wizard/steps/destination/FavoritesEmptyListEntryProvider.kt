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
        // The favorite itself is the entry's routable.
        return favoriteDestinationRepository.getFavoriteDestinations()?.map {
            GenericSearchEntry(
                label = it.label.orEmpty(),
                distance = null,
                entity = it,
                iconResId = R.drawable.ic_recent_destination,
                originator = getName()
            )
        } ?: emptyList()
    }

    override fun getName(): String {
        return "favorites"
    }
}
