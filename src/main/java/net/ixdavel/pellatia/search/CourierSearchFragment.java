/*
 * Runs a query typed by the user on a background task and shows the entries in a list. When
 * authentication is unlocked it searches courier tours first; if none match, it searches places,
 * retrying up to five times with shuffled query words. Place results are saved under a key and
 * reloaded when the view is created. Picking a tour loads it on the injected executor and posts
 * back to the handler, then passes it to the tour-loaded listener, or first asks for a barcode if
 * the feature config requires it. Picking a place resolves its details in a second task and passes
 * the first place to the result-selected listener. The current search task lives in a static
 * field, and its callback listener is cleared whenever it is replaced or cancelled, so a stale
 * task cannot change the list.
 */
package net.ixdavel.pellatia.search;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.multiplatform.navigation.ui.utils.LabelParser;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.app.PellatiaToast;
import net.ixdavel.pellatia.android.base.infrastructure.PlaceDataSource;
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntry;
import net.ixdavel.pellatia.android.base.media.ImageProvider;
import net.ixdavel.pellatia.android.base.tasks.CallBackAsyncTask;
import net.ixdavel.pellatia.android.base.tasks.ITaskCallbackListener;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.android.utils.ViewUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.common.Place;
import net.ixdavel.pellatia.core.logger.infrastructure.LogEntryKey;
import net.ixdavel.pellatia.core.logger.infrastructure.Logger;
import net.ixdavel.pellatia.core.utils.RngUtils;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.courier.communication.CourierClient;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.features.repo.FeatureConfig;
import net.ixdavel.pellatia.features.repo.FeatureConfigRepository;
import net.ixdavel.pellatia.persistence.PersistenceManager;
import net.ixdavel.pellatia.security.AuthenticationInfoProvider;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;
import net.ixdavel.pellatia.ui.PlaceSearchEntryProvider;
import net.ixdavel.pellatia.utils.ApplicationUtils;

/**
 * Container for a list that contains search suggestions based on a given search query.
 */
@Deprecated
@AndroidEntryPoint
public class CourierSearchFragment extends Hilt_CourierSearchFragment
        implements ITaskCallbackListener<SearchEntry, List<SearchEntry>>, AdapterView.OnItemClickListener {

    /**
     * Key under which PersistenceManager stores the last place results and loads them when the
     * list is set up.
     */
    public static final String STORED_SEARCH_RESULTS = "STORED_SEARCH_RESULTS";
    private static final String TAG = "SearchFragment";

    /**
     * Static, so every instance cancels and replaces the same task. onResume reattaches a running
     * task, and onDestroy releases it.
     */
    private static GetAutoCompleteResultListTask getAutoCompleteResultListTask;

    /**
     * Created in initViews, so clear, search and the task callbacks need the view to exist first.
     */
    protected SearchListAdapter searchListAdapter;

    /**
     * Used without a null check when a tour is ready, so it must be set before a tour entry can be
     * picked.
     */
    private OnTourLoadedListener onTourLoadedListener;

    /**
     * Given to each new search task, and used by GetPlaceDetailsTask for results that have no
     * coordinates.
     */
    private PlaceDataSource placeProvider;
    /**
     * Only assigned by showProcessAddressDataDialog, and dismissed by showProgress(false).
     */
    private ProgressDialog progressDialog;
    private IOnSearchResultSelectedListener onSearchResultSelectedListener;
    private View parentView;
    private ListView mListView;
    /**
     * A non-empty value hides the adapter's popup menu, but only if it is set before initViews
     * runs.
     */
    private String mRequestEntityId;
    /**
     * Runs on every call to showProgress(false): after an empty query, at the end of a search task
     * and at the end of a place detail task.
     */
    @Nullable
    Runnable onSearchDoneRunnable;

    @Inject
    public AuthenticationInfoProvider authenticationInfoProvider;
    @Inject
    public CourierClient courierClient;
    @Inject
    public Executor executor;
    /**
     * Brings the tour result from the executor thread back to the UI thread in
     * processSelectedTripEntry.
     */
    @Inject
    public Handler handler;
    @Inject
    public CourierConfig courierConfig;
    @Inject
    public FeatureConfigRepository featureConfigRepository;
    @Inject
    public ImageProvider imageProvider;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so all setup
     * goes through setters and injection.
     */
    public CourierSearchFragment() {

    }

    public void setRequestEntityId(String requestEntityId) {
        mRequestEntityId = requestEntityId;
    }

    public void clear() {
        // Cancels a search that is still running, but leaves its callback listener attached, then
        // empties the list.
        if (getAutoCompleteResultListTask != null && !getAutoCompleteResultListTask.isCancelled()) {
            getAutoCompleteResultListTask.cancel(true);
        }
        searchListAdapter.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because initViews, updateUi and the data set observer find child views
        // through it.
        parentView = inflater.inflate(R.layout.fragment_courier_search, container, false);
        return parentView;
    }

    public void setPlaceProvider(PlaceDataSource placeProvider) {
        this.placeProvider = placeProvider;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reattach to a search task that is still running
        if (getAutoCompleteResultListTask != null &&
                getAutoCompleteResultListTask.isRunning() && !getAutoCompleteResultListTask.isCancelled()) {
            // The static task's listener may point at another instance, so it is pointed back at
            // this one.
            getAutoCompleteResultListTask.setTaskCallbackListener(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateUi(newConfig);
    }

    /**
     * Finishes the hosting activity when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        GMLog.INSTANCE.d("onDestroy");
        // Cancels and detaches the shared task, then drops it, so no callback reaches a destroyed
        // fragment and a later instance starts fresh.
        if (getAutoCompleteResultListTask != null) {
            getAutoCompleteResultListTask.cancel(true);
            getAutoCompleteResultListTask.setTaskCallbackListener(null);
            getAutoCompleteResultListTask = null;
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        super.onDestroy();
    }

    public void search(String query) {
        // An empty or null query starts no task. It still clears the list and calls
        // showProgress(false), so onSearchDoneRunnable runs.
        if (StringUtils.isNullOrEmpty(query)) {
            searchListAdapter.clear();
            showProgress(false);
            return;
        }

        // will stop search task with callback
        if (getAutoCompleteResultListTask != null && !getAutoCompleteResultListTask.isCancelled()) {
            getAutoCompleteResultListTask.cancel(true);
            // Detaching matters: a cancelled task must not feed entries into the list that the new
            // task is filling.
            getAutoCompleteResultListTask.setTaskCallbackListener(null);
        }

        // A new task for each query, stored in the shared field that onProgressUpdate and
        // onPostExecute read searchString from.
        getAutoCompleteResultListTask = new GetAutoCompleteResultListTask(placeProvider, courierClient);
        getAutoCompleteResultListTask.setTaskCallbackListener(this);
        getAutoCompleteResultListTask.execute(query);
    }

    public void setOnSearchResultSelectedListener(IOnSearchResultSelectedListener onSearchResultSelectedListener) {
        // Changing the listener stops any running search and detaches it.
        if (getAutoCompleteResultListTask != null) {
            getAutoCompleteResultListTask.cancel(true);
            getAutoCompleteResultListTask.setTaskCallbackListener(null);
        }

        this.onSearchResultSelectedListener = onSearchResultSelectedListener;
    }

    protected void initViews(View search_layout) {
        // parentView is the same view passed in, because onViewCreated receives what onCreateView
        // returned.
        mListView = parentView.findViewById(R.id.search_list_view);
        mListView.setOnItemClickListener(this);

        searchListAdapter = new SearchListAdapter(getContext(), imageProvider);
        // The hosting activity must implement FillTextQueryClickListener; otherwise this cast
        // throws.
        searchListAdapter.setFillTextQueryClickListener(
                (SearchListAdapter.FillTextQueryClickListener) getActivity());
        if (!StringUtils.isNullOrEmpty(mRequestEntityId)) {
            searchListAdapter.hidePopUpMenu(true);
        }

        mListView.setAdapter(searchListAdapter);
        // Each data change shows the info wrapper when the list is empty and the list when it
        // isn't, so exactly one of the two is visible.
        searchListAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                try {
                    parentView.findViewById(R.id.searchInfoWrapper).setVisibility(
                            searchListAdapter.isEmpty() ? View.VISIBLE : View.INVISIBLE);
                    mListView.setVisibility(searchListAdapter.isEmpty() ?
                            View.INVISIBLE : View.VISIBLE);
                } catch (Exception e) {
                    GMLog.INSTANCE.e(e);
                }
            }
        });

        try {
            // A failure here is logged and setup carries on, leaving the list empty.
            setPreviousSearchResults();
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }

        // onConfigurationChanged covers only later changes, so the current orientation's layout is
        // applied here.
        updateUi(getContext().getResources().getConfiguration());
    }

    private void setPreviousSearchResults() {
        List<SearchEntry> array = loadSearchEntries();
        // loadSearchEntries returns an empty list on failure, and the null check covers a null
        // from storage.
        if (array != null) {
            searchListAdapter.setAll(array);
            searchListAdapter.notifyDataSetChanged();
        }
    }

    private List<SearchEntry> loadSearchEntries() {
        try {
            return PersistenceManager.loadItems(STORED_SEARCH_RESULTS);
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
            return Collections.emptyList();
        }
    }

    /**
     * Passing true does nothing here. Passing false dismisses the address dialog if one was
     * created and runs onSearchDoneRunnable.
     */
    private void showProgress(boolean show) {
        if (progressDialog != null && !show) {
            progressDialog.dismiss();
        }
        if (onSearchDoneRunnable != null && !show) {
            onSearchDoneRunnable.run();
        }
    }

    @Override
    public void onPreExecute() {
        showProgress(true);
        // Empties the list before each search, so entries from the previous query don't mix with
        // new ones.
        searchListAdapter.clear();
    }

    @Override
    public void onProgressUpdate(SearchEntry... values) {
        // Null or empty batches are ignored, so they never trigger a redraw.
        if (values == null || values.length == 0) {
            return;
        }

        // Uses the query of the current shared task, or "" if there is none, so the adapter can
        // compare entries against it.
        searchListAdapter.setSearchText(
                getAutoCompleteResultListTask != null ? getAutoCompleteResultListTask.searchString : "");
        for (SearchEntry result : values) {
            searchListAdapter.add(result);
        }

        searchListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onPostExecute(List<SearchEntry> places) {
        showProgress(false);

        // Non-empty results replace the list and are saved. With empty results, the list is kept
        // if it already holds entries; if it is empty too, a toast is shown. For example, 0
        // results and 3 entries already in the list leaves those 3 untouched and shows no toast.
        if (!places.isEmpty()) {
            searchListAdapter.setSearchText(getAutoCompleteResultListTask.searchString);
            searchListAdapter.setAll(places);
            searchListAdapter.notifyDataSetChanged();
            storeSearchResults();
            GMLog.INSTANCE.d(String.format("Found [%d] Results", places.size()));
        } else if (searchListAdapter.getAll().isEmpty()) {
            GMLog.INSTANCE.d("No Results found");
            PellatiaToast.show(ResourceUtils.getString(getContext(), R.string.no_results));
            searchListAdapter.clear();
        }
    }

    private void storeSearchResults() {
        // Works on a copy, so removing tour entries doesn't change the list on screen.
        List<SearchEntry> searchEntryList = new ArrayList<>(searchListAdapter.getAll());
        // Tour entries are never saved, so reloaded results hold only place entries.
        removeTripFromSearchResults(searchEntryList);
        PersistenceManager.storeItems(searchEntryList, STORED_SEARCH_RESULTS);
    }

    private void removeTripFromSearchResults(List<SearchEntry> searchEntryList) {
        if (searchEntryList != null) {
            try {
                for (int cnt = 0; cnt < searchEntryList.size(); cnt++) {
                    if (searchEntryList.get(cnt) instanceof TourInfoSearchEntry) {
                        // The index steps back after a removal so the element that moves into this
                        // slot is checked next. For [tour, tour, place], index 0 is removed, cnt
                        // goes to -1 then back to 0, and the second tour is checked and removed
                        // too.
                        searchEntryList.remove(cnt--);
                    }
                }
            } catch (Exception e) {
                GMLog.INSTANCE.e(e);
            }
        }
    }

    public void showProcessAddressDataDialog() {
        // Stored in the field so that GetPlaceDetailsTask's call to showProgress(false) can
        // dismiss it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.dialog_search_processing_address_data));
        progressDialog.show();
    }

    public void enrichSearchResults(PlaceDataSource.AutoCompleteResult... results) {
        // Each call runs a new detail task on the given results.
        new GetPlaceDetailsTask().execute(results);
    }

    /**
     * Used to update the UI layout and behavior depending on orientation.
     *
     * @param newConfig The new Activity configuration
     */
    private void updateUi(Configuration newConfig) {

        View infoWrapper = parentView.findViewById(R.id.searchInfoWrapper);
        // The orientation is only switched if the wrapper is a LinearLayout; the margins below are
        // set either way.
        if (infoWrapper instanceof LinearLayout) {
            LinearLayout wrapper = (LinearLayout) infoWrapper;
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                wrapper.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                wrapper.setOrientation(LinearLayout.VERTICAL);
            }
            wrapper.requestLayout();
        }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the info text sits beside the image: top margin 0, left margin 30
            // passed as is. Portrait converts 15 dp to pixels for the top margin.
            ViewUtils.setMargin(parentView.findViewById(R.id.infoTextWrapper), Gravity.TOP, 0);
            ViewUtils.setMargin(parentView.findViewById(R.id.infoTextWrapper), Gravity.LEFT, 30);
        } else {
            ViewUtils.setMargin(parentView.findViewById(R.id.infoTextWrapper), Gravity.TOP, WindowUtils.pxFromDp(getActivity(), 15));
            ViewUtils.setMargin(parentView.findViewById(R.id.infoTextWrapper), Gravity.LEFT, 0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        if (getAutoCompleteResultListTask != null) {
            // Stops the search so that it can't replace the list while the picked entry is
            // handled.
            getAutoCompleteResultListTask.cancel(true);
            getAutoCompleteResultListTask.setTaskCallbackListener(null);
        }

        SearchEntry searchResult = (SearchEntry) searchListAdapter.getItem(position);
        // Entries of any other type are ignored.
        if (searchResult instanceof TourInfoSearchEntry) {
            processSelectedTripEntry((TourInfoSearchEntry) searchResult);
        } else if (searchResult instanceof PlaceSearchEntryProvider.PlaceSearchEntry) {
            showProcessAddressDataDialog();
            // Place entries carry the AutoCompleteResult they were built from in doInBackground,
            // so the cast matches.
            enrichSearchResults((PlaceDataSource.AutoCompleteResult) searchResult.getEntity());
        }
    }

    private void processSelectedTripEntry(TourInfoSearchEntry result) {
        // A local dialog, separate from progressDialog; the posted callback checks it to decide
        // whether to act.
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setIndeterminate(true);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(getContext().getString(R.string.dialog_loading_trip_data));
        dialog.show();

        // Runs the tour download off the UI thread; all UI work happens in the handler post.
        executor.execute(() -> {
            // The entity of a TourInfoSearchEntry is its SearchResultEntry, which holds the tour
            // id.
            Tour tour = loadTripViewModel(((CourierClient.SearchResultEntry) result.getEntity()).getTourId());

            handler.post(() -> {
                try {
                    // If the dialog was dismissed while loading, the loaded tour is dropped
                    // without notice.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        if (tour != null) {
                            // With text tour search enabled, the tour goes straight to the
                            // listener; otherwise the user must first type a barcode from the
                            // tour.
                            if (featureConfigRepository.getFeatureConfig().getTextTourSearch()) {
                                net.ixdavel.pellatia.core.logger.GMLog.o(TAG, new Logger.EntryBuilder()
                                                .add("Searched tour loaded")
                                                .add("TourId", tour.getId())
                                                .add(LogEntryKey.Subject.INFO)
                                                .build()
                                );

                                onTourLoadedListener.onTourLoaded(tour);
                            } else {
                                showBarcodeVerification(tour);
                            }
                        } else {
                            // loadTripViewModel returns null on any failure, which lands here.
                            PellatiaToast.show(R.string.toast_could_not_load_trip_data);
                        }
                    }
                } catch (Exception e) {
                    GMLog.INSTANCE.e(e);
                }
            });
        });
    }

    private void showBarcodeVerification(Tour tour) {
        // Builds a dialog with a numeric field. Each change to the text is checked against all
        // barcodes in the tour, and the first match closes the dialog and delivers the tour.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        LinearLayout linearLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);

        ViewUtils.setPadding(linearLayout, Gravity.LEFT, WindowUtils.pxFromDp(getContext(), 24));
        ViewUtils.setPadding(linearLayout, Gravity.TOP, WindowUtils.pxFromDp(getContext(), 8));
        ViewUtils.setPadding(linearLayout, Gravity.RIGHT, WindowUtils.pxFromDp(getContext(), 24));
        ViewUtils.setPadding(linearLayout, Gravity.BOTTOM, WindowUtils.pxFromDp(getContext(), 16));

        builder.setMessage(ResourceUtils.getString(getContext(), R.string.courier_unlock_dialog_message));

        EditText editText = new EditText(getContext());
        editText.setHint(getHintText());
        editText.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_default));
        editText.setHintTextColor(ResourceUtils.getColor(getContext(), R.color.text_hint));
        editText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Numeric input with a 12-key raw input type, so a number pad is offered.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setRawInputType(Configuration.KEYBOARD_12KEY);

        linearLayout.addView(editText);
        builder.setView(linearLayout);
        builder.setTitle(R.string.barcode_verification_title);
        builder.setMessage(getVerificationMessage());

        builder.setNegativeButton(net.ixdavel.pellatia.core.common.R.string.cancel, (dialog, id) -> dialog.cancel());
        // The dialog returned by show() is kept so the text watcher can dismiss it once a barcode
        // matches.
        final AlertDialog verificationDialog = builder.show();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Scans every stop in every list of getStops() and stops at the first matching
                // barcode.
                for (List<Tour.Stop> stopList : tour.getStops().values()) {
                    for (Tour.Stop stop : stopList) {
                        if (isBarcodeInTour(stop, s.toString())) {
                            verificationDialog.dismiss();
                            PellatiaToast.show("Eingabe korrekt");
                            onTourLoadedListener.onTourLoaded(tour);
                            return;
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Opens the keyboard at once so the barcode can be typed without tapping the field.
        ApplicationUtils.showSoftKeyboard(editText);
    }

    private String getHintText() {

        FeatureConfig featureConfig = featureConfigRepository.getFeatureConfig();

        // With a minimum length, the hint is "..." followed by that many random digits. For
        // minLength 3 this gives something like "...472", which hints that only the end of the
        // barcode is typed.
        if (featureConfig.getHasMinBarcodeVerificationLength()) {
            String output = "...";
            for (int i = 0; i < featureConfig.getMinBarcodeVerificationLength(); i++) {
                output += RngUtils.getRng().nextInt(10);
            }
            return output;
        } else {
            return "1234567891011";
        }
    }

    private CharSequence getVerificationMessage() {

        FeatureConfig featureConfig = featureConfigRepository.getFeatureConfig();
        // minLength is 0 when the flag is off, so the numbered message is used only for a positive
        // length.
        int minLength = featureConfig.getHasMinBarcodeVerificationLength() ? featureConfig.getMinBarcodeVerificationLength() : 0;

        if (minLength > 0) {
            // The format resource receives the length as its argument, for example 4.
            return String.format(
                    ResourceUtils.getString(getContext(), R.string.barcode_verification_numbered_message),
                    minLength);

        } else {
            return ResourceUtils.getString(getContext(), R.string.barcode_verification_message);
        }
    }

    private boolean isBarcodeInTour(Tour.Stop stop, String input) {
        FeatureConfig featureConfig = featureConfigRepository.getFeatureConfig();
        // Integer from the config. Because of the flag check below, it is unboxed only when the
        // flag is set.
        Integer minLength = featureConfig.getMinBarcodeVerificationLength();

        // Checks the barcode of each shipment at this stop. Empty or null barcodes are skipped,
        // and the first match returns true.
        for (Tour.Stop.Job.ShipmentInfo shipmentInfo : stop.getShipmentInfo()) {

            String barcode = shipmentInfo.getBarcode();

            if (!StringUtils.isNullOrEmpty(barcode)) {

                // With the feature flag set, matches when the last minLength characters of the
                // barcode equal the input; otherwise the whole barcode must equal the input.
                // For example, barcode "00123456" with minLength 4
                // gives suffix "3456". Typing "3456" matches; "34567" never does, because it is
                // longer than the suffix.
                if (featureConfig.getHasMinBarcodeVerificationLength()
                        ? input.length() >= minLength
                        && barcode.length() >= minLength
                        && StringUtils.equals(barcode.substring(barcode.length() - minLength), input)
                        : StringUtils.equals(barcode, input)) {
                    return true;
                }
            }
        }
        // Reached when the stop has no shipments or none of its barcodes match.
        return false;
    }

    /**
     * Returns null on any exception, after logging it; the caller treats null as a failed load.
     */
    private Tour loadTripViewModel(String tourId) {
        Tour tour = null;
        try {
            // Fetches the tour by id within the instance from the courier config.
            tour = courierClient.getTour(tourId, courierConfig.getInstanceId());
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }
        return tour;
    }

    public void setOnTourLoadedListener(OnTourLoadedListener onTourLoadedListener) {
        this.onTourLoadedListener = onTourLoadedListener;
    }

    /**
     * Receives the tour after loading, and after barcode verification when that is required.
     */
    public interface OnTourLoadedListener {
        void onTourLoaded(Tour tour);
    }

    /**
     * Turns autocomplete results into Place objects and passes the first one to the
     * result-selected listener.
     */
    private class GetPlaceDetailsTask extends CallBackAsyncTask<PlaceDataSource.AutoCompleteResult, Void, List<Place>> {

        private boolean isBatchSearch = false;

        @Override
        protected List<Place> doInBackground(PlaceDataSource.AutoCompleteResult... autoCompleteResultIds) {

            GMLog.INSTANCE.d(String.format("GetPlaceDetailsTask.doInBackground([%s])",
                    Arrays.toString(autoCompleteResultIds)));

            List<Place> placeResults = new ArrayList<>();

            try {
                // No input gives an empty list, which onPostExecute reports with a toast.
                if (autoCompleteResultIds == null || autoCompleteResultIds.length == 0) {
                    return Collections.emptyList();
                }

                isBatchSearch = autoCompleteResultIds.length > 1;

                for (PlaceDataSource.AutoCompleteResult placeId : autoCompleteResultIds) {
                    // A result with coordinates becomes a Place built from its own id, label and
                    // coordinates; one without is looked up by id through placeProvider.
                    placeResults.add(placeId.getLatLng() == null
                        ? placeProvider.getPlace(placeId.getId())
                        : new Place(placeId.getId(), placeId.getLabel(), placeId.getLatLng()));
                }
                return placeResults;
            } catch (Exception e) {
                // An exception in any lookup drops all places collected so far, and the task
                // returns an empty list.
                GMLog.INSTANCE.e(e);
            }
            return Collections.emptyList();
        }

        @Override
        protected void onPreExecute() {
            showProgress(true);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(List<Place> results) {
            // Dismisses the address dialog and runs onSearchDoneRunnable whether or not places
            // were found.
            showProgress(false);

            if (results != null && results.size() != 0) {
                if (onSearchResultSelectedListener != null) {
                    // Only the first place is passed on, even if several results were resolved.
                    onSearchResultSelectedListener.onDetailedSearchResultsAcquired(results.get(0));
                }
            } else {
                PellatiaToast.show(R.string.could_not_load_destination_data);
            }
        }
    }

    /**
     * Wraps a tour search result as a list entry whose entity is the SearchResultEntry itself.
     */
    private class TourInfoSearchEntry extends SearchEntry {

        private final CourierClient.SearchResultEntry tourInfo;
        private final String subTitle;

        TourInfoSearchEntry(CourierClient.SearchResultEntry tourInfo, String searchString) {
            super(searchString);
            this.tourInfo = tourInfo;
            // The subtitle is a format resource filled with the tour's job count; it uses
            // getContext, so the fragment must be attached when this is built.
            subTitle = String.format(Locale.getDefault(),
                    ResourceUtils.getString(getContext(), R.string.action_bar_number_of_parcels), tourInfo.getJobCount());
        }

        @Override
        public Object getEntity() {
            return tourInfo;
        }

        @Override
        public String getSearchString() {
            // Overrides the string given to the constructor and returns the tour label instead.
            return tourInfo.getLabel();
        }

        @Override
        public String getLabel() {
            // Label is "tour label, subtitle"; the search task sorts on the title LabelParser
            // extracts from this.
            return tourInfo.getLabel() + ", " + subTitle;
        }

        @Override
        public int getIconResId() {
            return R.drawable.ic_place_trip;
        }

        @Override
        public SearchEntry.ActionButtonType getActionButtonType() {
            return ActionButtonType.NONE;
        }

        @Override
        public String getIconPath() {
            return null;
        }
    }

    private class GetAutoCompleteResultListTask
            extends CallBackAsyncTask<String, SearchEntry, List<SearchEntry>> {

        /**
         * Limit on place queries: the first query plus up to four with reshuffled words.
         */
        private static final int MAX_SEARCH_ATTEMPTS = 5;

        private final PlaceDataSource placeDataSource;
        /**
         * Written on the worker thread and read on the UI thread through the shared static field.
         */
        private String searchString;
        private final CourierClient courierClient;

        public GetAutoCompleteResultListTask(PlaceDataSource placeDataSource, CourierClient courierClient) {
            this.placeDataSource = placeDataSource;
            this.courierClient = courierClient;
        }

        @Override
        protected List<SearchEntry> doInBackground(String... autocompleteString) {
            try {
                List<SearchEntry> searchResultList = new ArrayList<>();

                // Missing input, or a cancel that came before the start, returns an empty list
                // without searching.
                if (autocompleteString == null || autocompleteString.length == 0 || autocompleteString[0] == null || canceled) {
                    return Collections.emptyList();
                }

                searchString = autocompleteString[0];

                GMLog.INSTANCE.d(String.format("SearchTask for [%s] started!", autocompleteString[0]));

                // Short delay so that a newer query can cancel this one before it searches
                Thread.sleep(500);

                // A cancel during the delay follows the same path as a thread interrupt: it is
                // logged as cancelled and an empty list is returned.
                if (canceled) {
                    throw new InterruptedException();
                }

                // Tour search runs only when unlocked. Any tour hits are returned alone and no
                // place search is made.
                if (CourierSearchFragment.this.authenticationInfoProvider.isUnlocked()) {
                    List<TourInfoSearchEntry> tourResults = searchTrip(searchString);
                    if (!tourResults.isEmpty()) {
                        // Sorted case-insensitively by the title parsed from each entry's label.
                        Collections.sort(tourResults, (first, second) -> String.CASE_INSENSITIVE_ORDER.compare(
                                LabelParser.INSTANCE.parseTitle(first.getLabel()), LabelParser.INSTANCE.parseTitle(second.getLabel())));
                        searchResultList.addAll(tourResults);
                        return searchResultList;
                    } else {
                        GMLog.INSTANCE.d(String.format("No trip found for [%s]", searchString));
                    }
                }

                List<PlaceDataSource.AutoCompleteResult> results = new ArrayList<>();
                // A working copy of the query, which retries replace with shuffled versions.
                String originalString = String.copyValueOf(autocompleteString[0].toCharArray());

                for (int i = 0; i < MAX_SEARCH_ATTEMPTS; i++) {
                    // The loop only continues when the list is still empty, so its entries all
                    // come from the one query that succeeded.
                    results.addAll(placeDataSource.searchPlaces(StringUtils.escape(originalString)));

                    if (!results.isEmpty()) {
                        break;
                    }

                    GMLog.INSTANCE.d(String.format("No places results found for [%s]", originalString));
                    String newSearch = StringUtils.shuffleSentence(originalString);

                    // If shuffling gives the same words, ignoring case, a retry would repeat the
                    // same query, so the loop ends early.
                    if (!StringUtils.equalsIgnoreCase(newSearch, originalString)) {
                        GMLog.INSTANCE.d(String.format("Trying new search with [%s]", newSearch));
                        originalString = newSearch;
                    } else {
                        break;
                    }
                }

                for (PlaceDataSource.AutoCompleteResult result : results) {
                    // Each place result becomes an entry whose entity is the AutoCompleteResult,
                    // which onItemClick casts back.
                    searchResultList.add(new PlaceSearchEntryProvider.PlaceSearchEntry(result.getLabel(), null, result, ""));
                }

                return searchResultList;
            } catch (InterruptedException e) {
                // An interrupt from cancel(true) during the sleep, or the one thrown above, ends
                // here quietly.
                GMLog.INSTANCE.d(String.format("SearchTask for [%s] canceled!", autocompleteString[0]));
            } catch (Exception e) {
                GMLog.INSTANCE.e(e);
            }
            return Collections.emptyList();
        }

        private List<TourInfoSearchEntry> searchTrip(String searchString) {
            List<TourInfoSearchEntry> tourInfoSearchEntryList = new ArrayList<>();
            try {
                // Searches tours in the depot path of the configured customer. Entries added
                // before an exception are kept and returned.
                for (CourierClient.SearchResultEntry result : this.courierClient.searchTours(courierConfig.getCustomer().getDepotPath(), searchString)) {
                    // Every tour entry gets "tour" as its search string; the entry overrides
                    // getSearchString with the tour label.
                    tourInfoSearchEntryList.add(new TourInfoSearchEntry(result, "tour"));
                }
            } catch (Exception e) {
                GMLog.INSTANCE.e(e);
            }
            return tourInfoSearchEntryList;
        }
    }

    /**
     * Receives the first resolved place when a place entry is picked.
     */
    public interface IOnSearchResultSelectedListener {

        void onDetailedSearchResultsAcquired(Place searchResult);
    }
}
