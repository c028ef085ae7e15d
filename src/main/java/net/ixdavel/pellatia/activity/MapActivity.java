/*
 * Hosts the courier map screen: it wires a stop list in a side drawer, a stop-reached dialog, stop
 * growls and an add-stop bottom sheet onto the inherited map, navigation and UI-state machinery.
 * Navigation events from navigationSdk and tour events from tourRepository arrive through
 * listeners and delegates. The activity turns them into UiState changes, dialogs and growls,
 * always switching to the UI thread first. Listeners are paired across lifecycle calls: tour,
 * account, authentication and driving-mode listeners are added in onResume and removed in onPause,
 * and navigation and tour-error listeners are added in attachNavigationListener and removed in
 * removeNavigationListener. Driving mode locks the drawer, closes dialogs and hides the toolbar
 * and growls, and leaving it restores what the current UiState allows.
 */
package net.ixdavel.pellatia.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import net.ixdavel.multiplatform.core.analytics.GMAnalytics;
import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.navigation.model.Routable;
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.multiplatform.navigation.routing.events.NavigationResult;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationState;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.account.AccountHelper;
import net.ixdavel.pellatia.addcheckpoint.AddCheckpointViaMapWorkflow;
import net.ixdavel.pellatia.addcheckpoint.AddStopLayer;
import net.ixdavel.pellatia.addcheckpoint.AddStopPanel;
import net.ixdavel.pellatia.android.base.app.PellatiaToast;
import net.ixdavel.pellatia.android.base.geocoding.ReverseGeoCoder;
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository;
import net.ixdavel.pellatia.android.base.workflow.Workflow;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.android.utils.ViewUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.authentication.AuthenticationChangeTripRemover;
import net.ixdavel.pellatia.battery.BatteryChargingNotificationHandler;
import net.ixdavel.pellatia.battery.BatteryStateIconToggle;
import net.ixdavel.pellatia.battery.BatteryStateMenuIconHandler;
import net.ixdavel.pellatia.battery.ChargingAwareForegroundReceiver;
import net.ixdavel.pellatia.core.authentication.AuthenticationContext;
import net.ixdavel.pellatia.core.events.Event;
import net.ixdavel.pellatia.core.events.Event1;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.correction.StopCorrectionWorkflow;
import net.ixdavel.pellatia.courier.OffRoutePublisher;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.VehiclePositionPublisher;
import net.ixdavel.pellatia.courier.changeset.ChangesetValidator;
import net.ixdavel.pellatia.courier.exception.NoPayedPlanActiveException;
import net.ixdavel.pellatia.courier.exception.StopLimitExceededException;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.growls.StopGrowlFragment;
import net.ixdavel.pellatia.infrastructure.AccountInfoDialogDispatcher;
import net.ixdavel.pellatia.language.LanguageHandler;
import net.ixdavel.pellatia.login.LoginActivity;
import net.ixdavel.pellatia.login.enterprise.qrcode.QrCodeController;
import net.ixdavel.pellatia.map.StopLayer;
import net.ixdavel.pellatia.navigation.CheckOffHandler;
import net.ixdavel.pellatia.navigation.destination.StopReachedBottomSheetWrapper;
import net.ixdavel.pellatia.navigation.destination.StopReachedCardWrapper;
import net.ixdavel.pellatia.navigation.destination.StopReachedDialog;
import net.ixdavel.pellatia.persistence.PersistenceManager;
import net.ixdavel.pellatia.persistence.PreferenceManager;
import net.ixdavel.pellatia.persistence.infrastructure.PersistenceProvider;
import net.ixdavel.pellatia.persistence.infrastructure.PreferenceProvider;
import net.ixdavel.pellatia.purchase.billing.courier.AccountInfoRepository;
import net.ixdavel.pellatia.purchase.billing.courier.CourierAccountClient;
import net.ixdavel.pellatia.purchase.billing.google.BillingHandler;
import net.ixdavel.pellatia.purchase.fragments.FirstLoginFragment;
import net.ixdavel.pellatia.security.AuthenticationController;
import net.ixdavel.pellatia.security.AuthenticationInfoProvider;
import net.ixdavel.pellatia.tour.EmptyTourFragment;
import net.ixdavel.pellatia.tour.TourFragment;
import net.ixdavel.pellatia.tour.TourMapButton;
import net.ixdavel.pellatia.ui.bottomsheets.MapBottomSheetManager;
import net.ixdavel.pellatia.ui.bottomsheets.model.BottomSheet;
import net.ixdavel.pellatia.utils.ApplicationUtils;
import net.ixdavel.pellatia.vehicle.DrivingModeHandler;
import net.ixdavel.pellatia.widgets.MapToolbarDrawerToggle;

/**
 * Implements several listener interfaces so that one instance receives preference, persistence,
 * navigation, authentication, driving-mode and account-info callbacks. Each one is registered and
 * unregistered in the lifecycle methods below.
 */
public class MapActivity extends Hilt_MapActivity implements TourFragment.IEditCheckpointListener, AccountInfoDialogDispatcher,
        PreferenceProvider.OnPellatiaPreferenceChangeListener,
        NavigationEventHandler.OnDestinationReachedListener,
        NavigationEventHandler.OnLeavingDestinationListener,
        PersistenceProvider.OnPersistedItemChangedListener,
        AuthenticationController.OnAuthenticationContextChangedListener,
        DrivingModeHandler.DrivingModeListener,
        AccountInfoRepository.OnAccountInfoUpdatedListener {

    /**
     * Intent extra key read as a boolean in revealAppUi. When it is true, the first-login fragment
     * is shown, but only once per login, because a preference flag records that it was presented.
     */
    public static final String NEW_USER_ACCOUNT = "new-user-account";

    /**
     * Opens the account screen from dialogs, growls and menu items, receives the result for
     * request code 77, and performs sign-out.
     */
    @Inject
    AccountHelper accountHelper;

    @Inject
    public AddStopLayer addStopLayer;

    @Inject
    public AuthenticationChangeTripRemover authenticationChangeTripRemover;

    @Inject
    public AuthenticationController authenticationController;

    @Inject
    public AuthenticationInfoProvider authenticationInfoProvider;

    @Inject
    public BatteryChargingNotificationHandler batteryChargingNotificationHandler;

    @Inject
    public BatteryStateIconToggle batteryStateIconToggle;

    @Inject
    public BatteryStateMenuIconHandler batteryStateMenuIconHandler;

    @Inject
    public ChangesetValidator changesetValidator;

    @Inject
    public ChargingAwareForegroundReceiver chargingAwareForegroundReceiver;

    @Inject
    public CheckOffHandler checkOffHandler;

    @Inject
    BillingHandler billingHandler;

    @Inject
    public OffRoutePublisher offRoutePublisher;

    @Inject
    public QrCodeController qrCodeController;

    @Inject
    public ReverseGeoCoder reverseGeoCoder;

    @Inject
    public StopCorrectionWorkflow stopCorrectionWorkflow;

    @Inject
    public DrivingModeHandler drivingModeHandler;

    @Inject
    public VehiclePositionPublisher vehiclePositionPublisher;

    @Inject
    public TourRepository tourRepository;

    /**
     * Queried by map position to hit-test stops. A null result means no stop lies at the tapped
     * point.
     */
    @Inject
    public StopLayer tripLayer;

    @Inject
    public AccountInfoRepository accountInfoRepository;

    /**
     * Looked up in initFragments and stays null until then. onBackPressed, handleCheckpointClick
     * and initViews dereference it, so initFragments must run first.
     */
    private TourFragment tourFragment;

    /**
     * Found in initViews and registered as the ADD_STOP bottom sheet. It is also handed to each
     * add-checkpoint workflow started by a long press.
     */
    private AddStopPanel addStopPanel;

    /**
     * Created in onCreate after initViews, because the phone variant needs mapView. onResume,
     * onPause and onBackPressed use it without a null check.
     */
    private StopReachedDialog stopReachedDialog;

    /**
     * Kept after the first no-plan error. Because it is never set back to null, every later error
     * shows a toast instead of a new dialog.
     */
    private AlertDialog noDayPassDialog;

    /**
     * Non-null once the no-plan growl has been added, which stops the same growl from being added
     * again.
     */
    private GrowlRepository.Growl noDayPassGrowl;

    /**
     * Kept so that entering driving mode can dismiss the language picker through closeAllDialogs.
     */
    private DialogInterface languageSelectionDialog;

    private StopGrowlFragment stopGrowlFragment;

    /**
     * Added in onResume and removed in onPause, so tour updates only reach onTourChanged while the
     * activity is in the foreground.
     */
    Event1.Delegate1<Tour> tourUpdatedDelegate = tour -> onTourChanged();

    /**
     * Reset to false whenever navigation stops, so a warning guarded by it can be shown again
     * during the next session.
     */
    boolean noRouteFoundWarningShown = false;

    /**
     * Returns the UI to follower mode after the stop-reached dialog closes, but only if navigation
     * is initialized and the UI is still in the destination-reached state. Any other state stays
     * unchanged.
     */
    private final DialogInterface.OnDismissListener stopReachedDismissListener = di -> {
        final NavigationState navigationState = navigationSdk.getNavigationState();
        if (navigationState != null) {
            if (navigationState.getInitialized() && uiState == UiState.NAVIGATION_DESTINATION_REACHED) {
                setUiState(UiState.NAVIGATING_FOLLOWER);
            }
        }
    };

    /**
     * The tour event may fire off the main thread, so both stopping navigation and showing the
     * dialog are posted to the UI thread.
     */
    private final Event.Delegate onTourNotAvailableAnymoreDelegate = () -> {
        runOnUiThread(() -> {
            navigationSdk.stopNavigation();
            showTourNotAvailableAnymoreDialog();
        });
    };

    /**
     * Only the two billing exceptions get a reaction. Any other exception type is ignored here.
     */
    private final Event1.Delegate1<Exception> onTourUpdateFailedDelegate = throwable -> {
        runOnUiThread(() -> {
            if (throwable instanceof NoPayedPlanActiveException) {
                handleNoPayedPlanActiveError();
            } else if (throwable instanceof StopLimitExceededException) {
                showStopLimitExceededDialog();
            }
        });
    };

    /**
     * The first failure shows the dialog, and later failures only show a toast. The growl is
     * requested every time, but it adds itself only once.
     */
    private void handleNoPayedPlanActiveError() {
        if (noDayPassDialog == null) {
            GMLog.INSTANCE.d("Showing no day pass active DIALOG");
            showNoPayedPlanActiveDialog();
        } else {
            PellatiaToast.show(R.string.no_day_pass_active_dialog_title);
        }
        showNoPayedPlanActiveGrowl();
    }

    /**
     * Returns early while the dialog is still on screen, so repeated failures never stack dialogs.
     */
    private void showNoPayedPlanActiveDialog() {
        if (noDayPassDialog != null && noDayPassDialog.isShowing()) {
            return;
        }
        GMAnalytics.INSTANCE.postEvent("Billing", "Showing no day pass active warning");

        // Both buttons dismiss the dialog. The positive button also logs an analytics event and
        // opens the account screen.
        noDayPassDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.no_day_pass_active_dialog_title)
                .setMessage(R.string.no_day_pass_active_dialog_message)
                .setPositiveButton(R.string.go_to_account, (di, which) -> {
                    di.dismiss();
                    GMAnalytics.INSTANCE.postEvent("Billing", "Enter account via missing day pass warning dialog");
                    accountHelper.showAccountInfo(MapActivity.this);
                })
                .setNegativeButton(net.ixdavel.pellatia.core.common.R.string.cancel, (di, which) -> di.dismiss())
                .create();
        noDayPassDialog.show();
    }

    private void showNoPayedPlanActiveGrowl() {
        if (noDayPassGrowl != null) {
            // Growl is already displaying
            return;
        }

        // Not closeable, so the growl stays until onAccountInfoUpdated removes it after a plan
        // becomes active. Tapping it opens the account screen.
        noDayPassGrowl = GrowlRepository.GrowlBuilder.getNewInstance()
                .setTitle(getString(R.string.no_day_pass_active_dialog_title))
                .setIconColor(ResourceUtils.getColor(this, R.color.error))
                .setIconResource(R.drawable.ic_account)
                .setOnClickRunnable(() -> {
                    GMAnalytics.INSTANCE.postEvent("Billing", "Enter account via missing day pass warning dialog");
                    accountHelper.showAccountInfo(MapActivity.this);
                }).setCloseable(false)
                .build();

        growlRepository.addGrowl(noDayPassGrowl);

    }

    /**
     * Builds and shows a new dialog on every call, with no check for one that is already showing.
     */
    private void showStopLimitExceededDialog() {
        GMAnalytics.INSTANCE.postEvent("Billing", "Showing stop limit exceeded");
        new AlertDialog.Builder(this)
                .setTitle(R.string.exceeding_stop_limit_dialog_title)
                .setMessage(R.string.exceeding_stop_limit_dialog_message)
                .setPositiveButton(R.string.log_in, (di, which) -> {
                    di.dismiss();
                    GMAnalytics.INSTANCE.postEvent("Billing", "Enter account via stop limit exceeded dialog");
                    accountHelper.showAccountInfo(MapActivity.this);
                })
                .setNegativeButton(net.ixdavel.pellatia.core.common.R.string.cancel, (di, which) -> di.dismiss())
                .show();
    }

    private void showTourNotAvailableAnymoreDialog() {
        // Skips the dialog when the inherited active flag is false.
        if (getActive()) {
            new AlertDialog.Builder(this)
                    .setTitle(ResourceUtils.getString(this, R.string.tour_not_available_anymore_dialog_title))
                    .setMessage(ResourceUtils.getString(this, R.string.tour_not_available_anymore_dialog_message_1) + "\n\n"
                            + ResourceUtils.getString(this, R.string.tour_not_available_anymore_dialog_message_2))
                    .setNegativeButton(net.ixdavel.pellatia.core.common.R.string.close, (di, which) -> di.dismiss())
                    .create()
                    .show();
        }
    }

    // MAP METHODS

    @Override
    public boolean onMapLongClick(final LatLng position) {
        // A long press starts the add-checkpoint workflow only when no other workflow is running.
        // It returns false while one is active, so the press is left unconsumed.
        if (!workflowManager.isWorkflowActive()) {
            // The workflow gets a main-looper handler, so anything it posts runs on the UI thread.
            final AddCheckpointViaMapWorkflow workflow = new AddCheckpointViaMapWorkflow(new Handler(Looper.getMainLooper()), addStopLayer, this, drawerLayout);
            workflow.init(mapBottomSheetManager, addStopPanel, tourFragment, position);
            workflowManager.startWorkflow(workflow);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onMapClick(LatLng position) {
        // Order matters. A stop hit wins over closing the drawer, and only a tap on empty map with
        // the drawer closed reaches the base handler.
        if (isCheckpointClicked(position)) {
            handleCheckpointClick(position);
            return true;
        } else if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
            return true;
        } else {
            return super.onMapClick(position);
        }
    }

    private boolean isCheckpointClicked(LatLng position) {
        return tripLayer.getCheckpointAtGeoPosition(position) != null;
    }

    /**
     * Looks the stop up again by position. While a workflow is active, nothing happens, yet
     * onMapClick still reports the click as consumed.
     */
    private void handleCheckpointClick(LatLng position) {
        if (!workflowManager.isWorkflowActive()) {
            final Tour.Stop checkpoint = tripLayer.getCheckpointAtGeoPosition(position);

            if (checkpoint != null) {
                openDrawer();
                tourFragment.selectCheckpointInList(checkpoint);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedState) {
        // initFragments must run before initViews, because initViews passes mapView and
        // drawerLayout to tourFragment. initCheckpointReachedDialog needs mapView from the view
        // setup.
        super.onCreate(savedState);
        initFragments();
        initGrowls();
        initViews();
        initCheckpointReachedDialog();
        // Registers for preference and persistence changes. Neither is removed in onPause, so they
        // stay active while the activity is paused.
        PreferenceManager.registerOnPellatiaPreferenceChangeListener(this);
        applyScreenAlwaysOnPreferences();
        PersistenceManager.registerItemChangedListener(this);
        chargingAwareForegroundReceiver.register(this);
        // The connection callback discards its result. Returning null satisfies the callback's
        // return type.
        billingHandler.connectBillingClient(result -> null);
    }

    /**
     * Reads the saved always-on preference at startup and when it changes, and applies it.
     */
    private void applyScreenAlwaysOnPreferences() {
        if (PreferenceManager.getBoolean(R.string.key_saved_always_on_display)) {
            enableScreenAlwaysOn();
        } else {
            disableScreenAlwaysOn();
        }
    }

    @Override
    public void disableScreenAlwaysOn() {
        // Requests to turn off always-on are ignored while the preference is enabled. This keeps
        // the screen on even when inherited code asks to release it.
        if (!PreferenceManager.getBoolean(R.string.key_saved_always_on_display)) {
            super.disableScreenAlwaysOn();
        }
    }

    @Override
    protected void initMapBottomSheetManager() {
        super.initMapBottomSheetManager();
        // The button overlay is attached as a state-aware view, so the bottom sheet manager can
        // adjust it when sheets change.
        mapBottomSheetManager.attachStateAwareView(findViewById(R.id.activityMapButtonOverlay));
    }

    @Override
    protected void onResume() {
        super.onResume();
        tourRepository.getOnTourUpdated().add(tourUpdatedDelegate);
        authenticationController.addOnAuthenticationContextChangedListener(this);
        accountInfoRepository.addOnAccountInfoUpdatedListener(this);
        drivingModeHandler.addDrivingModeListener(this);
        // Driving mode may already be active before the listener is registered, when no enter
        // callback would arrive, so the driving UI is applied directly.
        if (drivingModeHandler.getDriving()) {
            applyDrivingModeUi();
        }

        // The dismiss listener is attached only while resumed, matching its removal in onPause.
        stopReachedDialog.addOnDismissListener(stopReachedDismissListener);
        // Starts validation on every resume. onPause stops it only when there is no navigation
        // state, so validation keeps running in the background during navigation.
        changesetValidator.start();
        batteryChargingNotificationHandler.onResume();
        batteryStateIconToggle.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver and disconnects billing before the base teardown, mirroring the
        // registrations in onCreate.
        chargingAwareForegroundReceiver.unregister(this);
        billingHandler.disconnectBillingClient();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        tourRepository.getOnTourUpdated().remove(tourUpdatedDelegate);
        authenticationController.removeOnAuthenticationContextChangedListener(this);
        drivingModeHandler.removeDrivingModeListener(this);
        stopReachedDialog.removeOnDismissListener(stopReachedDismissListener);
        accountInfoRepository.removeOnAccountInfoUpdatedListener(this);
        // A null navigation state means no session exists, so the validator can stop. Otherwise it
        // stays running.
        if (navigationSdk.getNavigationState() == null) {
            changesetValidator.stop();
        }
    }

    @Override
    protected void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.pellatiaToolbar);
        // Inflates the toolbar menu and routes item clicks to onMenuItemClick.
        toolbar.inflateMenu(R.menu.menu_map_activity);
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setNavigationOnClickListener(view -> openDrawer());
        toolbar.setTitle(getToolbarTitle());
        // Both the navigation icon and a tap on the toolbar itself open the drawer.
        toolbar.setOnClickListener(v -> openDrawer());
        // Adds a 16 dp top margin on top of the window inset, converted to pixels for this
        // display.
        ViewUtils.applyWindowInsetMarginTop(toolbar, WindowUtils.pxFromDp(this, 16));

        final Menu menu = toolbar.getMenu();
        // The language item uses its string resource id as its item id. onOptionsItemSelected
        // matches it against that same id. The icon comes from the current language.
        menu.add(0, R.string.action_language_change, 0, R.string.action_language_change).setIcon(LanguageHandler.getLocalActionIcon(this)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        batteryStateMenuIconHandler.onCreateOptionsMenu(menu);
    }

    @Override
    protected boolean canOpenDrawer() {
        // The drawer can open only when the base class allows it and the driver is not in driving
        // mode.
        return super.canOpenDrawer() && !drivingModeHandler.getDriving();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.unlock_pro_menu) {
            showAccountInfoDialog();
            return true;
        }
        return super.onMenuItemClick(item);
    }

    @Override
    public void onClick(View v) {
        // The overview button switches to overview only while navigating and schedules an
        // automatic return to navigation. In other states the click just passes on.
        if (v.getId() == R.id.tripOverviewButtonWrapper) {

            switch (uiState) {
                case NAVIGATING_FOLLOWER:
                case NAVIGATING_OVERVIEW:
                case NAVIGATING_FREE_VIEW:
                    setUiState(UiState.NAVIGATING_OVERVIEW);
                    continueNavigationScheduler.scheduleAutoContinueNavigation();
                    break;
            }
        }

        // Clicks on the toolbar hide it. All other clicks, including the overview button, also
        // reach the base handler.
        if (v == getToolbar()) {
            hideToolbar();
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void initViews() {
        GMLog.INSTANCE.d("initViews");
        super.initViews();

        // The custom toggle gets mapView as well as the drawer and is registered as a drawer
        // listener, so drawer slides reach it.
        drawerToggle = new MapToolbarDrawerToggle(this, drawerLayout, mapView);
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerToggle.syncState();
        drawerLayout.addDrawerListener(drawerToggle);
        // A transparent scrim keeps the map fully visible while the drawer is open.
        drawerLayout.setScrimColor(Color.TRANSPARENT);

        // The overview button receives the map, tour, position and navigation sources it needs to
        // draw itself.
        final TourMapButton tripOverviewButton = (TourMapButton) findViewById(R.id.tripOverviewButtonWrapper);
        tripOverviewButton.setOnClickListener(this);
        tripOverviewButton.setMapView(mapView);
        tripOverviewButton.setTripController(tourRepository);
        tripOverviewButton.setPositionProvider(locationRepository);
        tripOverviewButton.setNavigationSdk(navigationSdk);
        tourFragment.setMapView(mapView);
        tourFragment.setDrawerLayout(drawerLayout);

        navigationInfoBottomSheet.setMoreButtonClickListener(this::showNavigationInfo);

        addStopPanel = (AddStopPanel) findViewById(R.id.addCheckpointPanel);
        // Errors from adding the stop are only logged. The sheet closes in either case, so a
        // failed add gives no visible feedback beyond the log.
        addStopPanel.setActionButtonClickedListener(place -> {
            try {
                tourRepository.addStop(place.getLatLng(), place.getLabel());
            } catch (Exception error) {
                GMLog.INSTANCE.e(error);
            }
            mapBottomSheetManager.setState(MapBottomSheetManager.State.NONE);
        });
        addStopPanel.setCameraHandler(mapView.getCameraHandler());
        // Creates a new single-thread executor each time initViews runs. Reverse-geocoding work
        // for the panel runs one task at a time on it.
        addStopPanel.setExecutor(Executors.newSingleThreadExecutor());
        addStopPanel.setReverseGeoCoder(reverseGeoCoder);
        addStopPanel.setMapView(mapView);
        addStopPanel.setActivity(this);
        // Registers the panel under ADD_STOP, so setting that state on the manager shows this
        // panel.
        mapBottomSheetManager.addBottomSheet(MapBottomSheetManager.State.ADD_STOP, (BottomSheet) addStopPanel);

    }

    @Override
    protected boolean hasFeedbackFeature() {
        // The feedback feature is off for any package name that contains ".msp", even when the
        // base class enables it.
        return super.hasFeedbackFeature() && !getPackageName().contains(".msp");
    }

    @Override
    protected boolean hasZoomControl() {
        // Zoom controls appear only when the device brand string matches exactly. The comparison
        // is case-sensitive.
        return Objects.equals(Build.BRAND, "Germaneers");
    }

    @Override
    protected void showNavigationInfo() {
        // Navigation details stay hidden in driving mode.
        if (!drivingModeHandler.getDriving()) {
            super.showNavigationInfo();
        }
    }

    @Override
    public void showToolbar() {
        // The toolbar stays hidden while the stop-reached dialog is showing, the drawer is open,
        // or driving mode is on.
        if (!stopReachedDialog.getShowing() && !drawerLayout.isDrawerOpen(GravityCompat.START) && !drivingModeHandler.getDriving()) {
            super.showToolbar();
        }
    }

    @Override
    protected void initFragments() {
        GMLog.INSTANCE.d("initFragments");
        super.initFragments();
        ((EmptyTourFragment) getSupportFragmentManager().findFragmentById(R.id.empty_trip_fragment)).setAccountInfoDialogDispatcher(this);

        // The stop list fragment is looked up from the layout. The casts assume the layout
        // declares these fragment classes under these ids.
        tourFragment = (TourFragment) getSupportFragmentManager().findFragmentById(R.id.trip_fragment);
        tourFragment.setEditCheckpointListener(this);
        tourFragment.setAccountInfoDialogDispatcher(this);

        stopGrowlFragment = (StopGrowlFragment) getSupportFragmentManager().findFragmentById(R.id.checkpoint_growl_fragment);
        // The growl's options button opens the stop dialog for that stop, using the stop's string
        // form as its identifier.
        stopGrowlFragment.setOnOptionsButtonClickListener(((view, checkpoint) -> tourFragment.showStopDialog(checkpoint.toString())));
        // Sets the initial sizes. onConfigurationChanged applies them again after rotation.
        applyCorrectDrawerWidth();
        updateStopGrowlWidth();
    }

    /**
     * On phones, portrait orientation gives the drawer full screen width; otherwise it gets
     * 60%, e.g. 2000 px gives 1200 px. Tablets keep the layout width. This is rerun on
     * configuration changes.
     */
    private void applyCorrectDrawerWidth() {
        if (!WindowUtils.isTablet(this)) {
            View leftDrawerWrapper = findViewById(R.id.leftDrawerContentWrapper);
            int fullWidth = WindowUtils.getScreenWidth(this);
            if (WindowUtils.getDisplayOrientation(this) == Configuration.ORIENTATION_PORTRAIT) {
                ViewUtils.setWidth(leftDrawerWrapper, fullWidth);
            } else {
                ViewUtils.setWidth(leftDrawerWrapper, (int) (fullWidth * 0.6));
            }
        }
    }

    /**
     * Does nothing until the growl fragment has been found.
     */
    private void updateStopGrowlWidth() {
        if (stopGrowlFragment != null) {
            int width;
            if (!WindowUtils.isTablet(this) && !WindowUtils.isLandscape(this)) {
                // Phone in portrait: full width minus 80 dp. For example, 1080 px wide at 2.625 px
                // per dp gives 1080 − 210 = 870 px.
                width = WindowUtils.getScreenWidth(this) - WindowUtils.pxFromDp(this, 80);
            } else {
                // Tablets and landscape phones use 40% of the width. For example, 2000 px gives
                // 800 px.
                width = (int) (WindowUtils.getScreenWidth(this) * 0.4);
            }
            ViewUtils.setWidth(stopGrowlFragment.getView(), width);
        }
    }

    @Override
    protected void removeNavigationListener() {
        super.removeNavigationListener();
        // Removes exactly the listeners and delegates that attachNavigationListener adds, in the
        // same grouping.
        navigationSdk.removeOnNavigationStoppedListener(this);
        navigationSdk.removeOnLeavingDestinationListener(this);
        navigationSdk.removeOnDestinationReachedListener(this);
        navigationSdk.removeOnCurrentDestinationChangedListener(this);
        tourRepository.getOnTourNotAvailableAnymore().remove(onTourNotAvailableAnymoreDelegate);
        tourRepository.getOnTourUpdateFailed().remove(onTourUpdateFailedDelegate);
    }

    @Override
    protected void attachNavigationListener() {
        super.attachNavigationListener();
        navigationSdk.addOnNavigationStoppedListener(this);
        navigationSdk.addOnLeavingDestinationListener(this);
        navigationSdk.addOnDestinationReachedListener(this);
        navigationSdk.addOnCurrentDestinationChangedListener(this);
        // Tour-unavailable and update-failure events are only handled while navigation listeners
        // are attached.
        tourRepository.getOnTourNotAvailableAnymore().add(onTourNotAvailableAnymoreDelegate);
        tourRepository.getOnTourUpdateFailed().add(onTourUpdateFailedDelegate);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        // The pro-version item is matched by a string resource id used as its menu id.
        if (itemId == R.string.unlock_pro_version) {
            showAccountInfoDialog();
            return true;
        }
        if (itemId == R.string.action_language_change) {
            showLanguageSelectionDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Marks the UI as ready only after the base onPostCreate has finished.
        uiElementsInitialized = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Screen width and orientation change on rotation, so both widths are recomputed.
        applyCorrectDrawerWidth();
        updateStopGrowlWidth();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Request code 77 goes to accountHelper with only the data intent. The result code is not
        // checked for it.
        switch (requestCode) {
            case 77:
                // Result of the account screen
                accountHelper.onActivityResult(data);
                break;
            case REQ_FEEDBACK_ACTIVITY:
                // Result of the feedback screen
                if (resultCode == Activity.RESULT_OK) {
                    PellatiaToast.show(net.ixdavel.pellatia.feature.feedback.R.string.feedback_successfully_sent);
                }
                break;
            default:
                // Unknown request codes go to the base class.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        GMLog.INSTANCE.d("onBackPressed");
        // Back closes layers in order: first whatever tourFragment handles, then the stop-reached
        // dialog, and only then the base behaviour.
        if (tourFragment.onBackPressed()) {
            return;
        } else if (stopReachedDialog.getShowing()) {
            stopReachedDialog.dismiss();
            return;
        }
        super.onBackPressed();
    }

    private void initCheckpointReachedDialog() {
        // Tablets get a card, and phones get a bottom sheet tied to mapView. Both are used through
        // the StopReachedDialog type.
        if (WindowUtils.isTablet(this)) {
            stopReachedDialog = new StopReachedCardWrapper(this);
        } else {
            stopReachedDialog = new StopReachedBottomSheetWrapper(this, mapView);
        }
    }

    private void showLanguageSelectionDialog() {
        // The picked language restarts the app in that locale. The callback returns null because
        // its result is not used.
        languageSelectionDialog = LanguageHandler.showLanguageSelectionDialog(this, language -> {
            restartApplication(language);
            return null;
        });
    }

    private void restartApplication(final String language) {
        // Restarts in the new locale, saves the language for later launches, and clears pending
        // growls.
        ApplicationUtils.restartInLocale(this, new Locale(language));
        PreferenceManager.storeString("SAVED_USER_LANGUAGE", language);
        growlRepository.clear();
    }

    @Override
    public void showAccountInfoDialog() {
        accountHelper.showAccountInfo(this);
    }

    private void onTourChanged() {
        // Waits 1000 ms when the map surface is not ready yet, and 0 ms otherwise. The
        // stop-reached dialog is then refreshed for its stop, but only while it is showing.
        runDelayedOnUiThread(() -> {
            if (stopReachedDialog.getShowing()) {
                checkOffHandler.handleTripUpdate(stopReachedDialog, stopReachedDialog.getStop().getId());
            }
        }, surfaceCreated ? 0L : 1000L);

        // A tour that has become null ends the navigation session.
        if (tourRepository.getTour() == null) {
            stopNavigationSession();
        }
    }

    @Override
    protected boolean processIntent() {
        // Only delegates to the base class.
        return super.processIntent();
    }

    @Override
    public void onEditCheckpointClicked(String checkpointId) {
        startCheckpointCorrectionWorkflow(checkpointId);
    }

    @Override
    public void onEditCheckpointDone() {
        GMLog.INSTANCE.d("onEditCheckpointDone");
        // Navigation listeners are attached again when editing finishes. The tour refresh runs
        // only when tourFragment exists, and the UI then returns to DEFAULT.
        attachNavigationListener();
        if (tourFragment != null) {
            onTourChanged();
        }
        setUiState(UiState.DEFAULT);
    }

    @Override
    public void onPreferenceChanged(String key) {
        // Only the always-on display key triggers a change. Other preference keys are ignored.
        if (StringUtils.equals(key, getString(R.string.key_saved_always_on_display))) {
            applyScreenAlwaysOnPreferences();
        }
    }

    private void startCheckpointCorrectionWorkflow(String checkpointId) {
        // Each call adds a new state listener. Running the workflow locks and closes the drawer
        // and hides views, while finishing or cancelling unlocks the drawer and shows the views
        // again.
        stopCorrectionWorkflow.addStateListener(new Workflow.StateListener() {
            @Override
            public void onExecute() {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                drawerLayout.closeDrawers();
                hideAllViews();
            }

            @Override
            public void onFinish(Object result) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                showAllViews();
            }

            @Override
            public void onCancel() {
                showAllViews();
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        });
        // The correction UI goes into fragment_wrapper through the support fragment manager, and
        // the workflow manager then runs it.
        stopCorrectionWorkflow.initCheckpointCorrectionWorkflow(getSupportFragmentManager(), this, mapView, R.id.fragment_wrapper, checkpointId);
        workflowManager.startWorkflow(stopCorrectionWorkflow);
    }

    @Override
    public void onNavigationStopped() {
        super.onNavigationStopped();
        // Closes any open stop-reached dialog so it cannot outlive the session.
        stopReachedDialog.dismiss();
        noRouteFoundWarningShown = false;
    }

    @Override
    public void onDestinationReached(NavigationResult reachedNavigation) {
        GMLog.INSTANCE.d("Destination reached: " + reachedNavigation);
        // The state is changed before the dialog is shown, so the dismiss listener later finds the
        // destination-reached state and can return to follower mode.
        setUiState(UiState.NAVIGATION_DESTINATION_REACHED);
        showStopReachedDialog(reachedNavigation.getDestination().getId(), refererId);
    }

    private void showStopReachedDialog(final String stopId, final String refererId) {
        // A dialog that is already showing is left alone and not replaced.
        if (stopReachedDialog.getShowing()) {
            GMLog.INSTANCE.d("StopReached-Dialog already showing -> skip");
            return;
        }

        // An unknown stop id shows nothing, but the UI state set by the caller stays as it was.
        final Tour.Stop stop = tourRepository.getStopById(stopId);

        if (stop == null) {
            return;
        }

        // Confirming dismisses the dialog and marks the stop DONE. A failure there is only logged.
        // Then, if the app was opened by a referer and the setting allows it, navigation stops and
        // the activity finishes.
        stopReachedDialog.show(getSupportFragmentManager(), stop, (di, stop2) -> {
            di.dismiss();
            try {
                tourRepository.setStopState(stop2.getId(), Tour.Stop.State.DONE);
            } catch (Exception error) {
                GMLog.INSTANCE.e(error);
            }
            if (refererId != null && PreferenceManager.getBoolean(R.string.key_settings_allow_return_to_referer)) {
                navigationSdk.stopNavigation();
                finish();
            }
            return null;
        });
    }

    @Override
    public void onLeavingDestination(Routable oldStop) {
        GMLog.INSTANCE.d("Leaving destination: " + oldStop);
        // Driving away closes the dialog. Only the destination-reached state falls back to
        // follower mode.
        stopReachedDialog.dismiss();
        switch (uiState) {
            case NAVIGATION_DESTINATION_REACHED:
                setUiState(UiState.NAVIGATING_FOLLOWER);
                break;
        }
    }

    @Override
    public void onCurrentDestinationChanged(Routable newStop) {
        GMLog.INSTANCE.d("On destination changed: " + newStop);
        super.onCurrentDestinationChanged(newStop);
        // A destination change while following, or while already joining, moves the UI to
        // JOINING_SWARM. Other states are kept.
        switch (uiState) {
            case NAVIGATING_FOLLOWER:
            case JOINING_SWARM:
                setUiState(UiState.JOINING_SWARM);
                break;
        }
    }

    @Override
    protected void showJoiningSwarmUi() {
        super.showJoiningSwarmUi();
        // Stop growls are visible only in follower mode, and only outside driving mode. Every
        // other state hides them.
        stopGrowlFragment.hideGrowls();
    }

    @Override
    protected void showNavigationFreeViewUi() {
        super.showNavigationFreeViewUi();
        stopGrowlFragment.hideGrowls();
    }

    @Override
    protected void showNavigationFollowerUi() {
        super.showNavigationFollowerUi();
        if (!drivingModeHandler.getDriving()) {
            stopGrowlFragment.showGrowls();
        }
    }

    @Override
    protected void showNavigationOverviewUi() {
        super.showNavigationOverviewUi();
        stopGrowlFragment.hideGrowls();
    }

    @Override
    protected void showDestinationReachedUi() {
        super.showDestinationReachedUi();
        stopGrowlFragment.hideGrowls();
    }

    @Override
    protected void showDefaultUi() {
        super.showDefaultUi();
        stopGrowlFragment.hideGrowls();
    }

    @Override
    public void revealAppUi() {
        super.revealAppUi();

        // Shown only when the intent marks a new account and the flag is not yet set. The flag is
        // saved first, so the fragment appears once.
        if (getIntent().getBooleanExtra(NEW_USER_ACCOUNT, false)
                && !PreferenceManager.getBoolean(R.string.key_settings_login_reward_presented)) {

            PreferenceManager.storeBoolean(R.string.key_settings_login_reward_presented, true);

            final FirstLoginFragment firstLoginFragment = new FirstLoginFragment();

            final CourierAccountClient.AccountInfo accountInfo = accountInfoRepository.getAccountInfo();

            if (accountInfo != null && accountInfo.getFreeTrialDuration() != null) {
                final Bundle args = new Bundle();
                // The trial length is passed in whole days by integer division. For example, 72
                // hours gives 3 and 47 hours gives 1.
                args.putLong("free-trial-duration-days", accountInfo.getFreeTrialDuration().hours() / 24);
                firstLoginFragment.setArguments(args);
            }

            // Uses the "dialog" tag, which closeAllDialogs looks up when driving mode starts.
            firstLoginFragment.show(getSupportFragmentManager(), "dialog");
        }
    }

    @Override
    public void onPersistedItemChanged(String item) {
        if (StringUtils.equals(item, "AUTHENTICATION_CONTEXT")) {
            // A change to the stored authentication context refreshes the unread feedback tickets.
            feedbackHandler.refreshUnreadTickets();
        }
    }

    @Override
    public void onAuthenticationContextChanged(AuthenticationContext newContext) {
        // A null context means the user is signed out. A non-null context needs no action here.
        if (newContext == null) {
            signOut();
        }
    }

    private void signOut() {
        // Signs out, clears the first-login flag so a new login can show the reward again, then
        // switches to the login screen and finishes this activity.
        accountHelper.signOut();
        PreferenceManager.clearValue(R.string.key_settings_login_reward_presented);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onEnteringDrivingMode() {
        applyDrivingModeUi();
    }

    private void applyDrivingModeUi() {
        // Locks the drawer before closing it, so it cannot be reopened while driving. Fullscreen
        // content, dialogs and the toolbar are then removed.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.closeDrawers();
        detachFullscreenFragment();
        closeAllDialogs();
        hideToolbar();
    }

    private void closeAllDialogs() {
        // Close the dialog fragment tagged "dialog"
        Fragment dialog = getSupportFragmentManager().findFragmentByTag("dialog");
        // The tagged fragment is dismissed only if it implements DialogInterface. Otherwise it
        // stays open.
        if (dialog instanceof DialogInterface) {
            ((DialogInterface) dialog).dismiss();
        }

        // Close Language Dialog
        if (languageSelectionDialog != null) {
            languageSelectionDialog.dismiss();
        }
    }

    @Override
    public void onLeavingDrivingMode() {
        // Unlocks the drawer. Visible UI is restored according to the current UiState.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        // The toolbar comes back in overview, free view and default. Follower mode and other
        // states leave it hidden.
        switch (uiState) {
            case NAVIGATING_OVERVIEW:
            case NAVIGATING_FREE_VIEW:
            case DEFAULT:
                showToolbar();
                break;

            case NAVIGATION_DESTINATION_REACHED:
                final NavigationState navigationState = navigationSdk.getNavigationState();
                if (navigationState != null) {
                    // The stop-reached dialog, which driving mode may have hidden, is shown again
                    // for the current destination when a navigation state exists.
                    showStopReachedDialog(navigationState.getDestination().getId(), refererId);
                }
                break;
        }
    }

    @Override
    public void onAccountInfoUpdated(CourierAccountClient.AccountInfo accountInfo) {
        // The no-plan growl is removed once the account reports an active-until time later than
        // now, in epoch milliseconds. A null account, a null time or a missing growl leaves
        // everything as it is.
        if (accountInfo != null
                && accountInfo.getActiveUntil() != null
                && noDayPassGrowl != null
                && accountInfo.getActiveUntil() > System.currentTimeMillis()) {
            growlRepository.removeGrowl(noDayPassGrowl);
        }
    }
}
