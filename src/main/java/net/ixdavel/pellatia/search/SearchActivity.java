/*
 * Hosts a place-and-tour search screen: text typed in the toolbar search view, dictated by voice,
 * or passed in the starting intent is forwarded to the embedded CourierSearchFragment, which
 * reports results back through listener callbacks. A chosen place either becomes a stop on the
 * current tour after confirmation or seeds a new tour. A loaded tour is stored in TourRepository
 * and may pass through the wizard before the screen closes. Barcode scans, gated on camera
 * hardware and permission, either look up a tour on the injected executor or open a fullscreen
 * shipment scanner. The screen also closes when search is closed or when driving mode starts while
 * it is resumed.
 */
package net.ixdavel.pellatia.search;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.app.PellatiaToast;
import net.ixdavel.pellatia.android.base.hardware.HardwareValidator;
import net.ixdavel.pellatia.android.base.infrastructure.PlaceDataSource;
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntry;
import net.ixdavel.pellatia.android.base.permission.PermissionRequestHandler;
import net.ixdavel.pellatia.android.base.style.StyleProvider;
import net.ixdavel.pellatia.android.base.workflow.WorkflowManager;
import net.ixdavel.pellatia.android.utils.FormatUtils;
import net.ixdavel.pellatia.android.utils.PermissionUtils;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.android.utils.ViewUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.app.PellatiaConfiguration;
import net.ixdavel.pellatia.common.Place;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.exception.TourNotFoundException;
import net.ixdavel.pellatia.courier.exception.TourOrderLockedException;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.features.repo.FeatureConfigRepository;
import net.ixdavel.pellatia.scanner.ScannerDialog;
import net.ixdavel.pellatia.search.scan.ScanShipmentFragment;
import net.ixdavel.pellatia.search.widgets.MaterialSearchView;
import net.ixdavel.pellatia.search.widgets.PellatiaMaterialSearchView;
import net.ixdavel.pellatia.security.AuthenticationController;
import net.ixdavel.pellatia.tour.creation.TourCreator;
import net.ixdavel.pellatia.vehicle.DrivingModeHandler;
import net.ixdavel.pellatia.wizard.WizardActivity;
import net.ixdavel.pellatia.wizard.WizardUtils;
import net.ixdavel.pellatia.wizard.workflow.WizardWorkflow;

/**
 * Acts as the callback target for the search fragment, the list adapter's fill-in clicks, the
 * search view, the scanner dialog and the driving-mode handler, so results from all of them are
 * handled in this one class.
 */
@Deprecated
public class SearchActivity extends Hilt_SearchActivity
        implements CourierSearchFragment.IOnSearchResultSelectedListener,
        SearchListAdapter.FillTextQueryClickListener,
        MaterialSearchView.OnQueryTextListener,
        MaterialSearchView.SearchViewListener,
        ScannerDialog.ScannerListener,
        CourierSearchFragment.OnTourLoadedListener,
        DrivingModeHandler.DrivingModeListener {

    public final static int PLACE_SELECTED = 34;
    public static final int TRIP_SELECTED = 17;
    /**
     * Bundle key for the query text written in onSaveInstanceState.
     */
    private static final String SAVED_SEARCH_QUERY = "SAVED_SEARCH_QUERY";
    /**
     * Permission request codes: onRequestPermissionsResult uses them to reopen whichever scanner
     * flow asked for the camera, the tour lookup (63) or shipment scanning (64).
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA_BARCODE_TO_TRIP = 63;
    private static final int MY_PERMISSIONS_REQUEST_CAMERA_ADD_SHIPMENT_BY_BARCODE = 64;
    /**
     * Delay handed to runDelayedOnUiThread before a scanner dialog is resumed after a failed tour
     * lookup.
     */
    public static final int SCAN_RESUME_DELAY = 1000;
    /**
     * This is the id of the entity that requested the search.
     */
    public static final String REQUEST_ENTITY_ID = "RETURN_ENTITY_ID";

    public static final String CURRENT_POSITION = "CURRENT_POSITION";

    /**
     * This is the string value passed to the search activity by the requesting activity.
     */
    public static final String SEARCH_QUERY = "SEARCH_QUERY";


    public static final String CHOSEN_ENTRIES = "SELECTED_ENTRIES";

    /**
     * Handed to the search fragment in initSearchFragment.
     */
    @Inject
    public PlaceDataSource placeProvider;

    @Inject
    public PermissionRequestHandler permissionRequestHandler;

    @Inject
    public WorkflowManager workflowManager;

    @Inject
    public TourCreator tourCreator;

    /**
     * Holds the current tour: it is read to choose between adding a stop and creating a tour, and
     * written by onTourLoaded and by the barcode lookup.
     */
    @Inject
    public TourRepository tourRepository;

    @Inject
    public StyleProvider themeProvider;

    @Inject
    public PellatiaConfig config;

    @Inject
    public AuthenticationController authenticationController;

    @Inject
    public HardwareValidator hardwareAvailableValidator;

    /**
     * Runs the blocking barcode-to-tour lookup in showRetrievingTripIdDialog off the UI thread.
     */
    @Inject
    public Executor executor;

    @Inject
    public Handler handler;

    @Inject
    public WizardWorkflow wizardWorkflow;

    @Inject
    public FeatureConfigRepository featureConfigRepository;

    /**
     * Registered in onResume and removed in onPause, so driving-mode changes only close the screen
     * while it is in the foreground.
     */
    @Inject
    public DrivingModeHandler drivingModeHandler;

    /*
     * GUI
     */
    private PellatiaMaterialSearchView searchView;
    /**
     * Looked up from the layout in initFragments; onQueryTextChange still null-checks it before
     * use.
     */
    private CourierSearchFragment searchFragment;

    /**
     * Binds the layout's search fragment and forwards the requesting entity's id to it only when
     * the intent carries one.
     */
    private void initFragments() {
        searchFragment = (CourierSearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment);

        if (getIntent().hasExtra(REQUEST_ENTITY_ID)) {
            searchFragment.setRequestEntityId(getIntent().getStringExtra(REQUEST_ENTITY_ID));
        }
    }

    @Override
    public StyleProvider getThemeProvider() {
        return themeProvider;
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.pellatiaToolbar);
        toolbar.inflateMenu(R.menu.menu_search);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.search);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        ViewUtils.applyWindowInsetPaddingTop(findViewById(R.id.toolbarWrapper));

        initSearchView(toolbar);
    }

    /**
     * Configures the toolbar search view. Scan is allowed only for pro-account customers, and the
     * scan button's final visibility is set later by updateScanButtonVisibility on each resume.
     */
    private void initSearchView(Toolbar toolbar) {
        MenuItem item = toolbar.getMenu().findItem(R.id.action_search);

        searchView = findViewById(R.id.searchView);
        searchView.setup();
        searchView.setTintViewBackground(null);
        searchView.setMenuItem(item);
        searchView.allowScan(PellatiaConfiguration.getInstance().getCustomer().isProAccount());
        searchView.showScan(true);
        searchView.setEmptyIcon(getResources().getDrawable(R.drawable.ic_round_clear_24));
        searchView.setTintViewBackground(new ColorDrawable(Color.TRANSPARENT));
        searchView.setOnSearchViewListener(this);
        searchView.addOnQueryTextListener(this);
        searchView.showSearch(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        // Container that attachFullscreenFragment fills for the shipment scanner and that
        // onBackPressed checks first.
        setFullScreenWrapperId(R.id.fullscreen_fragment_wrapper);
        setSupportActionBar(findViewById(R.id.pellatiaToolbar));

        // Order matters here: initToolbar creates searchView, processIntentData then writes the
        // query into it, and initSearchFragment needs the fragment bound by initFragments.
        initFragments();
        initToolbar();

        processIntentData(getIntent());

        initSearchFragment();
    }

    private void initSearchFragment() {
        searchFragment.setPlaceProvider(placeProvider);
        searchFragment.setOnSearchResultSelectedListener(this);
        searchFragment.setOnTourLoadedListener(this);
        // Wrapped in runOnUiThread so the progress indicator is hidden on the UI thread, whichever
        // thread the fragment runs this on.
        searchFragment.onSearchDoneRunnable = () -> runOnUiThread(() -> searchView.hideProgress());
    }

    /**
     * Seeds the search view from the starting intent, and a "Uri" extra takes precedence over
     * SEARCH_QUERY. Any failure, such as a null or badly escaped Uri string, is logged and leaves
     * the view without a query.
     */
    private void processIntentData(Intent intent) {

        if (intent == null) {
            return;
        } else {
            try {
                if (intent.hasExtra("Uri")) {
                    String data = intent.getStringExtra("Uri");

                    String decodeddata = URLDecoder.decode(data, "utf8");

                    // get the CharSequence after "q="
                    int queryIndex = decodeddata.indexOf("q=");
                    if (queryIndex >= 0) {
                        // Everything after the first "q=" is kept, so "x?q=Main+St&z=3" decodes to
                        // "x?q=Main St&z=3" and yields the query "Main St&z=3".
                        String query = decodeddata.substring(queryIndex + 2);

                        searchView.setQuery(query, false);
                    }
                } else if (intent.hasExtra(SEARCH_QUERY)) {
                    String query = intent.getStringExtra(SEARCH_QUERY);
                    searchView.setQuery(query, false);
                }

                ViewUtils.hideSoftKeyboard(this, searchView);
            } catch (Exception e) {
                GMLog.INSTANCE.e(e);
            }
        }
    }

    /**
     * Fills the search view with a suggestion's street text and places the cursor at the comma.
     * For example, "Main St, Berlin" becomes "Main St , Berlin" with the cursor at 8, just after
     * the added space. Text without a comma puts the cursor at its end, and a null suggestion is
     * ignored.
     */
    @Override
    public void onFillTextQueryClicked(CharSequence streetName) {
        if (streetName != null) {

            String fillInText = addSpaceToQuery(streetName);
            int queryCursor;

            if (StringUtils.contains(fillInText, ",")) {
                queryCursor = fillInText.indexOf(",");
            } else {
                queryCursor = fillInText.length();
            }

            searchView.setQuery(fillInText, false);
            searchView.setCursorPosition(queryCursor);
        }
    }

    /**
     * Puts a space before the first comma, e.g. "Main St, Berlin" becomes "Main St , Berlin". Text
     * without a comma is returned unchanged.
     */
    private String addSpaceToQuery(CharSequence query) {
        String text = query.toString();
        if (StringUtils.contains(text, ",")) {
            // The -1 limit keeps trailing empty parts, so joining restores every comma: "A," gives
            // ["A", ""] and then "A ,".
            String[] split = text.split(",", -1);
            split[0] = split[0] + " ";
            text = org.apache.commons.lang3.StringUtils.join(split, ",");
        }
        return text;
    }

    /**
     * Saves the current query before calling super; a failure while reading it is logged so the
     * rest of the state is still saved.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        try {
            outState.putString(SAVED_SEARCH_QUERY, searchView.getQuery());
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * When a tour exists, the chosen place is added as a stop after confirmation; otherwise a new
     * tour is created at the place's position with its label.
     */
    @Override
    public void onDetailedSearchResultsAcquired(final Place place) {
        if (tourRepository.getHasTour()) {
            showAddToTourConfirmationDialog(place);
        } else {
            tourCreator.createTour(SearchActivity.this, place.getLatLng(), place.getLabel(),
                    (createdTour, exception) -> {
                        if (createdTour != null) {
                            // The nested boldSubString calls bold both the upper-cased tour name
                            // and the place label inside the formatted message.
                            PellatiaToast.show(FormatUtils.boldSubString(FormatUtils.boldSubString(String.format(getString(R.string.toast_new_trip_created), createdTour.getName().toUpperCase(), place.getLabel()), place.getLabel()), createdTour.getName().toUpperCase()));
                        }

                        // Checked separately from the tour, so a callback carrying both a tour and
                        // an exception shows two toasts.
                        if (exception != null) {
                            PellatiaToast.show(exception.getMessage());
                        }

                        return null;
                    });
        }
    }

    /**
     * Asks before appending the place to the existing tour. The dialog closes right after addStop
     * is called, without waiting for its callback.
     */
    private void showAddToTourConfirmationDialog(Place place) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_add_stop_title)
                .setMessage(place.getLabel())
                .setPositiveButton(R.string.add, (dialog, which) -> {
                    tourRepository.addStop(
                            place.getLatLng(),
                            place.getLabel(),
                            new TourRepository.Callback() {
                                @Override
                                public void onDone() {
                                    PellatiaToast.show(R.string.stop_added);
                                }

                                @Override
                                public void onFailed(Exception e) {
                                    // Only a locked tour order gets a user-facing message; every
                                    // failure is logged.
                                    if (e instanceof TourOrderLockedException) {
                                        PellatiaToast.show(R.string.error_tour_order_fixated);
                                    }
                                    GMLog.INSTANCE.e(e);
                                }
                            });
                    dialog.dismiss();
                })
                .setNegativeButton(net.ixdavel.pellatia.core.common.R.string.cancel, (dialog, which) -> dialog.cancel())
                .show();
    }

    /**
     * Stores the loaded tour. If its preparation step needs the wizard, WizardActivity is started
     * with request code 7 and onActivityResult decides what happens next; otherwise the screen
     * closes.
     */
    @Override
    public void onTourLoaded(Tour tour) {
        tourRepository.setTour(tour);

        if (WizardUtils.INSTANCE.isWizardRequired(tour.getPreparationStep())) {
            showWizard();
        } else {
            finish();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submission does nothing extra, since onQueryTextChange already searches on every edit.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Empty text first clears old results. The search is still issued with the trimmed text,
        // so "  Main " searches for "Main".
        if (StringUtils.isNullOrEmpty(newText) && searchFragment != null) {
            searchFragment.clear();
        }

        if (searchFragment != null) {
            searchFragment.search(newText.trim());
        }

        return true;
    }

    /**
     * Request 7 is the wizard: success closes the screen, and anything else removes the tour set
     * in onTourLoaded. Request 9999 is voice input: the first recognized phrase is entered and
     * submitted, and a successful result returns without calling super. All other codes go to
     * super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // wizard
            case 7:
                if (resultCode == RESULT_OK) {
                    finish();
                } else {
                    tourRepository.removeTour();
                }
                break;
            // voice input
            case 9999:
                if (resultCode == RESULT_OK) {
                    final ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (matches != null && matches.size() > 0) {
                        final String searchWrd = matches.get(0);
                        if (!TextUtils.isEmpty(searchWrd)) {
                            searchView.setQuery(searchWrd, true);
                        }
                    }
                    return;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * An attached fullscreen fragment, such as the shipment scanner, is closed first. Otherwise
     * default back handling runs, and the screen also finishes if the search view is still open.
     */
    @Override
    public void onBackPressed() {
        if (getAnyFullscreenFragmentAttached()) {
            detachFullscreenFragment();
        } else {
            super.onBackPressed();

            if (searchView.isSearchOpen()) {
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // When the camera is granted, this re-enters the flow that asked for it; otherwise it
        // tells the user the permission is missing.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA_BARCODE_TO_TRIP:
                if (PermissionUtils.isPermissionGranted(grantResults)) {
                    showScanShipmentCodeDialog();
                } else {
                    PellatiaToast.show(R.string.hint_missing_permission_camera);
                }
                break;

            case MY_PERMISSIONS_REQUEST_CAMERA_ADD_SHIPMENT_BY_BARCODE:
                if (PermissionUtils.isPermissionGranted(grantResults)) {
                    openScanBarcodeDialog();
                } else {
                    PellatiaToast.show(R.string.hint_missing_permission_camera);
                }
                break;
        }
    }

    @Override
    public void onSearchEntriesUpdated(List<SearchEntry> results) {

    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public void hideAllViews() {

    }

    @Override
    public void showAllViews() {

    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);

        searchView.showSearch(false);
    }

    @Override
    public void onSearchViewShown() {

    }

    /**
     * Closing the search view leaves the screen.
     */
    @Override
    public void onSearchViewClosed() {
        finish();
    }

    @Override
    public void onSearchCleared() {

    }

    /**
     * Offers the two scan flows only on devices with some camera: item 0 loads a tour by barcode
     * and item 1 opens the shipment scanner. Without a camera, only the keyboard is hidden.
     */
    @Override
    public void onScanClicked() {
        WindowUtils.hideSoftKeyboard(SearchActivity.this);
        if (hardwareAvailableValidator.isAvailable(PackageManager.FEATURE_CAMERA_ANY)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(SearchActivity.this);
            builder.setTitle(R.string.scan_options);
            builder.setItems(new CharSequence[]{ResourceUtils.getString(SearchActivity.this, R.string.load_tour_via_barcode),
                    ResourceUtils.getString(SearchActivity.this, R.string.add_shipment_via_barcode)}, (dialog, which) -> {
                dialog.dismiss();
                if (which == 0) {
                    showScanShipmentCodeDialog();
                } else {
                    openScanBarcodeDialog();
                }
            });
            builder.setNegativeButton(net.ixdavel.pellatia.core.common.R.string.cancel, (dialog, which) -> dialog.dismiss());
            builder.create().show();
        }
    }

    @Override
    public void onVoiceInputClicked() {
        // Asks the speech recognizer for a single web-search style result, which onActivityResult
        // reads back under code 9999.
        Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        i.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        startActivityForResult(i, 9999);
    }

    /**
     * Without camera permission this requests it and returns, and onRequestPermissionsResult calls
     * back here once it is granted. Otherwise it shows ScannerDialog with a title and hint in its
     * argument bundle, reporting scans to this activity.
     */
    private void showScanShipmentCodeDialog() {
        if (!PermissionUtils.hasPermission(SearchActivity.this, Manifest.permission.CAMERA)) {
            permissionRequestHandler.requestPermission(SearchActivity.this, MY_PERMISSIONS_REQUEST_CAMERA_BARCODE_TO_TRIP, Arrays.asList(Manifest.permission.CAMERA));
            return;
        }

        final Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.scan_shipment_title));
        bundle.putString("hint", getString(R.string.scan_shipment_hint));

        ScannerDialog dialog = ScannerDialog.newInstance(bundle);
        dialog.setScannerListener(this);
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onScanSuccess(DialogInterface dialogInterface, final String barcode) {
        // Only DialogFragment scanners are handled, since the lookup later dismisses or resumes
        // that fragment.
        if (dialogInterface instanceof DialogFragment) {
            showRetrievingTripIdDialog(barcode, (DialogFragment) dialogInterface);
        }
    }

    @Override
    public void onDismissClicked(DialogInterface dialog) {
        dialog.dismiss();
    }

    /**
     * Shows a spinner titled with the barcode and looks the tour up on the executor. On success
     * the tour is stored, and the scanner is dismissed and the screen closed on the UI thread. On
     * failure, and only while the spinner still shows, the user is told and the scanner resumes
     * after SCAN_RESUME_DELAY. The spinner is dismissed in every case.
     */
    private void showRetrievingTripIdDialog(String barcode, DialogFragment dialogFragment) {
        final ProgressDialog d = new ProgressDialog(this);
        d.setTitle(barcode);
        d.setMessage(getString(R.string.dialog_retrieving_trip_id_text));
        d.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        d.show();

        executor.execute(() -> {
            try {
                // looks up the tour for the scanned code
                Tour tour = tourRepository.getTourByBarcode(barcode);

                tourRepository.setTour(tour);

                runOnUiThread(() -> {
                    dialogFragment.dismiss();
                    finish();
                });
            } catch (TourNotFoundException exception) {
                if (d.isShowing()) {
                    PellatiaToast.show(getString(R.string.trip_not_found_warning));
                    GMLog.INSTANCE.e(exception);

                    // go back to scan and wait to avoid multiple scans
                    runDelayedOnUiThread(() -> dialogFragment.onResume(), SCAN_RESUME_DELAY);
                }
            } catch (Exception e) {
                if (d.isShowing()) {
                    GMLog.INSTANCE.e(e);
                    PellatiaToast.show(getString(R.string.toast_could_not_load_trip_data));

                    // go back to scan and wait to avoid multiple scans
                    runDelayedOnUiThread(() -> dialogFragment.onResume(), SCAN_RESUME_DELAY);
                }
            } finally {
                d.dismiss();
            }
        });
    }

    /**
     * Uses the same permission gate as showScanShipmentCodeDialog, re-entered with request code
     * 64. Once the camera is granted, the shipment scanner is shown full screen in the wrapper set
     * in onCreate.
     */
    private void openScanBarcodeDialog() {
        if (!PermissionUtils.hasPermission(SearchActivity.this, Manifest.permission.CAMERA)) {
            permissionRequestHandler.requestPermission(SearchActivity.this, MY_PERMISSIONS_REQUEST_CAMERA_ADD_SHIPMENT_BY_BARCODE, Arrays.asList(Manifest.permission.CAMERA));
            return;
        }

        attachFullscreenFragment(new ScanShipmentFragment());
    }

    @Override
    protected void onResume() {
        super.onResume();

        drivingModeHandler.addDrivingModeListener(this);

        // Scan button visibility is re-read from the feature config on every resume.
        updateScanButtonVisibility();
    }

    @Override
    protected void onPause() {
        super.onPause();

        drivingModeHandler.removeDrivingModeListener(this);
    }

    /**
     * Shows the scan action only when the feature config enables scanning in tour search. The view
     * may be absent, and any error is logged so onResume still completes.
     */
    private void updateScanButtonVisibility() {
        try {
            View actionScan = findViewById(R.id.action_scan);
            if (actionScan != null) {
                if (featureConfigRepository.getFeatureConfig().getScanTourSearch()) {
                    actionScan.setVisibility(View.VISIBLE);

                } else {
                    actionScan.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }
    }

    private void showWizard() {
        startActivityForResult(new Intent(this, WizardActivity.class), 7);
    }

    @Override
    public void onEnteringDrivingMode() {
        finish();
    }

    @Override
    public void onLeavingDrivingMode() {

    }
}
