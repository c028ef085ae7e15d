/*
 * Shows the current tour's stops split by state into four tabbed expandable lists (invalid,
 * suspended, open, done), and lets the user change stop states, set the destination, lock the stop
 * order, add stops from search and start navigation. Tour and navigation events from the injected
 * repository and engine lead to updateTrip or updateListViews, which read the tour's
 * state-to-stops map and post each list to its adapter on the main-thread handler. Each adapter's
 * DataSetObserver then rewrites its tab title with a count and switches between the list and its
 * empty-state info view. Lifecycle order matters: onAttach injects dependencies and registers
 * event callbacks, onViewCreated builds the views, onActivityCreated creates the handler and loads
 * the stored tour, and onResume schedules a delayed refresh. Repository calls that throw
 * TourOrderLockedException are answered with a warning dialog whose confirm action unlocks the
 * order and retries.
 */
package net.ixdavel.pellatia.tour;

import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pellatia.dev.R;

import dagger.android.support.AndroidSupportInjection;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import net.ixdavel.multiplatform.core.location.Location;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.model.Routable;
import net.ixdavel.multiplatform.navigation.model.Route;
import net.ixdavel.multiplatform.navigation.routing.NavigationStartDelegate;
import net.ixdavel.multiplatform.navigation.routing.engine.NavigationEngine;
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.multiplatform.ui.camera.CameraUpdate;
import net.ixdavel.pellatia.activity.BaseMapActivity;
import net.ixdavel.pellatia.android.base.app.BaseApplication;
import net.ixdavel.pellatia.android.base.app.PellatiaToast;
import net.ixdavel.pellatia.android.base.connection.InternetConnectionInfoProvider;
import net.ixdavel.pellatia.android.base.infrastructure.DrawerEntry;
import net.ixdavel.pellatia.android.base.infrastructure.GPSQualityListener;
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaListFragment;
import net.ixdavel.pellatia.android.base.ui.view.PellatiaFloatingActionButton;
import net.ixdavel.pellatia.android.base.ui.view.lib.NoneSwipeableViewPager;
import net.ixdavel.pellatia.android.base.workflow.WorkflowManager;
import net.ixdavel.pellatia.android.utils.AnimationUtils;
import net.ixdavel.pellatia.android.utils.ColorUtils;
import net.ixdavel.pellatia.android.utils.FormatUtils;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.android.utils.ViewUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.app.PellatiaApplication;
import net.ixdavel.pellatia.authorization.AuthorizationErrorHandler;
import net.ixdavel.pellatia.businesshours.BusinessHoursActivity;
import net.ixdavel.pellatia.config.repo.CourierConfigRepository;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.core.events.Event;
import net.ixdavel.pellatia.core.events.Event1;
import net.ixdavel.pellatia.core.events.Event3;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.logger.infrastructure.LogEntryKey;
import net.ixdavel.pellatia.core.logger.infrastructure.Logger;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.courier.exception.CheckpointNotFoundException;
import net.ixdavel.pellatia.courier.exception.CourierException;
import net.ixdavel.pellatia.courier.exception.StopLimitExceededException;
import net.ixdavel.pellatia.courier.exception.TourDataInvalidException;
import net.ixdavel.pellatia.courier.exception.TourNotFoundException;
import net.ixdavel.pellatia.courier.exception.TourOrderLockedException;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.data.deposit.DepositionWarrantUrlProvider;
import net.ixdavel.pellatia.infrastructure.AccountInfoDialogDispatcher;
import net.ixdavel.pellatia.location.utils.LocationUtils;
import net.ixdavel.pellatia.map.infrastructure.MapView;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraUpdateBuilder;
import net.ixdavel.pellatia.map.utils.CameraUtils;
import net.ixdavel.pellatia.model.Place;
import net.ixdavel.pellatia.navigation.WizardNavigationStartDelegate;
import net.ixdavel.pellatia.notifications.SuspendNotificationController;
import net.ixdavel.pellatia.persistence.PreferenceManager;
import net.ixdavel.pellatia.search.SearchActivity;
import net.ixdavel.pellatia.security.AuthenticationController;
import net.ixdavel.pellatia.tour.shipments.ShipmentDialogListAdapter;
import net.ixdavel.pellatia.tour.update.TripUpdatePanel;
import net.ixdavel.pellatia.ui.converters.ArrivalTimeConverter;
import net.ixdavel.pellatia.ui.dialog.EditTextDialogBuilder;
import net.ixdavel.pellatia.ui.dialog.PellatiaDialogBuilder;
import net.ixdavel.pellatia.ui.dialog.PlainTextDialogBuilder;
import net.ixdavel.pellatia.utils.ApplicationUtils;
import net.ixdavel.pellatia.utils.CourierUtils;
import net.ixdavel.pellatia.wizard.destination.repository.FavoriteDestinationRepository;

import okhttp3.OkHttpClient;

/**
 * Acts as its own listener for drawer, connectivity, GPS quality, group clicks, suspend reminders,
 * toolbar menu, button clicks, location updates and stop-dialog requests, so one instance is
 * registered with each of those sources.
 */
public class TripFragment extends PellatiaListFragment implements DrawerEntry, InternetConnectionInfoProvider.InternetConnectionListener, GPSQualityListener, ExpandableListView.OnGroupClickListener, SuspendNotificationController.ISuspendNotificationListener, Toolbar.OnMenuItemClickListener, View.OnClickListener, LocationRepository.LocationUpdateListener, StopFragmentDisplayHandler {

    private static final String TAG = "TripFragment";

    /**
     * Preference key set to true the first time any stop becomes suspended, so the suspend
     * reminder hint dialog in onStateChanged is shown only once.
     */
    private static final String HAS_SEEN_SUSPEND_NOTIFICATION_HINT = "HAS_SEEN_SUSPEND_NOTIFICATION_HINT";
    /**
     * Request code for a search whose result replaces the destination; onActivityResult routes it
     * to handleDestinationChange.
     */
    private static final int REPLACE_DESTINATION_WITH_SEARCH_RESULT = 15;
    /**
     * Milliseconds onResume waits before asking the repository to refresh the tour.
     */
    private static final int REFRESH_TOUR_DELAY = 1000;
    /**
     * Enlarge and shrink duration for the floating buttons, converted through Duration so it
     * equals 150 ms.
     */
    private static final long BUTTON_ANIMATION_DURATION = Duration.Companion.fromMilliseconds(150).milliseconds();

    @SuppressWarnings("CanBeFinal")
    @Inject
    public AuthenticationController authenticationController;

    /**
     * Action bar
     */
    public Toolbar toolbar;
    /**
     * The injected fields are filled by AndroidSupportInjection.inject in onAttach, so they are
     * null before that call; onDetach null-checks some of them for that reason.
     */
    @Inject
    public CourierConfigRepository courierConfigRepository;
    @Inject
    public CourierRepository courierRepository;
    @Inject
    public WorkflowManager workflowManager;
    @Inject
    public FavoriteDestinationRepository favoriteDestinationRepository;
    @Inject
    public LocationRepository locationRepository;
    @Inject
    public InternetConnectionInfoProvider internetConnectionInfoProvider;
    /**
     * Tabs and respective list views, adapters and info text views
     */
    public TabLayout tabLayout;
    /**
     * Pages sit in TabState order: invalid, suspended, open, done.
     */
    public NoneSwipeableViewPager viewPager;
    /**
     * Receives update started, complete and failed callbacks from the repository event handlers,
     * always posted to the main thread.
     */
    public TripUpdatePanel tripUpdaterPanel;
    @Inject
    public SuspendNotificationController suspendNotificationController;
    /**
     * Enabled and enlarged only while the open tab is selected; updateSearchButtonState also
     * requires at least one stop.
     */
    public PellatiaFloatingActionButton searchFloatingButton;
    @Inject
    public DepositionWarrantUrlProvider depositionWarrantUrlProvider;
    @Inject
    public NavigationEngine navigationEngine;
    @Inject
    public NavigationStateProvider navigationStateProvider;
    /**
     * Shown only when navigation can start and is not already running; see
     * updateStartTourButtonState.
     */
    public View startTripFloatingButton;
    @Inject
    public Executor executor;
    @Inject
    public OkHttpClient okHttpClient;
    public View tripFragmentTopWrapper;
    @Inject
    public PellatiaConfig pellatiaConfig;
    @Inject
    public AuthorizationErrorHandler authorizationErrorHandler;

    @Inject
    public NavigationStartDelegate navigationStartDelegate;
    /**
     * The stop dialog currently shown, kept so that opening another one first dismisses it.
     */
    private StopFragment stopFragment;
    /**
     * Stays NONE until a place correction sets CORRECT_LOCATION; stopEditCheckpoint resets it and
     * notifies the listener only when it was not NONE.
     */
    private EditCheckpointAction editCheckpointAction = EditCheckpointAction.NONE;
    private DrawerLayout drawerLayout;
    private PellatiaApplication pellatiaApplication;
    private ProgressDialog mTripUpdateProgressDialog;
    private TripPagerAdapter tripPagerAdapter;
    /**
     * One adapter per stop state, each built with this fragment and the repository; they are
     * paired with the four list views below.
     */
    private StopListAdapter invalidCheckpointsAdapter;
    private StopListAdapter suspendedCheckpointsAdapter;
    private StopListAdapter openCheckpointsAdapter;
    private StopListAdapter doneCheckpointsAdapter;
    private AccountInfoDialogDispatcher accountInfoDialogDispatcher;
    private IEditCheckpointListener editCheckpointListener;
    /**
     * Empty-state views; each is shown when its list's group count is zero and hidden otherwise.
     */
    private View invalidCheckpointsListInfoWrapper;
    private View suspendedCheckpointsListInfoWrapper;
    private View openCheckpointsListInfoWrapper;
    private View doneCheckpointsListInfoWrapper;
    private ExpandableListView invalidCheckpointsList;
    private ExpandableListView suspendedCheckpointsList;
    private ExpandableListView openCheckpointsList;
    private ExpandableListView doneCheckpointsList;
    /**
     * Main-looper handler created in onActivityCreated; event callbacks post their UI work through
     * it so that work runs on the main thread.
     */
    private Handler handler;
    /**
     * Registered in the init*List methods; each one refreshes its tab title and empty-state view
     * whenever its adapter changes.
     */
    private DataSetObserver doneCheckpointListObserver;
    private DataSetObserver openCheckpointListObserver;
    private DataSetObserver suspendedCheckpointListObserver;
    private DataSetObserver invalidCheckpointListObserver;
    private View parentView;
    /**
     * Last GPS state seen by onGpsStateChanged; null until the first callback.
     */
    private GPSQualityListener.GpsState savedGpsState;
    /**
     * Supplied through setMapView and used by onGroupClick to move the camera to a tapped stop.
     */
    private MapView mapView;

    /**
     * Any route update re-reads the tour and refreshes lists, buttons and title.
     */
    private final NavigationEventHandler.OnRouteUpdateListener onRouteUpdated = new NavigationEventHandler.OnRouteUpdateListener() {
        @Override
        public void onRouteUpdated(Route route) {
            updateTrip();
        }
    };
    /**
     * Dev builds first toast the raw exception message; then every build maps the exception type
     * to a 7000 ms warning, and the panel is told about the failure on the main thread.
     */
    private final Event1.Delegate1<Exception> onTourUpdateFailed = e -> {
        if (pellatiaConfig.getBuildType() == PellatiaConfig.BuildType.DEV) {
            PellatiaToast.show(getFragmentActivity(), e.getMessage(), -1);
        }
        // The instanceof chain takes the first matching type; any other exception falls through to
        // the generic save-failure text.
        if (e instanceof TourNotFoundException) {
            PellatiaToast.show(getActivity(), R.string.trip_not_found_warning, 7000);
        } else if (e instanceof IOException) {
            PellatiaToast.show(getActivity(), R.string.connection_error_trip_warning, 7000);
        } else if (e instanceof TourDataInvalidException) {
            PellatiaToast.show(getActivity(), R.string.invalid_trip_data_warning, 7000);
        } else if (e instanceof StopLimitExceededException) {
            // A stop-limit failure also opens the account info dialog, which does nothing if no
            // dispatcher was set.
            PellatiaToast.show(getActivity(), pellatiaApplication.getString(R.string.warning_subscription_limit), 7000);
            showAccountInfoDialog();
        } else {
            PellatiaToast.show(getActivity(), R.string.error_trip_safe_failure, 7000);
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                tripUpdaterPanel.onUpdateFailed(e);
            }
        });
    };
    /**
     * The first route of a navigation session triggers the same refresh as a later route update.
     */
    private final NavigationEventHandler.OnInitialRouteReceivedListener onInitialRouteAvailable = route -> updateTrip();

    /**
     * When navigation starts, any edit mode is ended, the open list is redrawn (its adapter holds
     * the navigation state provider) and the drawer is closed, all on the main thread.
     */
    private final NavigationEventHandler.OnNavigationStartedListener onRoutingStarted = new NavigationEventHandler.OnNavigationStartedListener() {
        @Override
        public void onNavigationStarted(Routable routable) {
            handler.post(() -> {
                stopEditCheckpoint();
                openCheckpointsAdapter.notifyDataSetChanged();
                drawerLayout.closeDrawers();
            });
        }
    };

    /**
     * Stopping navigation only refreshes the four lists from the current tour.
     */
    private final NavigationEventHandler.OnNavigationStoppedListener onRoutingStopped = () -> {
        GMLog.d(TAG, "onRoutingStopped");
        stopTripNavigation();
    };

    /**
     * Refreshes the trip views, then hands the updated tour to the panel on the main thread;
     * exceptions are logged and not passed on to the caller.
     */
    private final Event1.Delegate1<Tour> onTripUpdated = tour -> {
        try {
            updateTrip();
            handler.post(() -> tripUpdaterPanel.onUpdateComplete(tour));
        } catch (Exception e) {
            GMLog.e(TAG, e);
        }
    };

    /**
     * Only the panel reacts to the start of an update; the tour id is not used.
     */
    private final Event1.Delegate1<String> onTourUpdateStarted = tourId -> {
        try {
            handler.post(() -> tripUpdaterPanel.onUpdateStarted());
        } catch (Exception e) {
            GMLog.e(TAG, e);
        }
    };

    /**
     * A finished tour ends any running navigation before the finished message is shown on the main
     * thread.
     */
    private final Event.Delegate onTripDone = new Event.Delegate() {

        @Override
        public void invoke() {
            navigationEngine.stopNavigation();
            handler.post(TripFragment.this::showTripFinishedDialog);
        }
    };
    /**
     * The toast is skipped while the order is locked. The text depends on the stop's state after
     * the change: PRIORITISED means it was just set as next, any other state means that mark was
     * removed; the stop title is bolded either way.
     */
    private final Event1.Delegate1<Tour.Stop> onForceAsNextChanged = new Event1.Delegate1<Tour.Stop>() {
        @Override
        public void invoke(Tour.Stop stop) {
            if (!courierRepository.isOrderLocked()) {
                handler.post(() -> {
                    CharSequence formattedText;
                    if (stop.getState() == Tour.Stop.State.PRIORITISED) {
                        formattedText = String.format(getFragmentString(R.string.toast_as_next), stop.getTitle());
                    } else {
                        formattedText = String.format(getFragmentString(R.string.toast_as_next_removed), stop.getTitle());
                    }
                    CharSequence sequence = FormatUtils.boldSubString(formattedText, stop.getTitle());
                    Toast toast = Toast.makeText(getContext(), sequence, Toast.LENGTH_SHORT);
                    toast.show();
                });
            }
        }
    };
    /**
     * Announces the new final stop for 2500 ms with its title bolded, then refreshes the trip
     * views.
     */
    private final Event1.Delegate1<Tour.Stop> onDestinationChanged = stop -> {
        String formattedString = String.format(getString(R.string.checkpoint_is_now_last_stop), stop.getTitle());
        CharSequence sequence = FormatUtils.boldSubString(formattedString, stop.getTitle());
        PellatiaToast.show(getContext(), sequence, 2500);
        updateTrip();
    };

    /**
     * Adapts the three-argument event to onStateChanged.
     */
    private final Event3.Delegate3<Tour.Stop, Tour.Stop.State, Tour.Stop.State> onCheckpointStateChanged = (stop, oldState, newState) -> onStateChanged(stop, oldState, newState);

    /**
     * Called from the authorization error listener registered in onAttach, on the main thread,
     * just before navigation is stopped.
     */
    private synchronized void showCredentialsDeprecatedInfo() {
        PellatiaToast.show(ResourceUtils.getString(getContext(), R.string.dialog_credentials_deprecated_title));
    }

    /**
     * Shows the trip-done message as a toast.
     */
    private void showTripFinishedDialog() {
        PellatiaToast.show(getContext(), R.string.trip_done, -1);
    }

    /**
     * The listener handles the stop dialog's edit-address option and the end of an edit; that
     * option calls it without a null check, so it must be set before the option can be chosen.
     */
    public void setEditCheckpointListener(IEditCheckpointListener editCheckpointListener) {
        this.editCheckpointListener = editCheckpointListener;
    }

    /**
     * Null result data is ignored. Business hours results are applied at once and return early;
     * other results must carry SELECTED_ENTRIES and are dispatched 500 ms later on the handler, by
     * request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        GMLog.d(TAG, "onActivityResult([%d], [%d], [%s])", requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // The stop id and the edited hours come back as extras; both must be present, and a
        // failing update is only logged.
        if (requestCode == BusinessHoursActivity.REQUEST_CODE_ADJUST_OPENING_HOURS) {
            if (data.hasExtra("stop-id") && data.hasExtra("business-hours")) {
                String stopId = (String) data.getExtras().get("stop-id");
                Map businessHours = (Map) data.getSerializableExtra("business-hours");
                try {
                    courierRepository.updateBusinessHours(stopId, businessHours);
                } catch (Exception e) {
                    GMLog.e(TAG, e);
                }
            }
            return;
        }
        // Request code 7 is the one the search button passes to openSearchActivity; its first
        // selected entry is added as a new stop.
        if (data.hasExtra("SELECTED_ENTRIES")) {
            Serializable serializable = data.getExtras().getSerializable("SELECTED_ENTRIES");
            handler.postDelayed(() -> {
                GMLog.d(TAG, "onActivityResult([%d], [%d], [%s])", requestCode, resultCode, data);
                switch (requestCode) {
                    case 7:
                        addCheckpoint((Place) ((ArrayList) serializable).get(0));
                        break;

                    case REPLACE_DESTINATION_WITH_SEARCH_RESULT:
                        handleDestinationChange(serializable);
                        break;
                    // REPLACE_PLACE results correct the place of the stop named by
                    // RETURN_ENTITY_ID.
                    case BaseMapActivity.REPLACE_PLACE:
                        handlePlaceCorrection(data, serializable);
                        break;
                }

            }, 500);
        }
    }

    /**
     * Keeps the inflated root so initViews can look up its children.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_trip, container, false);
        return parentView;
    }


    /**
     * initViews runs here, after onCreateView has set parentView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * Only the empty-state icon heights depend on the configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateUiByConfiguration(newConfig);
    }

    /**
     * Acts only when the payload is a non-empty list whose first entry is a Place; anything else
     * is silently ignored.
     */
    private void handleDestinationChange(Serializable serializable) {
        if (serializable instanceof ArrayList) {
            ArrayList entries = (ArrayList) serializable;
            if (!entries.isEmpty() && entries.get(0) instanceof Place) {
                GMLog.d(TAG, "Replace destination with [%s]", entries.get(0));
                replaceDestinationAndStartNavigation((Place) entries.get(0));
            }
        }
    }

    /**
     * Requires RETURN_ENTITY_ID and a Place as the first entry. The action is set to
     * CORRECT_LOCATION before the update, so the following stopEditCheckpoint sees a non-NONE
     * action and notifies the listener even when the update throws.
     */
    private void handlePlaceCorrection(Intent data, Serializable serializable) {
        if (data.hasExtra("RETURN_ENTITY_ID")) {
            String entityId = data.getStringExtra("RETURN_ENTITY_ID");
            if (serializable instanceof ArrayList) {
                ArrayList entries = (ArrayList) serializable;
                if (!entries.isEmpty() && entries.get(0) instanceof Place) {
                    Place place = (Place) entries.get(0);
                    editCheckpointAction = EditCheckpointAction.CORRECT_LOCATION;
                    try {
                        courierRepository.updateStopPlace(entityId, place);
                    } catch (Exception e) {
                        GMLog.e(TAG, e);
                    }
                    stopEditCheckpoint();
                }
            }
        }
    }

    /**
     * Creates the handler that the event callbacks post through; those callbacks were already
     * registered in onAttach. Listeners for suspend reminders, connectivity, GPS quality and
     * position are added here, and the stored tour is loaded last.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        GMLog.d(TAG, "onActivityCreated()");
        super.onActivityCreated(savedInstanceState);
        handler = new Handler(Looper.getMainLooper());
        suspendNotificationController.setSuspendNotificationListener(this);
        pellatiaApplication = (PellatiaApplication) getFragmentActivity().getApplication();
        internetConnectionInfoProvider.addInternetConnectionListener(this);
        pellatiaApplication.addGpsQualityListener(this);
        pellatiaApplication.addPositionUpdateListener(this);
        courierRepository.loadStoredTour();
    }

    /**
     * Resets the pager to the open tab and refreshes the title and lock item each time the
     * fragment resumes, then asks for a fresh tour after REFRESH_TOUR_DELAY ms.
     */
    @Override
    public void onResume() {
        GMLog.d(TAG, "onResume");
        super.onResume();
        updateActionBarTitle();
        checkOrderLockButtonState();
        // setCurrentItem notifies the page listener only when the page actually changes, so the
        // open-tab color is also set directly here.
        tripFragmentTopWrapper.setBackgroundColor(getColorByTabIndex(TabState.OPEN));
        viewPager.setCurrentItem(TabState.OPEN);

        handler.postDelayed(() -> courierRepository.refreshTour(null), REFRESH_TOUR_DELAY);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Added in onActivityCreated, which runs again with each new view.
        internetConnectionInfoProvider.removeInternetConnectionListener(this);
        pellatiaApplication.removeGpsQualityListener(this);
        pellatiaApplication.removePositionUpdateListener(this);
    }

    /**
     * Undoes each registration made in onAttach. The null checks cover the case where injection
     * never ran, and the try covers adapters that were never created because no view was built.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (navigationEngine != null) {
            navigationEngine.getNavigationEventHandler().removeOnNavigationStartedListener(onRoutingStarted);
            navigationEngine.getNavigationEventHandler().removeOnNavigationStoppedListener(onRoutingStopped);
            navigationEngine.getNavigationEventHandler().removeOnRouteUpdateListener(onRouteUpdated);
            navigationEngine.getNavigationEventHandler().removeOnInitialRouteReceivedListener(onInitialRouteAvailable);
        }
        if (courierRepository != null) {
            courierRepository.getOnTourUpdateStarted().remove(onTourUpdateStarted);
            courierRepository.getOnTourUpdated().remove(onTripUpdated);
            courierRepository.getOnTourUpdateFailed().remove(onTourUpdateFailed);
            courierRepository.getOnForceAsNextChanged().remove(onForceAsNextChanged);
            courierRepository.getOnFinalDestinationChanged().remove(onDestinationChanged);
            courierRepository.getOnCheckpointStateChanged().remove(onCheckpointStateChanged);
            courierRepository.getOnTourDone().remove(onTripDone);
        }
        if (authorizationErrorHandler != null) {
            authorizationErrorHandler.setListener(null);
        }
        try {
            suspendedCheckpointsAdapter.unregisterDataSetObserver(suspendedCheckpointListObserver);
            openCheckpointsAdapter.unregisterDataSetObserver(openCheckpointListObserver);
            doneCheckpointsAdapter.unregisterDataSetObserver(doneCheckpointListObserver);
        } catch (Exception e) {
            GMLog.e(TAG, e);
        }
    }

    /**
     * Injection must come first because every following line uses injected fields. The
     * authorization error listener posts to the main thread, shows the credentials notice and
     * stops navigation.
     */
    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        courierRepository.getOnTourUpdated().add(onTripUpdated);
        courierRepository.getOnTourUpdateStarted().add(onTourUpdateStarted);
        courierRepository.getOnTourUpdateFailed().add(onTourUpdateFailed);
        courierRepository.getOnTourDone().add(onTripDone);
        courierRepository.getOnCheckpointStateChanged().add(onCheckpointStateChanged);
        courierRepository.getOnForceAsNextChanged().add(onForceAsNextChanged);
        courierRepository.getOnFinalDestinationChanged().add(onDestinationChanged);

        navigationEngine.getNavigationEventHandler().addOnNavigationStartedListener(onRoutingStarted);
        navigationEngine.getNavigationEventHandler().addOnNavigationStoppedListener(onRoutingStopped);
        navigationEngine.getNavigationEventHandler().addOnRouteUpdateListener(onRouteUpdated);
        navigationEngine.getNavigationEventHandler().addOnInitialRouteReceivedListener(onInitialRouteAvailable);

        authorizationErrorHandler.setListener(() -> handler.post(() -> {
            showCredentialsDeprecatedInfo();
            navigationEngine.stopNavigation();
        }));
    }

    public CourierRepository getCourierRepository() {
        return courierRepository;
    }

    /**
     * A null list is tolerated through the loop condition. The bound is the view's visible row
     * count, which is never smaller than the number of groups; each group is collapsed and its
     * checked mark from onGroupClick is cleared.
     */
    public void collapseAllGroups(ExpandableListView expandableList) {
        for (int i = 0; expandableList != null && i < expandableList.getCount(); i++) {
            expandableList.collapseGroup(i);
            expandableList.setItemChecked(i, false);
        }
    }

    /**
     * Applied to all four lists when the drawer closes, when a tab changes and before a stop is
     * selected.
     */
    public void collapseAll() {
        collapseAllGroups(invalidCheckpointsList);
        collapseAllGroups(doneCheckpointsList);
        collapseAllGroups(openCheckpointsList);
        collapseAllGroups(suspendedCheckpointsList);
    }

    /**
     * Has three paths. With the order locked, the warning dialog's confirm unlocks and calls this
     * method again, which then takes one of the other paths. Without a tour, a new tour is created
     * at the place; the first time a dialog explains it, later times a toast bolds the upper-cased
     * trip id and the address. Otherwise the place is added as a stop; on failure the message is
     * toasted and the tour is refreshed.
     */
    public void addCheckpoint(Place place) {
        boolean hasTrip = true;
        if (!courierRepository.getHasTour()) {
            hasTrip = false;
        }
        if (courierRepository.isOrderLocked() && place != null) {
            showOrderWarningDialog(() -> {
                courierRepository.unlockTripOrder();
                addCheckpoint(place);
            });
        } else if (!hasTrip) {
            Tour tour = courierRepository.createTour(place.getLatLng(), place.getAddress().getLabel());
            // showNewTripCreatedDialog stores this preference, so the dialog appears once and the
            // toast is used afterwards.
            boolean hideDialog = PreferenceManager.getBoolean(R.string.saved_hide_new_trip_dialog);
            if (!hideDialog) {
                showNewTripCreatedDialog();
            } else {
                String address = place.getTitle();
                String tripId = tour.getId().toUpperCase();
                String dialogText = String.format(getFragmentString(R.string.toast_new_trip_created), tripId, address);
                CharSequence sequence = FormatUtils.boldSubString(dialogText, address);
                sequence = FormatUtils.boldSubString(sequence, tripId);
                PellatiaToast.show(getFragmentActivity(), sequence, -1);
            }
        } else {
            try {
                courierRepository.addStop(place.getLatLng(), place.getAddress().getLabel());
            } catch (Exception exception) {
                PellatiaToast.show(getContext(), exception.getMessage(), -1);
                courierRepository.refreshTour(null);
            }
        }
    }

    /**
     * Refuses to start when the tour has no open stops left. For the wizard delegate, a correction
     * click opens the drawer and switches to the invalid tab 250 ms later. Navigation starts from
     * the repository's current stop; any exception is logged, toasted and followed by a list
     * refresh.
     */
    private void startRouting() {
        if (isTripDone()) {
            PellatiaToast.show(getContext(), R.string.toast_error_trip_already_done, 2500);
            return;
        }
        try {
            GMLog.d(TAG, "Starting tour[%s] with [%d] stops", courierRepository.getTourId(), courierRepository.getStops().size());
            if (navigationStartDelegate instanceof WizardNavigationStartDelegate) {
                ((WizardNavigationStartDelegate) navigationStartDelegate).setOnCorrectionClickedListener(() -> {
                    drawerLayout.openDrawer(Gravity.LEFT);
                    getView().postDelayed(() -> viewPager.setCurrentItem(TabState.INVALID), 250);
                });
            }
            navigationStartDelegate.startNavigation(courierRepository.getCurrentStop());
        } catch (Exception exception) {
            GMLog.e("TripFragment", exception);
            PellatiaToast.show(getFragmentActivity(), R.string.something_went_wrong, 2500);
            stopTripNavigation();
        }
    }

    /**
     * Maps a tab index to its header color; unknown indexes use the primary color, the same as the
     * open tab.
     */
    private int getColorByTabIndex(int tabIndex) {
        int color;
        switch (tabIndex) {

            case TabState.DONE:
                color = getContext().getResources().getColor(R.color.checkpoint_done);
                break;
            case TabState.SUSPENDED:
                color = getContext().getResources().getColor(R.color.checkpoint_suspended);
                break;
            case TabState.OPEN:
                color = getContext().getResources().getColor(R.color.primary);
                break;
            case TabState.INVALID:
                color = getContext().getResources().getColor(R.color.checkpoint_location_invalid);
                break;
            default:
                color = getContext().getResources().getColor(R.color.primary);
                break;
        }
        return color;
    }

    /**
     * Builds the four pages from the same list layout, so each page has its own copy of every
     * child id. An offscreen limit of 3 keeps all four pages alive at once. The start page is
     * restored from saved_page_index.
     */
    private void initViews() {
        tabLayout = parentView.findViewById(R.id.slidingTab);
        viewPager = parentView.findViewById(R.id.tripPager);
        tripUpdaterPanel = parentView.findViewById(R.id.tripInfoPanel);
        startTripFloatingButton = parentView.findViewById(R.id.startTripButton);
        searchFloatingButton = parentView.findViewById(R.id.searchFloatingButton);
        tripFragmentTopWrapper = parentView.findViewById(R.id.tripFragmentTopWrapper);

        initToolbar();

        View invalidCheckpointsView = LayoutInflater.from(getFragmentActivity()).inflate(R.layout.fragment_trip_list, null);
        View suspendedCheckpointsView = LayoutInflater.from(getFragmentActivity()).inflate(R.layout.fragment_trip_list, null);
        View openCheckpointsView = LayoutInflater.from(getFragmentActivity()).inflate(R.layout.fragment_trip_list, null);
        View doneCheckpointsView = LayoutInflater.from(getFragmentActivity()).inflate(R.layout.fragment_trip_list, null);

        // The page order here defines the TabState indexes; the invalid tab's base title is the
        // constant "!".
        tripPagerAdapter = new TripPagerAdapter(new TripPagerAdapter.PageEntry(invalidCheckpointsView, "!"),
                new TripPagerAdapter.PageEntry(suspendedCheckpointsView, getFragmentString(R.string.suspended)),
                new TripPagerAdapter.PageEntry(openCheckpointsView, getFragmentString(R.string.open)),
                new TripPagerAdapter.PageEntry(doneCheckpointsView, getFragmentString(R.string.done)));
        viewPager.setEnabled(true);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(tripPagerAdapter);
        viewPager.setCurrentItem(PreferenceManager.getInt("saved_page_index"));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            // The color update runs before the new index is stored, because updateColorByTabIndex
            // reads the stored index as the previous tab's color.
            @Override
            public void onPageSelected(int position) {
                updateColorByTabIndex(position);
                updateSearchButtonByTabIndex();
                PreferenceManager.storeInt("saved_page_index", position);
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // On phones the tabs scroll instead of stretching to fit.
        if (!WindowUtils.isTablet(getContext())) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        // The info wrappers must exist before updateUiByConfiguration, which resizes their icons,
        // and before the list setup, whose observers toggle them.
        invalidCheckpointsListInfoWrapper = setupInfoView(invalidCheckpointsView, R.drawable.ic_info_invalid, R.string.invalid_checkpoints_empty);
        openCheckpointsListInfoWrapper = setupInfoView(openCheckpointsView, R.drawable.ic_info_open, R.string.open_checkpoints_empty);
        doneCheckpointsListInfoWrapper = setupInfoView(doneCheckpointsView, R.drawable.ic_info_done, R.string.done_checkpoints_empty);
        suspendedCheckpointsListInfoWrapper = setupInfoView(suspendedCheckpointsView, R.drawable.ic_info_suspended, R.string.suspended_checkpoints_empty);
        updateUiByConfiguration(getContext().getResources().getConfiguration());
        initInvalidList(invalidCheckpointsView);
        initSuspendedList(suspendedCheckpointsView);
        initOpenList(openCheckpointsView);
        initDoneList(doneCheckpointsView);

        searchFloatingButton.setOnClickListener(this);
        startTripFloatingButton.setOnClickListener(this);
    }

    /**
     * Sets the empty-state icon and text of one page and returns its wrapper for later visibility
     * changes.
     */
    private View setupInfoView(View parent, int iconResId, int textResId) {
        View infoWrapper = parent.findViewById(R.id.infoWrapper);
        ImageView infoIcon = parent.findViewById(R.id.infoIcon);
        infoIcon.setImageResource(iconResId);
        TextView infoText = parent.findViewById(R.id.infoText);
        infoText.setText(getFragmentString(textResId));
        return infoWrapper;
    }

    /**
     * Sets up the invalid list so that expanding one group collapses every other group. The
     * observer writes the count into both the pager title and the tab: with 3 stops the tab reads
     * "! • 3" and the list is shown, with 0 it reads "! • 0" and the info view is shown. The
     * notify right after registering sets the initial title and visibility.
     */
    private void initInvalidList(View view) {
        invalidCheckpointsList = view.findViewById(R.id.tripExpandableListView);
        invalidCheckpointsAdapter = new StopListAdapter(this, courierRepository);
        invalidCheckpointsList.setAdapter(invalidCheckpointsAdapter);
        invalidCheckpointsList.setOnGroupClickListener(this);
        invalidCheckpointsList.setOnGroupExpandListener(groupPosition -> {
            for (int i = 0; i < invalidCheckpointsAdapter.getGroupCount(); i++) {
                if (i != groupPosition) {
                    invalidCheckpointsList.collapseGroup(i);
                }
            }
        });
        invalidCheckpointListObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                int count = invalidCheckpointsAdapter.getGroupCount();
                tripPagerAdapter.setTitle(view, "!" + " • " + count);
                tabLayout.getTabAt(TabState.INVALID).setText("!" + " • " + count);
                invalidCheckpointsListInfoWrapper.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
                invalidCheckpointsList.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
        };
        invalidCheckpointsAdapter.registerDataSetObserver(invalidCheckpointListObserver);
        invalidCheckpointsAdapter.notifyDataSetChanged();
    }

    /**
     * Same as the invalid list, but its adapter also gets the suspend notification controller, and
     * the title uses the suspended label, such as "Suspended • 2".
     */
    private void initSuspendedList(View view) {
        suspendedCheckpointsList = view.findViewById(R.id.tripExpandableListView);
        suspendedCheckpointsAdapter = new StopListAdapter(this, courierRepository);
        suspendedCheckpointsAdapter.setSuspendNotificationController(suspendNotificationController);
        suspendedCheckpointsList.setAdapter(suspendedCheckpointsAdapter);
        suspendedCheckpointsList.setOnGroupClickListener(this);
        suspendedCheckpointsList.setOnGroupExpandListener(groupPosition -> {
            for (int i = 0; i < suspendedCheckpointsAdapter.getGroupCount(); i++) {
                if (i != groupPosition) {
                    suspendedCheckpointsList.collapseGroup(i);
                }
            }
        });
        suspendedCheckpointListObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                int count = suspendedCheckpointsAdapter.getGroupCount();
                tripPagerAdapter.setTitle(view, getFragmentString(R.string.suspended) + " • " + count);
                tabLayout.getTabAt(TabState.SUSPENDED).setText(getFragmentString(R.string.suspended) + " • " + count);
                suspendedCheckpointsListInfoWrapper.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
                suspendedCheckpointsList.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
        };
        suspendedCheckpointsAdapter.registerDataSetObserver(suspendedCheckpointListObserver);
        suspendedCheckpointsAdapter.notifyDataSetChanged();
    }

    /**
     * Same pattern for done stops; the title uses the done label and the done info view.
     */
    private void initDoneList(View view) {
        doneCheckpointsList = view.findViewById(R.id.tripExpandableListView);
        doneCheckpointsAdapter = new StopListAdapter(this, courierRepository);
        doneCheckpointsList.setAdapter(doneCheckpointsAdapter);
        doneCheckpointsList.setOnGroupClickListener(this);
        doneCheckpointsList.setOnGroupExpandListener(groupPosition -> {
            for (int i = 0; i < doneCheckpointsAdapter.getGroupCount(); i++) {
                if (i != groupPosition) {
                    doneCheckpointsList.collapseGroup(i);
                }
            }
        });
        doneCheckpointListObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                int count = doneCheckpointsAdapter.getGroupCount();
                tripPagerAdapter.setTitle(view, getFragmentString(R.string.done) + " • " + count);
                tabLayout.getTabAt(TabState.DONE).setText(getFragmentString(R.string.done) + " • " + count);
                doneCheckpointsListInfoWrapper.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
                doneCheckpointsList.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
        };
        doneCheckpointsAdapter.registerDataSetObserver(doneCheckpointListObserver);
        doneCheckpointsAdapter.notifyDataSetChanged();
    }

    /**
     * Same pattern for open stops; only this adapter gets the navigation state provider, and
     * onRoutingStarted redraws this list when navigation begins.
     */
    private void initOpenList(View view) {
        openCheckpointsList = view.findViewById(R.id.tripExpandableListView);
        openCheckpointsAdapter = new StopListAdapter(this, courierRepository);
        openCheckpointsAdapter.setRoutingStateProvider(navigationStateProvider);
        openCheckpointsList.setAdapter(openCheckpointsAdapter);
        openCheckpointsList.setOnGroupClickListener(this);
        openCheckpointsList.setOnGroupExpandListener(groupPosition -> {
            for (int i = 0; i < openCheckpointsAdapter.getGroupCount(); i++) {
                if (i != groupPosition) {
                    openCheckpointsList.collapseGroup(i);
                }
            }
        });
        openCheckpointListObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                int count = openCheckpointsAdapter.getGroupCount();
                tripPagerAdapter.setTitle(view, getFragmentString(R.string.open) + " • " + count);
                tabLayout.getTabAt(TabState.OPEN).setText(getFragmentString(R.string.open) + " • " + count);
                openCheckpointsListInfoWrapper.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
                openCheckpointsList.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
        };
        openCheckpointsAdapter.registerDataSetObserver(openCheckpointListObserver);
        openCheckpointsAdapter.notifyDataSetChanged();
    }

    /**
     * The navigation icon closes the drawer. tripFragmentTopWrapper must already be looked up, as
     * initViews does before calling here, since its top padding is set from the window insets.
     */
    private void initToolbar() {
        toolbar = parentView.findViewById(R.id.tripToolbar);
        toolbar.inflateMenu(R.menu.trip_fragment_toolbar_menu);
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setNavigationOnClickListener(v -> {
            drawerLayout.closeDrawers();
        });
        ViewUtils.applyWindowInsetPaddingTop(tripFragmentTopWrapper);
    }

    /**
     * Depends on the selected tab only; unlike canShowSearchButton it does not check for stops.
     */
    private void updateSearchButtonByTabIndex() {
        if (tabLayout.getSelectedTabPosition() == TabState.OPEN) {
            AnimationUtils.enlargeView(searchFloatingButton);
            searchFloatingButton.setEnabled(true);
        } else {
            AnimationUtils.shrinkView(searchFloatingButton);
            searchFloatingButton.setEnabled(false);
        }
    }

    /**
     * Collapses all lists and animates the header over 150 ms, blending the new tab's color with
     * the previous tab's color by the animator's fraction.
     */
    private void updateColorByTabIndex(int tabIndex) {
        int newColor = getColorByTabIndex(tabIndex);
        int tabIndexSaved = PreferenceManager.getInt("saved_page_index");
        int savedColor = getColorByTabIndex(tabIndexSaved);
        collapseAll();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(animator -> {
            int color = ColorUtils.getColorByRatio(newColor, savedColor, animator.getAnimatedFraction());
            tripFragmentTopWrapper.setBackgroundColor(color);
        });
        valueAnimator.setDuration(150);
        valueAnimator.start();
    }

    private void stopTripNavigation() {
        GMLog.d(TAG, "stopTripNavigation");
        updateListViews();
    }

    /**
     * Toolbar and button updates are posted to the main thread; updateListViews posts its own
     * per-list updates.
     */
    private void updateTrip() {
        GMLog.d(TAG, "updateTrip");
        handler.post(() -> {
            checkOrderLockButtonState();
            updateButtonStates();
            updateActionBarTitle();
        });
        updateListViews();
    }

    /**
     * The lock item is shown only when the courier config allows order locking, and its check mark
     * mirrors the repository. Any exception, such as a null toolbar before the view exists, is
     * ignored.
     */
    private void checkOrderLockButtonState() {
        try {
            MenuItem lockItem = toolbar.getMenu().findItem(R.id.lockTripOrder);
            if (hasLockOrderFeature()) {
                lockItem.setVisible(true);
                lockItem.setChecked(courierRepository.isOrderLocked());
            } else {
                lockItem.setVisible(false);
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onDrawerOpened() {
        GMLog.d(TAG, "onDrawerOpened");
        updateActionBarTitle();
    }

    @Override
    public void onDrawerClosed() {
        GMLog.d(TAG, "onDrawerClosed");
        collapseAll();
        updateActionBarTitle();
    }

    @Override
    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    /**
     * Dismisses the previous stop dialog first. If the stop cannot be looked up, the error is
     * logged and no dialog opens. Each listener callback dismisses the dialog before acting. State
     * choices other than OPEN, DONE, SUSPENDED and PRIORITISED do nothing.
     */
    private void showEditCheckpointDialog(final String stopId) {
        if (stopFragment != null && !stopFragment.isDetached()) {
            stopFragment.dismiss();
        }

        Bundle arguments = new Bundle();
        arguments.putString("stop-id", stopId);

        try {
            Tour.Stop openStop = courierRepository.getStopById(stopId);
            arguments.putSerializable("stop-state", openStop.getState());
        } catch (Exception e) {
            GMLog.e(this, e);
            return;
        }

        stopFragment = new StopFragment();
        stopFragment.setArguments(arguments);

        StopFragment.Listener listener = new StopFragment.Listener() {

            @Override
            public void onStateChangedClicked(DialogInterface dialogInterface, String stopId, Tour.Stop.State newState) {
                dialogInterface.dismiss();
                switch (newState) {
                    case OPEN:
                        setAsOpen(stopId);
                        break;
                    case DONE:
                        setAsDone(stopId);
                        break;
                    case SUSPENDED:
                        setAsSuspended(stopId);
                        break;
                    case PRIORITISED:
                        setAsNext(stopId);
                        break;
                    default:
                        // Nothing to do
                }
            }

            @Override
            public void onSetDestinationClicked(DialogInterface dialogInterface, String stopId) {
                dialogInterface.dismiss();
                showChangeDestinationDialog(stopId);
            }

            @Override
            public void onEditDriverInfoClicked(DialogInterface dialogInterface, String stopId) {
                dialogInterface.dismiss();
                showEditDriverInfoDialog(stopId);
            }

            @Override
            public void onEditAppointmentClicked(DialogInterface dialogInterface, String stopId) {
                dialogInterface.dismiss();
                new CheckpointDialogBuilder(getActivity(), TripFragment.this, courierRepository).show(stopId, CheckpointDialogBuilder.MODIFY_APPOINTMENT_ACTIONS);
            }

            @Override
            public void onEditBusinessHoursClicked(DialogInterface dialogInterface, String stopId) {
                dialogInterface.dismiss();
                showBusinessHoursActivity(stopId);
            }

            @Override
            public void onEditAddressClicked(DialogInterface dialogInterface, String stopId) {
                dialogInterface.dismiss();
                editCheckpointListener.onEditCheckpointClicked(stopId);
            }

            @Override
            public void onDeleteClicked(DialogInterface dialogInterface, String stopId) {
                dialogInterface.dismiss();
                showDeleteCheckpointDialog(stopId, null);
            }
        };

        stopFragment.setListener(listener);
        stopFragment.show(getActivity().getSupportFragmentManager(), "dialog");
    }

    /**
     * The edited hours come back through onActivityResult under REQUEST_CODE_ADJUST_OPENING_HOURS;
     * a failure to start the activity only prints the stack trace.
     */
    private void showBusinessHoursActivity(String stopId) {
        try {
            Intent intent = new Intent(getActivity(), BusinessHoursActivity.class);
            intent.putExtra("stop-id", stopId);
            startActivityForResult(intent, BusinessHoursActivity.REQUEST_CODE_ADJUST_OPENING_HOURS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Notifies the listener only when an edit action is active, and resets the action first, so
     * repeated calls notify at most once.
     */
    void stopEditCheckpoint() {
        GMLog.d(TAG, "stopEditCheckpoint()");
        if (editCheckpointListener != null && editCheckpointAction != EditCheckpointAction.NONE) {
            editCheckpointAction = EditCheckpointAction.NONE;
            editCheckpointListener.onEditCheckpointDone();
        }
    }

    /**
     * The dialog is prefilled with the stop's current driver info. Save writes only when the text
     * differs ignoring case and a tour exists, so changing "Gate B" to "gate b" stores nothing; a
     * write failure shows a toast.
     */
    private void showEditDriverInfoDialog(String stopId) {
        try {
            Tour.Stop stop = courierRepository.getStopById(stopId);
            EditTextDialogBuilder dialogBuilder = new EditTextDialogBuilder(BaseApplication.getInstance().getCurrentActivity());
            dialogBuilder.setPositiveButton(R.string.save, (dialog, which) -> {
                dialog.dismiss();
                String driverInfo = dialogBuilder.getTextInput();
                if (!StringUtils.equalsIgnoreCase(stop.getDriverInfo(), driverInfo)) {
                    if (courierRepository.getHasTour()) {
                        try {
                            courierRepository.setDriverInfo(stop.getId(), driverInfo);
                        } catch (Exception exception) {
                            PellatiaToast.show(getContext(), getContext().getString(R.string.could_not_add_info), -1);
                        }
                    }
                }
            });
            dialogBuilder.setTitle(getContext().getString(R.string.dialog_entry_title_edit_driver_info));
            dialogBuilder.show(stop.getDriverInfo());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Does nothing for a null stop or a negative list position. Otherwise it switches to the
     * stop's tab, selects and clicks its group, expands it and scrolls it to 100 px below the top.
     */
    public void selectCheckpointInList(Tour.Stop stop) {
        if (stop != null) {
            collapseAll();
            int tabIndex = getTabIndexByCheckpoint(stop.getState());
            int position = getListPositionForCheckpoint(stop);
            boolean validViewRange = isValidViewRange(position, tabIndex);
            if (validViewRange) {
                viewPager.setCurrentItem(tabIndex);
                ExpandableListView listView = getExpandableListByState(stop.getState());
                listView.setSelection(position);
                listView.performItemClick(null, position, 0);
                listView.expandGroup(position);
                listView.smoothScrollToPositionFromTop(position, 100);
            }
        }
    }

    /**
     * PRIORITISED and any other unnamed state are looked up in the open adapter.
     */
    private int getListPositionForCheckpoint(Tour.Stop stop) {
        int position;
        switch (stop.getState()) {
            case DONE:
                position = doneCheckpointsAdapter.getGroupPosition(stop);
                break;
            case INVALID:
                position = invalidCheckpointsAdapter.getGroupPosition(stop);
                break;
            case SUSPENDED:
                position = suspendedCheckpointsAdapter.getGroupPosition(stop);
                break;
            default:
                position = openCheckpointsAdapter.getGroupPosition(stop);
                break;
        }
        return position;
    }

    /**
     * Uses the same state-to-tab mapping as getExpandableListByState: unnamed states such as
     * PRIORITISED land on the open tab.
     */
    private int getTabIndexByCheckpoint(Tour.Stop.State state) {
        int tabIndex;
        switch (state) {
            case DONE:
                tabIndex = TabState.DONE;
                break;
            case INVALID:
                tabIndex = TabState.INVALID;
                break;
            case SUSPENDED:
                tabIndex = TabState.SUSPENDED;
                break;
            default:
                tabIndex = TabState.OPEN;
                break;
        }
        return tabIndex;
    }

    /**
     * Runs on the main thread; the adapter is read back from the list view, so it must be the
     * StopListAdapter set in the init*List methods.
     */
    private void updateListData(List<Tour.Stop> stops, ExpandableListView expandableListView) {
        handler.post(() -> {
            StopListAdapter adapter = (StopListAdapter) expandableListView.getExpandableListAdapter();
            adapter.setStops(stops);
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * With a tour, each list gets the stops stored under its state; without one, every list is
     * handed null.
     */
    private void updateListViews() {
        GMLog.d(TAG, "updateListViews()");
        Tour tour = courierRepository.getTour();
        if (tour != null) {
            Map<Tour.Stop.State, List<Tour.Stop>> stops = tour.getStops();
            updateListData(stops.get(Tour.Stop.State.INVALID), invalidCheckpointsList);
            updateListData(stops.get(Tour.Stop.State.SUSPENDED), suspendedCheckpointsList);
            updateListData(stops.get(Tour.Stop.State.OPEN), openCheckpointsList);
            updateListData(stops.get(Tour.Stop.State.DONE), doneCheckpointsList);
        } else {
            updateListData(null, invalidCheckpointsList);
            updateListData(null, suspendedCheckpointsList);
            updateListData(null, openCheckpointsList);
            updateListData(null, doneCheckpointsList);
        }
    }

    private boolean hasLockOrderFeature() {
        return courierConfigRepository.getCourierConfig().canLockTourOrder();
    }

    private void updateButtonStates() {
        updateSearchButtonState();
        updateStartTourButtonState();
    }

    /**
     * Because && binds tighter than ||, the first test reads: (open stops exist, a location is
     * known, GPS is on and the device is online) or navigation is running. While navigating the
     * button is still shrunk and disabled, so in effect it is shown only when not navigating and
     * all four conditions hold.
     */
    private void updateStartTourButtonState() {
        if (!openCheckpointsAdapter.isEmpty() && locationRepository.getLocation() != null
                && LocationUtils.isGpsActivated(getContext()) && internetConnectionInfoProvider.isConnected()
                || navigationStateProvider.getNavigationState().getCurrentlyNavigating()) {
            if (navigationStateProvider.getNavigationState().getCurrentlyNavigating()) {
                AnimationUtils.shrinkView(startTripFloatingButton).setDuration(BUTTON_ANIMATION_DURATION);
                startTripFloatingButton.setEnabled(false);
            } else {
                AnimationUtils.enlargeView(startTripFloatingButton).setDuration(BUTTON_ANIMATION_DURATION);
                startTripFloatingButton.setEnabled(true);
            }
        } else {
            AnimationUtils.shrinkView(startTripFloatingButton).setDuration(BUTTON_ANIMATION_DURATION);
            startTripFloatingButton.setEnabled(false);
        }
    }

    /**
     * Uses the shared animation duration, unlike the tab-change path in
     * updateSearchButtonByTabIndex.
     */
    private void updateSearchButtonState() {
        if (canShowSearchButton()) {
            AnimationUtils.enlargeView(searchFloatingButton).setDuration(BUTTON_ANIMATION_DURATION);
            searchFloatingButton.setEnabled(true);
        } else {
            AnimationUtils.shrinkView(searchFloatingButton).setDuration(BUTTON_ANIMATION_DURATION);
            searchFloatingButton.setEnabled(false);
        }
    }

    private boolean canShowSearchButton() {
        return tabLayout.getSelectedTabPosition() == TabState.OPEN && !courierRepository.getFlatStops().isEmpty();
    }

    /**
     * Confirming locks the order, checks the menu item and toasts. The checkbox stores its checked
     * value under SHOW_ORDER_LOCK_HINT, which onMenuItemClick reads to skip this dialog.
     */
    private void showOrderLockHint() {
        final PellatiaDialogBuilder builder = new PellatiaDialogBuilder(getContext());
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            toolbar.getMenu().findItem(R.id.lockTripOrder).setChecked(true);
            courierRepository.lockTripOrder();
            PellatiaToast.show(getContext(), getFragmentString(R.string.order_locked_toast), -1);
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            dialog.dismiss();
        });
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_lock_order_hint, null);
        CheckBox checkBox = dialogView.findViewById(R.id.showAgainCheckBox);
        checkBox.setOnCheckedChangeListener((compoundButton, hideTips) -> PreferenceManager.storeBoolean("SHOW_ORDER_LOCK_HINT", hideTips));
        builder.setView(dialogView);
        builder.setTitle(R.string.notice);
        builder.show();
    }

    /**
     * Toggles the next-stop mark: a PRIORITISED stop is unprioritised, any other stop is
     * prioritised. When the order is locked, confirming the warning unlocks and repeats the toggle
     * with a fresh lookup; a missing stop is only logged.
     */
    private void setAsNext(String stopId) {
        GMLog.d(TAG, "setAsNext([%s])", stopId);
        try {
            Tour.Stop stop = courierRepository.getStopById(stopId);
            if (stop.getState() == Tour.Stop.State.PRIORITISED) {
                courierRepository.unprioritiseStop();
            } else {
                courierRepository.prioritizeStop(stopId);
            }
        } catch (TourOrderLockedException lockedException) {
            showOrderWarningDialog(() -> {
                try {
                    courierRepository.unlockTripOrder();
                    Tour.Stop stop = courierRepository.getStopById(stopId);
                    if (stop.getState() == Tour.Stop.State.PRIORITISED) {
                        courierRepository.unprioritiseStop();

                    } else {
                        courierRepository.prioritizeStop(stopId);
                    }
                } catch (TourOrderLockedException | CheckpointNotFoundException e) {
                    GMLog.e(TAG, e);
                }
            });
        } catch (CheckpointNotFoundException notFoundException) {
            GMLog.e(TAG, notFoundException);
        }
    }

    /**
     * The positive choice deletes the existing destination and the negative choice keeps it; both
     * then make the stop the destination.
     */
    public void showChangeDestinationDialog(String stopId) {
        PlainTextDialogBuilder builder = new PlainTextDialogBuilder(getContext());
        builder.setTextTop(R.string.dialog_change_destination_text_top);
        builder.setTextCenter(R.string.dialog_change_destination_text_center);
        builder.setTextBottom(R.string.dialog_change_destination_text_bottom);
        builder.setPositiveButton(R.string.dialog_change_destination_delete_and_replace, (dialog, which) -> {
            setAsDestination(stopId, true);
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.dialog_change_destination_keep, (dialog, which) -> {
            setAsDestination(stopId, false);
            dialog.dismiss();
        });
        builder.setTitle(R.string.dialog_change_destination_title);
        builder.show();
    }

    /**
     * The repository's flag means "keep existing", so it gets the inverse of deleteExisting. A
     * locked order triggers the warning dialog, which unlocks and retries.
     */
    public void setAsDestination(String stopId, boolean deleteExisting) {
        try {
            courierRepository.setDestination(stopId, !deleteExisting);
        } catch (TourOrderLockedException lockedException) {
            showOrderWarningDialog(() -> {
                try {
                    courierRepository.unlockTripOrder();
                    courierRepository.setDestination(stopId, !deleteExisting);
                } catch (CourierException e) {
                    GMLog.e(TAG, e);
                }
            });
        } catch (CheckpointNotFoundException notFoundException) {
            GMLog.e(TAG, notFoundException);
        }
    }

    /**
     * Only a stop with more than one job gets the selection dialog; otherwise the case is just
     * logged.
     */
    private void extractFreightFromCheckpoint(String stopId) {
        try {

            Tour.Stop stop = courierRepository.getStopById(stopId);
            if (stop.getJobs().size() > 1) {
                GMLog.d(TAG, "checkpointWithFreight[%s]", stop);
                showSelectFreightDialog(stop);
            } else {
                GMLog.d(TAG, "The passed Checkpoint[%s] has not enough parcels attached", stop);
            }
        } catch (Exception e) {
            GMLog.e(TAG, e);
        }
    }

    /**
     * Lists one formatted line per job. Tapping a line cancels this dialog and opens the extract
     * hint with the tapped position.
     */
    private void showSelectFreightDialog(Tour.Stop stop) {
        if (stop == null) {
            return;
        }
        PellatiaDialogBuilder dialogBuilder = new PellatiaDialogBuilder(getFragmentActivity());
        View view = getFragmentActivity().getLayoutInflater().inflate(R.layout.dialog_list, null);
        ListView listView = view.findViewById(R.id.dialogList);
        TextView textView = view.findViewById(R.id.dialogText1);
        textView.setText(R.string.dialog_select_freight_1);
        textView.setVisibility(View.VISIBLE);
        ShipmentDialogListAdapter adapter = new ShipmentDialogListAdapter(getFragmentActivity());
        for (Tour.Stop.Job job : stop.getJobs()) {
            String entryText = CourierUtils.getShipmentFormatter(BaseApplication.getInstance().getCurrentActivity())
                    .generateShipmentString(job).toString();
            adapter.add(new Pair<>(entryText, 0));
        }
        listView.setAdapter(adapter);
        dialogBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel());
        dialogBuilder.setTitle(getFragmentString(R.string.dialog_title_extract_parcel));
        dialogBuilder.setView(view);
        AlertDialog alertDialog = dialogBuilder.show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                alertDialog.cancel();
                showExtractHintDialog(stop.getId(), position);
            }
        });
    }

    /**
     * Shows two hint texts separated by a blank line; OK passes the stop id and tapped position
     * on.
     */
    private void showExtractHintDialog(String stopId, int position) {
        PellatiaDialogBuilder dialogBuilder = new PellatiaDialogBuilder(getContext());
        String hint1 = getContext().getString(R.string.dialog_extract_parcel_hint_1);
        String hint2 = getContext().getString(R.string.dialog_extract_parcel_hint_2);
        dialogBuilder.setNegativeButton(R.string.cancel, ((dialog, which) -> dialog.cancel()));
        dialogBuilder.setPositiveButton(android.R.string.ok, ((dialog, which) -> {
            extractCheckpointFromBaseCheckpoint(stopId, position);
            dialog.dismiss();
        }));
        dialogBuilder.setMessage(String.format("%s\n\n%s", hint1, hint2));
        dialogBuilder.setTitle(R.string.dialog_title_extract_pacel);
        dialogBuilder.show();
    }

    private void extractCheckpointFromBaseCheckpoint(String stopId, int position) {
        try {
            Tour.Stop baseStop = courierRepository.getStopById(stopId);
            int requestPosition = baseStop.getJobs().size() - position;
        } catch (Exception e) {
            GMLog.e(TAG, e);
        }
    }

    @Override
    public void onInternetConnectionChanged(InternetConnectionInfoProvider.InternetConnectionState state) {
        updateButtonStates();
    }

    /**
     * Refreshes buttons only on the first state, when leaving DISABLED, or when entering DISABLED.
     * For example, DISABLED to an enabled state refreshes, while a change between two enabled
     * states is only recorded.
     */
    @Override
    public void onGpsStateChanged(GPSQualityListener.GpsState gpsState) {
        if (savedGpsState != gpsState) {
            if ((savedGpsState == null) ||
                    (savedGpsState == GPSQualityListener.GpsState.DISABLED && gpsState != GPSQualityListener.GpsState.DISABLED) ||
                    (gpsState == GPSQualityListener.GpsState.DISABLED)) {
                updateButtonStates();
            }
            savedGpsState = gpsState;
        }
    }

    /**
     * Any CourierException, including a locked order, is only logged; unlike setAsOpen there is no
     * unlock prompt.
     */
    public void setAsDone(String stopId) {
        try {
            courierRepository.setStopState(stopId, Tour.Stop.State.DONE);
        } catch (CourierException e) {
            GMLog.e(TAG, e);
        }
    }

    /**
     * A locked order leads to the warning dialog, whose confirm unlocks and retries; other courier
     * errors in the retry are logged.
     */
    public void setAsOpen(String stopId) {
        try {
            courierRepository.setStopState(stopId, Tour.Stop.State.OPEN);
        } catch (TourOrderLockedException lockedException) {
            showOrderWarningDialog(() -> {
                try {
                    courierRepository.unlockTripOrder();
                    courierRepository.setStopState(stopId, Tour.Stop.State.OPEN);
                } catch (CourierException e) {
                    GMLog.e(TAG, e);
                }
            });
        } catch (CheckpointNotFoundException notFoundException) {
            GMLog.e(TAG, notFoundException);
        }
    }

    /**
     * Like setAsDone, every CourierException is only logged. A successful change raises the
     * state-changed event that onStateChanged handles.
     */
    public void setAsSuspended(String stopId) {
        try {
            courierRepository.setStopState(stopId, Tour.Stop.State.SUSPENDED);
        } catch (CourierException e) {
            GMLog.e(TAG, e);
        }
    }

    public void setAccountInfoDialogDispatcher(AccountInfoDialogDispatcher dialogDispatcher) {
        accountInfoDialogDispatcher = dialogDispatcher;
    }

    /**
     * The deletion toast appears only after the repository call succeeds; any failure is logged
     * instead.
     */
    public void removeCheckpoint(Tour.Stop stop) {
        try {
            courierRepository.removeCheckpoint(stop.getId());
            String message = String.format(getFragmentString(R.string.checkpoint_deleted), stop.getTitle());
            CharSequence sequence = FormatUtils.boldSubString(message, stop.getTitle());
            PellatiaToast.show(getFragmentActivity(), sequence, 2500);
        } catch (Exception exception) {
            GMLog.e(TAG, exception);
        }
    }

    /**
     * The final destination gets no stop dialog; ids are compared ignoring case. Any exception
     * from the lookups is logged.
     */
    @Override
    public void showStopDialog(String stopId) {
        try {
            Tour.Stop stop = courierRepository.getStopById(stopId);
            boolean isFinalDestination = org.apache.commons.lang3.StringUtils.equalsIgnoreCase(stop.getId(), courierRepository.getDestination().getId());
            if (!isFinalDestination) {
                showEditCheckpointDialog(stopId);
            }
        } catch (Exception e) {
            GMLog.e(TAG, e);
        }
    }

    private void showSuspendNotificationDialog(String stopId) {
        try {
            Tour.Stop stop = courierRepository.getStopById(stopId);
            new SuspendNotificationDialogBuilder(getContext(), getFragmentManager(), stop, suspendNotificationController).show();

        } catch (Exception exception) {
            GMLog.e(TAG, exception);
        }
    }

    /**
     * Shown once, from onStateChanged, after a stop has become suspended: the negative button just
     * closes, while the positive one opens the reminder scheduling dialog. The dialog is shown
     * through the handler.
     */
    private void showSuspendNotificationInfoDialog(Tour.Stop stop) {
        final AlertDialog.Builder builder = new PellatiaDialogBuilder(getContext());
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_plain_text, null);
        TextView textView1 = dialogView.findViewById(R.id.dialogText1);
        textView1.setText(R.string.dialog_suspend_notification_hint_1);

        ImageView imageView = dialogView.findViewById(R.id.image1);
        imageView.setImageResource(R.drawable.im_create_suspend_notification);
        imageView.setVisibility(View.VISIBLE);

        TextView textView2 = dialogView.findViewById(R.id.dialogText2);
        textView2.setText(R.string.dialog_suspend_notification_hint_2);
        textView2.setVisibility(View.VISIBLE);

        TextView textView3 = dialogView.findViewById(R.id.dialogText3);
        textView3.setText(R.string.dialog_suspend_notification_hint_3);
        textView3.setVisibility(View.VISIBLE);

        builder.setView(dialogView);
        builder.setNegativeButton(R.string.dialog_suspend_notification_hint_action_just_suspend, (dialog, which) -> dialog.dismiss());
        final String stopId = stop.getId();
        builder.setPositiveButton(R.string.dialog_suspend_notification_hint_action_schedule_notification, (dialog, which) -> {
            showSuspendNotificationDialog(stopId);
            dialog.dismiss();
        });

        builder.setTitle(R.string.dialog_suspend_notification_hint_title);
        handler.post(() -> builder.show());
    }

    /**
     * Empty-state icons are 110 dp (landscape) or 170 dp (portrait) on tablets and 70 dp or 130 dp
     * on phones, converted to pixels before being applied to all four info views.
     */
    private void updateUiByConfiguration(Configuration newConfig) {
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        int defaultInfoImageHeight;
        if (WindowUtils.isTablet(getFragmentActivity())) {
            if (landscape) {
                defaultInfoImageHeight = WindowUtils.pxFromDp(getFragmentActivity(), 110);
            } else {
                defaultInfoImageHeight = WindowUtils.pxFromDp(getFragmentActivity(), 170);
            }
        } else {
            if (landscape) {
                defaultInfoImageHeight = WindowUtils.pxFromDp(getFragmentActivity(), 70);
            } else {
                defaultInfoImageHeight = WindowUtils.pxFromDp(getFragmentActivity(), 130);
            }
        }
        ViewUtils.setHeight(invalidCheckpointsListInfoWrapper.findViewById(R.id.infoIcon), defaultInfoImageHeight);
        ViewUtils.setHeight(doneCheckpointsListInfoWrapper.findViewById(R.id.infoIcon), defaultInfoImageHeight);
        ViewUtils.setHeight(openCheckpointsListInfoWrapper.findViewById(R.id.infoIcon), defaultInfoImageHeight);
        ViewUtils.setHeight(suspendedCheckpointsListInfoWrapper.findViewById(R.id.infoIcon), defaultInfoImageHeight);
    }

    /**
     * Confirming deletes the whole tour and shows a 2500 ms toast; No only cancels.
     */
    private void showDeleteTripDialog() {
        PellatiaDialogBuilder builder = new PellatiaDialogBuilder(getContext());
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setPositiveButton(R.string.delete, (dialog, which) -> {
            courierRepository.deleteTour();
            PellatiaToast.show(getFragmentActivity(), R.string.trip_removed, 2500);
            dialog.dismiss();
        });
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_plain_text, null);
        TextView textView1 = dialogView.findViewById(R.id.dialogText1);
        textView1.setText(R.string.dialog_delete_trip_hint_1);
        TextView textView2 = dialogView.findViewById(R.id.dialogText2);
        textView2.setText(R.string.dialog_delete_trip_hint_2);
        dialogView.findViewById(R.id.dialogText2).setVisibility(View.VISIBLE);

        builder.setView(dialogView);
        builder.setTitle(getFragmentString(R.string.delete_trip));
        builder.show();
    }

    /**
     * A null id does nothing. The optional dialog is handed to the builder as its parent; the stop
     * dialog path passes null. Lookup or removal errors are ignored and the dialog still closes.
     */
    public void showDeleteCheckpointDialog(String stopId, final AlertDialog alertDialog) {
        if (stopId == null) {
            return;
        }

        final PellatiaDialogBuilder builder = new PellatiaDialogBuilder(getContext());
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_plain_text, null);
        TextView textView1 = dialogView.findViewById(R.id.dialogText1);
        textView1.setText(R.string.dialog_delete_checkpoint_hint_1);
        TextView textView2 = dialogView.findViewById(R.id.dialogText2);
        textView2.setText(R.string.dialog_delete_checkpoint_hint_2);
        dialogView.findViewById(R.id.dialogText2).setVisibility(View.VISIBLE);

        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel());
        builder.setPositiveButton(R.string.delete, (dialog, which) -> {
            try {
                removeCheckpoint(courierRepository.getStopById(stopId));
            } catch (Exception ignore) {
            }
            dialog.dismiss();
        });

        builder.setView(dialogView);
        builder.setTitle(R.string.dialog_delete_checkpoint_title);
        builder.setParent(alertDialog);

        builder.show();
    }

    public NavigationEngine getRouting() {
        return navigationEngine;
    }


    /**
     * Must be set before any stop group is tapped, since onGroupClick uses it without a check.
     */
    public void setMapView(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * The checked mark is set to the opposite of the group's current expansion, so a group about
     * to expand becomes checked. For non-invalid stops the camera leaves navigation view mode and
     * flies over 3 s to the stop, with zoom closest to 15 and no tilt. Returning false lets the
     * list expand or collapse as usual.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        parent.getExpandableListAdapter();
        parent.setItemChecked(groupPosition, !parent.isGroupExpanded(groupPosition));
        Tour.Stop stop = (Tour.Stop) parent.getExpandableListAdapter().getGroup(groupPosition);
        if (stop.getState() != Tour.Stop.State.INVALID) {
            mapView.getCameraController().disableNavigationViewMode();
            CameraUpdate cameraUpdate = CameraUpdateBuilder.getNewInstance().setPosition(stop.getLatLng())
                    .setZoom(CameraUtils.getClosestZoomLevel(mapView.getCameraController(), 15.0F))
                    .setDuration(Duration.Companion.fromSeconds(3))
                    .setTilt(0)
                    .build();
            mapView.getCameraController().animateCamera(cameraUpdate);
        }
        return false;
    }


    public EditCheckpointAction getEditCheckpointAction() {
        return editCheckpointAction;
    }

    /**
     * States without their own list, such as PRIORITISED, map to the open list.
     */
    private ExpandableListView getExpandableListByState(Tour.Stop.State state) {
        ExpandableListView expandableListView;
        switch (state) {
            case INVALID:
                expandableListView = invalidCheckpointsList;
                break;
            case OPEN:
                expandableListView = openCheckpointsList;
                break;
            case SUSPENDED:
                expandableListView = suspendedCheckpointsList;
                break;
            case DONE:
                expandableListView = doneCheckpointsList;
                break;
            default:
                expandableListView = openCheckpointsList;
                break;
        }
        return expandableListView;
    }

    /**
     * Builds a toast for the new state: OPEN and SUSPENDED always get one, DONE only while open
     * stops remain, and any other state leaves the message null. The first suspension also shows
     * the reminder hint once. Both the old and the new state's lists are then reloaded from the
     * repository.
     */
    private void onStateChanged(Tour.Stop stop, Tour.Stop.State oldState, Tour.Stop.State newState) {
        GMLog.d(TAG, "manageState([%s],[%s],[%s])", stop.getId(), oldState, newState);
        CourierUtils.getListEntryFormatter(getContext());
        CharSequence msgFormatted = null;
        switch (newState) {
            case OPEN: {
                String msg = String.format(getContext().getString(R.string.checkpoint_toast_state_changed_open), stop.getTitle());
                msgFormatted = FormatUtils.boldSubString(msg, stop.getTitle());

                break;
            }
            case DONE: {
                List<Tour.Stop> checkpointsOpen = courierRepository.getStops().get(Tour.Stop.State.OPEN);
                if (!checkpointsOpen.isEmpty()) {
                    String msg = String.format(getContext().getString(R.string.checkpoint_toast_state_changed_done), stop.getTitle());
                    msgFormatted = FormatUtils.boldSubString(msg, stop.getTitle());
                }
                break;
            }

            // The flag is stored right after the hint is queued, so later suspensions skip it.
            case SUSPENDED: {
                boolean hasSeenHint = PreferenceManager.getBoolean(HAS_SEEN_SUSPEND_NOTIFICATION_HINT);
                if (!hasSeenHint) {
                    showSuspendNotificationInfoDialog(stop);
                    PreferenceManager.storeBoolean(HAS_SEEN_SUSPEND_NOTIFICATION_HINT, true);
                }
                String msg = String.format(getContext().getString(R.string.checkpoint_toast_state_changed_suspend), stop.getTitle());

                msgFormatted = FormatUtils.boldSubString(msg, stop.getTitle());

                break;
            }
        }
        List<Tour.Stop> oldList = courierRepository.getStops().get(oldState);
        List<Tour.Stop> newList = courierRepository.getStops().get(newState);
        updateListData(oldList, getExpandableListByState(oldState));
        updateListData(newList, getExpandableListByState(newState));
        PellatiaToast.show(getContext(), msgFormatted, -1);
    }

    /**
     * Toasts the stop title and the converted trigger time, both bolded, then redraws the
     * suspended list through the list view's post, which runs on the main thread.
     */
    @Override
    public void onScheduled(String stopId, long triggerTime) {
        try {
            Tour.Stop stop = courierRepository.getStopById(stopId);
            String checkpointTitle = stop.getTitle();
            String time = ArrivalTimeConverter.convertToString(triggerTime);
            String toastText = String.format(getFragmentString(R.string.toast_reminder_scheduled), checkpointTitle, time);
            CharSequence charSequence = FormatUtils.boldSubString(toastText, time, checkpointTitle);
            PellatiaToast.show(getContext(), charSequence, -1);
        } catch (Exception e) {
            GMLog.e(TAG, e);
        }
        if (suspendedCheckpointsList != null) {
            suspendedCheckpointsList.post(() -> suspendedCheckpointsAdapter.notifyDataSetChanged());
        }
    }


    /**
     * A fired or removed reminder only needs the suspended list redrawn.
     */
    @Override
    public void onTrigger(String stopId) {
        if (suspendedCheckpointsList != null) {
            suspendedCheckpointsList.post(() -> suspendedCheckpointsAdapter.notifyDataSetChanged());
        }
    }

    @Override
    public void onRemove(String stopId) {
        if (suspendedCheckpointsList != null) {
            suspendedCheckpointsList.post(() -> suspendedCheckpointsAdapter.notifyDataSetChanged());
        }
    }

    /**
     * Delete opens the confirmation dialog and refresh reloads the tour. For the lock item,
     * unchecking, or checking while the hint is suppressed, toggles the item, toasts and locks or
     * unlocks directly. Checking with the hint not suppressed, for example the first time, opens
     * showOrderLockHint, which locks only on OK.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.deleteTrip:
                showDeleteTripDialog();
                return true;
            case R.id.lockTripOrder:
                boolean hideOrderLockTip = PreferenceManager.getBoolean("SHOW_ORDER_LOCK_HINT");
                if (item.isChecked() || hideOrderLockTip) {
                    item.setChecked(!item.isChecked());
                    if (item.isChecked()) {
                        PellatiaToast.show(getContext(), getFragmentString(R.string.order_locked_toast), -1);
                    } else {
                        PellatiaToast.show(getContext(), getFragmentString(R.string.order_unlocked_toast), -1);
                    }
                    if (item.isChecked()) {
                        courierRepository.lockTripOrder();
                    } else {
                        courierRepository.unlockTripOrder();
                    }
                } else {
                    showOrderLockHint();
                }
                return true;
            case R.id.refreshTrip:
                courierRepository.refreshTour(null);
                return true;
            default:
                GMLog.d(TAG, "" + item);
                return false;
        }
    }

    /**
     * Confirming re-locks the order and then runs the callback. Every caller's callback unlocks
     * and retries, so the operation ends with the order unlocked. Cancel does nothing.
     */
    private void showOrderWarningDialog(Runnable onOk) {
        PellatiaDialogBuilder dialogBuilder = new PellatiaDialogBuilder(getContext());
        dialogBuilder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            courierRepository.lockTripOrder();
            if (onOk != null) {
                onOk.run();
            }
        });
        dialogBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel());
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_plain_text, null);
        TextView textView1 = dialogView.findViewById(R.id.dialogText1);
        textView1.setText(R.string.order_warning_text_1);
        TextView textView2 = dialogView.findViewById(R.id.dialogText2);
        textView2.setText(R.string.order_warning_text_2);
        dialogView.findViewById(R.id.dialogText2).setVisibility(View.VISIBLE);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle(R.string.alert);
        dialogBuilder.show();
    }

    /**
     * Reads the tour id and current stop from the repository, so it must run after the tour is
     * created. The preference stored after showing makes later new tours use a toast instead.
     */
    private void showNewTripCreatedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), ApplicationUtils.getDialogTheme(getContext()));
        String tourId = courierRepository.getTourId().toUpperCase();
        String addressTitle = courierRepository.getCurrentStop().getTitle();
        String firstTextPart = String.format(getContext().getString(R.string.dialog_new_trip_created_text_1), tourId);
        String secondTextPart = String.format(getContext().getString(R.string.dialog_new_trip_created_text_2), addressTitle);
        String message = firstTextPart + "\n" + " " + "\n" + secondTextPart;
        builder.setPositiveButton(R.string.close, (dialog, which) -> dialog.dismiss());
        builder.setMessage(FormatUtils.boldSubString(message, tourId, addressTitle));
        builder.setTitle(R.string.dialog_new_trip_created_title);
        builder.show();
        PreferenceManager.storeBoolean(R.string.saved_hide_new_trip_dialog, true);
    }

    /**
     * The result returns through onActivityResult under requestId.
     */
    private void openSearchActivity(int requestId, Object... objects) {
        Intent intent = new Intent(getFragmentActivity(), SearchActivity.class);
        startActivityForResult(intent, requestId);
    }

    /**
     * Search needs an existing tour and uses request code 7, which adds the chosen place as a
     * stop. Start shrinks its button before routing; startRouting repeats the done check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchFloatingButton:
                if (courierRepository.getHasTour()) {
                    openSearchActivity(7);
                }
                break;
            case R.id.startTripButton:
                if (isTripDone()) {
                    PellatiaToast.show(getContext(), R.string.toast_error_trip_already_done, 2500);
                } else {
                    AnimationUtils.shrinkView(startTripFloatingButton);
                    startRouting();
                }
                break;
        }
    }

    /**
     * Does nothing until a dispatcher has been set.
     */
    private void showAccountInfoDialog() {
        if (accountInfoDialogDispatcher != null) {
            accountInfoDialogDispatcher.showAccountInfoDialog();
        }
    }

    /**
     * False when there is no tour; true when a tour exists but its open list is empty.
     */
    private boolean isTripDone() {
        return courierRepository.getHasTour() && courierRepository.getStops().get(Tour.Stop.State.OPEN).isEmpty();
    }

    /**
     * A Place is saved as a favorite and used as the new destination, added only when it differs
     * from the current one. Routing starts in either case. A locked order shows the lock hint;
     * other exceptions are logged.
     */
    private void replaceDestinationAndStartNavigation(Routable checkpoint) {
        Place place = null;
        if (checkpoint instanceof Place) {
            favoriteDestinationRepository.addFavoriteDestination(checkpoint);
            place = (Place) checkpoint;
        }
        try {
            if (!checkpoint.equals(courierRepository.getDestination())) {
                courierRepository.addAsDestination(place.getLatLng(), place.getAddress().getLabel(), false);
            }
            startRouting();

        } catch (TourOrderLockedException lockedException) {
            showOrderLockHint();
        } catch (Exception e) {
            GMLog.e(TAG, e);
        }
    }

    /**
     * Without a tour, the title is the no-trip text and there is no subtitle. With one, the title
     * is the upper-cased tour id and the subtitle counts stops, for example "12 Checkpoints", with
     * " • " and the parcel text appended when there are shipments. Errors are logged under the
     * BUG_HUNT subject.
     */
    public void updateActionBarTitle() {
        try {
            Toolbar toolbar = this.toolbar;
            toolbar.setTitle(R.string.trips);
            String title = getString(R.string.action_bar_no_trip_available);
            String subtitle = null;
            if (courierRepository.getHasTour()) {
                title = courierRepository.getTourId().toUpperCase();
                subtitle = String.format(Locale.getDefault(), "%d Checkpoints", courierRepository.getFlatStops().size());
                int freightSize = courierRepository.getShipmentCount();
                if (freightSize > 0) {
                    String freightText = String.format(" • " + getString(R.string.action_bar_number_of_parcels), freightSize);
                    subtitle += freightText;
                }
            }
            toolbar.setTitle(title);
            toolbar.setSubtitle(subtitle);
        } catch (Exception e) {
            GMLog.o(TAG,
                    Logger.EntryBuilder.getNewInstance().add(e)
                            .add(LogEntryKey.Subject.BUG_HUNT)
                            .build()
            );
        }
    }

    /**
     * Button states are left alone while navigating, since the start button stays hidden then
     * anyway.
     */
    @Override
    public void onLocationUpdated(Location location) {
        if (!navigationStateProvider.getNavigationState().getCurrentlyNavigating()) {
            updateButtonStates();
        }
    }

    /**
     * Accepts a non-negative list position on one of the four TabState tabs, 0 to 3.
     */
    private boolean isValidViewRange(int position, int tabIndex) {
        return position >= 0 && tabIndex >= 0 && tabIndex <= 3;
    }

    /**
     * Only NONE and CORRECT_LOCATION are assigned here.
     */
    public enum EditCheckpointAction {
        NONE,
        IMPROVE_DELIVERY_LOCATION,
        CORRECT_LOCATION,
        EXTRACT_PACKAGE
    }

    /**
     * onEditCheckpointClicked comes from the stop dialog's edit-address option;
     * onEditCheckpointDone comes from stopEditCheckpoint when an edit action was active.
     */
    public interface IEditCheckpointListener {
        void onEditCheckpointClicked(String checkpointId);

        void onEditCheckpointDone();
    }

    /**
     * Page indexes in the order initViews adds them; isValidViewRange relies on 0 to 3.
     */
    interface TabState {
        int INVALID = 0;
        int SUSPENDED = 1;
        int OPEN = 2;
        int DONE = 3;
    }
}
