/*
 * Drives the tour drawer: four paged expandable lists sort the stops of the current tour by state
 * (invalid, suspended, open, done), with a toolbar, a start-navigation button and a search button
 * above them. onAttach loads the stored tour and subscribes to tour repository events, navigation
 * events, location updates and authorization errors, and onDetach removes those subscriptions
 * again; several of the handlers end in updateTrip, which refreshes buttons, title and lists. Taps
 * in the stop dialog, the toolbar menu and results from other activities are turned into tour
 * repository calls. When the stop order is locked, several of those calls are retried after the
 * order warning dialog is confirmed. Group clicks move the map camera to the stop, and the
 * selected page is kept in a stored preference.
 */
package net.ixdavel.pellatia.tour;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.ixdavel.multiplatform.core.analytics.GMAnalytics;
import net.ixdavel.multiplatform.core.location.Location;
import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.location.LocationUpdateListener;
import net.ixdavel.multiplatform.navigation.model.Routable;
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.multiplatform.navigation.ui.camera.CameraUpdate;
import net.ixdavel.multiplatform.navigation.ui.utils.LabelParser;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.activity.BaseMapActivity;
import net.ixdavel.pellatia.android.base.app.PellatiaToast;
import net.ixdavel.pellatia.android.base.connection.InternetConnectionInfoProvider;
import net.ixdavel.pellatia.android.base.infrastructure.DrawerEntry;
import net.ixdavel.pellatia.android.base.ui.view.PellatiaFloatingActionButton;
import net.ixdavel.pellatia.android.base.ui.view.lib.NoneSwipeableViewPager;
import net.ixdavel.pellatia.android.base.workflow.WorkflowManager;
import net.ixdavel.pellatia.android.utils.AnimationUtils;
import net.ixdavel.pellatia.android.utils.ColorUtils;
import net.ixdavel.pellatia.android.utils.FormatUtils;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.android.utils.SystemUtils;
import net.ixdavel.pellatia.android.utils.ViewUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.appointments.AppointmentsDialogHandler;
import net.ixdavel.pellatia.authorization.AuthorizationErrorHandler;
import net.ixdavel.pellatia.businesshours.BusinessHoursActivity;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.core.events.Event;
import net.ixdavel.pellatia.core.events.Event1;
import net.ixdavel.pellatia.core.events.Event3;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.exception.CourierException;
import net.ixdavel.pellatia.courier.exception.NoPayedPlanActiveException;
import net.ixdavel.pellatia.courier.exception.StopLimitExceededException;
import net.ixdavel.pellatia.courier.exception.StopNotFoundException;
import net.ixdavel.pellatia.courier.exception.TourDataInvalidException;
import net.ixdavel.pellatia.courier.exception.TourNotFoundException;
import net.ixdavel.pellatia.courier.exception.TourOrderLockedException;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.data.deposit.DepositionWarrantUrlProvider;
import net.ixdavel.pellatia.features.repo.FeatureConfigRepository;
import net.ixdavel.pellatia.infrastructure.AccountInfoDialogDispatcher;
import net.ixdavel.pellatia.location.utils.LocationUtils;
import net.ixdavel.pellatia.map.infrastructure.MapView;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraUpdateBuilder;
import net.ixdavel.pellatia.map.utils.CameraUtils;
import net.ixdavel.pellatia.model.Place;
import net.ixdavel.pellatia.navigation.NavigationStartDelegate;
import net.ixdavel.pellatia.persistence.PreferenceManager;
import net.ixdavel.pellatia.search.SearchActivity;
import net.ixdavel.pellatia.security.AuthenticationController;
import net.ixdavel.pellatia.tour.creation.TourCreator;
import net.ixdavel.pellatia.tour.job.JobSelectionDialogHandler;
import net.ixdavel.pellatia.tour.list.ListEntry;
import net.ixdavel.pellatia.tour.list.StopListAdapter;
import net.ixdavel.pellatia.tour.stop.StopFragment;
import net.ixdavel.pellatia.tour.stop.StopFragmentDisplayHandler;
import net.ixdavel.pellatia.tour.update.TourUpdatePanel;
import net.ixdavel.pellatia.ui.dialog.EditTextDialogBuilder;
import net.ixdavel.pellatia.ui.dialog.PellatiaDialogBuilder;
import net.ixdavel.pellatia.wizard.WizardActivity;
import net.ixdavel.pellatia.wizard.WizardNavigationStartDelegate;
import net.ixdavel.pellatia.wizard.steps.destination.repository.FavoriteDestinationRepository;

import okhttp3.OkHttpClient;

/**
 * Serves as the drawer entry, the listener for connection and location changes, the group-click
 * listener of all four stop lists, the toolbar menu handler, the click handler of both floating
 * buttons and the handler that opens the stop dialog; initViews, initToolbar, onAttach and
 * onResume wire these roles up.
 */
public class TourFragment
        extends Hilt_TourFragment
        implements DrawerEntry,
        InternetConnectionInfoProvider.InternetConnectionListener,
        ExpandableListView.OnGroupClickListener,
        Toolbar.OnMenuItemClickListener,
        View.OnClickListener,
        LocationUpdateListener,
        StopFragmentDisplayHandler {

    /**
     * Delay in milliseconds between onResume and the tour refresh it schedules on the handler;
     * until then the lists show the data already held by the repository.
     */
    private static final int REFRESH_TOUR_DELAY = 1000;
    /**
     * Request code checked in the delayed branch of onActivityResult; a result with this code
     * whose first selected entry is a Place replaces the tour destination and starts navigation.
     */
    private static final int REPLACE_DESTINATION_WITH_SEARCH_RESULT = 15;
    /**
     * 150 ms, built through Duration and unpacked to a long, used as the length of the grow and
     * shrink animations set in updateSearchButtonState and updateStartTourButtonState.
     */
    private static final long BUTTON_ANIMATION_DURATION = Duration.Companion.fromMilliseconds(150).inWholeMilliseconds();
    private static final String HAS_SEEN_SUSPEND_NOTIFICATION_HINT = "HAS_SEEN_SUSPEND_NOTIFICATION_HINT";
    /**
     * The view fields below are looked up from parentView in initViews, so they stay null until
     * onViewCreated has run; onResume and every update method rely on that order.
     */
    public TabLayout tabLayout;
    public NoneSwipeableViewPager viewPager;
    public TourUpdatePanel tripUpdaterPanel;
    public Toolbar toolbar;
    public View startTripFloatingButton;
    public PellatiaFloatingActionButton searchFloatingButton;

    /**
     * Background behind the toolbar and the tabs; its colour follows the selected page, and
     * initToolbar pads it by the top window inset.
     */
    public View tripFragmentTopWrapper;

    /**
     * Work is posted onto this handler's looper: the event callbacks, the authorization listener
     * and the delayed steps in onResume and onActivityResult all go through it.
     */
    @Inject
    public Handler handler;
    @Inject
    public PellatiaConfig pellatiaConfig;
    @Inject
    public TourCreator tourCreator;
    @Inject
    public TourRepository tourRepository;
    @Inject
    public LocationRepository locationRepository;
    @Inject
    public AuthenticationController authenticationController;
    @Inject
    public FavoriteDestinationRepository favoriteDestinationRepository;
    @Inject
    public NavigationSdk navigationSdk;
    @Inject
    public FeatureConfigRepository featureConfigRepository;
    @Inject
    public InternetConnectionInfoProvider internetConnectionInfoProvider;
    @Inject
    public WorkflowManager workflowManager;
    @Inject
    public Executor executor;
    @Inject
    public DepositionWarrantUrlProvider depositionWarrantUrlProvider;
    @Inject
    public OkHttpClient okHttpClient;
    @Inject
    public AuthorizationErrorHandler authorizationErrorHandler;
    @Inject
    public NavigationStartDelegate navigationStartDelegate;
    /**
     * Chooses a toast by failure type: stop-limit and paid-plan failures show none, and any
     * exception not named here gets the generic save-failure toast. The update panel is then told
     * in every case.
     */
    private final Event1.Delegate1<Exception> onTourUpdateFailed = e -> {

        if (e instanceof TourNotFoundException) {
            PellatiaToast.show(R.string.trip_not_found_warning);
        } else if (e instanceof IOException) {
            PellatiaToast.show(R.string.connection_error_trip_warning);
        } else if (e instanceof TourDataInvalidException) {
            PellatiaToast.show(R.string.invalid_trip_data_warning);
        } else   if (e instanceof StopLimitExceededException) {
            // No toast for this error
        } else   if (e instanceof NoPayedPlanActiveException) {
            // No toast for this error
        } else {
            PellatiaToast.show(R.string.error_trip_safe_failure);
        }

        // The panel update runs on the handler's looper instead of the thread that delivered the
        // event.
        handler.post(new Runnable() {
            @Override
            public void run() {
                GMLog.INSTANCE.d("DEBUG", "onTourUpdateFailed");
                tripUpdaterPanel.onUpdateFailed(e);
            }
        });
    };
    /**
     * Tracks the edit mode in progress; stopEditCheckpoint notifies editCheckpointListener only
     * while this is not NONE, and in this class only handlePlaceCorrection sets it to anything
     * else.
     */
    private EditCheckpointAction editCheckpointAction = EditCheckpointAction.NONE;
    private View parentView;
    private DataSetObserver invalidCheckpointListObserver;
    private ExpandableListView invalidCheckpointsList;
    private ExpandableListView openCheckpointsList;
    private ExpandableListView suspendedCheckpointsList;
    private ExpandableListView doneStopsList;
    /**
     * The observers are kept in fields so that onDetach can pass the same instances to
     * unregisterDataSetObserver.
     */
    private DataSetObserver openStopsObserver;
    private DataSetObserver suspendedStopsObserver;
    private DataSetObserver doneStopsObserver;
    /**
     * Holds the four page containers in TabState order; the list observers rewrite its page titles
     * when their counts change.
     */
    private TourPagerAdapter tourPagerAdapter;
    /**
     * One adapter per list, each built from this fragment and the tour repository; which stops end
     * up in each adapter is decided by updateListViews, and the observers read their group counts.
     */
    private StopListAdapter invalidCheckpointsAdapter;
    private StopListAdapter openStopsAdapter;
    private StopListAdapter suspendedStopsAdapter;
    private StopListAdapter doneStopsAdapter;
    /**
     * Supplied through setDrawerLayout. It is closed when navigation starts, when the toolbar
     * navigation icon is tapped and before the wizard opens, and it is opened by the wizard's
     * correction callback.
     */
    private DrawerLayout drawerLayout;
    /**
     * Supplied through setMapView and used only by onGroupClick to move the camera.
     */
    private MapView mapView;
    /**
     * A first route from the navigation SDK triggers the full refresh of buttons, title and lists.
     * Unlike onRoutingStarted, this calls updateTrip directly instead of posting it.
     */
    private final NavigationEventHandler.OnInitialRouteReceivedListener onInitialRouteAvailable = route -> updateTrip();

    private final NavigationEventHandler.OnNavigationStartedListener onRoutingStarted = new NavigationEventHandler.OnNavigationStartedListener() {
        @Override
        public void onNavigationStarted(Routable routable) {
            // The refresh, the end of any edit-checkpoint mode and the closing of the drawer run
            // in this order on the handler's looper.
            handler.post(() -> {
                updateTrip();
                stopEditCheckpoint();
                drawerLayout.closeDrawers();
            });
        }
    };

    /**
     * Stopping navigation refreshes only the lists. The start button is left as it is until
     * something else calls updateButtonStates, such as the next location update.
     */
    private final NavigationEventHandler.OnNavigationStoppedListener onRoutingStopped = () -> {
        GMLog.INSTANCE.d("onRoutingStopped");
        updateListViews();
    };

    /**
     * Refreshes the fragment and then lets the update panel show the finished update. Any
     * exception is logged and does not propagate back into the repository's event dispatch.
     */
    private final Event1.Delegate1<Tour> onTripUpdated = tour -> {

        try {
            updateTrip();
            tripUpdaterPanel.onUpdateComplete(tour);
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }

    };
    /**
     * Only switches the update panel into its running state; failures are logged the same way as
     * in onTripUpdated.
     */
    private final Event1.Delegate1<String> onTourUpdateStarted = tourId -> {

        try {
            tripUpdaterPanel.onUpdateStarted();
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }

    };

    /**
     * Told when the user asks to edit a stop's address and when stopEditCheckpoint ends an edit
     * mode.
     */
    private IEditCheckpointListener editCheckpointListener;
    /**
     * The stop dialog last shown; showStopFragment dismisses it while it is still attached and
     * then creates the next one, so a new dialog replaces the old one.
     */
    private StopFragment stopFragment;
    /**
     * Empty-state views, one per list. The observers show them when their list has no groups, and
     * updateUiByConfiguration sizes their icons.
     */
    private View openCheckpointsListInfoWrapper;
    private View suspendedCheckpointsListInfoWrapper;
    private View doneCheckpointsListInfoWrapper;
    private View invalidCheckpointsListInfoWrapper;
    private AccountInfoDialogDispatcher accountInfoDialogDispatcher;
    /**
     * Navigation is stopped before the finished toast is shown.
     */
    private final Event.Delegate onTourDone = () -> {
        navigationSdk.stopNavigation();
        showTripFinishedDialog();
    };

    /**
     * Reached through the authorization listener that onAttach posts to the handler.
     */
    private synchronized void showCredentialsDeprecatedInfo() {
        PellatiaToast.show(ResourceUtils.getString(getContext(), R.string.dialog_credentials_deprecated_title));
    }

    private void showTripFinishedDialog() {
        PellatiaToast.show(R.string.trip_done);
    }

    private final Event1.Delegate1<Tour.Stop> onForceAsNextChanged = new Event1.Delegate1<Tour.Stop>() {
        @Override
        public void invoke(final Tour.Stop stop) {

            // While the stop order is locked, priority changes show no toast.
            if (tourRepository.isOrderLocked()) {
                return;
            }

            handler.post(() -> {
                // The text depends on the stop's state when the posted runnable runs. PRIORITISED
                // gives the as-next message and any other state gives the removed message, with
                // the label in bold in both.
                CharSequence message = FormatUtils.boldSubString(
                        stop.getState() == Tour.Stop.State.PRIORITISED
                                ? String.format(getString(R.string.toast_as_next), stop.getLabel())
                                : String.format(getString(R.string.toast_as_next_removed), stop.getLabel()),
                        stop.getLabel());

                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            });
        }
    };

    /**
     * Shows for 2500 ms which stop became the final destination, then refreshes the fragment.
     * Unlike the as-next toast, this is not posted to the handler.
     */
    private final Event1.Delegate1<Tour.Stop> onDestinationChanged = stop -> {

        CharSequence message = FormatUtils.boldSubString(
                String.format(getString(R.string.checkpoint_is_now_last_stop), stop.getLabel()),
                stop.getLabel());

        PellatiaToast.show(getContext(), message, 2500);

        updateTrip();
    };

    /**
     * Forwards each state change to onStateChanged, which toasts and refreshes the two affected
     * lists.
     */
    private final Event3.Delegate3<Tour.Stop, Tour.Stop.State, Tour.Stop.State> onCheckpointStateChanged = (stop, oldState, newState)
            -> onStateChanged(stop, oldState, newState);

    public void setEditCheckpointListener(IEditCheckpointListener editCheckpointListener) {
        this.editCheckpointListener = editCheckpointListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        GMLog.INSTANCE.d(String.format("onActivityResult([%d], [%d], [%s])", requestCode, resultCode, data));

        // A result without an Intent changes nothing, whatever the request code.
        if (data == null) {
            return;
        }

        // REQUEST_CODE_ADJUST_OPENING_HOURS is the one used by showBusinessHoursActivity. That result
        // is expected to carry "stop-id" and "business-hours" extras, and it is applied at once
        // without delay.
        if (requestCode == BusinessHoursActivity.REQUEST_CODE_ADJUST_OPENING_HOURS) {

            // Both extras must be present. The hours arrive as a raw Map, and a repository failure
            // is only logged.
            if (data.hasExtra("stop-id") && data.hasExtra("business-hours")) {
                String stopId = (String) data.getExtras().get("stop-id");
                Map businessHours = (Map) data.getSerializableExtra("business-hours");

                try {
                    tourRepository.updateBusinessHours(stopId, businessHours);
                } catch (Exception e) {
                    GMLog.INSTANCE.e(e);
                }
            }
        } else if (data.hasExtra("SELECTED_ENTRIES")) {
            // The selected entries are read here, before the delay; the posted runnable still uses
            // the captured request code and Intent.
            Bundle bundle = data.getExtras();
            Serializable serializable = bundle.getSerializable("SELECTED_ENTRIES");

            // Search results are handled 500 ms later through the handler. Only
            // REPLACE_DESTINATION_WITH_SEARCH_RESULT (15) and REPLACE_PLACE (2435) are acted on. Any
            // other request code carrying SELECTED_ENTRIES, such as the wizard's 7, is dropped by
            // the default branch.
            handler.postDelayed(() -> {
                GMLog.INSTANCE.d(String.format("onActivityResult([%d], [%d], [%s])", requestCode, resultCode, data));

                switch (requestCode) {
                    case REPLACE_DESTINATION_WITH_SEARCH_RESULT:
                        handleDestinationChange(serializable);
                        break;
                    case BaseMapActivity.REPLACE_PLACE:
                        handlePlaceCorrection(data, serializable);
                        break;
                    default:
                }
            }, 500);
        }
    }

    /**
     * Only the first entry is used, and only when it is a Place; an empty list or any other type
     * leaves the tour unchanged.
     */
    private void handleDestinationChange(Serializable serializable) {
        if (serializable instanceof ArrayList) {
            ArrayList entries = (ArrayList) serializable;

            if (!entries.isEmpty() && entries.get(0) instanceof Place) {
                final Place place = (Place) entries.get(0);
                GMLog.INSTANCE.d(String.format("Replace destination with [%s]", place));
                replaceDestinationAndStartNavigation(place);
            }
        }
    }

    private void handlePlaceCorrection(Intent data, Serializable serializable) {
        // Needs RETURN_ENTITY_ID naming the stop to correct. The first selected Place supplies the
        // new coordinates and label.
        if (data.hasExtra("RETURN_ENTITY_ID") && serializable instanceof ArrayList) {
            String stopId = data.getStringExtra("RETURN_ENTITY_ID");
            ArrayList entries = (ArrayList) serializable;

            if (!entries.isEmpty() && entries.get(0) instanceof Place) {
                Place place = (Place) entries.get(0);
                // Setting the action before stopEditCheckpoint is what makes that call notify
                // editCheckpointListener, because it does nothing while the action is NONE. The
                // listener is notified even when the update below fails.
                editCheckpointAction = EditCheckpointAction.CORRECT_LOCATION;

                try {
                    tourRepository.updateStopPlace(stopId, place.getLatLng(), place.getLabel());
                } catch (Exception e) {
                    GMLog.INSTANCE.e(e);
                }

                stopEditCheckpoint();
            }
        }
    }

    /**
     * The title names the current destination stop, and the message joins the three text resources
     * with blank lines between them.
     */
    private void showReplaceFinalStopDialog(final Tour.Stop stop, final Routable replacement, final Runnable onDismissRunnable) {
        String topInfo = getString(R.string.dialog_change_destination_text_top);
        String centerInfo = getString(R.string.dialog_change_destination_text_center);
        String bottomInfo = getString(R.string.dialog_change_destination_text_bottom);

        String message = String.format("%s\n\n%s\n\n%s", topInfo, centerInfo, bottomInfo);

        new MaterialAlertDialogBuilder(getContext())
                .setTitle(LabelParser.INSTANCE.parseTitle(stop))
                .setMessage(message)
                .setOnCancelListener(dialog -> {
                    dialog.cancel();

                    if (onDismissRunnable != null) {
                        onDismissRunnable.run();
                    }
                })
                .setPositiveButton(R.string.dialog_change_destination_delete_and_replace, (dialog, which)
                        -> setAsDestination(replacement, false))
                .setNegativeButton(R.string.dialog_change_destination_keep, (dialog, which)
                        -> {
                    dialog.dismiss();
                    setAsDestination(replacement, true);
                }).show();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because initViews, called from onViewCreated, looks up every view
        // through it.
        parentView = inflater.inflate(R.layout.fragment_trip, container, false);
        return parentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the heights of the empty-state icons depend on the configuration.
        updateUiByConfiguration(newConfig);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        GMLog.INSTANCE.d("onActivityCreated()");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        GMLog.INSTANCE.d("onResume");
        super.onResume();
        updateActionBarTitle();
        internetConnectionInfoProvider.addInternetConnectionListener(this);
        // Each resume selects the open page and its colour. If another page was showing,
        // onPageSelected fires and stores the open index again, so the page restored in initViews
        // lasts only until the first onResume.
        tripFragmentTopWrapper.setBackgroundColor(getColorByTabIndex(TabState.OPEN));
        viewPager.setCurrentItem(TabState.OPEN);
        updateListViews();
        // refreshTour gets null after REFRESH_TOUR_DELAY; its results come back through the update
        // events subscribed in onAttach.
        handler.postDelayed(() -> tourRepository.refreshTour(null), REFRESH_TOUR_DELAY);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Removes the listeners added in onAttach and the connection listener added in onResume;
        // the null checks mirror the ones in onAttach.
        locationRepository.removeLocationUpdateListener(this);
        internetConnectionInfoProvider.removeInternetConnectionListener(this);
        if (navigationSdk != null) {
            navigationSdk.getNavigationEventHandler().removeOnNavigationStartedListener(onRoutingStarted);
            navigationSdk.getNavigationEventHandler().removeOnNavigationStoppedListener(onRoutingStopped);
            navigationSdk.getNavigationEventHandler().removeOnInitialRouteReceivedListener(onInitialRouteAvailable);
        }

        if (tourRepository != null) {
            tourRepository.getOnTourDone().remove(onTourDone);
            tourRepository.getOnTourUpdateStarted().remove(onTourUpdateStarted);
            tourRepository.getOnTourUpdated().remove(onTripUpdated);
            tourRepository.getOnTourUpdateFailed().remove(onTourUpdateFailed);
            tourRepository.getOnForceAsNextChanged().remove(onForceAsNextChanged);
            tourRepository.getOnFinalDestinationChanged().remove(onDestinationChanged);
            tourRepository.getOnCheckpointStateChanged().remove(onCheckpointStateChanged);
        }
        authorizationErrorHandler.setListener(null);

        // The adapters exist only after initViews. If the view was never created they are still
        // null, and the resulting exception is logged instead of escaping onDetach.
        try {
            suspendedStopsAdapter.unregisterDataSetObserver(suspendedStopsObserver);
            openStopsAdapter.unregisterDataSetObserver(openStopsObserver);
            doneStopsAdapter.unregisterDataSetObserver(doneStopsObserver);
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach must run first: the Hilt-generated base fills the @Inject fields during
        // attach, and every line below uses them.
        super.onAttach(context);
        // The stored tour is loaded before any repository listener is added.
        tourRepository.loadStoredTour();
        locationRepository.addLocationUpdateListener(this);

        if (navigationSdk != null) {
            navigationSdk.getNavigationEventHandler().addOnNavigationStartedListener(onRoutingStarted);
            navigationSdk.getNavigationEventHandler().addOnNavigationStoppedListener(onRoutingStopped);
            navigationSdk.getNavigationEventHandler().addOnInitialRouteReceivedListener(onInitialRouteAvailable);
        }

        if (tourRepository != null) {
            tourRepository.getOnTourUpdated().add(onTripUpdated);
            tourRepository.getOnTourUpdateStarted().add(onTourUpdateStarted);
            tourRepository.getOnTourUpdateFailed().add(onTourUpdateFailed);
            tourRepository.getOnTourDone().add(onTourDone);
            tourRepository.getOnCheckpointStateChanged().add(onCheckpointStateChanged);
            tourRepository.getOnForceAsNextChanged().add(onForceAsNextChanged);
            tourRepository.getOnFinalDestinationChanged().add(onDestinationChanged);
        }

        // The authorization callback is posted to the handler and shows the credentials toast
        // before stopping navigation; onDetach clears it by setting the listener to null.
        authorizationErrorHandler.setListener(() -> handler.post(() -> {
            showCredentialsDeprecatedInfo();
            navigationSdk.stopNavigation();
        }));
    }

    public void collapseAllGroups(ExpandableListView listView) {
        // The null check is part of the loop condition, so a list that was never created is
        // skipped. Each index is also unchecked, which clears the mark set in onGroupClick.
        for (int i = 0; listView != null && i < listView.getCount(); i++) {
            listView.collapseGroup(i);
            listView.setItemChecked(i, false);
        }
    }

    /**
     * Used before a page change, when the drawer closes and before selectCheckpointInList, so that
     * no list keeps an expanded group.
     */
    public void collapseAll() {
        collapseAllGroups(invalidCheckpointsList);
        collapseAllGroups(doneStopsList);
        collapseAllGroups(openCheckpointsList);
        collapseAllGroups(suspendedCheckpointsList);
    }

    public void addCheckpoint(final net.ixdavel.pellatia.common.Place place) {
        // There are three paths: a locked order, no tour yet, or an existing tour. isEmpty is read
        // first, so the creation path runs only when the repository reports no tour.
        final boolean isEmpty = !tourRepository.getHasTour();

        // A locked order asks first. The warning dialog's OK locks the order, and then the
        // callback unlocks it and calls addCheckpoint again, so the retry sees an unlocked order
        // and does not open the dialog a second time.
        if (tourRepository.isOrderLocked() && place != null) {
            showOrderWarningDialog(() -> {
                tourRepository.unlockTripOrder();
                addCheckpoint(place);
            });

            return;
        } else if (isEmpty) {
            // Without a tour, a new one is created from the place. The callback receives the tour
            // or an exception, or both, and returns null as its Unit result.
            tourCreator.createTour(getActivity(), place.getLatLng(), place.getLabel(), (tour, exception) -> {

                        if (tour != null) {
                            String placeLabel = place.getLabel();
                            String tourName = tour.getName().toUpperCase();
                            String message = String.format(getString(R.string.toast_new_trip_created), tourName, placeLabel);
                            // Two nested boldSubString passes make both the place label and the
                            // upper-cased tour name bold in the same message.
                            PellatiaToast.show(FormatUtils.boldSubString(FormatUtils.boldSubString(message, placeLabel), tourName));
                        }

                        if (exception != null) {
                            PellatiaToast.show(exception.getMessage());
                        }

                        return null;
                    }
            );

            return;
        }

        // On failure the message is shown and a refresh is requested, so the lists are reloaded
        // from the repository.
        try {
            tourRepository.addStop(place.getLatLng(), place.getLabel());
        } catch (Exception e) {
            PellatiaToast.show(e.getMessage());
            tourRepository.refreshTour(null);
        }
    }

    private void startRouting() {
        // Repeats the check in onClick because replaceDestinationAndStartNavigation also calls
        // startRouting.
        if (isTripDone()) {
            PellatiaToast.show(getContext(), R.string.toast_error_trip_already_done, 2500);
            return;
        }

        try {
            final Tour tour = tourRepository.getTour();
            GMLog.INSTANCE.d(String.format("Starting tour[%s] with [%d] stops", tour.getName(), tour.getStopCount()));

            // Only the wizard delegate gets the correction listener. It opens the drawer and, 250
            // ms later, switches the pager to the invalid page.
            if (navigationStartDelegate instanceof WizardNavigationStartDelegate) {
                ((WizardNavigationStartDelegate) navigationStartDelegate).setOnCorrectionClickedListener(() -> {
                    drawerLayout.openDrawer(Gravity.LEFT);

                    getView().postDelayed(() -> viewPager.setCurrentItem(TabState.INVALID), 250L);
                });
            }

            // Navigation starts at the repository's current stop. Any exception here, including
            // one from a missing tour, is logged, shown as a toast and answered with a list
            // refresh.
            navigationStartDelegate.startNavigation(tourRepository.getCurrentStop());
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
            PellatiaToast.show(R.string.something_went_wrong);

            // Force refresh
            updateListViews();
        }
    }

    /**
     * Maps a TabState index to the background colour of its page.
     */
    private int getColorByTabIndex(int tabIndex) {
        switch (tabIndex) {
            case TabState.OPEN:
                return getContext().getResources().getColor(R.color.primary);
            // Any other index, including -1, falls back to the primary colour.
            case TabState.INVALID:
                return getContext().getResources().getColor(R.color.checkpoint_location_invalid);
            case TabState.SUSPENDED:
                return getContext().getResources().getColor(R.color.checkpoint_suspended);
            case TabState.DONE:
                return getContext().getResources().getColor(R.color.checkpoint_done);
            default:
                return getContext().getResources().getColor(R.color.primary);
        }
    }

    /***********************************************************
     * Initialization
     ***********************************************************/

    private void initViews() {
        // Every view is resolved from parentView before initToolbar, because initToolbar pads
        // tripFragmentTopWrapper.
        tabLayout = parentView.findViewById(R.id.slidingTab);
        viewPager = parentView.findViewById(R.id.tripPager);
        tripUpdaterPanel = parentView.findViewById(R.id.tripInfoPanel);
        startTripFloatingButton = parentView.findViewById(R.id.startTripButton);
        searchFloatingButton = parentView.findViewById(R.id.searchFloatingButton);

        tripFragmentTopWrapper = parentView.findViewById(R.id.tripFragmentTopWrapper);

        initToolbar();

        // Each page inflates the same list layout without a parent. Each init method finds the
        // list inside its own container, so the repeated ids do not collide.
        View invalidCheckpointsContainer = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_trip_list, null);
        View suspendedCheckpointsContainer = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_trip_list, null);
        View openCheckpointsContainer = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_trip_list, null);
        View doneCheckpointsContainer = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_trip_list, null);

        // The page order must match TabState: invalid 0, suspended 1, open 2, done 3. The invalid
        // page starts with a bare "!" title, and its observer appends the count later.
        tourPagerAdapter = new TourPagerAdapter(
                new TourPagerAdapter.PageEntry(invalidCheckpointsContainer, "!"),
                new TourPagerAdapter.PageEntry(suspendedCheckpointsContainer, getString(R.string.stop_state_suspended)),
                new TourPagerAdapter.PageEntry(openCheckpointsContainer, getString(R.string.stop_state_open)),
                new TourPagerAdapter.PageEntry(doneCheckpointsContainer, getString(R.string.stop_state_done)));

        viewPager.setEnabled(true);
        // With the limit at TabState.DONE, which is 3, the three pages besides the visible one
        // stay created, so every list keeps its views across page changes.
        viewPager.setOffscreenPageLimit(TabState.DONE);
        viewPager.setAdapter(tourPagerAdapter);
        // Restores the last page from the stored preference; onResume moves back to the open page
        // afterwards.
        viewPager.setCurrentItem(PreferenceManager.getInt("saved_page_index"));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // updateColorByTabIndex runs before storeInt, so inside it saved_page_index still
                // holds the page that was selected before.
                updateColorByTabIndex(position);
                updateSearchButtonByTabIndex();

                PreferenceManager.storeInt("saved_page_index", position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tabLayout.setupWithViewPager(viewPager);

        // On phones the tabs scroll instead of sharing the width.
        if (!WindowUtils.isTablet(getContext())) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        // The info views are set up before updateUiByConfiguration, which resizes their icons, and
        // before the list init methods, whose observers show and hide them.
        invalidCheckpointsListInfoWrapper = setupInfoView(invalidCheckpointsContainer, R.drawable.ic_info_invalid, R.string.invalid_checkpoints_empty);
        openCheckpointsListInfoWrapper = setupInfoView(openCheckpointsContainer, R.drawable.ic_info_open, R.string.open_checkpoints_empty);
        doneCheckpointsListInfoWrapper = setupInfoView(doneCheckpointsContainer, R.drawable.ic_info_done, R.string.done_checkpoints_empty);
        suspendedCheckpointsListInfoWrapper = setupInfoView(suspendedCheckpointsContainer, R.drawable.ic_info_suspended, R.string.suspended_checkpoints_empty);

        updateUiByConfiguration(getContext().getResources().getConfiguration());

        // Each init method ends by firing its own observer, which needs tourPagerAdapter,
        // tabLayout and the info wrappers to be in place already.
        initInvalidList(invalidCheckpointsContainer);
        initSuspendedList(suspendedCheckpointsContainer);
        initOpenList(openCheckpointsContainer);
        initDoneList(doneCheckpointsContainer);

        searchFloatingButton.setOnClickListener(this);
        startTripFloatingButton.setOnClickListener(this);
    }

    /**
     * Fills one container's empty-state icon and text and returns its wrapper, which the matching
     * observer later shows or hides.
     */
    private View setupInfoView(View container, @DrawableRes int drawableRes, @StringRes int stringRes) {
        View checkpointsListInfoWrapper = container.findViewById(R.id.infoWrapper);

        ImageView iconInfoView = container.findViewById(R.id.infoIcon);
        iconInfoView.setImageResource(drawableRes);

        TextView tourInfoText = container.findViewById(R.id.infoText);
        tourInfoText.setText(getString(stringRes));

        return checkpointsListInfoWrapper;
    }

    private void initInvalidList(View container) {
        invalidCheckpointsList = container.findViewById(R.id.tripExpandableListView);
        invalidCheckpointsAdapter = new StopListAdapter(this, tourRepository);
        invalidCheckpointsList.setAdapter(invalidCheckpointsAdapter);
        invalidCheckpointsList.setOnGroupClickListener(this);
        // Expanding a group collapses every other group, so at most one stop per list is open at a
        // time.
        invalidCheckpointsList.setOnGroupExpandListener(groupPosition -> {
            for (int i = 0; i < invalidCheckpointsAdapter.getGroupCount(); i++) {
                if (i != groupPosition) {
                    invalidCheckpointsList.collapseGroup(i);
                }
            }
        });

        // Retitles the page and the tab, so that 2 invalid stops give "! • 2". The empty-state
        // view is shown, and the list hidden, only when the count is 0.
        invalidCheckpointListObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                final int groupCount = invalidCheckpointsAdapter.getGroupCount();
                tourPagerAdapter.setTitle(container, "! \u2022 " + groupCount);
                tabLayout.getTabAt(TabState.INVALID).setText("! \u2022 " + groupCount);
                invalidCheckpointsListInfoWrapper.setVisibility(groupCount > 0 ? View.GONE : View.VISIBLE);
                invalidCheckpointsList.setVisibility(groupCount > 0 ? View.VISIBLE : View.GONE);
            }
        };

        invalidCheckpointsAdapter.registerDataSetObserver(invalidCheckpointListObserver);
        // Firing a change right after registering runs the observer once, so the title and the
        // visibility are correct before any tour data arrives.
        invalidCheckpointsAdapter.notifyDataSetChanged();
    }

    private void initSuspendedList(View container) {
        suspendedCheckpointsList = container.findViewById(R.id.tripExpandableListView);
        // Each list gets its own StopListAdapter over the same repository; which stops it holds is
        // decided by updateListViews.
        suspendedStopsAdapter = new StopListAdapter(this, tourRepository);
        suspendedCheckpointsList.setAdapter(suspendedStopsAdapter);
        suspendedCheckpointsList.setOnGroupClickListener(this);
        suspendedCheckpointsList.setOnGroupExpandListener(groupPosition -> {
            for (int i = 0; i < suspendedStopsAdapter.getGroupCount(); i++) {
                if (i != groupPosition) {
                    suspendedCheckpointsList.collapseGroup(i);
                }
            }
        });

        suspendedStopsObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                final int groupCount = suspendedStopsAdapter.getGroupCount();
                // Same title rule as the invalid list, with the suspended label: 4 suspended stops
                // give the label, a bullet and 4.
                tourPagerAdapter.setTitle(container, getString(R.string.stop_state_suspended) + " \u2022 " + groupCount);
                tabLayout.getTabAt(TabState.SUSPENDED).setText(getString(R.string.stop_state_suspended) + " \u2022 " + groupCount);
                suspendedCheckpointsListInfoWrapper.setVisibility(groupCount > 0 ? View.GONE : View.VISIBLE);
                suspendedCheckpointsList.setVisibility(groupCount > 0 ? View.VISIBLE : View.GONE);
            }
        };

        suspendedStopsAdapter.registerDataSetObserver(suspendedStopsObserver);
        suspendedStopsAdapter.notifyDataSetChanged();
    }

    private void initDoneList(View container) {
        doneStopsList = container.findViewById(R.id.tripExpandableListView);
        doneStopsAdapter = new StopListAdapter(this, tourRepository);
        doneStopsList.setAdapter(doneStopsAdapter);
        doneStopsList.setOnGroupClickListener(this);
        doneStopsList.setOnGroupExpandListener(groupPosition -> {
            for (int i = 0; i < doneStopsAdapter.getGroupCount(); i++) {
                if (i != groupPosition) {
                    doneStopsList.collapseGroup(i);
                }
            }
        });

        doneStopsObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                int groupCount = doneStopsAdapter.getGroupCount();
                // Page title and tab text both end in the done count, for example the done label
                // followed by a bullet and 7.
                tourPagerAdapter.setTitle(container, getString(R.string.stop_state_done) + " \u2022 " + groupCount);
                tabLayout.getTabAt(TabState.DONE).setText(getString(R.string.stop_state_done) + " \u2022 " + groupCount);
                doneCheckpointsListInfoWrapper.setVisibility(groupCount > 0 ? View.GONE : View.VISIBLE);
                doneStopsList.setVisibility(groupCount > 0 ? View.VISIBLE : View.GONE);
            }
        };

        doneStopsAdapter.registerDataSetObserver(doneStopsObserver);
        doneStopsAdapter.notifyDataSetChanged();
    }

    private void initOpenList(View container) {
        openCheckpointsList = container.findViewById(R.id.tripExpandableListView);
        openStopsAdapter = new StopListAdapter(this, tourRepository);
        openCheckpointsList.setAdapter(openStopsAdapter);
        openCheckpointsList.setOnGroupClickListener(this);
        openCheckpointsList.setOnGroupExpandListener(groupPosition -> {
            for (int i = 0; i < openStopsAdapter.getGroupCount(); i++) {
                if (i != groupPosition) {
                    openCheckpointsList.collapseGroup(i);
                }
            }
        });

        openStopsObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                final int groupCount = openStopsAdapter.getGroupCount();
                tourPagerAdapter.setTitle(container, getString(R.string.stop_state_open) + " \u2022 " + groupCount);
                // TabState.OPEN, which is 2, is the index of the page added third in initViews.
                tabLayout.getTabAt(TabState.OPEN).setText(getString(R.string.stop_state_open) + " \u2022 " + groupCount);
                openCheckpointsListInfoWrapper.setVisibility(groupCount > 0 ? View.GONE : View.VISIBLE);
                openCheckpointsList.setVisibility(groupCount > 0 ? View.VISIBLE : View.GONE);
            }
        };

        openStopsAdapter.registerDataSetObserver(openStopsObserver);
        openStopsAdapter.notifyDataSetChanged();
    }

    private void initToolbar() {
        toolbar = parentView.findViewById(R.id.tripToolbar);
        toolbar.inflateMenu(R.menu.menu_tour_list);
        toolbar.setOnMenuItemClickListener(this);
        // The navigation icon only closes the drawers; menu items go to onMenuItemClick.
        toolbar.setNavigationOnClickListener(view -> drawerLayout.closeDrawers());

        ViewUtils.applyWindowInsetPaddingTop(tripFragmentTopWrapper);
    }

    /**
     * Used on page changes. It checks only the selected tab, whereas updateSearchButtonState also
     * requires the tour to have stops.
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

    private void updateColorByTabIndex(final int newTabIndex) {
        int startColor = getColorByTabIndex(newTabIndex);
        // Both colours are taken before collapseAll. endColor comes from the stored index, which
        // at this point still names the previous page.
        int endColor = getColorByTabIndex(PreferenceManager.getInt("saved_page_index"));

        collapseAll();

        // Animates a fraction from 0 to 1 over 150 ms and blends the two colours by that fraction
        // on every frame.
        ValueAnimator colorAnimation = ValueAnimator.ofFloat(0, 1);
        colorAnimation.addUpdateListener(animator -> {
            final int color = ColorUtils.getColorByRatio(startColor, endColor, animator.getAnimatedFraction());
            tripFragmentTopWrapper.setBackgroundColor(color);
        });

        colorAnimation.setDuration(150L);
        colorAnimation.start();
    }

    /**
     * The full refresh used by the event handlers: buttons first, then title, then lists.
     */
    private void updateTrip() {
        GMLog.INSTANCE.d("updateTrip");

        updateButtonStates();
        updateActionBarTitle();

        updateListViews();
    }

    /***********************************************************
     * Listeners
     ***********************************************************/

    @Override
    public void onDrawerOpened() {
        GMLog.INSTANCE.d("onDrawerOpened");
        // Opening the drawer refreshes the title and the buttons but not the lists.
        updateActionBarTitle();
        updateButtonStates();
    }

    @Override
    public void onDrawerClosed() {
        GMLog.INSTANCE.d("onDrawerClosed");
        // Closing the drawer leaves every list collapsed.
        collapseAll();
        updateActionBarTitle();
    }

    @Override
    public void setDrawerLayout(final DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public void showStopDialog(String stopId) {

        // The final destination gets no stop dialog. Any failure is logged and sent to analytics
        // instead of reaching the caller.
        try {
            if (tourRepository.isDestination(stopId)) {
                return;
            }

            showStopFragment(stopId);
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
            GMAnalytics.INSTANCE.postError(e, Collections.emptyMap());
        }
    }

    private void showStopFragment(String stopId) {

        // A dialog that is still attached is dismissed first, so only the new one stays on screen.
        if (stopFragment != null && !stopFragment.isDetached()) {
            stopFragment.dismiss();
        }

        Bundle args = new Bundle();
        args.putString("stop-id", stopId);

        // If the stop cannot be read, no dialog is shown at all; the error is logged and sent to
        // analytics.
        try {
            Tour.Stop stop = tourRepository.getStopById(stopId);
            String label = stop.getLabel();
            args.putSerializable("title", LabelParser.INSTANCE.parseTitle(label));
            args.putSerializable("stop-state", stop.getState());
            args.putSerializable("call-available", stop.getHasPhoneNumbers());
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
            GMAnalytics.INSTANCE.postError(e, Collections.emptyMap());

            return;
        }

        stopFragment = new StopFragment();
        stopFragment.setArguments(args);
        stopFragment.setListener(new StopFragment.Listener() {
            @Override
            public void onCallRecipientClicked(DialogInterface dialog, String stopId) {
                final Tour.Stop stop = tourRepository.getStopById(stopId);

                if (SystemUtils.isDialerAvailable(getContext())) {
                    // Collects, across all jobs of the stop, the recipients that have a phone
                    // number. More than one opens a chooser, exactly one is dialled at once, and
                    // none dials nothing; the stop dialog closes in all three cases.
                    List<Tour.Stop.Job.ShipmentInfo.Actor> actors = new ArrayList<>();

                    for (Tour.Stop.Job job : stop.getJobs()) {
                       if (job.getShipmentInfo() != null
                               && job.getShipmentInfo().getRecipient().getPhone() != null) {
                           actors.add(job.getShipmentInfo().getRecipient());
                       }
                    }

                    if (actors.size() > 1) {
                        showNumberSelectionDialog(actors);
                    } else if (actors.size() == 1) {
                        SystemUtils.openDialer(getContext(), actors.get(0).getPhone());
                    }

                    dialog.dismiss();
                } else {
                    // Without a dialer app, only a toast appears and the stop dialog stays open.
                    PellatiaToast.show(R.string.error_no_phone_app_available);
                }
            }

            @Override
            public void onStateChangedClicked(DialogInterface dialog, String stopId, Tour.Stop.State state) {
                dialog.dismiss();

                // PRIORITISED maps to setAsNext, which toggles priority; any other state, such as
                // INVALID, is ignored.
                switch (state) {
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
                }
            }

            @Override
            public void onSetDestinationClicked(DialogInterface dialog, String stopId) {
                dialog.dismiss();

                // When a destination already exists, the user first chooses between replacing it
                // and keeping it. Otherwise the String overload runs with autoUnprioritise true,
                // which passes false to the repository.
                if (tourRepository.getDestination() != null) {
                    showReplaceFinalStopDialog(tourRepository.getDestination(), tourRepository.getStopById(stopId), null);
                } else {
                    setAsDestination(stopId, true);
                }
            }

            @Override
            public void onEditDriverInfoClicked(DialogInterface dialog, String stopId) {
                dialog.dismiss();

                final Tour.Stop stop = tourRepository.getStopById(stopId);

                if (stop != null) {
                    // A stop with several jobs needs a choice first, and the edit then applies to
                    // the chosen job only; otherwise it applies to the stop's first job.
                    if (stop.getJobs().size() > 1) {
                        showJobSelectionDialog(stop.getJobs(), job -> {
                            showEditDriverInfoDialog(stopId, Collections.singletonList(job.getId()));
                            return null;
                        });
                    } else {
                        showEditDriverInfoDialog(stopId, Collections.singletonList(stop.getJobs().get(0).getId()));
                    }
                }
            }

            @Override
            public void onEditAppointmentClicked(DialogInterface dialog, String stopId) {
                final Tour.Stop stop = tourRepository.getStopById(stopId);

                if (stop != null) {
                    // Same job choice as for driver info, but the stop dialog is not dismissed
                    // before the appointment editor opens.
                    if (stop.getJobs().size() > 1) {
                        showJobSelectionDialog(stop.getJobs(), job -> {
                            showAppointmentsInputDialog(stop, job);
                            return null;
                        });
                    } else {
                        showAppointmentsInputDialog(stop, stop.getJobs().get(0));
                    }
                }
            }

            @Override
            public void onEditBusinessHoursClicked(DialogInterface dialog, String stopId) {
                dialog.dismiss();
                // The hours come back through onActivityResult under the business-hours request
                // code.
                showBusinessHoursActivity(stopId);
            }

            @Override
            public void onEditAddressClicked(DialogInterface dialog, String stopId) {
                dialog.dismiss();
                // From here on, the address edit is handled by the listener.
                editCheckpointListener.onEditCheckpointClicked(stopId);
            }

            @Override
            public void onDeleteClicked(DialogInterface dialog, String stopId) {
                dialog.dismiss();

                // No parent dialog is passed, because the stop dialog has just been dismissed.
                showDeleteCheckpointDialog(stopId, null);
            }
        });

        stopFragment.show(getActivity().getSupportFragmentManager(), "dialog");
    }

    /**
     * The callback receives the chosen job and returns null as its Unit result.
     */
    private void showJobSelectionDialog(List<Tour.Stop.Job> jobs, Function1<Tour.Stop.Job, Unit> callback) {
        JobSelectionDialogHandler.pickOne(getContext(), jobs, callback);
    }

    /**
     * Opens the editor with the job's current appointments. Saving writes them for that one job; a
     * failure is sent to analytics and shown as a toast.
     */
    private void showAppointmentsInputDialog(Tour.Stop stop, Tour.Stop.Job job)  {
        if (stop != null) {
            AppointmentsDialogHandler.show((AppCompatActivity) getActivity(), job.getAppointments(), appointments -> {

                try {
                    tourRepository.updateAppointments(stop.getId(), Collections.singletonList(job.getId()), appointments);
                } catch (Exception e) {
                    GMAnalytics.INSTANCE.postError(e, Collections.emptyMap());
                    PellatiaToast.show(R.string.error_could_not_apply_appointment_data);
                }

                return null;
            });
        }
    }

    private void showNumberSelectionDialog(List<Tour.Stop.Job.ShipmentInfo.Actor> actors) {
        // Each entry is the name and the phone number on two lines, trimmed so that an empty name
        // leaves just the number. The tapped index picks the actor whose number is dialled.
        String[] contacts = new String[actors.size()];

        for (int i = 0; i < actors.size(); i++) {
            String contact = actors.get(i).getName();

            contact += '\n' + actors.get(i).getPhone();
            contacts[i] = contact.trim();
        }

        new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_entry_title_call)
                .setItems(contacts, (dialog, which) -> {
                    dialog.dismiss();
                    SystemUtils.openDialer(getContext(), actors.get(which).getPhone());
                })
                .setPositiveButton(net.ixdavel.pellatia.core.common.R.string.cancel, (dialog, which) -> dialog.dismiss()).show();
    }

    private void showBusinessHoursActivity(String stopId) {
        try {
            Intent intent = new Intent(getActivity(), BusinessHoursActivity.class);
            intent.putExtra("stop-id", stopId);
            // The request code is matched in onActivityResult, which reads the returned business
            // hours.
            startActivityForResult(intent, BusinessHoursActivity.REQUEST_CODE_ADJUST_OPENING_HOURS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void stopEditCheckpoint() {
        // Ends an edit mode. The action is reset before the listener is told, so a second call
        // finds NONE and does nothing. It is called when navigation starts and after a place
        // correction.
        GMLog.INSTANCE.d("stopEditCheckpoint()");

        if (editCheckpointListener != null && editCheckpointAction != EditCheckpointAction.NONE) {
            editCheckpointAction = EditCheckpointAction.NONE;
            editCheckpointListener.onEditCheckpointDone();
        }
    }

    private void showEditDriverInfoDialog(String stopId, List<String> jobIds) {
        try {
            final Tour.Stop stop = tourRepository.getStopById(stopId);

            EditTextDialogBuilder dialogBuilder = new EditTextDialogBuilder(getActivity());

            dialogBuilder.setPositiveButton(net.ixdavel.pellatia.core.common.R.string.save, (dialog, which) -> {
                dialog.dismiss();

                String newValue = dialogBuilder.getTextInput();

                // Saves only when the text differs from the current info, ignoring case, and a
                // tour still exists. The job id list limits the change to those jobs.
                if (!StringUtils.equalsIgnoreCase(stop.getDriverInfo(), newValue) && tourRepository.getHasTour()) {
                    try {
                        tourRepository.setDriverInfo(stopId, jobIds, newValue);
                    } catch (Exception e) {
                        PellatiaToast.show(R.string.could_not_add_info);
                    }
                }
            });

            dialogBuilder.setTitle(getContext().getString(R.string.dialog_entry_title_edit_driver_info));
            // The input field starts with the stop's current driver info; any failure building the
            // dialog is printed and no dialog appears.
            dialogBuilder.show(stop.getDriverInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectCheckpointInList(Tour.Stop stop) {
        if (stop != null) {
            // Collapsing first makes the flat positions of the list equal to the group positions
            // used below.
            collapseAll();

            final int tabIndex = getTabIndexByCheckpoint(stop.getState());
            final int groupPosition = getListPositionForCheckpoint(stop);

            // A negative group position, or a tab index outside 0 to 3, stops here without
            // changing the page.
            if (!isValidViewRange(groupPosition, tabIndex)) {
                return;
            }

            viewPager.setCurrentItem(tabIndex);

            final ExpandableListView listView = getExpandableListByState(stop.getState());

            listView.setSelection(groupPosition);
            // performItemClick goes through the list's group-click handling, so onGroupClick runs
            // and can move the map camera. expandGroup then opens the group, and the scroll leaves
            // it 100 px below the top.
            listView.performItemClick(null, groupPosition, 0);
            listView.expandGroup(groupPosition);
            listView.smoothScrollToPositionFromTop(groupPosition, 100);
        }
    }

    private int getListPositionForCheckpoint(Tour.Stop stop) {
        // A PRIORITISED stop falls to the default branch and is looked up in the open list,
        // matching getTabIndexByCheckpoint and getExpandableListByState.
        switch (stop.getState()) {
            case DONE:
                return doneStopsAdapter.getGroupPosition(stop);
            case SUSPENDED:
                return suspendedStopsAdapter.getGroupPosition(stop);
            case INVALID:
                return invalidCheckpointsAdapter.getGroupPosition(stop);
            case OPEN:
            default:
                return openStopsAdapter.getGroupPosition(stop);
        }
    }

    private int getTabIndexByCheckpoint(Tour.Stop.State state) {
        switch (state) {
            case SUSPENDED:
                return TabState.SUSPENDED;
            case DONE:
                return TabState.DONE;
            case INVALID:
                return TabState.INVALID;
            case PRIORITISED:
            case OPEN:
            default:
                return TabState.OPEN;
        }
    }

    private void updateListViews() {
        GMLog.INSTANCE.d("updateListViews()");

        // Hands each state's stops to its list, with the shift breaks added to the open list.
        // Without a tour, all four lists get an empty list.
        final Tour tour = tourRepository.getTour();

        if (tour != null) {
            final Map<Tour.Stop.State, List<Tour.Stop>> stops = tour.getStops();

            TourFragmentHelper.updateList(stops.get(Tour.Stop.State.INVALID), invalidCheckpointsList);
            TourFragmentHelper.updateList(stops.get(Tour.Stop.State.SUSPENDED), suspendedCheckpointsList);

            // Shift breaks are only shown in the open list.
            TourFragmentHelper.updateList(stops.get(Tour.Stop.State.OPEN), tour.getShiftBreaks(), openCheckpointsList);

            TourFragmentHelper.updateList(stops.get(Tour.Stop.State.DONE), doneStopsList);
        } else {
            TourFragmentHelper.updateList(Collections.emptyList(), invalidCheckpointsList);
            TourFragmentHelper.updateList(Collections.emptyList(), suspendedCheckpointsList);
            TourFragmentHelper.updateList(Collections.emptyList(), openCheckpointsList);
            TourFragmentHelper.updateList(Collections.emptyList(), doneStopsList);
        }
    }

    private boolean hasLockOrderFeature() {
        // Decides whether the tour info dialog offers the lock option.
        return featureConfigRepository.getFeatureConfig().getLockTourOrder();
    }

    private void updateButtonStates() {
        updateSearchButtonState();
        updateStartTourButtonState();
    }

    private void updateStartTourButtonState() {
        final Context context = getContext();

        // Without a context, for example before attach, the button is left as it is.
        if (context == null) {
            return;
        }

        final Location location = locationRepository.getLocation();
        final boolean isGpsActivated = LocationUtils.isGpsActivated(context);
        // Navigation is possible only with at least one open stop, a known location, GPS on and a
        // connection. For example, 3 open stops with GPS off shrink and disable the button.
        final boolean isNavigationPossible = !openStopsAdapter.isEmpty() && location != null && isGpsActivated && internetConnectionInfoProvider.getConnected();

        // While navigation runs, the button is hidden and disabled whatever isNavigationPossible
        // says.
        if (isNavigationPossible || navigationSdk.getNavigationState() != null) {
            if (navigationSdk.getNavigationState() != null) {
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
        // The search button shows only on the open page, and only when the tour has at least one
        // stop.
        return tabLayout.getSelectedTabPosition() == TabState.OPEN && !tourRepository.getFlatStops().isEmpty();
    }

    private void showOrderLockHint() {
        PellatiaDialogBuilder builder = new PellatiaDialogBuilder(getContext());

        // OK locks the order; Cancel changes nothing.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            tourRepository.lockTripOrder();
            PellatiaToast.show(R.string.order_locked_toast);
            dialog.dismiss();
        });

        builder.setNegativeButton(net.ixdavel.pellatia.core.common.R.string.cancel, (dialog, which) -> dialog.dismiss());

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_lock_order_hint, null);
        ((CheckBox) view.findViewById(R.id.showAgainCheckBox))
                .setOnCheckedChangeListener((buttonView, isChecked) -> PreferenceManager.storeBoolean("SHOW_ORDER_LOCK_HINT", isChecked));

        builder.setView(view);
        builder.setTitle(R.string.notice);
        builder.show();
    }

    private void setAsNext(final String stopId) {
        // Toggles priority: a PRIORITISED stop loses it and any other stop gets it. An unknown id
        // returns without a message.
        GMLog.INSTANCE.d(String.format("setAsNext([%s])", stopId));

        try {
            Tour.Stop stop = tourRepository.getStopById(stopId);

            if (stop == null) {
                return;
            }

            if (stop.getState() == Tour.Stop.State.PRIORITISED) {
                tourRepository.unprioritiseStop();
            } else {
                tourRepository.prioritizeStop(stopId);
            }
        } catch (TourOrderLockedException e) {
            // With the order locked, the same toggle is retried after the warning dialog's OK,
            // which locks the order before the callback unlocks it. The stop is read again because
            // its state may have changed while the dialog was open.
            showOrderWarningDialog(() -> {

                try {
                    tourRepository.unlockTripOrder();
                    Tour.Stop stop = tourRepository.getStopById(stopId);

                    if (stop == null) {
                        return;
                    }

                    if (stop.getState() == Tour.Stop.State.PRIORITISED) {
                        tourRepository.unprioritiseStop();
                    } else {
                        tourRepository.prioritizeStop(stopId);
                    }
                } catch (TourOrderLockedException | StopNotFoundException ex) {
                    GMLog.INSTANCE.e(ex);
                }
            });
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }
    }

    /**
     * A routable already in the tour is made the destination by its id; otherwise it is added as a
     * new stop with its position and label. Failures are only logged.
     */
    public void setAsDestination(Routable routable, boolean isReplaceAllowed) {

        try {
            if (tourRepository.hasStop(routable.getId())) {
                tourRepository.setDestination(routable.getId(), isReplaceAllowed);
            } else {
                tourRepository.addAsDestination(routable.getLatLng(), routable.getLabel(), isReplaceAllowed);
            }
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }
    }

    public void setAsDestination(final String stopId, boolean autoUnprioritise) {
        try {
            // autoUnprioritise is inverted into the repository's second argument, so true passes
            // false. A locked order leads to the warning dialog and a retry after unlocking; an
            // unknown stop is only logged.
            tourRepository.setDestination(stopId, !autoUnprioritise);
        } catch (TourOrderLockedException e) {
            showOrderWarningDialog(() -> {

                try {
                    tourRepository.unlockTripOrder();
                    tourRepository.setDestination(stopId, !autoUnprioritise);
                } catch (CourierException ex) {
                    GMLog.INSTANCE.e(ex);
                }
            });
        } catch (StopNotFoundException e) {
            GMLog.INSTANCE.e(e);
        }
    }

    @Override
    public void onInternetConnectionChanged(InternetConnectionInfoProvider.InternetConnectionState connectionState) {
        // Reachability feeds isNavigationPossible, so both buttons are re-evaluated.
        updateButtonStates();
    }

    public void setAsDone(String stopId) {
        try {
            // Any CourierException is only logged, with no order warning dialog; setAsSuspended
            // behaves the same way.
            tourRepository.setStopState(stopId, Tour.Stop.State.DONE);
        } catch (CourierException e) {
            GMLog.INSTANCE.e(e);
        }
    }

    public void setAsOpen(final String stopId) {
        try {
            // Reopening a stop can fail on a locked order, which leads to the warning dialog and a
            // retry after unlocking.
            tourRepository.setStopState(stopId, Tour.Stop.State.OPEN);
        } catch (TourOrderLockedException e) {
            showOrderWarningDialog(() -> {

                try {
                    tourRepository.unlockTripOrder();
                    tourRepository.setStopState(stopId, Tour.Stop.State.OPEN);
                } catch (CourierException ex) {
                    GMLog.INSTANCE.e(ex);
                }
            });
        } catch (StopNotFoundException e) {
            GMLog.INSTANCE.e(e);
        }
    }

    public void setAsSuspended(String stopId) {
        try {
            tourRepository.setStopState(stopId, Tour.Stop.State.SUSPENDED);
        } catch (CourierException e) {
            GMLog.INSTANCE.e(e);
        }
    }

    public void setAccountInfoDialogDispatcher(final AccountInfoDialogDispatcher accountInfoDialogDispatcher) {
        this.accountInfoDialogDispatcher = accountInfoDialogDispatcher;
    }

    public void removeCheckpoint(Tour.Stop stop) {
        try {
            // The toast appears only after the removal succeeded; failures are only logged.
            tourRepository.removeCheckpoint(stop.getId());
            CharSequence message = FormatUtils.boldSubString(String.format(getString(R.string.checkpoint_deleted), stop.getLabel()), stop.getLabel());
            PellatiaToast.show(getActivity(), message, 2500);
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }
    }

    private void updateUiByConfiguration(final Configuration newConfig) {
        // Icon heights are 110 dp in landscape and 170 dp in portrait on tablets, and 70 dp and
        // 130 dp on phones, converted to pixels. All four empty-state icons get the same height.
        final boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        int imageSize;

        if (WindowUtils.isTablet(getActivity())) {
            imageSize = isLandscape ? WindowUtils.pxFromDp(getActivity(), 110) : WindowUtils.pxFromDp(getActivity(), 170);
        } else {
            imageSize = isLandscape ? WindowUtils.pxFromDp(getActivity(), 70) : WindowUtils.pxFromDp(getActivity(), 130);
        }

        ViewUtils.setHeight(invalidCheckpointsListInfoWrapper.findViewById(R.id.infoIcon), imageSize);
        ViewUtils.setHeight(doneCheckpointsListInfoWrapper.findViewById(R.id.infoIcon), imageSize);
        ViewUtils.setHeight(openCheckpointsListInfoWrapper.findViewById(R.id.infoIcon), imageSize);
        ViewUtils.setHeight(suspendedCheckpointsListInfoWrapper.findViewById(R.id.infoIcon), imageSize);
    }

    private void showDeleteTripDialog() {
        PellatiaDialogBuilder builder = new PellatiaDialogBuilder(getContext());

        builder.setNegativeButton(net.ixdavel.pellatia.core.common.R.string.no, (dialog, which) -> dialog.cancel());

        // Delete removes the whole tour and shows a 2500 ms toast; No only cancels the dialog.
        builder.setPositiveButton(R.string.delete, (dialog, which) -> {
            tourRepository.removeTour();
            PellatiaToast.show(getActivity(), R.string.trip_removed, 2500);

            dialog.dismiss();
        });

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_plain_text, null);
        ((TextView) view.findViewById(R.id.dialogText1)).setText(R.string.dialog_delete_trip_hint_1);
        ((TextView) view.findViewById(R.id.dialogText2)).setText(R.string.dialog_delete_trip_hint_2);

        view.findViewById(R.id.dialogText2).setVisibility(View.VISIBLE);

        builder.setView(view);
        builder.setTitle(getString(R.string.delete_trip));
        builder.show();
    }

    public void showDeleteCheckpointDialog(String stopId, AlertDialog parentDialog) {
        // A null stop id shows nothing. The dialog is linked to parentDialog, which is null when
        // it is opened from the stop dialog.
        if (stopId != null) {
            PellatiaDialogBuilder builder = new PellatiaDialogBuilder(getContext());

            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_plain_text, null);
            ((TextView) view.findViewById(R.id.dialogText1)).setText(R.string.dialog_delete_checkpoint_hint_1);
            ((TextView) view.findViewById(R.id.dialogText2)).setText(R.string.dialog_delete_checkpoint_hint_2);

            view.findViewById(R.id.dialogText2).setVisibility(View.VISIBLE);

            builder.setNegativeButton(net.ixdavel.pellatia.core.common.R.string.cancel, (dialog, which) -> dialog.cancel());

            builder.setPositiveButton(R.string.delete, (dialog, which) -> {
                try {
                    // The stop is looked up only on confirmation, by the id captured when the
                    // dialog opened.
                    removeCheckpoint(tourRepository.getStopById(stopId));
                } catch (Exception e) {
                }

                dialog.dismiss();
            });

            builder.setView(view);
            builder.setTitle(R.string.dialog_delete_checkpoint_title);
            builder.setParent(parentDialog);
            builder.show();
        }
    }

    public void setMapView(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        final ExpandableListAdapter adapter = parent.getExpandableListAdapter();
        final ListEntry listEntry = (ListEntry) adapter.getGroup(groupPosition);

        // Shift break rows get the list's default handling and no camera move.
        if (listEntry instanceof ListEntry.ShiftBreakEntry) {
            return false;
        }

        Tour.Stop stop = ((ListEntry.StopEntry) listEntry).getStop();
        // The listener runs before the list toggles the group, so the row is checked when it is
        // about to expand and unchecked when it is about to collapse.
        parent.setItemChecked(groupPosition, !parent.isGroupExpanded(groupPosition));

        // Stops in the INVALID state do not move the camera.
        if (stop.getState() == Tour.Stop.State.INVALID) {
            return false;
        }

        // Navigation view mode is switched off before the camera update below is applied.
        mapView.getCameraHandler().disableNavigationViewMode();

        // Flies flat to the stop over 3 seconds, at the zoom level the camera handler offers
        // closest to 15.
        CameraUpdate cameraUpdate = CameraUpdateBuilder.getNewInstance()
                .setPosition(stop.getLatLng())
                .setZoom(CameraUtils.getClosestZoomLevel(mapView.getCameraHandler(), 15))
                .setDuration(Duration.Companion.fromSeconds(3))
                .setTilt(0)
                .build();

        mapView.getCameraHandler().animateCamera(cameraUpdate);

        // Returning false lets the list still expand or collapse the group.
        return false;
    }

    private ExpandableListView getExpandableListByState(Tour.Stop.State state) {
        switch (state) {
            case DONE:
                return doneStopsList;
            case SUSPENDED:
                return suspendedCheckpointsList;
            case INVALID:
                return invalidCheckpointsList;
            case OPEN:
            default:
                return openCheckpointsList;
        }
    }

    /***********************************************************
     * Interaction
     ***********************************************************/

    private void onStateChanged(final Tour.Stop stop, final Tour.Stop.State oldState, final Tour.Stop.State newState) {
        GMLog.INSTANCE.d(String.format("manageState([%s],[%s],[%s])", stop.getId(), oldState, newState));

        CharSequence message = null;

        // Only OPEN, SUSPENDED and DONE build a message. DONE builds one only while at least one
        // open stop remains.
        switch (newState) {
            case OPEN:
                message = FormatUtils.boldSubString(
                        String.format(getContext().getString(R.string.checkpoint_toast_state_changed_open), stop.getLabel()),
                        stop.getLabel());
                break;
            case SUSPENDED:
                message = FormatUtils.boldSubString(
                        String.format(getContext().getString(R.string.checkpoint_toast_state_changed_suspend), stop.getLabel()),
                        stop.getLabel());
                break;
            case DONE:
                final List<Tour.Stop> openStops = tourRepository.getStops().get(Tour.Stop.State.OPEN);

                if (!openStops.isEmpty()) {
                    message = FormatUtils.boldSubString(
                            String.format(getContext().getString(R.string.checkpoint_toast_state_changed_done), stop.getLabel()),
                            stop.getLabel());
                }
        }

        // Only the two affected lists are refreshed: the one the stop left and the one it joined.
        final List<Tour.Stop> oldStops = tourRepository.getStops().get(oldState);
        final List<Tour.Stop> newStops = tourRepository.getStops().get(newState);

        TourFragmentHelper.updateList(oldStops, getExpandableListByState(oldState));

        TourFragmentHelper.updateList(newStops, getExpandableListByState(newState));
        PellatiaToast.show(message);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final int id = item.getItemId();

        if (id == R.id.refreshTrip) {
            tourRepository.refreshTour(null);
            return true;
        } else if (id == R.id.tourInfo) {
            // Each of the info dialog's three callbacks dismisses it first.
            TourInfoFragment fragment = new TourInfoFragment();
            fragment.setOnTourWizardClickedListener(dialog -> {
                dialog.dismiss();
                // The wizard is see-through: its delivery-target step lies on the map, not on the drawer.
                drawerLayout.closeDrawers();

                Intent startWizardIntent = new Intent(getActivity(), WizardActivity.class);
                startActivityForResult(startWizardIntent, WizardActivity.REQUEST_CODE);
            });
            fragment.setOnDeleteTourClickedListener(dialog -> {
                dialog.dismiss();
                showDeleteTripDialog();
            });
            fragment.setOnLockOrderClickedListener((checked, dialog) -> {
                dialog.dismiss();
                lockTourOrder(checked);
            });

            final Tour tour = tourRepository.getTour();
            Bundle arguments = new Bundle();

            // The arguments tell the dialog whether a tour with preparation steps exists, whether
            // the lock feature is enabled and whether the order is locked right now.
            arguments.putBoolean("tour-preparation-available", tour != null && !tour.getPreparationStep().isEmpty());
            arguments.putBoolean("tour-order-available", hasLockOrderFeature());
            arguments.putBoolean("tour-order-locked", tourRepository.isOrderLocked());

            fragment.setArguments(arguments);
            fragment.show(getActivity().getSupportFragmentManager(), "dialog");
            return true;
        }

        return false;
    }

    private void lockTourOrder(Boolean lock) {
        // Locking while the stored flag is not yet true goes through showOrderLockHint, which
        // locks on OK. Otherwise the order is locked or unlocked at once, with a matching toast.
        boolean hideLockOrderHint = PreferenceManager.getBoolean("SHOW_ORDER_LOCK_HINT");

        if (lock && !hideLockOrderHint) {
            showOrderLockHint();
        } else {
            if (lock) {
                PellatiaToast.show(R.string.order_locked_toast);
            } else {
                PellatiaToast.show(R.string.order_unlocked_toast);
            }

            if (lock) {
                tourRepository.lockTripOrder();
            } else {
                tourRepository.unlockTripOrder();
            }
        }

    }

    private void showOrderWarningDialog(Runnable callback) {
        PellatiaDialogBuilder builder = new PellatiaDialogBuilder(getContext());

        // OK locks the order first and then runs callback. Every callback passed in this class
        // begins by unlocking, so the retried call runs with the order unlocked.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            tourRepository.lockTripOrder();

            if (callback != null) {
                callback.run();
            }
        });

        builder.setNegativeButton(net.ixdavel.pellatia.core.common.R.string.cancel, (dialog, which) -> dialog.cancel());

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_plain_text, null);
        ((TextView) view.findViewById(R.id.dialogText1)).setText(R.string.order_warning_text_1);
        ((TextView) view.findViewById(R.id.dialogText2)).setText(R.string.order_warning_text_2);

        view.findViewById(R.id.dialogText2).setVisibility(View.VISIBLE);

        builder.setView(view);
        builder.setTitle(R.string.alert);
        builder.show();
    }

    private void openSearchActivity() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();

        if (id == R.id.startTripButton) {
            if (isTripDone()) {
                PellatiaToast.show(getContext(), R.string.toast_error_trip_already_done, 2500);
            } else {
                // The start button shrinks at once, before startRouting checks anything further.
                AnimationUtils.shrinkView(startTripFloatingButton);
                startRouting();
            }
        } else if (id == R.id.searchFloatingButton) {
            // Without a tour, the search button does nothing.
            if (tourRepository.getHasTour()) {
                openSearchActivity();
            }
        }
    }

    private boolean isTripDone() {
        // True only when a tour exists and its open list is empty; with no tour at all it returns
        // false.
        return tourRepository.getHasTour() && tourRepository.getStops().get(Tour.Stop.State.OPEN).isEmpty();
    }

    private void replaceDestinationAndStartNavigation(Routable routable) {
        // A Place is also saved as a favourite destination. It is added as destination, without
        // replace, only when it differs from the current one, and routing starts either way. A
        // locked order shows the lock hint instead of routing.
        Place place = null;

        if (routable instanceof Place) {
            favoriteDestinationRepository.addFavoriteDestination(routable);
            place = (Place) routable;
        }

        try {
            if (!routable.equals(tourRepository.getDestination())) {
                tourRepository.addAsDestination(place.getLatLng(), place.getAddress().getLabel(), false);
            }

            startRouting();
        } catch (TourOrderLockedException e) {
            showOrderLockHint();
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }
    }

    public void updateActionBarTitle() {

        try {
            // With a tour, the title is its upper-case name and the subtitle its stop count: 12
            // stops and 30 jobs give "12 Stops", a bullet and the parcel text with 30. Without a
            // tour, the title says none is available and the subtitle is cleared.
            toolbar.setTitle(R.string.trips);
            String title = getString(R.string.action_bar_no_trip_available);
            String subtitle = null;

            final Tour tour = tourRepository.getTour();

            if (tour != null) {
                title = tour.getName().toUpperCase();
                subtitle = String.format(Locale.getDefault(), "%d Stops", tour.getStopCount());
                final int jobCount = tour.getJobCount();

                if (jobCount > 0) {
                    subtitle += String.format(" \u2022 " + getString(R.string.action_bar_number_of_parcels), jobCount);
                }
            }

            toolbar.setTitle(title);
            toolbar.setSubtitle(subtitle);
        } catch (Exception e) {
            // A failure leaves whatever title was set last and is sent to analytics.
            GMAnalytics.INSTANCE.postError(e, Collections.emptyMap());
        }
    }

    @Override
    public void onLocationUpdated(Location location) {
        // Location changes matter only while not navigating, because the start button stays hidden
        // during navigation.
        if (navigationSdk.getNavigationState() == null) {
            updateButtonStates();
        }
    }

    private boolean isValidViewRange(int itemPosition, final int tabIndex) {
        // Accepts only a non-negative group position and a tab index from TabState.INVALID to
        // TabState.DONE, that is 0 to 3.
        return itemPosition >= 0 && tabIndex >= TabState.INVALID && tabIndex <= TabState.DONE;
    }

    /**
     * Page indices of the pager, in the order the pages are added in initViews. They are also used
     * as tab indices and as the offscreen page limit.
     */
    interface TabState {
        int INVALID = 0;
        int SUSPENDED = 1;
        int OPEN = 2;
        int DONE = 3;
    }

    /**
     * onEditCheckpointClicked receives the stop id from the stop dialog's address edit;
     * onEditCheckpointDone is called by stopEditCheckpoint.
     */
    public interface IEditCheckpointListener {
        void onEditCheckpointDone();
        void onEditCheckpointClicked(String stopID);
    }

    /**
     * Only NONE and CORRECT_LOCATION are assigned in this class.
     */
    public enum EditCheckpointAction {
        NONE, IMPROVE_DELIVERY_LOCATION, CORRECT_LOCATION, EXTRACT_PACKAGE
    }

}
