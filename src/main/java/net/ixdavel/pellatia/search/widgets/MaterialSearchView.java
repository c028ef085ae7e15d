/*
 * Inflates its binding into itself and starts with the search layout, suggestion list, and clear,
 * voice and scan buttons hidden, and the progress bar invisible. showSearch and closeSearch flip
 * searchOpen and the layout's visibility; closing empties the text quietly through setQuery(null,
 * false). The text watcher refreshes the buttons on each edit and tells the query listeners of
 * real changes; a submit goes to them in order until one consumes it. setSuggestions fills
 * SuggestionAdapter, whose rows route their action button to the fill-text or dismiss listener.
 */
package net.ixdavel.pellatia.search.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntry;
import net.ixdavel.pellatia.databinding.ListItemSearchSuggestBinding;
import net.ixdavel.pellatia.databinding.MaterialSearchViewBinding;

/**
 * A search bar over a suggestion list (layout material_search_view). Typing goes to every
 * OnQueryTextListener, the bar's buttons (back, clear, voice, scan) and the rows' action buttons
 * go to the registered listeners.
 */
public class MaterialSearchView extends FrameLayout {

    /**
     * Protected so subclasses can read the rows; setSuggestions replaces its items wholesale.
     */
    protected final SuggestionAdapter adapter = new SuggestionAdapter();
    /**
     * A single listener that may be null; every call site checks it before use.
     */
    protected SearchViewListener mSearchViewListener;

    private final MaterialSearchViewBinding binding;
    /**
     * Listeners are kept in the order they were added, which is also the order in which submits
     * reach them.
     */
    private final List<OnQueryTextListener> onQueryTextListeners = new ArrayList<>();
    private FillTextQueryClickListener fillTextQueryClickListener;
    private DismissActionClickListener dismissActionClickListener;
    /**
     * Guards showSearch and closeSearch, so repeated calls neither redo the work nor notify the
     * listener again.
     */
    private boolean searchOpen;
    /**
     * Both allow flags start false, so voice and scan stay hidden until setVoiceSearch or
     * allowScan turns them on.
     */
    private boolean allowVoiceSearch;
    private boolean allowScan;
    /**
     * The last text the listeners were told about, or the text set quietly; it is null after
     * closeSearch.
     */
    private CharSequence oldQueryText;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = MaterialSearchViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.searchLayout.setVisibility(GONE);
        binding.suggestionList.setVisibility(GONE);
        binding.suggestionList.setAdapter(adapter);
        binding.searchProgressBar.setVisibility(INVISIBLE);
        binding.actionEmptyBtn.setVisibility(GONE);
        binding.actionVoiceBtn.setVisibility(GONE);
        binding.actionScan.setVisibility(GONE);

        // textWatcher is declared further down, but as an instance field initializer it is
        // assigned before this constructor body runs, so it is not null here.
        binding.searchTextView.addTextChangedListener(textWatcher);
        // Any editor action submits the query; returning true marks the action as handled.
        binding.searchTextView.setOnEditorActionListener((v, actionId, event) -> {
            onSubmitQuery();
            return true;
        });
        binding.actionUpBtn.setOnClickListener(v -> closeSearch());
        binding.actionEmptyBtn.setOnClickListener(v -> {
            // setText(null) passes through the watcher, so listeners hear "" if there was text,
            // and only then onSearchCleared.
            binding.searchTextView.setText(null);
            if (mSearchViewListener != null) mSearchViewListener.onSearchCleared();
        });
        binding.actionVoiceBtn.setOnClickListener(v -> {
            if (mSearchViewListener != null) mSearchViewListener.onVoiceInputClicked();
        });
        binding.actionScan.setOnClickListener(v -> {
            if (mSearchViewListener != null) mSearchViewListener.onScanClicked();
        });
        // Tapping the tinted backdrop behind the bar closes the search.
        binding.transparentView.setOnClickListener(v -> closeSearch());
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every edit, even when the text is unchanged, so the button state always
            // follows the current text.
            updateButtonState();
            // Listeners hear only real changes of the text.
            if (!TextUtils.equals(s, oldQueryText)) {
                // Iterates over a copy, so a listener that adds another listener does not cause a
                // ConcurrentModificationException.
                for (OnQueryTextListener listener : new ArrayList<>(onQueryTextListeners)) {
                    listener.onQueryTextChange(s.toString());
                }
            }
            oldQueryText = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void onSubmitQuery() {
        String query = getQuery();
        hideKeyboard();
        for (OnQueryTextListener listener : new ArrayList<>(onQueryTextListeners)) {
            // The first listener that returns true consumes the submit. For example, with A
            // returning false, B returning true and then C, only A and B hear it.
            if (listener.onQueryTextSubmit(query)) break;
        }
    }

    /**
     * With text, the clear button replaces voice and scan; with none, they come back.
     */
    private void updateButtonState() {
        // True for both null and zero-length text.
        boolean empty = TextUtils.isEmpty(binding.searchTextView.getText());
        binding.actionEmptyBtn.setVisibility(empty ? GONE : VISIBLE);
        showVoice(empty);
        showScan(empty);
    }

    private void showVoice(boolean visible) {
        // Asks the package manager on every call whether a speech-recognition activity exists;
        // without one, voice stays hidden even when it is allowed.
        boolean available = !getContext().getPackageManager()
                .queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).isEmpty();
        // Visible only when the text is empty, voice is allowed and a recognizer exists; if any of
        // these is false, the button is GONE.
        binding.actionVoiceBtn.setVisibility(visible && allowVoiceSearch && available ? VISIBLE : GONE);
    }

    public void allowScan(boolean allow) {
        allowScan = allow;
        updateButtonState();
    }

    public void showScan(boolean visible) {
        // A direct call can show scan beside the clear button, but the next updateButtonState
        // resets it from the text.
        binding.actionScan.setVisibility(visible && allowScan ? VISIBLE : GONE);
    }

    public void setVoiceSearch(boolean voiceSearch) {
        allowVoiceSearch = voiceSearch;
        updateButtonState();
    }

    public void setEmptyIcon(Drawable drawable) {
        binding.actionEmptyBtn.setImageDrawable(drawable);
    }

    public void setTintViewBackground(Drawable drawable) {
        binding.transparentView.setBackground(drawable);
    }

    /**
     * The menu item opens the search.
     */
    public void setMenuItem(MenuItem menuItem) {
        // A null item is ignored and no click handler is set.
        if (menuItem != null) {
            menuItem.setOnMenuItemClickListener(item -> {
                showSearch(true);
                return true;
            });
        }
    }

    public void addOnQueryTextListener(OnQueryTextListener listener) {
        onQueryTextListeners.add(listener);
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        mSearchViewListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        binding.suggestionList.setOnItemClickListener(listener);
    }

    public void setFillTextQueryClickListener(FillTextQueryClickListener listener) {
        fillTextQueryClickListener = listener;
    }

    public void setDismissActionClickListener(DismissActionClickListener listener) {
        dismissActionClickListener = listener;
    }

    public SuggestionViewModelBuilder.SuggestionViewModel getItem(int position) {
        // Out-of-range positions such as -1 or getCount() return null instead of letting the list
        // throw.
        return position >= 0 && position < adapter.getCount() ? adapter.getItem(position) : null;
    }

    protected void setSuggestions(List<SuggestionViewModelBuilder.SuggestionViewModel> suggestions) {
        adapter.setItems(suggestions);
        // Suggestions must not be null. An empty list hides the suggestion list entirely.
        binding.suggestionList.setVisibility(suggestions.isEmpty() ? GONE : VISIBLE);
    }

    public void showProgress() {
        binding.searchProgressBar.setVisibility(VISIBLE);
    }

    public void hideProgress() {
        // INVISIBLE rather than GONE, the same as the initial state in the constructor.
        binding.searchProgressBar.setVisibility(INVISIBLE);
    }

    /**
     * Without submit the text is set quietly: no query listener hears it.
     */
    public void setQuery(CharSequence query, boolean submit) {
        // Detaching the watcher keeps setText from reaching the listeners or the buttons, so the
        // quiet path refreshes both by hand below.
        if (!submit) binding.searchTextView.removeTextChangedListener(textWatcher);
        binding.searchTextView.setText(query);
        if (!submit) {
            binding.searchTextView.addTextChangedListener(textWatcher);
            // The next watched edit is compared with this text. For example, after a quiet "abc",
            // a later setQuery("abc", true) reports no change to the listeners, only the submit.
            oldQueryText = query != null ? query.toString() : null;
            updateButtonState();
        }
        // Moves the caret to the end. A null query leaves the text empty, so nothing needs moving.
        if (query != null) binding.searchTextView.setSelection(binding.searchTextView.length());
        // The watcher stayed attached on this path, so listeners hear the change first and the
        // submit after it.
        if (submit) onSubmitQuery();
    }

    public String getQuery() {
        return binding.searchTextView.getText() + "";
    }

    public void setCursorPosition(int position) {
        // Accepts 0 through the text length inclusive; other positions are silently ignored.
        if (position >= 0 && position <= binding.searchTextView.length()) {
            binding.searchTextView.setSelection(position);
        }
    }

    public boolean isSearchOpen() {
        return searchOpen;
    }

    public void showSearch(boolean animate) {
        if (searchOpen) return;
        searchOpen = true;
        binding.searchLayout.setVisibility(VISIBLE);
        binding.searchTextView.requestFocus();
        updateButtonState();
        if (mSearchViewListener != null) mSearchViewListener.onSearchViewShown();
    }

    public void closeSearch() {
        if (!searchOpen) return;
        searchOpen = false;
        // The text is cleared quietly: query listeners do not hear the empty text, but the buttons
        // are refreshed.
        setQuery(null, false);
        hideKeyboard();
        binding.searchLayout.setVisibility(GONE);
        if (mSearchViewListener != null) mSearchViewListener.onSearchViewClosed();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden for the window of the text field; a missing input service is
        // skipped.
        if (imm != null) imm.hideSoftInputFromWindow(binding.searchTextView.getWindowToken(), 0);
    }

    /**
     * Rows of the suggestion list (list_item_search_suggest) with their action button.
     */
    protected class SuggestionAdapter extends BaseAdapter {
        /**
         * The adapter keeps its own list: setItems copies the elements in, and getItems hands out
         * a copy.
         */
        private final List<SuggestionViewModelBuilder.SuggestionViewModel> items = new ArrayList<>();

        public List<SuggestionViewModelBuilder.SuggestionViewModel> getItems() {
            return new ArrayList<>(items);
        }

        void setItems(List<SuggestionViewModelBuilder.SuggestionViewModel> newItems) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public SuggestionViewModelBuilder.SuggestionViewModel getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the binding stored in a recycled row's tag, and otherwise inflates a new row
            // without attaching it, because the list view attaches rows itself.
            ListItemSearchSuggestBinding row = convertView != null && convertView.getTag() instanceof ListItemSearchSuggestBinding
                    ? (ListItemSearchSuggestBinding) convertView.getTag()
                    : ListItemSearchSuggestBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Tagging every row, new or reused, lets a later recycle find its binding.
            row.getRoot().setTag(row);
            SuggestionViewModelBuilder.SuggestionViewModel item = getItem(position);

            row.suggestionText.setText(item.getTitle());
            row.suggestionSubtitle.setText(item.getSubtitle());
            row.suggestionSubtitle.setVisibility(TextUtils.isEmpty(item.getSubtitle()) ? GONE : VISIBLE);
            row.suggestionDistance.setVisibility(GONE);
            // An icon resource of 0 means none was set, because the builder's int defaults to 0,
            // so the address icon is used.
            row.suggestionIcon.setImageResource(item.getIconResource() != 0 ? item.getIconResource() : R.drawable.ic_place_address);

            // Recycled rows keep their old icons and click handler, so all three are reset first;
            // otherwise a row that held DISMISS and is reused for NONE would still show the close
            // icon and still dismiss.
            row.fillTextIcon.setVisibility(INVISIBLE);
            row.closeEntryIcon.setVisibility(INVISIBLE);
            row.moreEntryIcon.setVisibility(INVISIBLE);
            row.interactionButton.setOnClickListener(null);
            SearchEntry.ActionButtonType type = item.getActionButtonType();
            if (type == SearchEntry.ActionButtonType.TEXT_FILL) {
                row.fillTextIcon.setVisibility(VISIBLE);
                row.interactionButton.setOnClickListener(v -> {
                    // The listener is read at click time, so one set after the rows are drawn
                    // still receives the title.
                    if (fillTextQueryClickListener != null) fillTextQueryClickListener.onFillTextQueryClicked(item.getTitle());
                });
            } else if (type == SearchEntry.ActionButtonType.DISMISS) {
                row.closeEntryIcon.setVisibility(VISIBLE);
                row.interactionButton.setOnClickListener(v -> {
                    // Dismiss only does something when the entity is a SearchEntry; any other
                    // entity makes the click a no-op.
                    if (dismissActionClickListener != null && item.getEntity() instanceof SearchEntry) {
                        dismissActionClickListener.onDismissClicked((SearchEntry) item.getEntity());
                    }
                });
            } else if (type == SearchEntry.ActionButtonType.MORE) {
                // MORE shows its icon only; no click handler is set, so tapping the button does
                // nothing.
                row.moreEntryIcon.setVisibility(VISIBLE);
            }
            return row.getRoot();
        }
    }

    public interface OnQueryTextListener {
        /**
         * Returning true stops the submit from reaching listeners added later.
         */
        boolean onQueryTextSubmit(String query);

        /**
         * The return value is ignored by this view.
         */
        boolean onQueryTextChange(String newText);
    }

    public interface FillTextQueryClickListener {
        void onFillTextQueryClicked(CharSequence text);
    }

    public interface DismissActionClickListener {
        void onDismissClicked(SearchEntry searchEntry);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();

        void onSearchCleared();

        void onScanClicked();

        void onVoiceInputClicked();

        void onSearchEntriesUpdated(List<SearchEntry> searchEntries);
    }

    /**
     * Builds the rows' view models; the entity is what a click hands back.
     */
    public static class SuggestionViewModelBuilder {
        private String title;
        private String subtitle;
        private String iconPath;
        private int iconResource;
        private Object entity;
        /**
         * Defaults to NONE, so rows built without an action show no action icon.
         */
        private SearchEntry.ActionButtonType actionButtonType = SearchEntry.ActionButtonType.NONE;

        public SuggestionViewModelBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public SuggestionViewModelBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public SuggestionViewModelBuilder setIconPath(String iconPath) {
            this.iconPath = iconPath;
            return this;
        }

        public SuggestionViewModelBuilder setIconResource(int iconResource) {
            this.iconResource = iconResource;
            return this;
        }

        public SuggestionViewModelBuilder setEntity(Object entity) {
            this.entity = entity;
            return this;
        }

        public SuggestionViewModelBuilder setActionButtonType(SearchEntry.ActionButtonType actionButtonType) {
            this.actionButtonType = actionButtonType;
            return this;
        }

        public SuggestionViewModel build() {
            // Each build takes a snapshot of the current values, so the builder can be changed and
            // reused. The entity reference itself is shared, not copied.
            return new SuggestionViewModel(title, subtitle, iconPath, iconResource, entity, actionButtonType);
        }

        public static class SuggestionViewModel {
            private final String title;
            private final String subtitle;
            private final String iconPath;
            private final int iconResource;
            private final Object entity;
            private final SearchEntry.ActionButtonType actionButtonType;

            /**
             * Private, so build is the only way to create a model.
             */
            private SuggestionViewModel(String title, String subtitle, String iconPath, int iconResource, Object entity,
                                        SearchEntry.ActionButtonType actionButtonType) {
                this.title = title;
                this.subtitle = subtitle;
                this.iconPath = iconPath;
                this.iconResource = iconResource;
                this.entity = entity;
                this.actionButtonType = actionButtonType;
            }

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getIconPath() {
                return iconPath;
            }

            public int getIconResource() {
                return iconResource;
            }

            public Object getEntity() {
                return entity;
            }

            public SearchEntry.ActionButtonType getActionButtonType() {
                return actionButtonType;
            }
        }
    }
}
