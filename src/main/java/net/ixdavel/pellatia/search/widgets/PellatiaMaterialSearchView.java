/*
 * Shows search suggestions and routes clicks on them back to the providers that produced them.
 * Nothing is wired until setup() registers the view as its own listener for query text, item
 * clicks, fill-text clicks and dismiss clicks. Suggestions always go in through setSearchEntries,
 * which turns each SearchEntry into a view model that keeps the entry as its entity, shows them on
 * the main thread and tells the search view listener. Clicks and dismissals read that entity back
 * and use its originator or identity to reach the right SearchEntryProvider.
 */
package net.ixdavel.pellatia.search.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.multiplatform.navigation.model.Routable;
import net.ixdavel.multiplatform.navigation.ui.utils.LabelParser;
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntry;
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntryProvider;
import net.ixdavel.pellatia.core.utils.StringUtils;

@Deprecated
public class PellatiaMaterialSearchView extends MaterialSearchView implements
        MaterialSearchView.OnQueryTextListener,
        AdapterView.OnItemClickListener,
        MaterialSearchView.FillTextQueryClickListener,
        MaterialSearchView.DismissActionClickListener
{
    public static final int SEARCH_INPUT_DELAY = 500;
    private final Handler currentHandler = new Handler(Looper.getMainLooper());
    /**
     * Main-looper handler for suggestion updates, so setSuggestions runs on the UI thread
     * whichever thread calls setSearchEntries.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * While false, onQueryTextChange returns false at once and leaves the suggestions and progress
     * indicator as they are.
     */
    private boolean querySearchEnabled = true;
    /**
     * Providers are matched by getName() against an entry's originator on click, and all of them
     * are told on dismiss.
     */
    private final List<SearchEntryProvider> searchEntryProviders = new ArrayList<>();

    // ------------------------------------------------------------------
    // Construction
    // ------------------------------------------------------------------

    public PellatiaMaterialSearchView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Call once after construction; the constructor registers no callbacks.
     */
    public void setup()
    {
        addOnQueryTextListener(this);
        setOnItemClickListener(this);
        setVoiceSearch(true);

        setFillTextQueryClickListener(this);
        setDismissActionClickListener(this);
    }


    // ---------------------------------------------------------------------
    // Callbacks
    // ---------------------------------------------------------------------


    @Override
    public boolean onQueryTextSubmit(String query) {
        GMLog.INSTANCE.d(String.format("onQueryTextSubmit([%s])", query));

        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText)
    {
        // Returning false here reports the change as not handled.
        if(!querySearchEnabled)
            return false;

        GMLog.INSTANCE.d(String.format("onQueryTextChange([%s])", newText));
        // A null or empty query clears the suggestions and also sends the empty list to the
        // listener through setSearchEntries. Any other text only turns progress on; results arrive
        // through a later setSearchEntries call.
        if(StringUtils.isNullOrEmpty(newText)) {
            setSearchEntries(Collections.emptyList());
            hideProgress();

        }else{
            showProgress();
        }

        return true;
    }

    /**
     * Makes one view model per entry, in input order. The label is parsed twice, into a title and
     * a subtitle, and the entry itself is kept as the entity so onItemClick and onDismissClicked
     * can cast it back.
     */
    private List<SuggestionViewModelBuilder.SuggestionViewModel> convertSearchEntries(List<SearchEntry> searchEntries)
    {
        List<SuggestionViewModelBuilder.SuggestionViewModel> suggestionViewModels = new ArrayList<>();

        for(SearchEntry entry : searchEntries)
        {
            suggestionViewModels.add(new MaterialSearchView.SuggestionViewModelBuilder()
                    .setTitle(LabelParser.INSTANCE.parseTitle(entry.getLabel()))
                    .setSubtitle(LabelParser.INSTANCE.parseSubtitle(entry.getLabel()))
                    .setIconPath(entry.getIconPath())
                    .setIconResource(entry.getIconResId())
                    .setEntity(entry)
                    .setActionButtonType(entry.getActionButtonType())
                    .build());
        }

        return suggestionViewModels;
    }

    public void setSearchEntries(List<SearchEntry> searchEntriesIn)
    {
        var searchEntries = new ArrayList<>(searchEntriesIn);
        // Conversion runs on the calling thread and only setSuggestions is posted, so the listener
        // below is told before the new suggestions appear.
        var suggestionViewModels = convertSearchEntries(searchEntries);

        handler.post(() -> setSuggestions(suggestionViewModels));

        if(mSearchViewListener != null)
            mSearchViewListener.onSearchEntriesUpdated(searchEntriesIn);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        var suggestionModel = getItem(position);
        // A null model at this position means nothing happens.
        if(suggestionModel != null) {
            // The cast relies on every entity being a SearchEntry, as convertSearchEntries sets
            // it.
            var searchEntry = (SearchEntry)suggestionModel.getEntity();

            for(SearchEntryProvider searchEntryProvider : searchEntryProviders) {
                // Only the first provider whose name equals the originator runs; the break stops
                // the loop. If no provider matches, the click does nothing.
                if(searchEntryProvider.getName().equals(searchEntry.getOriginator())) {

                    // A new single-thread executor per click keeps the search off the UI thread.
                    // shutdown() lets the submitted task finish and then lets the thread end.
                    var executor = Executors.newSingleThreadExecutor();
                    executor.execute(()->{
                                CoroutineSearchHelper.search(searchEntryProvider,searchEntry);
                            }
                    );
                    executor.shutdown();
                    break;
                }
            }
        }
    }

    @Override
    public void onFillTextQueryClicked(CharSequence text)
    {
        if (text != null) {

            var currentQuery = text.toString();
            // For "berlin,germany" the split gives ["berlin","germany"]. The first part becomes
            // "berlin ", so the query is "berlin ,germany" and the cursor goes to index 7, just
            // after the added space. The -1 limit keeps trailing empty parts, so "a," becomes "a
            // ,".
            if (StringUtils.contains(currentQuery, ",")) {
                String split[] = currentQuery.split(",", -1);
                split[0] += " ";
                currentQuery = org.apache.commons.lang3.StringUtils.join(split, ",");
            }
            setQuery(currentQuery, true);
            if(StringUtils.contains(currentQuery, ",")) {
                super.setCursorPosition(currentQuery.indexOf(","));
            } else {
                // With no comma, the cursor goes to the end of the query.
                super.setCursorPosition(currentQuery.length());
            }
        }
    }

    @Override
    public void onDismissClicked(SearchEntry searchEntry)
    {
        // Every provider is told about the dismissal, with a null first argument, before the list
        // is rebuilt.
        for(SearchEntryProvider searchEntryProvider : this.searchEntryProviders)
            searchEntryProvider.onActionButtonClicked(null, searchEntry);

        // The remaining list is rebuilt from the adapter's current items, keeping only entities
        // that are SearchEntry instances.
        var items = adapter.getItems();

        var searchEntries = new ArrayList<SearchEntry>();

        for(SuggestionViewModelBuilder.SuggestionViewModel item : items) {
            var entity = item.getEntity();

            if(entity instanceof SearchEntry)
                searchEntries.add((SearchEntry) entity);
        }

        // remove uses equals and drops only the first matching entry.
        searchEntries.remove(searchEntry);

        // Going through setSearchEntries refreshes the UI and also tells the listener the reduced
        // list.
        setSearchEntries(searchEntries);
    }

    // ---------------------------------------------------------------------
    // Listener
    // ---------------------------------------------------------------------

    public interface OnSearchEntrySelectedListener
    {
        void onSearchEntrySelected(Routable searchEntry);
    }
}
