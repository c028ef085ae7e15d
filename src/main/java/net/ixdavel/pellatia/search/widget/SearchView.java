/*
 * Provides a search bar widget: an inflated top bar with a text field and back, clear, voice and
 * scan buttons over a tint view, plus a list of suggestion rows below it. Typed text goes through
 * a TextWatcher into the adapter's highlight query, then to every registered OnQueryTextListener
 * when it differs from the previous text. Callers answer by pushing rows through setSuggestions or
 * the placeholder and no-result helpers. showSearch and closeSearch toggle the searchOpen flag,
 * fade the layout in and out and report to the single SearchViewListener. SearchAdapter renders
 * rows built with SuggestionEntryBuilder, picking a layout by entry type and loading round
 * thumbnails through ImageLoader with the provider given to setImageProvider.
 */
package net.ixdavel.pellatia.search.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.multiplatform.core.analytics.GMAnalytics;
import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntry;
import net.ixdavel.pellatia.android.base.media.ImageProvider;
import net.ixdavel.pellatia.android.base.ui.images.loader.ImageJobBuilder;
import net.ixdavel.pellatia.android.base.ui.images.loader.ImageLoader;
import net.ixdavel.pellatia.android.base.ui.images.loader.steps.CircleCropProcessingStep;
import net.ixdavel.pellatia.android.base.ui.images.loader.steps.ThumbnailProcessingStep;
import net.ixdavel.pellatia.android.utils.AnimationUtils;
import net.ixdavel.pellatia.android.utils.FormatUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.utils.ApplicationUtils;

import org.apache.commons.lang3.StringUtils;

public class SearchView extends FrameLayout implements View.OnTouchListener {

    /**
     * Starts as the adapter created in initViews; setAdapter can replace it, and the text watcher
     * writes the current query into whichever one is set.
     */
    protected SearchAdapter adapter;
    protected SearchViewListener searchViewListener;
    /**
     * Set only at the end of showSearch and closeSearch, so repeated calls to either method return
     * early and do nothing.
     */
    private boolean searchOpen = false;
    private EditText mSearchTextView;
    private View mSearchLayout;
    private View mSearchTopBar;
    /**
     * True only inside clearFocus; while it is set, requestFocus refuses, so focus moving during
     * the clear cannot land back on the text field.
     */
    private boolean mClearingFocus;
    private ListView suggestionsListView;
    private boolean mAllowVoiceSearch;
    private boolean mAllowScan;
    private View mTintView;
    private ImageButton mEmptyBtn;
    private ImageButton mVoiceBtn;
    private ImageButton mBackBtn;
    /**
     * Last text seen by the watcher or by setQuery; updateButtonState re-reads it from the field,
     * so the field itself is what decides button visibility.
     */
    private CharSequence mUserQuery;
    /**
     * Text last passed to onTextChanged, kept as a String so the next change can be compared
     * against it and unchanged text is not reported twice.
     */
    private CharSequence mOldQueryText;
    private View mScanBtn;
    private ImageProvider imageProvider;
    private ProgressBar progressBar;
    /**
     * Final and filled only through addOnQueryTextListener; listeners are called in the order they
     * were added, and the same listener added twice is called twice.
     */
    private final List<OnQueryTextListener> mOnQueryChangeListener = new ArrayList<>();
    private FillTextQueryClickListener fillTextQueryClickListener;
    private OnMoreClickedListener onMoreClickedListener;
    private DismissActionClickListener dismissActionClickListener;
    private Context context;

    /**
     * The boolean result is ignored for plain text changes; onSubmitQuery uses it to stop at the
     * first listener that returns true.
     */
    public interface OnQueryTextListener {
        boolean onQueryTextChange(String newText);
    }

    public interface OnMoreClickedListener {
        void onMoreClicked(View anchor, SearchEntry searchEntry);
    }

    public interface FillTextQueryClickListener {
        void onFillTextQueryClicked(CharSequence query);
    }

    public interface DismissActionClickListener {
        void onDismissClicked(SearchEntry searchEntry);
    }


    /**
     * Casts the adapter's item back to a SuggestionEntry; a position outside the current list
     * throws, as ArrayList.get does.
     */
    public SuggestionEntryBuilder.SuggestionEntry getItem(int i) {
        return (SuggestionEntryBuilder.SuggestionEntry) adapter.getItem(i);
    }

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * In the layout editor the constructor returns before inflating, so the child view fields stay
     * null there; requestFocus, clearFocus and onTouch check isInEditMode for that case.
     */
    public SearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        this.context = context;
        initViews();
    }

    /**
     * Inflates the layout into this frame and caches its children. The top bar starts fully
     * transparent and stays that way until showSearch sets its alpha or reveals it. The voice,
     * scan and clear buttons start GONE, then showVoice and showScan recompute them from the allow
     * flags, which are both set to true just before.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.search_view, this, true);
        mSearchLayout = findViewById(R.id.search_layout);
        mSearchTopBar = mSearchLayout.findViewById(R.id.search_top_bar);
        mSearchTopBar.setAlpha(0);
        suggestionsListView = mSearchLayout.findViewById(R.id.suggestion_list);
        mSearchTextView = mSearchLayout.findViewById(R.id.searchTextView);
        mBackBtn = mSearchLayout.findViewById(R.id.action_up_btn);
        mVoiceBtn = mSearchLayout.findViewById(R.id.action_voice_btn);
        mEmptyBtn = mSearchLayout.findViewById(R.id.action_empty_btn);
        mTintView = mSearchLayout.findViewById(R.id.transparent_view);
        mScanBtn = mSearchLayout.findViewById(R.id.action_scan);
        mScanBtn.setVisibility(GONE);
        mEmptyBtn.setVisibility(GONE);
        mVoiceBtn.setVisibility(GONE);
        // Kept INVISIBLE rather than GONE, so it keeps its space in the top bar and showProgress
        // and hideProgress only fade it.
        progressBar = mSearchTopBar.findViewById(R.id.searchProgressBar);
        progressBar.setVisibility(INVISIBLE);
        mSearchTextView.setOnClickListener(mOnClickListener);

        mSearchTextView.setOnEditorActionListener((v, keyCode, keyEvent) -> true);

        mBackBtn.setOnClickListener(mOnClickListener);
        mVoiceBtn.setOnClickListener(mOnClickListener);
        mEmptyBtn.setOnClickListener(mOnClickListener);
        mTintView.setOnClickListener(mOnClickListener);
        mScanBtn.setOnClickListener(mOnClickListener);
        mAllowVoiceSearch = true;
        mAllowScan = true;
        showVoice(true);
        showScan(true);
        // Must run after the allow flags are set, because typing triggers updateButtonState, which
        // calls showVoice and showScan with those flags.
        initSearchView();
        suggestionsListView.setVisibility(GONE);
        adapter = new SearchAdapter(context);
        suggestionsListView.setAdapter(adapter);
        // Touches on the list hide the keyboard through onTouch while still letting the list
        // scroll and handle clicks.
        suggestionsListView.setOnTouchListener(this);
    }

    public void setImageProvider(ImageProvider imageProvider) {
        this.imageProvider = imageProvider;
    }

    /**
     * Installs the editor action listener and the text watcher. Gaining focus, such as from the
     * delayed requestFocus in showSearch, opens the keyboard and shows the suggestions if there
     * are any.
     */
    private void initSearchView() {
        mSearchTextView.setOnEditorActionListener(onEditorActionListener);
        mSearchTextView.addTextChangedListener(textWatcher);

        mSearchTextView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showKeyboard(mSearchTextView);
                showSuggestions();
            }
        });
    }

    private void onVoiceClicked() {
        if (searchViewListener != null) {
            searchViewListener.onVoiceInputClicked();
        }
    }

    /**
     * Scan stays hidden whenever mAllowScan is false, whatever visible says; e.g. showScan(true)
     * with mAllowScan false sets GONE.
     */
    public void showScan(boolean visible) {
        if (visible && mAllowScan) {
            mScanBtn.setVisibility(VISIBLE);
        } else {
            mScanBtn.setVisibility(GONE);
        }
    }

    /**
     * Any editor action, such as the keyboard's search key, only hides the keyboard and consumes
     * the event, so nothing is submitted from here.
     */
    private final TextView.OnEditorActionListener onEditorActionListener = (v, actionId, event) -> {
        WindowUtils.hideSoftKeyboard(v);
        return true;
    };

    /**
     * Runs on every edit made while it is attached; setQuery detaches it for non-submitting
     * updates, so those changes reach neither the adapter nor the query listeners.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mUserQuery = s;
            // Concatenating with an empty string turns the CharSequence into a String for the
            // adapter, which splits it on spaces to highlight matches.
            adapter.query = mUserQuery + "";
            SearchView.this.onTextChanged(s);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Refreshes the buttons first, then notifies listeners only if the text differs from
     * mOldQueryText. Example: the field goes "ca" to "caf", so each listener gets "caf" and
     * mOldQueryText becomes "caf"; an edit that leaves "caf" in place notifies no one.
     */
    private void onTextChanged(CharSequence newText) {
        updateButtonState();
        boolean textChanged = !TextUtils.equals(newText, mOldQueryText);
        if (mOnQueryChangeListener != null && textChanged) {
            for (SearchView.OnQueryTextListener listener : mOnQueryChangeListener) {
                listener.onQueryTextChange(newText.toString());
            }
        }
        mOldQueryText = newText.toString();
    }

    /**
     * Non-empty text shows the clear button and hides scan and voice; empty text hides clear and
     * asks showScan and showVoice to show theirs, which still honour the allow flags and voice
     * availability.
     */
    private void updateButtonState() {
        mUserQuery = mSearchTextView.getText();
        if (!TextUtils.isEmpty(mUserQuery)) {
            mEmptyBtn.setVisibility(VISIBLE);
            showScan(false);
            showVoice(false);

        } else {
            mEmptyBtn.setVisibility(GONE);
            showScan(true);
            showVoice(true);
        }
    }

    /**
     * Hands a non-blank query to listeners in order until one returns true; the rest are skipped.
     * If none handles it, the field is emptied. A query of only spaces has trimmed length 0 and
     * does nothing.
     */
    private void onSubmitQuery() {
        CharSequence query = mSearchTextView.getText();
        if (query != null && TextUtils.getTrimmedLength(query) > 0) {
            boolean handled = false;
            for (SearchView.OnQueryTextListener listener : mOnQueryChangeListener) {
                if (!handled) {
                    handled = listener.onQueryTextChange(query.toString());
                }
            }
            if (!handled) {
                setSearchText(null);
            }
        }
    }

    /**
     * Asks the package manager on each call whether any activity handles the speech recognition
     * intent; an empty result means the voice button is never shown.
     */
    private boolean isVoiceAvailable() {
        if (isInEditMode()) {
            return true;
        }
        PackageManager pm = getContext().getPackageManager();
        Intent voiceIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        List<ResolveInfo> activities = pm.queryIntentActivities(voiceIntent, 0);
        return activities.size() > 0;
    }

    /**
     * Uses the window token of the given view; clearFocus passes this frame, which shares the
     * window with the text field.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Focus is requested before showSoftInput, since the input method shows the keyboard for the
     * view that has focus.
     */
    public void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    /**
     * After inflation the background is applied to the top bar, not to the whole frame.
     */
    @Override
    public void setBackground(Drawable background) {
        if (mSearchTopBar == null) {
            super.setBackground(background);
            return;
        }
        mSearchTopBar.setBackground(background);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Relies on initViews having run, since the color goes straight to the top bar rather than
        // to the frame.
        mSearchTopBar.setBackgroundColor(color);
    }

    /**
     * Null text leaves the field empty. While the watcher is attached, this passes through
     * onTextChanged like typing does.
     */
    private void setSearchText(CharSequence text) {
        if (mSearchTextView != null) {
            mSearchTextView.setText(text);
        }
    }

    public void setHint(CharSequence text) {
        mSearchTextView.setHint(text);
    }

    /**
     * Only stores the flag; the voice button changes on the next showVoice call, such as the next
     * updateButtonState.
     */
    public void setVoiceSearch(boolean voice) {
        mAllowVoiceSearch = voice;
    }

    /**
     * Only fades the list in when there is at least one row and the list is GONE; an empty adapter
     * or an already visible list leaves it as is. Failures are logged and swallowed.
     */
    public void showSuggestions() {
        try {
            if (adapter != null && adapter.getCount() != 0 && suggestionsListView.getVisibility() == View.GONE) {
                AnimationUtils.fadeInView(suggestionsListView);
            }
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        suggestionsListView.setOnItemClickListener(listener);
    }

    /**
     * Points both the field and the list at the new adapter; the refresh is posted so it runs on a
     * later pass of the UI thread's message loop.
     */
    public void setAdapter(SearchAdapter adapter) {
        this.adapter = adapter;
        suggestionsListView.setAdapter(adapter);
        post(() -> this.adapter.notifyDataSetChanged());
    }

    /**
     * Replaces the adapter's rows at once, shows the list if it was hidden and now has rows, and
     * posts the refresh. Exceptions are logged rather than thrown.
     */
    protected void setSuggestions(final List<SuggestionEntryBuilder.SuggestionEntry> entries) {
        try {
            adapter.setItems(entries);
            showSuggestions();
            post(() -> adapter.notifyDataSetChanged());
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }
    }

    public void setQuery(CharSequence query) {
        setQuery(query, false);
    }

    /**
     * Returns early when the field already shows the same text, e.g. setQuery("cafe") while it
     * reads cafe; null always proceeds and empties the field. Without submit, the watcher is
     * detached around setText, so listeners and the adapter's highlight query do not see the
     * change, but the buttons are still refreshed at the end.
     */
    public void setQuery(CharSequence query, boolean submit) {
        if (query != null && query.equals(getQuery())) {
            return;
        }
        if (!submit) {
            mSearchTextView.removeTextChangedListener(textWatcher);
        }
        setSearchText(query);
        if (!submit) {
            mSearchTextView.addTextChangedListener(textWatcher);
        }
        if (query != null) {
            // Puts the cursor after the last character, so further typing appends to the given
            // query.
            mSearchTextView.setSelection(mSearchTextView.length());
            mUserQuery = query;
        }
        updateButtonState();
    }

    /**
     * Concatenation gives a String even though getText returns an Editable.
     */
    public String getQuery() {
        return mSearchTextView.getText() + "";
    }

    /**
     * The button is shown only when all three hold: visible is true, a speech recognizer is
     * installed and mAllowVoiceSearch is set; any other case hides it.
     */
    public void showVoice(boolean visible) {
        if (visible && isVoiceAvailable()) {
            if (mAllowVoiceSearch) {
                mVoiceBtn.setVisibility(View.VISIBLE);
            } else {
                mVoiceBtn.setVisibility(View.GONE);
            }
        } else {
            mVoiceBtn.setVisibility(View.GONE);
        }
    }

    public boolean isSearchOpen() {
        return searchOpen;
    }

    public void showSearch(final boolean animate) {
        if (isSearchOpen()) {
            return;
        }
        // Focus is asked for 200 ms later; once it arrives, the focus listener opens the keyboard
        // and the suggestions.
        postDelayed(() -> mSearchTextView.requestFocus(), 200);
        // With animation, onSearchViewShown fires when the reveal ends. The reveal only runs while
        // attached to a window; when detached the top bar is made opaque and the callback fires
        // at once.
        if (animate) {
            setVisibleWithAnimation();
        } else {
            mSearchTopBar.setAlpha(1);
            if (searchViewListener != null) {
                searchViewListener.onSearchViewShown();
            }
        }
        // The layout and tint fade in whichever branch ran, and searchOpen turns true at once,
        // before any reveal animation has finished.
        AnimationUtils.fadeInView(mSearchLayout);
        AnimationUtils.fadeInView(mTintView);
        searchOpen = true;
    }

    /**
     * When attached, the top bar is made opaque as the 200 ms reveal starts and the shown callback
     * waits for its end; a cancelled reveal never fires that callback.
     */
    private void setVisibleWithAnimation() {
        if (this.isAttachedToWindow()) {
            AnimationUtils.AnimationListener listener = new AnimationUtils.AnimationListener() {
                @Override
                public boolean onAnimationStart(View view) {
                    view.setAlpha(1);
                    return false;
                }

                @Override
                public boolean onAnimationEnd(View view) {
                    if (searchViewListener != null) {
                        searchViewListener.onSearchViewShown();
                    }
                    return false;
                }

                @Override
                public boolean onAnimationCancel(View view) {
                    return false;
                }
            };

            AnimationUtils.reveal(mSearchTopBar, Duration.Companion.fromMilliseconds(200), listener);

        } else {
            mSearchTopBar.setAlpha(1);
            if (searchViewListener != null) {
                searchViewListener.onSearchViewShown();
            }
        }
    }

    /**
     * Does nothing unless the search is open. The query is emptied through setQuery without
     * submit, so query listeners are not told of the emptied text, and focus and keyboard go
     * before onSearchViewClosed fires.
     */
    public void closeSearch() {
        if (!isSearchOpen()) {
            return;
        }
        setQuery(null);
        clearFocus();
        if (searchViewListener != null) {
            searchViewListener.onSearchViewClosed();
        }
        AnimationUtils.fadeOutView(mTintView);
        AnimationUtils.fadeOutView(mSearchLayout);
        searchOpen = false;

    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        if (isInEditMode()) {
            return super.requestFocus(direction, previouslyFocusedRect);
        }
        if (mClearingFocus) return false;
        if (!isFocusable()) return false;

        return mSearchTextView.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void clearFocus() {
        if (isInEditMode()) {
            return;
        }
        mClearingFocus = true;
        hideKeyboard(this);
        super.clearFocus();
        mSearchTextView.clearFocus();
        mClearingFocus = false;
    }

    public void setCursorPosition(int pos) {
        // Negative positions are ignored; other values go straight to setSelection.
        if (mSearchTextView != null && pos >= 0) {
            mSearchTextView.setSelection(pos);
        }
    }

    public void addOnQueryTextListener(OnQueryTextListener listener) {
        mOnQueryChangeListener.add(listener);
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        this.searchViewListener = listener;
    }

    /**
     * One listener serves all the buttons and the text field, telling them apart by identity. Back
     * closes the search; clear empties the text, which notifies query listeners through the
     * watcher, then reports onSearchCleared; tapping the field re-shows suggestions. Scan needs a
     * SearchViewListener, or the tap is ignored.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == mBackBtn) {
                closeSearch();
            } else if (v == mVoiceBtn) {
                onVoiceClicked();
            } else if (v == mEmptyBtn) {
                setSearchText(null);
                if (searchViewListener != null) {
                    searchViewListener.onSearchCleared();
                }
            } else if (v == mSearchTextView) {
                showSuggestions();
            } else if (v == mScanBtn && searchViewListener != null) {
                searchViewListener.onScanClicked();
            }
        }
    };

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (!isInEditMode() && context instanceof Activity) {
            ApplicationUtils.hideSoftKeyboard((Activity) context);
        }
        return false;
    }

    public void setFillTextQueryClickListener(FillTextQueryClickListener fillTextQueryClickListener) {
        this.fillTextQueryClickListener = fillTextQueryClickListener;
    }

    public void setOnMoreClickedListener(OnMoreClickedListener onMoreClickedListener) {
        this.onMoreClickedListener = onMoreClickedListener;
    }

    /**
     * Fills the list only when it is empty, so loading rows never replace real results; the same
     * placeholder entry is added three times, giving three placeholder rows.
     */
    public void showResultPlaceHolder() {
        if (adapter.isEmpty()) {
            SuggestionEntryBuilder.SuggestionEntry suggestionEntry = new SuggestionEntryBuilder().setType(SuggestionEntryBuilder.Type.PLACE_HOLDER).build();
            ArrayList<SuggestionEntryBuilder.SuggestionEntry> entries = new ArrayList<>();
            entries.add(suggestionEntry);
            entries.add(suggestionEntry);
            entries.add(suggestionEntry);
            setSuggestions(entries);
        }
    }

    /**
     * Replaces whatever rows are shown with a single EMPTY entry, which getView draws with the
     * no-result layout.
     */
    public void showNoResultsFound() {
        setSuggestions(ImmutableList.of(new SuggestionEntryBuilder().setType(SuggestionEntryBuilder.Type.EMPTY).build()));
    }

    public void showProgress() {
        // The visibility check runs now, but the fade is posted to the UI thread; the null check
        // is repeated inside because it runs later.
        if (progressBar != null && progressBar.getVisibility() != VISIBLE) {
            post(() -> {
                if (progressBar != null) {
                    AnimationUtils.fadeInView(progressBar);
                }
            });
        }
    }

    public void hideProgress() {
        // Mirrors showProgress: only a VISIBLE bar gets a fade-out, posted to the UI thread.
        if (progressBar != null && progressBar.getVisibility() == VISIBLE) {
            post(() -> {
                if (progressBar != null) {
                    AnimationUtils.fadeOutView(progressBar);
                }
            });
        }
    }

    public void setDismissActionClickListener(DismissActionClickListener dismissActionClickListener) {
        this.dismissActionClickListener = dismissActionClickListener;
    }


    /**
     * An inner class, so it reads the outer view's image provider and listeners. Rows come from a
     * list owned by the adapter whose contents setItems replaces; getView turns each entry into a
     * row according to its type.
     */
    public class SearchAdapter extends BaseAdapter {

        /**
         * Pixel size used both for the requested image size and for the thumbnail step before the
         * circle crop.
         */
        private static final int THUMBNAIL_SIZE = 128;
        private final Context context;
        private final List<SuggestionEntryBuilder.SuggestionEntry> suggestions;
        /**
         * Guards only the clear-and-add in setItems; the reading methods do not take it.
         */
        private final Object lock = new Object();
        /**
         * Written by the outer text watcher; null until the first edit, so titles are drawn
         * without highlighting until then.
         */
        private String query;

        public SearchAdapter(Context context) {
            this.context = context;
            this.suggestions = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return suggestions.size();
        }

        @Override
        public Object getItem(int position) {
            return suggestions.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they do not stay with an entry when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SuggestionEntryBuilder.SuggestionEntry entry = (SuggestionEntryBuilder.SuggestionEntry) getItem(position);
            if (entry.getType() == SuggestionEntryBuilder.Type.DIVIDER) {
                return LayoutInflater.from(context).inflate(R.layout.list_item_search_divider, null);
            }
            if (entry.getType() == SuggestionEntryBuilder.Type.PLACE_HOLDER) {
                return LayoutInflater.from(context).inflate(R.layout.list_item_search_placeholder, null);
            }
            if (entry.getType() == SuggestionEntryBuilder.Type.EMPTY) {
                return LayoutInflater.from(context).inflate(R.layout.list_item_search_no_result, null);
            }
            SuggestionsViewHolder holder;
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item_search_suggest, parent, false);
                holder = new SuggestionsViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SuggestionsViewHolder) convertView.getTag();
            }
            if (isEmptySearch(entry)) {
                return convertView;
            }
            // Clears any tag left on the image view from a previous binding of this recycled row
            // before the icon is set again.
            holder.imageView.setTag(null);
            styleTitle(entry, holder);
            styleSubtitle(entry, holder);
            styleDistance(entry, holder);
            attachIcon(entry, holder);
            holder.textView.setVisibility(VISIBLE);
            // Shown only when styleSubtitle produced text, so a null or empty subtitle collapses
            // the line.
            holder.subtitle.setVisibility(holder.subtitle.getText().length() > 0 ? VISIBLE : GONE);
            holder.iconSmallTop.setImageResource(entry.topIconResource);
            holder.iconSmallBottom.setImageResource(entry.bottomIconResource);
            applyActionButtonType(entry, holder);
            return convertView;
        }

        private void styleDistance(SuggestionEntryBuilder.SuggestionEntry entry, SuggestionsViewHolder holder) {
            // Empty or null distance hides the view, so a recycled row does not keep the previous
            // entry's distance.
            if (StringUtils.isNotEmpty(entry.distance)) {
                holder.distance.setText(entry.distance);
                holder.distance.setVisibility(VISIBLE);
            } else {
                holder.distance.setVisibility(GONE);
            }
        }

        public List<SuggestionEntryBuilder.SuggestionEntry> getItems() {
            return suggestions;
        }

        /**
         * Removes in place, then hands setItems a copy, because setItems clears the backing list
         * before adding, which would empty it if it were passed the same list.
         */
        public void removeAt(int position) {
            suggestions.remove(position);
            setItems(new ArrayList<>(suggestions));
        }

        /**
         * Replaces the contents but does not notify the list; setSuggestions posts the refresh.
         */
        public void setItems(List<SuggestionEntryBuilder.SuggestionEntry> items) {
            synchronized (lock) {
                suggestions.clear();
                suggestions.addAll(items);
            }
        }

        private boolean isEmptySearch(SuggestionEntryBuilder.SuggestionEntry entry) {
            return entry.getType() == SuggestionEntryBuilder.Type.EMPTY;
        }

        private void styleTitle(SuggestionEntryBuilder.SuggestionEntry entry, SuggestionsViewHolder holder) {
            // The query is split on single spaces and each part is passed to
            // FormatUtils.boldSubString; e.g. "main st" gives the terms main and st.
            if (query != null) {
                holder.textView.setText(FormatUtils.boldSubString(entry.getTitle(), query.split(" ")));
            } else {
                holder.textView.setText(entry.getTitle());
            }
        }

        private void styleSubtitle(SuggestionEntryBuilder.SuggestionEntry entry, SuggestionsViewHolder holder) {
            if (query != null) {
                holder.subtitle.setText(FormatUtils.boldSubString(entry.getSubtitle(), query.split(" ")));
            } else {
                holder.subtitle.setText(entry.getSubtitle());
            }
        }

        /**
         * A non-empty icon path loads a remote or local image; otherwise icon resource 0 falls
         * back to ic_place_address, and any other value is used as the drawable resource.
         */
        private void attachIcon(SuggestionEntryBuilder.SuggestionEntry entry, SuggestionsViewHolder holder) {
            if (!net.ixdavel.pellatia.core.utils.StringUtils.isNullOrEmpty(entry.getIconPath())) {
                loadIcon(entry, holder.imageView);
            } else if (entry.getIconResource() == 0) {
                holder.imageView.setImageResource(R.drawable.ic_place_address);
            } else {
                holder.imageView.setImageResource(entry.getIconResource());
            }
        }

        /**
         * Builds one job per bind and starts a fresh ImageLoader with the view's image provider.
         * The entry's icon resource is the placeholder shown meanwhile, and the image is scaled to
         * the thumbnail size and then cropped to a circle.
         */
        private void loadIcon(SuggestionEntryBuilder.SuggestionEntry entry, ImageView imageView) {
            ImageJobBuilder imageJobBuilder = new ImageJobBuilder()
                    .setOptions(new ImageProvider.Options(THUMBNAIL_SIZE, THUMBNAIL_SIZE, new ImageProvider.Source[]{ImageProvider.Source.ONLINE}))
                    .setImageView(imageView)
                    .setImageName(entry.getIconPath())
                    .setPlaceHolderResource(entry.getIconResource())
                    .setProcessingSteps(new ThumbnailProcessingStep(THUMBNAIL_SIZE), new CircleCropProcessingStep());
            // Paths containing "/contacts" are fetched from the LOCAL source and all others from
            // ONLINE; this replaces the options set in the builder chain above.
            if (net.ixdavel.pellatia.core.utils.StringUtils.contains(entry.getIconPath(), "/contacts")) {
                imageJobBuilder.setOptions(new ImageProvider.Options(THUMBNAIL_SIZE,
                        THUMBNAIL_SIZE, new ImageProvider.Source[]{ImageProvider.Source.LOCAL}));
            } else {
                imageJobBuilder.setOptions(new ImageProvider.Options(THUMBNAIL_SIZE,
                        THUMBNAIL_SIZE, new ImageProvider.Source[]{ImageProvider.Source.ONLINE}));
            }
            ImageLoader imageLoader = ImageLoader.getNewInstance(imageProvider, imageJobBuilder.build());
            imageLoader.start();
        }

        /**
         * All three action icons are hidden first, so a recycled row keeps none from its last
         * entry, then only the one matching actionButtonType is shown; any other type leaves all
         * three hidden. The interaction tap reports the entry's entity to the SearchViewListener.
         */
        private void applyActionButtonType(SuggestionEntryBuilder.SuggestionEntry entry, SuggestionsViewHolder holder) {
            holder.interaction.setOnClickListener(v -> {
                if (searchViewListener != null) {
                    searchViewListener.onActionButtonClicked((SearchEntry) entry.getEntity());
                }
            });
            holder.textFill.setVisibility(View.INVISIBLE);
            holder.closeButton.setVisibility(View.INVISIBLE);
            holder.moreButton.setVisibility(View.INVISIBLE);

            switch (entry.actionButtonType) {
                case TEXT_FILL:
                    holder.textFill.setVisibility(View.VISIBLE);
                    break;
                case DISMISS:
                    holder.closeButton.setVisibility(View.VISIBLE);
                    break;
                case MORE:
                    holder.moreButton.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

        /**
         * Routes the interaction tap to the more listener, anchored on the more icon, and shows
         * that icon.
         */
        private void applyMoreListener(SuggestionsViewHolder holder, final SuggestionEntryBuilder.SuggestionEntry entry) {
            holder.interaction.setOnClickListener(v -> onMoreClickedListener(holder, entry));
            holder.moreButton.setVisibility(View.VISIBLE);
        }

        /**
         * Calls through only when the entity is a SearchEntry and a more listener is set;
         * otherwise the tap is ignored.
         */
        private void onMoreClickedListener(SuggestionsViewHolder holder, SuggestionEntryBuilder.SuggestionEntry entry) {
            if (entry.getEntity() instanceof SearchEntry && onMoreClickedListener != null) {
                SearchEntry searchEntry = (SearchEntry) entry.getEntity();
                onMoreClickedListener.onMoreClicked(holder.moreButton, searchEntry);
            }
        }

        /**
         * Routes the interaction tap to the dismiss handler and shows the close icon.
         */
        private void applyDismissSuggestionListener(SuggestionsViewHolder holder, final SuggestionEntryBuilder.SuggestionEntry entry) {
            holder.interaction.setOnClickListener(v -> onDismissClicked(entry));
            holder.closeButton.setVisibility(View.VISIBLE);
        }

        private void onDismissClicked(SuggestionEntryBuilder.SuggestionEntry entry) {
            if (entry.getEntity() instanceof SearchEntry && dismissActionClickListener != null) {
                SearchEntry searchEntry = (SearchEntry) entry.getEntity();
                dismissActionClickListener.onDismissClicked(searchEntry);
            }
        }

        @Override
        public void notifyDataSetChanged() {
            try {
                super.notifyDataSetChanged();
            } catch (Exception e) {
                GMAnalytics.INSTANCE.postError(e);
            }
        }

        /**
         * Caches the row's child views so recycled rows skip the lookups. The constructor hides
         * fill, more, subtitle and distance; getView then sets their visibility per entry.
         */
        private class SuggestionsViewHolder {
            TextView textView;
            TextView subtitle;
            TextView distance;
            ImageView imageView;
            ImageView iconSmallTop;
            ImageView iconSmallBottom;
            View textFill;
            View moreButton;
            View closeButton;
            View interaction;


            public SuggestionsViewHolder(View view) {
                this.textView = view.findViewById(R.id.suggestion_text);
                this.subtitle = view.findViewById(R.id.suggestion_subtitle);
                this.distance = view.findViewById(R.id.suggestion_distance);
                this.imageView = view.findViewById(R.id.suggestion_icon);
                this.interaction = view.findViewById(R.id.interaction_button);
                this.textFill = view.findViewById(R.id.fill_text_icon);
                this.moreButton = view.findViewById(R.id.more_entry_icon);
                this.closeButton = view.findViewById(R.id.close_entry_icon);
                this.iconSmallTop = view.findViewById(R.id.icon_small_top);
                this.iconSmallBottom = view.findViewById(R.id.icon_small_bottom);
                textFill.setVisibility(GONE);
                moreButton.setVisibility(GONE);
                subtitle.setVisibility(GONE);
                distance.setVisibility(GONE);
            }
        }
    }

    /**
     * The view itself calls shown, closed, cleared, voice, scan and action button callbacks from
     * its own handlers.
     */
    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();

        void onSearchCleared();

        void onVoiceInputClicked();

        void onScanClicked();

        void onSearchEntriesUpdated(List<SearchEntry> searchEntries);

        void onSearchEntryClicked(SearchEntry searchEntry);

        void onActionButtonClicked(SearchEntry searchEntry);
    }

    /**
     * A builder whose type defaults to RESULT, icon resources to 0 and text and entity to null;
     * build can be called repeatedly, each time giving a new entry from the current values.
     */
    public static class SuggestionEntryBuilder {

        private String title;
        private String subtitle;
        private int topIconResource;
        private int bottomIconResource;
        private String iconPath;
        private String distance;
        private int iconResource;
        private Type type = Type.RESULT;
        private SearchEntry.ActionButtonType actionButtonType;
        private Object entity;

        public SuggestionEntryBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public SuggestionEntryBuilder setType(Type type) {
            this.type = type;
            return this;
        }

        public SuggestionEntryBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public SuggestionEntryBuilder setTopIconResource(int iconResource) {
            this.topIconResource = iconResource;
            return this;
        }

        public SuggestionEntryBuilder setBottomIconResource(int iconResource) {
            this.bottomIconResource = iconResource;
            return this;
        }

        public SuggestionEntryBuilder setIconPath(String iconPath) {
            this.iconPath = iconPath;
            return this;
        }

        public SuggestionEntryBuilder setDistance(String distance) {
            this.distance = distance;
            return this;
        }

        public SuggestionEntryBuilder setIconResource(int iconResource) {
            this.iconResource = iconResource;
            return this;
        }

        public SuggestionEntryBuilder setActionButtonType(SearchEntry.ActionButtonType actionButtonType) {
            this.actionButtonType = actionButtonType;
            return this;
        }

        public SuggestionEntryBuilder setEntity(Object entity) {
            this.entity = entity;
            return this;
        }

        /**
         * Arguments follow the constructor's order, which puts distance and iconResource before
         * the two small icon resources.
         */
        public SuggestionEntry build() {
            return new SuggestionEntry(title,
                    subtitle,
                    iconPath,
                    distance,
                    iconResource,
                    topIconResource,
                    bottomIconResource,
                    type,
                    actionButtonType,
                    entity
            );
        }

        /**
         * Picks the row layout in getView: DIVIDER, PLACE_HOLDER and EMPTY use their own fixed
         * layouts, and RESULT uses the full suggestion row.
         */
        enum Type {
            PLACE_HOLDER, EMPTY, RESULT, DIVIDER
        }

        /**
         * Immutable except distance. The adapter reads some fields directly, such as
         * topIconResource and actionButtonType, which Java allows because both are nested in the
         * same top-level class.
         */
        public static class SuggestionEntry {
            private final String title;
            private final String subtitle;
            private final String iconPath;
            private final int topIconResource;
            private final int bottomIconResource;
            private String distance;
            private final int iconResource;
            private final Type type;
            private final SearchEntry.ActionButtonType actionButtonType;
            private final Object entity;

            private SuggestionEntry(String title, String subtitle, String iconPath, String distance, int iconResource,
                                    int topIconResource, int bottomIconResource, Type type, SearchEntry.ActionButtonType actionButtonType, Object entity) {
                this.title = title;
                this.subtitle = subtitle;
                this.iconPath = iconPath;
                this.distance = distance;
                this.iconResource = iconResource;
                this.topIconResource = topIconResource;
                this.bottomIconResource = bottomIconResource;
                this.type = type;
                this.actionButtonType = actionButtonType;
                this.entity = entity;
            }

            public Type getType() {
                return type;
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

            public String getDistance() {
                return distance;
            }

            public SearchEntry.ActionButtonType getActionButtonType() {
                return actionButtonType;
            }

            public int getIconResource() {
                return iconResource;
            }

            public Object getEntity() {
                return entity;
            }
        }
    }
}
