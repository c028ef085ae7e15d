/*
 * Shows search results as list rows, each with a title and subtitle split from the entry label, an
 * icon, and two buttons that report clicks to listeners. When a query text is set, the words of
 * the query that appear in the title or subtitle are drawn bold and in a theme color. add, addAll
 * and setAll change the list without calling notifyDataSetChanged, so callers must call it
 * themselves; clear calls it. Each row is rebuilt from the current entry every time it is shown,
 * including its click handlers.
 */
package net.ixdavel.pellatia.search;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import net.ixdavel.multiplatform.navigation.ui.utils.LabelParser;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntry;
import net.ixdavel.pellatia.android.base.media.ImageProvider;
import net.ixdavel.pellatia.android.base.ui.ListEntry;
import net.ixdavel.pellatia.android.base.ui.OptionsButtonClickListener;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.model.Place;
import net.ixdavel.pellatia.utils.ApplicationUtils;
import net.ixdavel.pellatia.utils.ImageUtils;

@Deprecated
public class SearchListAdapter extends BaseAdapter {
    private final Context context;
    private final ImageProvider imageProvider;
    private final List<SearchEntry> searchResults;
    private OptionsButtonClickListener optionsButtonClickListener;
    /**
     * When null or empty, rows get no highlighting and the fill-text button is hidden.
     */
    private String searchText;
    private FillTextQueryClickListener fillTextQueryClickListener;
    private boolean hidePopUpMenu;

    private OnAddToTripClickListener onAddToTripClickListener;

    public SearchListAdapter(Context context, ImageProvider imageProvider) {
        this.context = context;
        this.imageProvider = imageProvider;
        searchResults = new ArrayList<>();
    }

    public void setOptionsButtonClickListener(OptionsButtonClickListener optionsButtonClickListener) {
        this.optionsButtonClickListener = optionsButtonClickListener;
    }

    /**
     * Does not notify the list, so the new row only appears after notifyDataSetChanged.
     */
    public void add(SearchEntry entry) {
        searchResults.add(entry);
    }

    public void clear() {
        searchResults.clear();
        notifyDataSetChanged();
    }

    @SuppressWarnings("ConstantConditions")
    private void formatBySearchString(TextView view, String[] searchStrings) {
        if (view == null || StringUtils.isNullOrEmpty(view.getText())) {
            return;
        }

        StringBuilder sBText = new StringBuilder(view.getText().toString());
        String textAsString = sBText.toString().toLowerCase(Locale.getDefault()).trim();

        SpannableStringBuilder text = new SpannableStringBuilder(view.getText());
        for (final String searchString : searchStrings) {
            String trimmedSearchString = searchString.toLowerCase(Locale.getDefault()).trim();
            trimmedSearchString = trimmedSearchString.replace(",", "");

            if (textAsString.contains(trimmedSearchString)) {
                int startSpan = textAsString.indexOf(trimmedSearchString);
                int endSpan = trimmedSearchString.length() + startSpan;
                // Keeps the end inside the text: for a text of length 10, an end of 12 becomes 9.
                endSpan = endSpan > text.length() ? text.length() - 1 : endSpan;
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                // New span objects are made for each word, because setting the same span object
                // again would move it rather than add a second mark.
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                        ApplicationUtils.getColorByReference(context, R.attr.searchEntryMatchColor,
                                view.getTextColors().getDefaultColor()));
                text.setSpan(boldSpan, startSpan, endSpan, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                text.setSpan(foregroundColorSpan, startSpan, endSpan, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        view.setText(text);
    }

    @Override
    public int getCount() {
        return searchResults != null ? searchResults.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return searchResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever the list contents change.
        return position;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when there is one. Inflating with a null parent means the root's
        // layout_ attributes from the XML are not applied.
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.list_item_search, null);
        }

        SearchEntry entry = (SearchEntry) getItem(position);
        // A null entry leaves a recycled row showing whatever it last showed.
        if (entry != null) {
            TextView title = (TextView) view.findViewById(R.id.title);
            TextView subTitle = (TextView) view.findViewById(R.id.subTitle);
            ImageView icon = (ImageView) view.findViewById(R.id.icon);
            View optionButton = view.findViewById(R.id.optionsButton);
            View fillTextQueryButtonWrapper = view.findViewById(R.id.fillTextQueryButtonWrapper);

            title.setText(LabelParser.INSTANCE.parseTitle(entry.getLabel()));
            String subTitleLabel = LabelParser.INSTANCE.parseSubtitle(entry.getLabel());
            subTitle.setText(subTitleLabel);
            subTitle.setVisibility(StringUtils.isNullOrEmpty(subTitleLabel) ? View.GONE : View.VISIBLE);

            // The query is split on single literal spaces, so "Main  St" gives "Main", "" and
            // "St".
            if (!StringUtils.isNullOrEmpty(searchText)) {
                String[] searchString = searchText.split(Pattern.quote(" "));
                formatBySearchString(title, searchString);
                // Hidden subtitles are skipped, since an empty subtitle has nothing to match.
                if (subTitle.getVisibility() != View.GONE) {
                    formatBySearchString(subTitle, searchText.split(Pattern.quote(" ")));
                }
                fillTextQueryButtonWrapper.setVisibility(View.VISIBLE);
            } else {
                fillTextQueryButtonWrapper.setVisibility(View.GONE);
            }

            // Icon source order: the image path, then the resource id, then the place type. When
            // none applies, or loading fails, the exception is caught and the icon becomes
            // INVISIBLE, so it keeps its space in the row.
            try {
                icon.setVisibility(View.VISIBLE);
                if (!StringUtils.isNullOrEmpty(entry.getIconPath())) {
                    icon.setImageBitmap(imageProvider.getImage(entry.getIconPath()));
                } else if (entry.getIconResId() != 0) {
                    icon.setImageResource(entry.getIconResId());
                } else if (entry.getEntity() instanceof Place) {
                    icon.setImageResource(ImageUtils.getImageResourceByPlaceType(((Place) entry.getEntity()).getPlaceType()));
                } else {
                    throw new Exception("No image found for list entry!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                icon.setVisibility(View.INVISIBLE);
            }

            // Listeners are read when the click happens, so a listener set after binding still
            // receives clicks; the entry's search string is passed on.
            fillTextQueryButtonWrapper.setOnClickListener(v -> {
                if (fillTextQueryClickListener != null) {
                    fillTextQueryClickListener.onFillTextQueryClicked(entry.getSearchString());
                }
            });
            // Shown only when an options listener exists and hidePopUpMenu is false.
            optionButton.setVisibility(((optionsButtonClickListener == null) || hidePopUpMenu ? View.GONE : View.VISIBLE));
            optionButton.setOnClickListener(v -> {
                if (optionsButtonClickListener != null) {
                    optionsButtonClickListener.onOptionsButtonClicked(optionButton, entry);
                }
            });
        }
        return view;
    }

    /**
     * Appends in order without notifying the list.
     */
    public void addAll(final List<SearchEntry> searchResults) {
        for (SearchEntry entry : searchResults) {
            this.searchResults.add(entry);
        }
    }

    public void setOnAddToTripClickListener(OnAddToTripClickListener listener) {
        onAddToTripClickListener = listener;
    }

    public void setFillTextQueryClickListener(FillTextQueryClickListener fillTextQueryClickListener) {
        this.fillTextQueryClickListener = fillTextQueryClickListener;
    }

    /**
     * Takes effect only when rows are next bound, for example after notifyDataSetChanged.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it change the rows.
     */
    public List<SearchEntry> getAll() {
        return searchResults;
    }

    /**
     * Passing the list from getAll empties the adapter, because it is cleared before being copied;
     * like addAll, this does not notify.
     */
    public void setAll(final List<SearchEntry> searchResults) {
        this.searchResults.clear();
        for (SearchEntry entry : searchResults) {
            this.searchResults.add(entry);
        }
    }

    public void hidePopUpMenu(boolean hidePopUpMenu) {
        this.hidePopUpMenu = hidePopUpMenu;
    }

    public interface OnAddToTripClickListener {
        void addToTripClickListener(ListEntry entry);
    }

    /**
     * Receives the search string of the entry whose fill-text button was tapped.
     */
    public interface FillTextQueryClickListener {
        void onFillTextQueryClicked(CharSequence searchText);
    }
}
