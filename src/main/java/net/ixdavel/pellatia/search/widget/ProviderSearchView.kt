/*
 * Shows SearchEntry lists as suggestion rows, grouping entries by originator with divider rows
 * between groups and formatting distances in the unit given by measurementUnitProvider.
 * applySearchEntries stores the list, tells searchViewListener, then rebuilds the rows, and
 * dismissing an entry removes it and runs that same path again. Row clicks pass the underlying
 * SearchEntry to searchViewListener, while dismiss and "more" buttons go to the registered
 * SearchEntryProviders. Filling query text sets the query and puts the cursor at the first comma
 * or at the end.
 */
package net.ixdavel.pellatia.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import java.util.Locale
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.ui.utils.LabelParser
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntry
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntryProvider
import net.ixdavel.pellatia.android.base.measurement.MeasurementUnitProvider
import org.apache.commons.lang3.StringUtils

class ProviderSearchView(context: Context?, attrs: AttributeSet?) : SearchView(context, attrs),
    AdapterView.OnItemClickListener, SearchView.FillTextQueryClickListener, SearchView.DismissActionClickListener,
    SearchView.OnMoreClickedListener {
    interface OnSearchEntrySelectedListener {
        fun onSearchEntrySelected(routable: Routable?)
    }

    var measurementUnitProvider: MeasurementUnitProvider? = null
    var onSearchEntrySelectedListener: OnSearchEntrySelectedListener? = null
    /**
     * LinkedHashSet drops duplicates and keeps insertion order, which decides the order of dismiss
     * calls and which provider onMoreClicked finds first.
     */
    private val searchEntryProviders: MutableSet<SearchEntryProvider> = LinkedHashSet()
    var querySearchEnabled = true
    /**
     * Holds the last applied list without dividers; onDismissClicked checks membership against it
     * and removes from it.
     */
    private var searchEntries = emptyList<SearchEntry>()

    /**
     * Registers this view as its own listener, so item clicks, fill-text, dismiss and more clicks
     * all land in the overrides below.
     */
    init {
        setOnItemClickListener(this)
        setVoiceSearch(true)
        setFillTextQueryClickListener(this)
        setDismissActionClickListener(this)
        setOnMoreClickedListener(this)
    }

    private fun setSearchEntries(searchEntries: List<SearchEntry>) {
        this.searchEntries = searchEntries

        // With no searchViewListener set, the entries are only stored.
        if (searchViewListener != null) {
            searchViewListener.onSearchEntriesUpdated(searchEntries)
        }
    }

    /**
     * Both steps must run together so the stored list that dismiss edits matches the rows on
     * screen.
     */
    fun applySearchEntries(searchEntries: List<SearchEntry>) {
        setSearchEntries(searchEntries)
        setSuggestions(convertSearchEntries(searchEntries))
    }

    /**
     * Dividers become empty DIVIDER rows; every other entry becomes a row whose title and subtitle
     * are parsed from its label, carrying the entry itself as entity so onItemClick can get it
     * back.
     */
    private fun convertSearchEntries(searchEntries: List<SearchEntry>): List<SuggestionEntryBuilder.SuggestionEntry> {
        val searchEntriesWithDividers = addDividerEntries(searchEntries)

        val convertedEntries: MutableList<SuggestionEntryBuilder.SuggestionEntry> = ArrayList()
        for (searchEntry in searchEntriesWithDividers) {
            if (searchEntry is DividerSearchEntry) {
                convertedEntries.add(
                    SuggestionEntryBuilder()
                        .setType(SuggestionEntryBuilder.Type.DIVIDER)
                        .build()
                )
            } else {
                GMLog.d("Converting search entry [" + searchEntry.label + "]")
                val entryBuilder = SuggestionEntryBuilder()
                    .setTitle(LabelParser.parseTitle(searchEntry.label))
                    .setSubtitle(LabelParser.parseSubtitle(searchEntry.label))
                    .setIconPath(searchEntry.iconPath)
                    .setIconResource(searchEntry.iconResId)
                    .setEntity(searchEntry)
                    .setTopIconResource(searchEntry.smallIconTopResId)
                    .setBottomIconResource(searchEntry.smallIconBottomResId)
                    .setActionButtonType(searchEntry.actionButtonType)

                val distance = searchEntry.distance
                // A row gets a distance text only when the entry has one.
                if (distance != null) {
                    entryBuilder.setDistance(getDistanceString(distance))
                }

                convertedEntries.add(entryBuilder.build())
            }
        }
        return convertedEntries
    }

    // Groups entries by originator and separates the groups with divider entries
    private fun addDividerEntries(searchEntries: List<SearchEntry>): List<SearchEntry> {
        val searchEntrysWithDividers: MutableList<SearchEntry> = ArrayList()
        // groupBy keeps originators in first-seen order, so originators A, B, A give A1, A2,
        // divider, B1; a divider never comes first or last, and empty input gives an empty list.
        for (originatorEntries in searchEntries.groupBy { it.originator }.values) {
            if (!searchEntrysWithDividers.isEmpty()) {
                searchEntrysWithDividers.add(DividerSearchEntry())
            }
            searchEntrysWithDividers.addAll(originatorEntries)
        }

        return searchEntrysWithDividers
    }

    private fun getDistanceString(distance: Length): String {
        // A null provider or unit falls to the metric branch; Locale.US keeps a dot as decimal
        // separator.
        return when (measurementUnitProvider?.measurementUnit) {
            MeasurementUnitProvider.MeasurementUnit.IMPERIAL -> {
                when {
                    // Examples: 300 ft gives "300 ft", 2.7 miles truncates to "2 mi", 0.5 miles
                    // gives "0.50 mi".
                    distance.inFeet() < 1000 -> String.format(
                        Locale.US,
                        "%d ft",
                        distance.inFeet().toInt()
                    )
                    distance.inMiles().toInt() >= 1 -> String.format(
                        Locale.US,
                        "%d mi",
                        distance.inMiles().toInt()
                    )
                    else -> String.format(Locale.US, "%.2f mi", distance.inMiles())
                }
            }
            else -> {
                when {
                    // Examples: 150.8 km gives "150 km", 0.4 km gives "400 m", 12.34 km gives
                    // "12.3 km".
                    distance.inKilometers().toInt() >= 100 -> String.format(
                        Locale.US,
                        "%d km",
                        distance.inKilometers().toInt()
                    )
                    distance.inKilometers() < 1 -> String.format(
                        Locale.US,
                        "%d m",
                        distance.inMeters().toInt()
                    )
                    else -> String.format(Locale.US, "%.1f km", distance.inKilometers())
                }
            }
        }
    }

    override fun onItemClick(adapterView: AdapterView<*>?, view: View, position: Int, id: Long) {
        // getItem may return null; divider rows carry no entity, so clicks on them do nothing.
        val entry = getItem(position)
        val entity = entry?.entity
        if (entity is SearchEntry) {
            searchViewListener.onSearchEntryClicked(entity)
        }
    }

    /**
     * Progress is hidden before the base close runs.
     */
    override fun closeSearch() {
        hideProgress()
        super.closeSearch()
    }

    override fun onFillTextQueryClicked(query: CharSequence) {
        var queryString = query.toString()

        if (queryString.contains(",")) {
            // Example: "Main St,Berlin" becomes "Main St ,Berlin"; later commas stay.
            val queryAndCity = queryString.split(",".toRegex()).toTypedArray()
            queryAndCity[0] = queryAndCity[0] + " "
            queryString = StringUtils.join(queryAndCity, ",")
        }

        setQuery(queryString, true)

        // For "Main St ,Berlin" the cursor goes to index 8, between the added space and the comma.
        if (queryString.contains(",")) {
            super.setCursorPosition(queryString.indexOf(","))
        } else {
            super.setCursorPosition(queryString.length)
        }
    }

    /**
     * Every provider is told, whatever the originator, and with a null view, unlike onMoreClicked.
     */
    override fun onDismissClicked(searchEntry: SearchEntry) {
        for (searchEntryProvider in searchEntryProviders) {
            searchEntryProvider.onActionButtonClicked(null, searchEntry)
        }

        // Only the first equal occurrence is removed, and re-applying both notifies the listener
        // and rebuilds rows.
        if (searchEntries.contains(searchEntry)) {
            val newSearchEntries: MutableList<SearchEntry> = searchEntries.toMutableList()
            newSearchEntries.remove(searchEntry)
            applySearchEntries(newSearchEntries)
        }
    }

    override fun onMoreClicked(moreButton: View, searchEntry: SearchEntry) {
        // The first provider whose name equals the originator gets the click; with no match
        // nothing happens.
        val searchEntryProvider =
            searchEntryProviders.firstOrNull { it.name == searchEntry.originator }

        searchEntryProvider?.onActionButtonClicked(moreButton, searchEntry)
    }

    /**
     * Placeholder made only by addDividerEntries and recognised by type in convertSearchEntries;
     * its label is empty.
     */
    class DividerSearchEntry : SearchEntry("divider") {
        override val label: String = ""
    }

}
