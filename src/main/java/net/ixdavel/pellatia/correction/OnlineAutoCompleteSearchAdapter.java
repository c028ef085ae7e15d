/*
 * Shows place suggestions from a PlaceDataSource in a dropdown list. A Filter runs the search for
 * the typed text on its worker thread. Each hit is wrapped in a ResultWrapper, and on the UI
 * thread the new list replaces the shared searchResults field. getCount, getItem and getView then
 * read that field, and each row shows the result's label.
 */
package net.ixdavel.pellatia.correction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.android.base.infrastructure.PlaceDataSource;

public class OnlineAutoCompleteSearchAdapter extends BaseAdapter implements Filterable {
    private final Context context;
    /**
     * Never changed in place; publishResults swaps in a whole new list, so the reader methods
     * always see one search's results.
     */
    private List<ResultWrapper> searchResults = new ArrayList<>();
    private final PlaceDataSource placeDataSource;

    public OnlineAutoCompleteSearchAdapter(Context context, PlaceDataSource placeDataSource) {
        this.context = context;
        this.placeDataSource = placeDataSource;
    }

    @Override
    public int getCount() {
        return searchResults.size();
    }

    @Override
    public Object getItem(int position) {
        return searchResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change from one search to the next.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Uses a built-in single-line layout; attachToRoot is false because the list view
            // attaches the row itself.
            view = inflater.inflate(android.R.layout.select_dialog_item, parent, false);
        } else {
            view = convertView;
        }

        ResultWrapper result = searchResults.get(position);

        TextView textView = view.findViewById(android.R.id.text1);
        textView.setText(result.autoCompleteResult.getLabel());
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();

                if (constraint != null) {
                    // Retrieve the autocomplete results.
                    List<ResultWrapper> results = searchPlaces(constraint);

                    // Assign the data to the FilterResults
                    filterResults.values = results;
                    filterResults.count = results.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Count 0 covers a null constraint, no hits and a failed search; the previous list
                // stays and the view is only told its data is invalid.
                if (results != null && results.count > 0) {
                    searchResults = (List<ResultWrapper>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    /**
     * Keeps the data source's order, one wrapper per result; any exception is logged and becomes
     * an empty list, so a failure looks like no matches.
     */
    private List<ResultWrapper> searchPlaces(CharSequence constraint) {
        try {
            List<ResultWrapper> result = new ArrayList<>();

            List<PlaceDataSource.AutoCompleteResult> autoCompleteResultList = placeDataSource.searchPlaces(constraint.toString());
            for (PlaceDataSource.AutoCompleteResult autoCompleteResult : autoCompleteResultList) {
                result.add(new ResultWrapper(autoCompleteResult));
            }

            return result;

        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }

        return Collections.emptyList();
    }

    /**
     * toString returns the label, which Filter's default convertResultToString uses as the text
     * for a picked item.
     */
    static class ResultWrapper {

        final PlaceDataSource.AutoCompleteResult autoCompleteResult ;

        ResultWrapper(PlaceDataSource.AutoCompleteResult autoCompleteResult) {
            this.autoCompleteResult = autoCompleteResult;
        }

        @Override
        public String toString() {
            return autoCompleteResult.getLabel();
        }
    }
}
