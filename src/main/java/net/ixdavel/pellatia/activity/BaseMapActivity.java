/*
 * Hosts the app's map screen and switches its buttons, toolbar, bottom sheets and camera mode as a
 * navigation session starts, runs, is panned away from, and stops. The lifecycle callbacks
 * register and remove listeners on the navigation SDK, the location sources, the map layers and
 * two broadcast receivers. Those listeners feed a single UiState field through setUiState, which
 * picks one show*Ui method to lay out the controls for that state. Intents are handled once the
 * map is ready: onNewIntent stores the intent, onResume clears the consumed flag, and
 * processIntent hands a copy to each registered IntentConsumer until one accepts it. Subclasses
 * supply the toolbar setup and can switch the feedback and zoom controls on or off.
 */
package net.ixdavel.pellatia.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdavel.pellatia.neighbour.LifecycleAwareNearestNeighbourActivator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import net.ixdavel.multiplatform.core.analytics.GMAnalytics;
import net.ixdavel.multiplatform.core.location.Location;
import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.core.units.Speed;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.location.LocationUpdateListener;
import net.ixdavel.multiplatform.navigation.model.Maneuver;
import net.ixdavel.multiplatform.navigation.model.Routable;
import net.ixdavel.multiplatform.navigation.model.Route;
import net.ixdavel.multiplatform.navigation.routing.routable.DestinationRepository;
import net.ixdavel.multiplatform.navigation.routing.routable.OnCurrentDestinationChangedListener;
import net.ixdavel.multiplatform.navigation.routing.route.NoLocationAvailableException;
import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider;
import net.ixdavel.multiplatform.navigation.routing.route.provider.dto.RouteDtoConverter;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationState;
import net.ixdavel.multiplatform.navigation.ui.audio.tts.TextToSpeechHandler;
import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider;
import net.ixdavel.multiplatform.navigation.ui.locale.LocaleProvider;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.app.BaseApplication;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.app.PellatiaToast;
import net.ixdavel.pellatia.android.base.connection.InternetConnectionInfoProvider;
import net.ixdavel.pellatia.android.base.country.CountryCodeProvider;
import net.ixdavel.pellatia.android.base.infrastructure.DrawerEntry;
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository;
import net.ixdavel.pellatia.android.base.intent.IntentConsumer;
import net.ixdavel.pellatia.android.base.intent.IntentPublisher;
import net.ixdavel.pellatia.android.base.navigation.ContinueNavigationHandler;
import net.ixdavel.pellatia.android.base.network.AuthorizationException;
import net.ixdavel.pellatia.android.base.permission.PermissionRequestHandler;
import net.ixdavel.pellatia.android.base.style.StyleProvider;
import net.ixdavel.pellatia.android.base.theming.AppThemeHandler;
import net.ixdavel.pellatia.android.base.ui.ActivityViewVisibilityToggle;
import net.ixdavel.pellatia.android.base.ui.DrawerStateHandler;
import net.ixdavel.pellatia.android.base.unit.DistanceConverter;
import net.ixdavel.pellatia.android.base.webview.WebViewActivity;
import net.ixdavel.pellatia.android.base.workflow.WorkflowManager;
import net.ixdavel.pellatia.android.utils.AnimationUtils;
import net.ixdavel.pellatia.android.utils.ColorUtils;
import net.ixdavel.pellatia.android.utils.FormatUtils;
import net.ixdavel.pellatia.android.utils.LocaleUtils;
import net.ixdavel.pellatia.android.utils.PermissionUtils;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.audio.AudioUtils;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.feedback.FeedbackHandler;
import net.ixdavel.pellatia.feedback.FeedbackSelectionDialog;
import net.ixdavel.pellatia.feedback.closures.CreateClosureReportWorkflow;
import net.ixdavel.pellatia.feedback.map.layer.TicketLocationLayer;
import net.ixdavel.pellatia.feedback.ticketlocation.TicketLocation;
import net.ixdavel.pellatia.feedback.zendesk.helpcenter.HelpCenterHandler;
import net.ixdavel.pellatia.feedback.zendesk.notification.GrowlFeedbackNotificationHandler;
import net.ixdavel.pellatia.growl.GrowlFragment;
import net.ixdavel.pellatia.info.InternetStatusGrowlHandler;
import net.ixdavel.pellatia.infrastructure.ToolbarToggle;
import net.ixdavel.pellatia.location.utils.LocationUtils;
import net.ixdavel.pellatia.map.NavigationStateLayerVisibilityHandler;
import net.ixdavel.pellatia.map.PreferenceLayerVisibilityHandler;
import net.ixdavel.pellatia.map.infrastructure.FollowerMode;
import net.ixdavel.pellatia.map.infrastructure.FollowerModeChangeListener;
import net.ixdavel.pellatia.map.infrastructure.MapView;
import net.ixdavel.pellatia.map.infrastructure.MapViewFactory;
import net.ixdavel.pellatia.map.infrastructure.OnMapClickListener;
import net.ixdavel.pellatia.map.infrastructure.OnMapLongClickListener;
import net.ixdavel.pellatia.map.infrastructure.OnMapReadyListener;
import net.ixdavel.pellatia.map.infrastructure.OnMoveListener;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraLockHandler;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraUpdateBuilder;
import net.ixdavel.pellatia.map.infrastructure.screenshot.ScreenshotCreator;
import net.ixdavel.pellatia.message.MessageRepository;
import net.ixdavel.pellatia.navigation.NavigationLocationService;
import net.ixdavel.pellatia.navigation.StopNavigationDialog;
import net.ixdavel.pellatia.navigation.camera.ContinueNavigationScheduler;
import net.ixdavel.pellatia.navigation.camera.SimpleContinueNavigationScheduler;
import net.ixdavel.pellatia.navigation.camera.overview.NavigationSectionOverviewHandler;
import net.ixdavel.pellatia.navigation.emergencylane.detection.TrafficJamDetector;
import net.ixdavel.pellatia.navigation.enforcement.warning.EnforcementNotificationHandler;
import net.ixdavel.pellatia.navigation.enforcement.warning.notification.EnforcementNotificationPlayer;
import net.ixdavel.pellatia.navigation.idle.IdleBehaviorHandler;
import net.ixdavel.pellatia.navigation.info.NavigationInfoBottomSheet;
import net.ixdavel.pellatia.navigation.info.NavigationInfoFragment;
import net.ixdavel.pellatia.navigation.info.SpeedLimitViewHandler;
import net.ixdavel.pellatia.navigation.info.SpeedViewHandler;
import net.ixdavel.pellatia.navigation.info.bottom.BottomInfoHandler;
import net.ixdavel.pellatia.navigation.lane.report.LaneAssistReportHandler;
import net.ixdavel.pellatia.navigation.maneuver.ManeuverLayer;
import net.ixdavel.pellatia.navigation.map.route.MapboxRouteLayer;
import net.ixdavel.pellatia.navigation.statistics.NavigationStatisticsHandler;
import net.ixdavel.pellatia.navigation.statistics.SpeedStatisticsRepository;
import net.ixdavel.pellatia.navigation.tracker.RoutableNavigationCountTracker;
import net.ixdavel.pellatia.navigation.turncommands.report.ManeuverReportHandler;
import net.ixdavel.pellatia.navigation.vehicle.VehicleConfigProvider;
import net.ixdavel.pellatia.persistence.PreferenceManager;
import net.ixdavel.pellatia.preferences.OverviewPreferencesFragment;
import net.ixdavel.pellatia.thesis.features.repository.FeaturesRepository;
import net.ixdavel.pellatia.traffic.events.TrafficEvent;
import net.ixdavel.pellatia.traffic.events.TrafficEventFragment;
import net.ixdavel.pellatia.traffic.events.layer.TrafficEventLayer;
import net.ixdavel.pellatia.ui.CompassMapButtonHandler;
import net.ixdavel.pellatia.ui.MapTouchBlockHandler;
import net.ixdavel.pellatia.ui.bottomsheets.MapBottomSheetManager;
import net.ixdavel.pellatia.ui.bottomsheets.model.BottomSheet;
import net.ixdavel.pellatia.ui.consumer.StartupIntentConsumer;
import net.ixdavel.pellatia.ui.view.CenterPositionMapButton;
import net.ixdavel.pellatia.ui.view.RouteMapButton;
import net.ixdavel.pellatia.update.infrastructure.AppUpdateHandler;
import net.ixdavel.pellatia.utils.IntentUtils;

public abstract class BaseMapActivity extends BaseMapActivityKt implements
        OnMapReadyListener,
        FollowerModeChangeListener,
        View.OnClickListener,
        ToolbarToggle,
        LocationUpdateListener,
        InternetConnectionInfoProvider.InternetConnectionListener,
        CameraLockHandler,
        ActivityViewVisibilityToggle,
        MapTouchBlockHandler,
        Toolbar.OnMenuItemClickListener,
        AppThemeHandler.RecreationHandler,
        ContinueNavigationHandler,
        DrawerStateHandler,
        OnCurrentDestinationChangedListener,
        NavigationSectionOverviewHandler.SectionOverviewListener,
        FeedbackHandler.UnreadTicketCountUpdateListener,
        ManeuverLayer.OnManeuverClickedListener,
        TicketLocationLayer.OnTicketLocationClickedListener,
        TrafficEventLayer.TrafficEventLayerListener,
        OnMoveListener,
        OnMapClickListener,
        OnMapLongClickListener,
        NavigationInfoBottomSheet.OnTurnCommandClickedListener {

    /**
     * Used both as the fade length and as the start delay of the loading overlay, so the overlay
     * starts fading 750 ms after revealAppUi and is gone at about 1500 ms.
     */
    public static final int MAP_LOADING_DONE_DELAY = 750;
    public static final int REQ_FEEDBACK_ACTIVITY = 291;
    public static final String SAVED_USER_LANGUAGE = "SAVED_USER_LANGUAGE";
    /**
     * Boolean intent extra read by displayGpsDialogIfNeeded; only when it is true and GPS is off
     * does onCreate open the enable-GPS dialog.
     */
    public static final String EXTRA_START_UP = "start-up";
    /**
     * Pan gestures longer than this move a navigating UI into NAVIGATING_FREE_VIEW in onMove;
     * shorter touches, such as a 200 ms nudge, leave the camera mode as it is.
     */
    public static final int FREE_MODE_MIN_GESTURE_DURATION_MS = 300;
    /**
     * Shared timing for the toolbar: the start delay in showToolbar, the animation length in
     * hideToolbar, and the map touch block while the toolbar slides away.
     */
    public final static Duration TOOLBAR_ANIMATION_DURATION = Duration.Companion.fromMilliseconds(150);

    public static final int REPLACE_PLACE = 2435;


    @Inject
    public MapViewFactory mapViewFactory;
    @Inject
    public WorkflowManager workflowManager;
    @Inject
    public PellatiaConfig pellatiaConfig;
    @Inject
    public NavigationSdk navigationSdk;
    @Inject
    public TrafficEventLayer trafficEventLayer;
    @Inject
    public VehicleConfigProvider vehicleConfigProvider;
    @Inject
    public RoutableNavigationCountTracker routableNavigationCountTracker;
    @Inject
    public LocaleProvider localeProvider;
    @Inject
    public InternetStatusGrowlHandler internetStatusGrowlHandler;
    @Inject
    public InternetConnectionInfoProvider internetConnectionInfoProvider;
    @Inject
    public NavigationStatisticsHandler navigationStatisticsHandler;
    @Inject
    public SpeedStatisticsRepository speedStatisticsRepository;
    @Inject
    public IdleBehaviorHandler idleBehaviorHandler;
    @Inject
    public StyleProvider themeProvider;
    @Inject
    public AppThemeHandler appThemeHandler;
    @Inject
    public NavigationSectionOverviewHandler navigationSectionOverviewHandler;
    @Inject
    public EnforcementNotificationHandler enforcementNotificationHandler;
    @Inject
    public EnforcementNotificationPlayer enforcementNotificationPlayer;
    @Inject
    public MapboxRouteLayer routeLayer;
    @Inject
    public ScreenshotCreator screenshotCreator;
    @Inject
    public NavigationStateLayerVisibilityHandler navigationStateLayerVisibilityHandler;
    @Inject
    public PreferenceLayerVisibilityHandler preferenceLayerVisibilityHandler;
    @Inject
    public CameraHandler cameraHandler;
    @Inject
    public CompassMapButtonHandler compassMapButtonHandler;
    @Inject
    public ManeuverReportHandler maneuverReportHandler;
    @Inject
    public CountryCodeProvider countryCodeProvider;
    @Inject
    public SpeedLimitViewHandler speedLimitViewHandler;
    @Inject
    public DistanceConverter distanceConverter;
    @Inject
    public SpeedViewHandler speedViewHandler;
    @Inject
    public ContextProvider contextProvider;
    @Inject
    public LocationRepository locationRepository;
    @Inject
    public GrowlRepository growlRepository;
    @Inject @Named("MapLocationProvider") public LocationProvider mapLocationProvider;
    @Inject
    public AppUpdateHandler appUpdateHandler;
    @Inject
    public FeedbackHandler feedbackHandler;
    @Inject
    public HelpCenterHandler helpCenterHandler;
    @Inject
    public CreateClosureReportWorkflow createClosureReportWorkflow;
    @Inject
    public MessageRepository messageRepository;
    @Inject
    public LaneAssistReportHandler laneAssistReportHandler;
    @Inject
    public BottomInfoHandler bottomInfoHandler;
    @Inject
    public FeaturesRepository featuresRepository;
    @Inject
    public ManeuverLayer maneuverLayer;
    @Inject
    public TicketLocationLayer ticketLocationLayer;
    @Inject
    public GrowlFeedbackNotificationHandler growlFeedbackNotificationHandler;
    @Inject
    public MapBottomSheetManager mapBottomSheetManager;
    @Inject
    public DestinationRepository destinationRepository;
    @Inject
    public PermissionRequestHandler permissionRequestHandler;
    @Inject
    public RouteDetachStateProvider routeDetachStateProvider;
    @Inject
    public IntentPublisher intentPublisher;
    @Inject
    public TextToSpeechHandler textToSpeechHandler;
    @Inject
    public ContinueNavigationScheduler continueNavigationScheduler;
    @Inject
    public TrafficJamDetector trafficJamDetector;
    @Inject
    public LifecycleAwareNearestNeighbourActivator nearestNeighbourActivator;

    /**
     * Injected consumers that initIntentConsumer copies into baseIntentConsumer, ahead of the
     * startup consumer, so they are offered each intent first.
     */
    @Inject
    public IntentConsumer[] intentConsumers;




    protected ImageView mapLoadingOverlay;
    protected LinearLayout growlFragmentWrapper;
    protected Toolbar toolbar;
    protected MapView mapView;
    protected FloatingActionButton compassMapButton;
    protected View calculatingRoutePanel;
    protected View functionalButtonsWrapper;
    protected CenterPositionMapButton centerPositionMapButton;
    protected RouteMapButton routeMapButton;
    protected DrawerLayout drawerLayout;
    protected ActionBarDrawerToggle drawerToggle;
    protected View zoomInButton;
    protected AlertDialog enableGpsDialog;
    protected View continueNavigationButton;
    protected View mapFeedbackButton;
    protected View zoomOutButton;
    protected NavigationInfoBottomSheet navigationInfoBottomSheet;
    protected NavigationInfoFragment navigationInfoFragment;
    protected boolean uiElementsInitialized;
    protected boolean currentPositionLock;
    /**
     * Set once onMapReady runs; onResume processes a pending intent only after this is true,
     * because consumers may act on the map.
     */
    protected boolean surfaceCreated;
    protected ProgressDialog mapFeedbackProgressDialog;
    protected Toast notificationDebugToast;
    protected String refererId;
    /**
     * Current screen mode; change it only through setUiState so that the matching show*Ui layout
     * is applied.
     */
    protected UiState uiState = UiState.DEFAULT;
    /**
     * Any "stop-navigation" broadcast ends the session through stopNavigationSession, which posts
     * the stop to the UI thread.
     */
    protected BroadcastReceiver stopNavigationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopNavigationSession();
        }
    };
    protected boolean firstUserTouch;
    /**
     * Ordered list that processIntent walks; filled in onPostCreate, so intents are only processed
     * after that point.
     */
    protected List<IntentConsumer> baseIntentConsumer = new ArrayList<>();
    /**
     * Guards initDefaultCameraPosition so the first camera placement happens once per activity
     * instance, even if the map calls onMapReady again.
     */
    protected boolean defaultCameraInitialized = false;


    /**
     * Keeps the navigation UI in step with the route-detach flag on each map location fix: a
     * follower view turns into the detached view and back. Other states, such as overview or free
     * view, are left alone so a user-chosen view is not overridden. Added in onResume and removed
     * in onPause.
     */
    private final LocationProvider.LocationUpdateListener onMapLocationUpdated = new LocationProvider.LocationUpdateListener() {
        @Override
        public void onLocationUpdated(Location location) {
            if (routeDetachStateProvider.getDetached()) {
                if (uiState == UiState.NAVIGATING_FOLLOWER) {
                    setUiState(UiState.NAVIGATION_DETACHED);
                }
            } else {
                if (uiState == UiState.NAVIGATION_DETACHED) {
                    setUiState(UiState.NAVIGATING_FOLLOWER);
                }
            }
        }
    };
    /**
     * True once a consumer has taken the current intent; onResume resets it when a new intent is
     * present, and onMapReady or onResume then run processIntent again.
     */
    public boolean intentConsumed;
    /**
     * Views that slide together with the toolbar; attachViewToToolbar keeps them unique and free
     * of null.
     */
    private final List<View> viewsAttachedToToolbar = new ArrayList<>();
    /**
     * Refreshes the GPS growls whenever the location providers change, for example when the user
     * switches GPS off in quick settings. Registered in onResume and unregistered in onPause, so
     * it only reacts while the screen is in front.
     */
    private final BroadcastReceiver gpsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                updateGpsStatusGrowl();
            }
        }
    };
    protected GrowlRepository.Growl gpsDisabledGrowl;
    protected GrowlRepository.Growl gpsAcquiringPositionGrowl;
    private GrowlRepository.Growl locationPermissionGrowl;
    /**
     * Null until the first location update; onLocationUpdated uses the null value to centre the
     * camera exactly once on that first fix.
     */
    private net.ixdavel.multiplatform.core.location.Location lastReceivedLocation;
    private View mapTouchBlockView;
    /**
     * True when the stored startup count is at most one, which suppresses the startup message in
     * handleStartupMessage.
     */
    protected boolean firstStartUp = false;
    private ImageView feedbackNotificationCircle;
    /**
     * Holds the traffic event panel while it is attached; the detach listener resets it to null so
     * the next click builds a new fragment.
     */
    private TrafficEventFragment trafficEventFragment;
    /**
     * Tells hideToolbar whether a real hide animation will run, and so whether map touches must be
     * blocked during it.
     */
    private boolean toolbarVisible;
    private View activityMapButtonOverlay;


    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onMapReady() {
        GMLog.INSTANCE.d("onMapReady()");
        // Must be set before the intent step below and before later onResume calls, which check it
        // to decide whether processIntent may run.
        surfaceCreated = true;

        mapView.addFollowerModeChangeListener(this);
        mapView.addOnMoveListener(this);
        mapView.addOnMapClickListener(this);
        mapView.addOnMapLongClickListener(this);

        revealAppUi();
        NavigationLocationService.Companion.requestLocationUpdate();

        // A session that is still active, for example after a theme recreation, gets the follower
        // camera back after half a second instead of the default placement.
        if (isCurrentlyNavigating()) {
            runDelayedOnUiThread(this::continueNavigation, 500);
        } else {
            initDefaultCameraPosition();
        }

        checkVolume();

        if (!this.intentConsumed) {
            this.intentConsumed = processIntent();
        }
    }

    /**
     * Without GPS the camera flies for 2 s to a point chosen from the default locale's country;
     * with GPS it animates to the current position. The flag set at the end makes later calls
     * return at once.
     */
    protected void initDefaultCameraPosition() {
        if (!defaultCameraInitialized) {
            if (!LocationUtils.isGpsActivated(getApplicationContext())) {
                CameraUpdateBuilder cameraUpdateBuilder = CameraUpdateBuilder.getNewInstance()
                        .setDuration(Duration.Companion.fromSeconds(2L))
                        .setZoom(14)
                        .setPosition(LocationUtils.getCountryProbeByLocal(Locale.getDefault()).getLatLng())
                        .setZoom(5);
                mapView.getCameraHandler().animateCamera(cameraUpdateBuilder.build());
            } else {
                moveCameraToCurrentPosition();
            }
            defaultCameraInitialized = true;
        }
    }


    /**
     * Staggers the reveal after the map is ready: the growl area fades in at 750 ms, the overlay
     * fades out over 750 ms from 750 ms, and the round buttons grow at 950 ms. The centre-position
     * button is enabled at once, even though it is still animating.
     */
    public void revealAppUi() {
        AnimationUtils.fadeOutView(mapLoadingOverlay, MAP_LOADING_DONE_DELAY).setStartDelay(MAP_LOADING_DONE_DELAY);
        AnimationUtils.fadeInView(growlFragmentWrapper).setStartDelay(MAP_LOADING_DONE_DELAY);
        AnimationUtils.enlargeView(compassMapButton).setStartDelay(950);
        AnimationUtils.enlargeView(mapFeedbackButton).setStartDelay(950);
        AnimationUtils.enlargeView(centerPositionMapButton).setStartDelay(950);
        AnimationUtils.enlargeView(zoomInButton).setStartDelay(950);
        AnimationUtils.enlargeView(zoomOutButton).setStartDelay(950);
        centerPositionMapButton.setEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        GMLog.INSTANCE.d("onCreate");
        super.onCreate(savedInstanceState);
        applyUserLanguage();
        // Example: a stored startup count of 1 marks the first start, and 2 does not; the count
        // itself is read here, not changed.
        firstStartUp = PreferenceManager.getInt(R.string.key_settings_startup_count) <= 1;

        setContentView(R.layout.activity_map);
        // bindViews is an empty hook in this class; subclasses can fill in view fields here before
        // the map view is created.
        bindViews();
        setFullScreenWrapperId(R.id.fullscreen_fragment_wrapper);
        initMapView(savedInstanceState);
        initToolbar();
        initAppThemeController();
        attachNavigationListener();
        displayGpsDialogIfNeeded();
        registerBroadcastReceiver();
        attachSensorListeners();
        initContinueNavigationScheduler();
        setRecentAppsCardInfo();
        navigationSectionOverviewHandler.setSectionOverviewListener(this);
        addLifeCycleListener(nearestNeighbourActivator);
        feedbackHandler.addUnreadTicketCountUpdateListener(this);
        helpCenterHandler.setHelpCenterLanguage(localeProvider.getLocale());
        featuresRepository.refresh();
    }

    /**
     * Applies a stored language code, such as "de", to both the activity and the application. An
     * empty or missing value keeps the system locale. Text-to-speech then receives
     * Locale.getDefault() in both cases.
     */
    private void applyUserLanguage() {
        String userLanguage = PreferenceManager.getString(SAVED_USER_LANGUAGE);
        if (!StringUtils.isNullOrEmpty(userLanguage)) {
            Locale locale = new Locale(userLanguage);
            LocaleUtils.INSTANCE.applyLocale(this, locale);
            LocaleUtils.INSTANCE.applyLocale(this.getApplication(), locale);
        }

        textToSpeechHandler.setDefaultLocale(Locale.getDefault());
    }

    /**
     * Shown from onNavigationStarted until the user presses OK, which stores the acceptance flag;
     * the dialog cannot be cancelled by tapping outside or pressing Back.
     */
    private void showTermsOfUse() {
        if (!PreferenceManager.getBoolean(R.string.key_has_accepted_terms_of_use, false)) {
            // The terms page URL is the base URL string with the current language code appended,
            // for example the code "en" for an English locale.
            final String termsOfUseUrl = getString(R.string.url_terms_of_use) + localeProvider.getLocale().getLanguage();
            final String termsOfUseDialogText = createTermsOfUseDialogText();

            final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.terms_of_use_dialog_title)
                .setMessage(Html.fromHtml(termsOfUseDialogText))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialogInterface, which) -> {
                    PreferenceManager.storeBoolean(R.string.key_has_accepted_terms_of_use, true);
                    dialogInterface.dismiss();
                })
                .setNegativeButton(R.string.display_terms_of_use, (dialogInterface, which) -> {
                })
                .create();

            // The negative button's listener is replaced after the dialog is shown. Clicking it
            // then opens the terms page in a web view and does not dismiss the dialog, so the user
            // still has to accept afterwards.
            dialog.setOnShowListener(dialogInterface -> {
                Button button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                button.setOnClickListener(view ->
                    WebViewActivity.Companion.show(
                        this,
                        ResourceUtils.getString(this, R.string.settings_term_of_use_title),
                        termsOfUseUrl
                    )
                );
            });

            dialog.show();
        }
    }

    /**
     * Builds HTML for Html.fromHtml: the first two paragraphs get a bullet character, and each of
     * the four paragraphs is separated by two line breaks.
     */
    private String createTermsOfUseDialogText() {
        String paragraph1 = "\u2022 " + getString(R.string.terms_of_use_dialog_text_paragraph1);
        String paragraph2 = "\u2022 " + getString(R.string.terms_of_use_dialog_text_paragraph2);

        return  paragraph1 +
                "<br/><br/>" +
                paragraph2 +
                "<br/><br/>" +
                getString(R.string.terms_of_use_dialog_text_paragraph3) +
                "<br/><br/>" +
                getString(R.string.terms_of_use_dialog_text_paragraph4);
    }

    /**
     * A broadcast from this app with the "stop-navigation" action ends the current navigation
     * session. It is unregistered in onDestroy.
     */
    protected void registerBroadcastReceiver() {
        registerReceiverSafe(stopNavigationReceiver, new IntentFilter("stop-navigation"));
    }

    /**
     * Links the NAVIGATION state to the route info bottom sheet and CALCULATING to the calculating
     * panel; the button overlay follows the state changes. It reads views assigned in initViews,
     * so initViews must have run before onPostCreate calls this.
     */
    protected void initMapBottomSheetManager() {
        mapBottomSheetManager.addBottomSheet(MapBottomSheetManager.State.NAVIGATION, (BottomSheet) navigationInfoBottomSheet);
        mapBottomSheetManager.addBottomSheet(MapBottomSheetManager.State.CALCULATING, calculatingRoutePanel);
        mapBottomSheetManager.attachStateAwareView(activityMapButtonOverlay);

    }

    @Override
    protected void onResume() {
        GMLog.INSTANCE.d("onResume()");
        super.onResume();
        initLocationService();
        if (mapView != null) {
            mapView.onResume();
        }
        updateGpsStatusGrowl();
        attachNavigationListener();
        appThemeHandler.onResume();
        appUpdateHandler.performAppUpdateCheck();
        feedbackHandler.refreshUnreadTickets();
        feedbackHandler.refreshTicketLocations();
        maneuverLayer.addOnManeuverClickedListener(this);
        ticketLocationLayer.addTicketLocationClickedListener(this);
        mapLocationProvider.addLocationUpdateListener(onMapLocationUpdated);
        trafficEventLayer.addTrafficEventLayerListener(this);

        registerReceiverSafe(gpsReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));

        if (isCurrentlyNavigating()) {
            enableScreenAlwaysOn();
        }

        // A non-null intent here is new since the last consumption, because processIntent sets the
        // intent to null after a consumer takes it; the flag is reset so the intent gets
        // processed.
        if (getIntent() != null) {
            intentConsumed = false;
        }

        // If the map is not ready yet, onMapReady performs this step instead.
        if (surfaceCreated && !this.intentConsumed) {
            this.intentConsumed = processIntent();
        }
    }


    @Override
    public void onPause() {
        GMLog.INSTANCE.d("onPause()");
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        if (navigationSdk.getNavigationState() == null) {
            stopNavigationLocationService();
        }

        appThemeHandler.onPause();
        maneuverLayer.removeOnManeuverClickedListener(this);
        ticketLocationLayer.removeTicketLocationClickedListener(this);
        mapLocationProvider.removeLocationUpdateListener(onMapLocationUpdated);
        trafficEventLayer.removeTrafficEventLayerListener(this);
        unregisterReceiver(gpsReceiver);
    }

    @Override
    protected void onDestroy() {
        GMLog.INSTANCE.d("onDestroy()");
        super.onDestroy();
        refererId = null;
        // Passes true to the map only when no recreation is under way.
        mapView.onDestroy(!isRecreateTriggered());
        mapBottomSheetManager.onDestroy();
        removeNavigationListener();
        locationRepository.removeLocationUpdateListener(this);
        internetConnectionInfoProvider.removeInternetConnectionListener(this);
        feedbackHandler.removeUnreadTicketCountUpdateListener(this);
        unregisterReceiver(stopNavigationReceiver);

        if (!isRecreateTriggered()) {
            finishAffinity();

            if (getApplication() instanceof BaseApplication) {
                ((BaseApplication) getApplication()).onDestroy();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    /**
     * Reads the optional "referer" extra, then offers a fresh copy of the intent to each consumer
     * in list order. The first consumer that returns true wins: the original intent is cleared and
     * the activity's intent set to null, and no later consumer sees it. Returns false when no
     * consumer accepts, leaving intentConsumed false.
     */
    protected boolean processIntent() {
        final Intent intent = getIntent();
        this.refererId = intent.getStringExtra("referer");
        for (final IntentConsumer intentConsumer : baseIntentConsumer) {
            // Each consumer gets its own copy, so changes one consumer makes to its intent are not
            // seen by the next.
            Intent intentCopy = new Intent(intent);
            if(intentConsumer.consume(this, intentCopy)) {
                IntentUtils.clear(intent);
                setIntent(null);
                return true;
            }
        }
        return false;
    }

    /**
     * Registers this activity for theme recreations and picks navigation bar icon colours that
     * contrast with the active theme: light icons on the dark theme, dark icons on the light one.
     */
    private void initAppThemeController() {
        appThemeHandler.setRecreationHandler(this);

        if (appThemeHandler.isDarkThemeActive()) {
            WindowUtils.setLightNavigationBarIcons(BaseMapActivity.this);
        } else {
            WindowUtils.setDarkNavigationBarIcons(BaseMapActivity.this);
        }
    }

    /**
     * Colours the second space-separated word of the app name. The name must contain at least two
     * words, or words[1] throws ArrayIndexOutOfBoundsException. Example: for "Road Guide" only
     * "Guide" gets the dark-style or primary colour.
     */
    protected CharSequence getToolbarTitle() {
        int titleColor = themeProvider.getDarkStyleActive() ?
                ResourceUtils.getColor(this, R.color.toolbar_entry_color_dark) :
                ResourceUtils.getColor(this, R.color.primary);

        String title = ResourceUtils.getString(this, R.string.app_name);
        String[] words = title.split(" ");
        return FormatUtils.style(title, words[1], new CharacterStyle[]{new ForegroundColorSpan(titleColor)});
    }

    /**
     * Sets the label, launcher icon and primary colour passed through darkenColor with 0.9 for
     * this task's card in the recent apps list.
     */
    private void setRecentAppsCardInfo() {
        int primaryDarkColor = ColorUtils.darkenColor(getResources().getColor(R.color.primary), 0.9f);

        String appName = getString(R.string.app_name);
        Bitmap appIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);

        ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(appName, appIcon, primaryDarkColor);

        setTaskDescription(taskDescription);
    }

    /**
     * Spinner dialog that cannot be cancelled, shown while the map screenshot is taken; the
     * screenshot callback in showFeedbackDialog dismisses it.
     */
    protected void showCapturingScreenshotDialog() {
        mapFeedbackProgressDialog = new ProgressDialog(this);
        mapFeedbackProgressDialog.setMessage(getString(R.string.capturing_screenshot));
        mapFeedbackProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mapFeedbackProgressDialog.setCancelable(false);
        mapFeedbackProgressDialog.show();
    }

    /**
     * Both listeners are removed again in onDestroy, so they stay active while the activity is
     * stopped.
     */
    private void attachSensorListeners() {
        locationRepository.addLocationUpdateListener(this);
        internetConnectionInfoProvider.addInternetConnectionListener(this);
    }

    /**
     * Without fine location permission, shows the permission growl and asks for the permission.
     * With it, starts the location service, removes the growl, and only then asks for notification
     * permission when it is missing.
     */
    private void initLocationService() {
        if (!PermissionUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            showLocationPermissionGrowl();
            requestLocationPermission();
        } else {
            startNavigationLocationService();
            hideLocationPermissionGrowl();

            if(!PermissionUtils.hasPermission(this, Manifest.permission.POST_NOTIFICATIONS)) {
               requestNotificationPermission();
            }
        }
    }

    private void showLocationPermissionGrowl() {
        GMLog.INSTANCE.d("Show location permission growl");
        growlRepository.addGrowl(locationPermissionGrowl);
    }

    private void hideLocationPermissionGrowl() {
        GMLog.INSTANCE.d("Hide location permission growl");
        growlRepository.removeGrowl(locationPermissionGrowl);
    }


    /**
     * Creates the map view through the factory and adds it to the container. It routes camera
     * locks to this activity, which turns them into touch blocks, and listens for map readiness.
     * The watermark is optional in the layout; when present, tapping it opens the map attribution
     * dialog and its image follows the theme.
     */
    protected void initMapView(Bundle savedInstanceState) {
        FrameLayout container = (FrameLayout) findViewById(R.id.map_view_container);
        mapView = (MapView) mapViewFactory.createMapView(this, savedInstanceState);
        container.addView((View) mapView);
        mapView.getCameraHandler().setCameraLockHandler(this);

        mapView.addOnMapReadyListener(this);

        ImageView watermark = (ImageView) findViewById(R.id.watermark);
        if (watermark != null) {
            watermark.setOnClickListener((imageView) -> {
                mapView.showAttributionDialog();
            });
            watermark.setImageResource(appThemeHandler.isDarkThemeActive() ?
                    R.drawable.ic_watermark_ixdavel_night :
                    R.drawable.ic_watermark_ixdavel);
        }
    }

    protected void bindViews() {

    }

    /**
     * Looks up the controls and connects them to this activity and to the injected handlers. The
     * right-hand drawer is locked closed. The feedback and zoom buttons depend on
     * hasFeedbackFeature and hasZoomControl. The speed limit view is picked by country code: the
     * US layout for "us", the EU layout for any other value.
     */
    protected void initViews() {
        activityMapButtonOverlay = findViewById(R.id.activityMapButtonOverlay);
        mapTouchBlockView = findViewById(R.id.mapTouchBlockView);
        centerPositionMapButton = (CenterPositionMapButton) findViewById(R.id.center_position_button_wrapper);
        centerPositionMapButton.setOnClickListener(this);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);

        mapLoadingOverlay = findViewById(R.id.map_loading_overlay);
        growlFragmentWrapper = findViewById(R.id.growl_fragment_wrapper);
        functionalButtonsWrapper = findViewById(R.id.functionalButtonsWrapper);
        attachViewToToolbar(findViewById(R.id.topWrapper));

        routeMapButton = (RouteMapButton) findViewById(R.id.routeOverviewButtonWrapper);
        routeMapButton.setOnClickListener(this);
        routeMapButton.setMapView(mapView);
        routeMapButton.setNavigationSdk(navigationSdk);

        mapFeedbackButton = findViewById(R.id.mapFeedback);
        if (hasFeedbackFeature()) {
            mapFeedbackButton.setOnClickListener(this);
        } else {
            mapFeedbackButton.setVisibility(View.GONE);
        }

        zoomInButton = findViewById(R.id.zoom_in);
        zoomInButton.setOnClickListener(this);

        zoomOutButton = findViewById(R.id.zoom_out);
        zoomOutButton.setOnClickListener(this);

        if (!hasZoomControl()) {
            zoomInButton.setVisibility(View.GONE);
            zoomOutButton.setVisibility(View.GONE);
        }

        calculatingRoutePanel = findViewById(R.id.calculating_route_panel);
        navigationInfoBottomSheet = findViewById(R.id.routeInfoPanel);
        navigationInfoBottomSheet.setCountryCodeProvider(countryCodeProvider);
        navigationInfoBottomSheet.setOnStopNavigationClickListener(view -> {
            GMAnalytics.INSTANCE.postEvent("Stop navigation button clicked");
            showStopNavigationDialog();
        });
        navigationInfoBottomSheet.setOnTurnCommandClickedListener(this);
        navigationInfoBottomSheet.setDistanceConverter(distanceConverter);
        navigationInfoBottomSheet.setLaneAssistInfoClickedListener(maneuver -> {
            laneAssistReportHandler.showRatingDialog(maneuver);
        });

        compassMapButton = findViewById(R.id.showNorthButton);
        compassMapButtonHandler.setCompassButton(compassMapButton);

        continueNavigationButton = findViewById(R.id.continueNavigationButton);
        continueNavigationButton.setOnClickListener(this);
        speedViewHandler.setSpeedView(findViewById(R.id.speedViewWrapper));

        View speedLimitView = countryCodeProvider.getCountryCode().equals("us") ? findViewById(R.id.speed_limit_us)
                : findViewById(R.id.speed_limit_eu);

        speedLimitViewHandler.setSpeedLimitView(speedLimitView);

        attachDrawerEntriesToDrawer();
        bottomInfoHandler.init(this);
        feedbackNotificationCircle = findViewById(R.id.feedbackNotificationCircle);
    }

    /**
     * Hands the drawer to every fragment that is a DrawerEntry; only fragments already added to
     * the fragment manager at this moment are reached.
     */
    private void attachDrawerEntriesToDrawer() {
        final List<Fragment> fragments = getSupportFragmentManager().getFragments();

        for (final Fragment fragment : fragments) {
            if (fragment instanceof DrawerEntry) {
                ((DrawerEntry) fragment).setDrawerLayout(drawerLayout);
            }
        }
    }

    /**
     * Both the stop button on the bottom sheet and onBackPressed during navigation open this
     * dialog. Only the stop choice ends the session; cancel just dismisses.
     */
    protected void showStopNavigationDialog() {
        StopNavigationDialog dialog = new StopNavigationDialog();
        dialog.setStopNavigationDialogListener(new StopNavigationDialog.StopNavigationDialogListener() {
            @Override
            public void onCancelClicked(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onStopNavigationClicked(DialogInterface dialog) {
                stopNavigationSession();
                dialog.dismiss();
            }
        });

        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Attaches any view to the toolbar's transitions. This will cause the view to move upwards if
     * the toolbar disappears, or wait for it to appear before the view is displayed completely.
     */
    protected void attachViewToToolbar(View view) {
        if (view != null && !viewsAttachedToToolbar.contains(view)) {
            viewsAttachedToToolbar.add(view);
        }
    }

    @Override
    public void showToolbar() {
        GMLog.INSTANCE.d("Show toolbar");
        getToolbar().animate()
                .translationY(0)
                .alpha(1)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setStartDelay(TOOLBAR_ANIMATION_DURATION.inWholeMilliseconds());

        for (final View view : viewsAttachedToToolbar) {
            view.animate()
                    .translationY(0)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setStartDelay(TOOLBAR_ANIMATION_DURATION.inWholeMilliseconds());
        }

        toolbarVisible = true;
    }

    @Override
    public void hideToolbar() {
        if (toolbarVisible) {
            blockMapTouchForDuration(TOOLBAR_ANIMATION_DURATION);
        }

        int hideDistance = getBottomViewMargins();
        for (final View view : viewsAttachedToToolbar) {
            view.animate()
                    .translationY(hideDistance)
                    .setDuration(TOOLBAR_ANIMATION_DURATION.inWholeMilliseconds())
                    .setInterpolator(new AccelerateDecelerateInterpolator());
        }

        getToolbar().animate()
                .setDuration(TOOLBAR_ANIMATION_DURATION.inWholeMilliseconds())
                .translationY(-getToolbar().getHeight())
                .alpha(0)
                .setInterpolator(new AccelerateDecelerateInterpolator());

        toolbarVisible = false;
    }

    /**
     * Negative offset for attached views. Example: a toolbar measured at 168 px with 14 dp
     * converted to 42 px gives -210 px. It reads the measured height, so before layout the offset
     * covers only the margin.
     */
    private int getBottomViewMargins() {
        return (toolbar.getMeasuredHeight() + WindowUtils.pxFromDp(this, 14)) * -1;
    }

    /**
     * Connects the growl repository to the growl fragment in the layout, so added or removed
     * growls are shown there.
     */
    protected void initFragments() {
        GrowlFragment growlFragment = (GrowlFragment) getSupportFragmentManager().findFragmentById(R.id.growl_fragment);
        growlRepository.setGrowlUpdateListener(growlFragment);
    }

    protected void showEnableGpsDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.gps_disbabled)
                .setMessage(ResourceUtils.getStringFormatted(this, R.string.enable_gps_to_use, R.string.app_name));
        // The settings screen is opened through the intent publisher rather than startActivity
        // directly.
        alertDialog.setPositiveButton(R.string.enable, (dialog, which) -> {
            this.intentPublisher.publish(this, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            dialog.dismiss();
        });
        alertDialog.setNegativeButton(net.ixdavel.pellatia.core.common.R.string.cancel, (dialog, which) -> dialog.cancel());

        enableGpsDialog = alertDialog.show();
    }

    /**
     * Only a SimpleContinueNavigationScheduler gets the activity and the auto-continue progress
     * bar; any other scheduler is used as injected.
     */
    private void initContinueNavigationScheduler() {
        if (continueNavigationScheduler instanceof SimpleContinueNavigationScheduler) {
            ((SimpleContinueNavigationScheduler) continueNavigationScheduler).init(
                    this, this,
                    (ProgressBar) findViewById(R.id.autoContinueProgressbar)
            );
        }
    }

    /**
     * Keeps at most the right GPS growl visible. GPS on with permission: the acquiring growl is
     * shown while there is no location yet and removed once one exists. GPS on without permission:
     * only the disabled growl is removed. GPS off: the acquiring growl gives way to the disabled
     * growl. The growls built in initGrowls must exist before this runs.
     */
    protected void updateGpsStatusGrowl() {
        if (growlRepository != null) {
            if (LocationUtils.isGpsActivated(this)) {
                growlRepository.removeGrowl(gpsDisabledGrowl);
                if (PermissionUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (this.locationRepository.getLocation() == null) {
                        if (!growlRepository.containsGrowl(gpsAcquiringPositionGrowl)) {
                            // Reopens a growl the user may have closed earlier, so it is shown
                            // again when re-added.
                            gpsAcquiringPositionGrowl.setClosed(false);
                            growlRepository.addGrowl(gpsAcquiringPositionGrowl);
                        }
                    } else {
                        growlRepository.removeGrowl(gpsAcquiringPositionGrowl);
                    }
                }
            } else {
                gpsDisabledGrowl.setClosed(false);
                growlRepository.removeGrowl(gpsAcquiringPositionGrowl);
                growlRepository.addGrowl(gpsDisabledGrowl);
            }
        }
    }

    /**
     * Registers this activity for every navigation SDK event that the callbacks further down
     * handle; removeNavigationListener undoes each of the eight registrations in onDestroy.
     */
    protected void attachNavigationListener() {
        navigationSdk.addOnInitialRouteReceivedListener(BaseMapActivity.this);
        navigationSdk.addOnNavigationStartedListener(BaseMapActivity.this);
        navigationSdk.addOnTrackingSpeedReachedListener(BaseMapActivity.this);
        navigationSdk.addOnNavigationStoppedListener(BaseMapActivity.this);
        navigationSdk.addOnRouteUpdateListener(BaseMapActivity.this);
        navigationSdk.addOnRouteRequestFailedListener(BaseMapActivity.this);
        navigationSdk.addOnNavigationStateInitializedListener(BaseMapActivity.this);
        navigationSdk.addOnNavigationStateUpdatedListener(BaseMapActivity.this);
    }

    protected void removeNavigationListener() {
        navigationSdk.removeOnInitialRouteReceivedListener(BaseMapActivity.this);
        navigationSdk.removeOnRouteUpdateListener(BaseMapActivity.this);
        navigationSdk.removeOnNavigationStartedListener(BaseMapActivity.this);
        navigationSdk.removeOnTrackingSpeedReachedListener(BaseMapActivity.this);
        navigationSdk.removeOnNavigationStoppedListener(BaseMapActivity.this);
        navigationSdk.removeOnRouteRequestFailedListener(BaseMapActivity.this);
        navigationSdk.removeOnNavigationStateInitializedListener(BaseMapActivity.this);
        navigationSdk.removeOnNavigationStateUpdatedListener(BaseMapActivity.this);
    }

    /**
     * Always posts the stop to the UI thread, because the broadcast receiver and dialog callbacks
     * can call it. An exception from the SDK is logged and does not propagate.
     */
    protected void stopNavigationSession() {
        runOnUiThread(() -> {
            try {
                navigationSdk.stopNavigation();
            } catch (Exception e) {
                GMLog.INSTANCE.e(e);
            }

        });
    }

    @Override
    public void onLocationUpdated(net.ixdavel.multiplatform.core.location.Location location) {
        if (this.lastReceivedLocation == null) {
            // We did not move the camera before
            moveCameraToCurrentPosition();
        }

        this.lastReceivedLocation = location;
        updateGpsStatusGrowl();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.settings_menu) {
            showPreferences();
            return true;
        }

        return onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
        initMapBottomSheetManager();
        initIntentConsumer();
        handleStartupMessage();
    }

    /**
     * On starts other than the first, loads a startup message asynchronously and shows it on the
     * UI thread. A message with a URL opens in a web view; otherwise it is shown as a dialog that
     * can only be closed by its button. A null message does nothing, and any exception while
     * showing it is reported to analytics instead of crashing.
     */
    private void handleStartupMessage() {
        if (!firstStartUp) {  // don't show if the first start-up
            messageRepository.loadStartUpMessage(message -> runOnUiThread(() -> {
                if (message != null) {
                    try {
                        if (org.apache.commons.lang3.StringUtils.isNotEmpty(message.getUrl())) {
                            WebViewActivity.Companion.show(this, message.getTitle(), message.getUrl());
                        } else {
                            new AlertDialog.Builder(BaseMapActivity.this)
                                .setCancelable(false)
                                .setMessage(message.getContent())
                                .setTitle(message.getTitle())
                                .setPositiveButton(net.ixdavel.pellatia.core.common.R.string.close, (dialogInterface, i) -> dialogInterface.dismiss())
                                .show();
                        }
                    } catch (Exception exc) {
                        GMAnalytics.INSTANCE.postError(exc, Collections.emptyMap());
                    }
                }
            }));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        GMLog.INSTANCE.d("onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        applyUserLanguage();
        findViewById(R.id.map_main_layout).invalidate();

        runDelayedOnUiThread(() -> {
            mapBottomSheetManager.onConfigurationChanged();
        }, 100);
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.mapView.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        GMLog.INSTANCE.d("onSaveInstanceState()");
        try {
            mapView.onSaveInstanceState(outState);
        } catch (Exception exc) {
            GMLog.INSTANCE.e(exc);
        }
    }



    /**
     * Frames both the next maneuver and the current position in one camera view, flattening the
     * tilt but keeping the current rotation, and then switches to the overview state. It needs an
     * active navigation state and a known location; with no next maneuver nothing happens.
     */
    private void moveMapToNextTurnCommand() {
        Maneuver nextManeuver = navigationSdk.getNavigationState().getRouteProgress().getNextManeuver();

        if (nextManeuver != null) {
            MapView mapView = this.mapView;

            if (mapView != null) {
                CameraHandler cameraHandler = mapView.getCameraHandler();

                cameraHandler.moveCamera(
                        cameraHandler
                                .getCameraUpdateBuilderForBoundingBox(
                                        Arrays.asList(
                                                nextManeuver.getLatLng(),
                                                this.locationRepository.getLocation().getLatLng()
                                        )
                                )
                                .setTilt(0)
                                .setBearing(cameraHandler.getRotation().doubleValue())
                                .build()
                );
                setUiState(UiState.NAVIGATING_OVERVIEW);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (this.workflowManager.isWorkflowActive()) {
            this.workflowManager.onBackPressed();
        } else if (isQuickSettingsFragmentShowing()) {
            getSupportFragmentManager().popBackStack();
        } else if (isDrawerOpen()) {
            closeDrawer();
        } else if (getAnyFullscreenFragmentAttached()) {
            detachFullscreenFragment();
        } else if (isCurrentlyNavigating()) {
            showStopNavigationDialog();
        } else if (mapBottomSheetManager.getState() != MapBottomSheetManager.State.NONE) {
            setBottomSheetState(MapBottomSheetManager.State.NONE);
        } else if (!isVisible()) {
            showAllViews();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public StyleProvider getThemeProvider() {
        return themeProvider;
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The centre button checks GPS first, then requires both fine and coarse location; only
        // with both does it request a fresh fix and animate the camera to the current position.
        if (viewId == R.id.center_position_button_wrapper) {
            //check GPS activation
            if (!LocationUtils.isGpsActivated(this)) {
                showEnableGpsDialog();
                return;
            }

            //check location permission
            if (!PermissionUtils.hasPermissions(this,
                    Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))) {
                showRequestLocationPermissionDialog();
                return;
            }

            NavigationLocationService.Companion.requestLocationUpdate();
            moveCameraToCurrentPosition();
        } else if (viewId == R.id.showNorthButton) {
            mapView.getCameraHandler().animateCamera(
                    CameraUpdateBuilder.getNewInstance()
                            .setBearing(0)
                            .setTilt(0)
                            .build()
            );
        } else if (viewId == R.id.routeOverviewButtonWrapper) {
            setUiState(UiState.NAVIGATING_OVERVIEW);
        } else if (viewId == R.id.turnInfoWrapper) {
            moveMapToNextTurnCommand();
        } else if (viewId == R.id.continueNavigationButton) {
            continueNavigation();
        } else if (viewId == R.id.mapFeedback) {
            showFeedbackDialog();
        } else if (viewId == R.id.zoom_in) {
            cameraHandler.zoomIn();
        } else if (viewId == R.id.zoom_out) {
            cameraHandler.zoomOut();
        }
    }

    /**
     * Checks both sides, whereas canOpenDrawer and closeDrawer only look at the left drawer.
     */
    protected boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(Gravity.LEFT) ||
                drawerLayout.isDrawerOpen(Gravity.RIGHT);
    }

    /**
     * The preferences screen is attached with the "preference" tag in showPreferences; it counts
     * as showing only while it is added.
     */
    private boolean isQuickSettingsFragmentShowing() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("preference");
        return (fragment != null && fragment.isAdded());
    }

    /**
     * Builds the three status growls that updateGpsStatusGrowl and initLocationService add and
     * remove. None of them can be closed by the user. Tapping the GPS growl opens the location
     * settings, and tapping the permission growl opens the permission settings.
     */
    protected void initGrowls() {
        gpsDisabledGrowl = GrowlRepository.GrowlBuilder.getNewInstance()
                .setTitle(getString(R.string.activate_gps))
                .setCloseable(false)
                .setIconPadding(WindowUtils.pxFromDp(BaseMapActivity.this, 6))
                .setIconColor(getResources().getColor(R.color.error))
                .setIconResource(R.drawable.ic_anim_gps_disabled)
                .setOnClickRunnable(() -> this.intentPublisher.publish(BaseMapActivity.this, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .build();

        gpsAcquiringPositionGrowl = GrowlRepository.GrowlBuilder.getNewInstance()
                .setTitle(getString(R.string.acquiring_gps))
                .setIconPadding(WindowUtils.pxFromDp(BaseMapActivity.this, 6))
                .setIconResource(R.drawable.ic_anim_acquiring_location)
                .setCloseable(false)
                .build();

        locationPermissionGrowl = GrowlRepository.GrowlBuilder.getNewInstance()
                .setCloseable(false)
                .setTitle(getString(R.string.growl_location_permission_required))
                .setIconResource(R.drawable.ic_location_permission)
                .setIconPadding(WindowUtils.pxFromDp(BaseMapActivity.this, 6))
                .setOnClickRunnable(this::openPermissionSettingsScreen)
                .setIconColor(ResourceUtils.getColor(BaseMapActivity.this, R.color.warning))
                .build();
    }

    @Override
    public void continueNavigation() {
        blockMapTouchForDuration(Duration.Companion.fromSeconds(2));
        setUiState(UiState.NAVIGATING_FOLLOWER);
    }

    /**
     * Each option dismisses the selection dialog. A map error report first takes a screenshot and
     * passes it with the map centre to the feedback handler; a null bitmap shows a toast instead.
     */
    private void showFeedbackDialog() {
        FeedbackSelectionDialog dialog = new FeedbackSelectionDialog();
        dialog.setFeedbackSelectionListener(new FeedbackSelectionDialog.FeedbackSelectionListener() {

            @Override
            public void onReportMapErrorClicked(DialogInterface dialog) {
                showCapturingScreenshotDialog();

                screenshotCreator.createScreenshot(bitmap -> {
                    if (bitmap != null) {
                        feedbackHandler.handleMapFeedback(bitmap, mapView.getMapCenter());
                    } else {
                        PellatiaToast.show(ResourceUtils.getString(
                                BaseMapActivity.this,
                                net.ixdavel.pellatia.feature.feedback.R.string.feedback_ticket_not_created
                        ));
                    }

                    mapFeedbackProgressDialog.dismiss();
                    dialog.dismiss();
                });
            }

            @Override
            public void onWriteUsClicked(DialogInterface dialog) {
                feedbackHandler.handleWriteUs();
                dialog.dismiss();
            }

            @Override
            public void onReportClosureClicked(DialogInterface dialog) {
                // During navigation the UI first switches to free view, so the follower camera
                // does not pull the map away while the closure is reported.
                if (navigationSdk.getNavigationState() != null) {
                    setUiState(UiState.NAVIGATING_FREE_VIEW);
                }

                workflowManager.startWorkflow(createClosureReportWorkflow);
                dialog.dismiss();
            }

            @Override
            public void onTicketSelectionClicked(DialogInterface dialog) {
                feedbackHandler.showTicketList();
                dialog.dismiss();
            }

            @Override
            public void onHelpCenterClicked(DialogInterface dialog) {
                helpCenterHandler.showHelpCenter();
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    protected void moveCameraToCurrentPosition() {
        mapView.getCameraHandler().animateCurrentPosition();
    }

    protected void showPreferences() {
        OverviewPreferencesFragment overviewPreferencesFragment = new OverviewPreferencesFragment();
        attachFullscreenFragment(overviewPreferencesFragment, "preference");
    }

    /**
     * Hides all map controls while the info fragment is attached and shows them again on detach;
     * its stop action ends the session directly, without the confirmation dialog.
     */
    protected void showNavigationInfo() {
        navigationInfoFragment = new NavigationInfoFragment();
        navigationInfoFragment.addAttachListener(fragment -> {
            hideAllViews();
        });
        navigationInfoFragment.addDetachListener(fragment -> {
            showAllViews();
        });
        navigationInfoFragment.addStopNavigationClickedListener(dialog -> {
            stopNavigationSession();
            dialog.dismiss();
        });
        navigationInfoFragment.show(getSupportFragmentManager(), "dialog");
    }

    protected void setBottomSheetState(MapBottomSheetManager.State sheetState) {
        GMLog.INSTANCE.d("BottomSheetState: " + sheetState);
        mapBottomSheetManager.setState(sheetState);
    }



    /**
     * Navigation counts as active as long as the SDK holds any navigation state, including while
     * the first route is still being calculated.
     */
    protected boolean isCurrentlyNavigating() {
        return navigationSdk.getNavigationState() != null;
    }

    @Override
    public void openDrawer() {
        if (canOpenDrawer()) {
            try {
                drawerLayout.openDrawer(Gravity.LEFT);

            } catch (Exception e) {
                GMLog.INSTANCE.e(e);
            }
        }
    }

    /**
     * Only a closed left drawer can be opened; the right drawer is locked closed in initViews.
     */
    protected boolean canOpenDrawer() {
        return drawerLayout != null && !drawerLayout.isDrawerOpen(Gravity.LEFT);
    }

    @Override
    public void closeDrawer() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            try {
                drawerLayout.closeDrawers();
            } catch (Exception e) {
                GMLog.INSTANCE.e(e);
            }
        }
    }

    /**
     * Screen modes chosen by setUiState. JOINING_SWARM covers the wait for the first route after
     * navigation starts. NAVIGATING_FOLLOWER and NAVIGATION_DETACHED are swapped by the map
     * location listener, and a long pan in a navigating state leads to NAVIGATING_FREE_VIEW.
     */
    protected enum UiState {
        DEFAULT, JOINING_SWARM, NAVIGATION_DETACHED,
        NAVIGATING_FOLLOWER, NAVIGATING_OVERVIEW, NAVIGATING_FREE_VIEW,
        NAVIGATION_DESTINATION_REACHED
    }

    @Override
    public boolean isRecreationValid() {
        boolean dialogIsNotVisible = getSupportFragmentManager().findFragmentByTag("dialog") == null;
        boolean fullscreenFragmentNotVisible = !getAnyFullscreenFragmentAttached();
        boolean userNotTouchedDuringLastFewSeconds = getTimeSinceLastUserTouch() > TimeUnit.SECONDS.toMillis(4);
        boolean drawerClosed = !drawerLayout.isDrawerOpen(Gravity.LEFT);
        boolean processing = feedbackHandler.getProcessing();

        return dialogIsNotVisible && userNotTouchedDuringLastFewSeconds &&
                drawerClosed && fullscreenFragmentNotVisible && !processing;
    }

    @Override
    public void recreate() {
        GMLog.INSTANCE.d("Recreate");
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("dialog");
        if (fragment instanceof BottomSheetDialogFragment) {
            ((BottomSheetDialogFragment) fragment).dismiss();
        }
        AnimationUtils.fadeInView(mapLoadingOverlay, 200);
        runDelayedOnUiThread(() -> {
            super.recreate();
        }, 1000);
    }

    @Override
    public void blockMapTouchForDuration(Duration duration) {
        runOnUiThread(() -> {
            mapTouchBlockView.setVisibility(View.VISIBLE);
            runDelayedOnUiThread(() -> {
                mapTouchBlockView.setVisibility(View.GONE);
            }, duration.inWholeMilliseconds());
        });
    }

    protected boolean isMapTouchBlocked() {
        return mapTouchBlockView.getVisibility() == View.VISIBLE;
    }

    /**
     * Injected consumers come first and the startup consumer is appended last, so it only gets
     * intents that no injected consumer accepted.
     */
    protected void initIntentConsumer() {
        Collections.addAll(baseIntentConsumer, intentConsumers);
        baseIntentConsumer.add(new StartupIntentConsumer(drawerToggle, drawerLayout));
    }

    private void displayGpsDialogIfNeeded() {
        Intent intent = getIntent();
        boolean isStartUp = intent.getBooleanExtra(EXTRA_START_UP, false);
        if (isStartUp && !LocationUtils.isGpsActivated(this)) {
            showEnableGpsDialog();
        }
    }

    @Override
    public void showAllViews() {
        GMLog.INSTANCE.d("DEBUG", "showAllViews");
        blockMapTouchForDuration(Duration.Companion.fromMilliseconds(200));

        AnimationUtils.fadeInView(findViewById(R.id.content_frame));
        setDrawerLock(false);
    }

    protected void setDrawerLock(boolean locked) {
        drawerLayout.setDrawerLockMode(locked ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void hideAllViews() {
        GMLog.INSTANCE.d("DEBUG", "hideAllViews");
        blockMapTouchForDuration(Duration.Companion.fromMilliseconds(200));
        AnimationUtils.fadeOutView(findViewById(R.id.content_frame));
        setDrawerLock(true);
    }

    /**
     * The map controls count as visible only while the content frame is VISIBLE, which is what
     * onBackPressed checks before restoring them.
     */
    @Override
    public boolean isVisible() {
        return findViewById(R.id.content_frame).getVisibility() == View.VISIBLE;
    }

    @Override
    public void lockCamera(Duration duration) {
        blockMapTouchForDuration(duration);
    }

    @Override
    public void onMove(Duration gestureDuration) {
        compassMapButton.setEnabled(true);
        currentPositionLock = false;
        firstUserTouch = true;
        switch (uiState) {
            case NAVIGATING_FOLLOWER:
            case NAVIGATING_OVERVIEW:
            case NAVIGATION_DETACHED:
                if (gestureDuration.inWholeMilliseconds() > FREE_MODE_MIN_GESTURE_DURATION_MS) {
                    setUiState(UiState.NAVIGATING_FREE_VIEW);
                }
                break;
        }
    }

    @Override
    public void onNavigationStateInitialized(NavigationState navigationState) {
        GMLog.INSTANCE.d("onNavigationStateInitialized()");
        setUiState(UiState.NAVIGATING_FOLLOWER);
        navigationInfoBottomSheet.updateNavigationState(navigationState);
    }

    @Override
    public void onNavigationStateUpdated(NavigationState newNavigationState) {
        navigationInfoBottomSheet.updateNavigationState(newNavigationState);
    }

    @Override
    public void onInitialRouteReceived(Route route) {
    }

    @Override
    public void onRouteUpdated(Route route) {
        if(uiState == UiState.JOINING_SWARM) {
            if(navigationSdk.getNavigationState().getInitialized()) {
                setUiState(UiState.NAVIGATING_FOLLOWER);
            }
        }
    }


    @Override
    public void onNavigationStopped() {
        GMLog.INSTANCE.d("onNavigationStopped()");
        setUiState(UiState.DEFAULT);
        disableScreenAlwaysOn();
        moveCameraToCurrentPosition();
    }

    @Override
    public void onNavigationStarted(final Routable routable) {
        GMLog.INSTANCE.d("onNavigationStarted()");
        setUiState(UiState.JOINING_SWARM);
        enableScreenAlwaysOn();
        showTermsOfUse();
    }

    @Override
    public void onRouteRequestFailed(Exception error) {
        NavigationState navigationState = navigationSdk.getNavigationState();
        if (navigationState != null && navigationState.getRoute() == null) {
            if (error instanceof RouteProvider.RouteNotFoundException) {
                PellatiaToast.show(net.ixdavel.pellatia.feature.navigation.R.string.error_no_route_to_that_target);
                stopNavigationSession();
            } else if (error instanceof AuthorizationException) {
                PellatiaToast.show(net.ixdavel.pellatia.feature.navigation.R.string.error_not_authorized);
                stopNavigationSession();
            } else if (error instanceof RouteDtoConverter.RouteConversionExceptions) {
                PellatiaToast.show(net.ixdavel.pellatia.feature.navigation.R.string.error_processing_route);
                stopNavigationSession();
            } else if (error instanceof NoLocationAvailableException) {
                PellatiaToast.show(net.ixdavel.pellatia.feature.navigation.R.string.notification_navigation_starts_on_location_fix);
            } else {
                PellatiaToast.show(net.ixdavel.pellatia.feature.navigation.R.string.error_loading_route);
            }
        }
    }

    @Override
    public void onCurrentDestinationChanged(Routable routable) {
    }


    @Override
    public void onShowSectionOverview() {
        setUiState(UiState.NAVIGATING_OVERVIEW);
    }

    @Override
    public void onFollowerModeChanged(FollowerMode newMode) {
    }

    protected void setUiState(UiState uiState) {
        // Re-applies the layout only when the state changes, except that DEFAULT is always
        // re-applied: calling DEFAULT while in DEFAULT runs showDefaultUi again, while calling
        // NAVIGATING_OVERVIEW twice does nothing the second time.
        if (this.uiState != uiState || this.uiState == UiState.DEFAULT) {
            GMLog.INSTANCE.d(String.format("Switching UiState [%s] -> [%s]", this.uiState, uiState));
            this.uiState = uiState;

            switch (uiState) {
                case JOINING_SWARM:
                    showJoiningSwarmUi();
                    break;
                case NAVIGATING_OVERVIEW:
                    showNavigationOverviewUi();
                    break;
                case NAVIGATING_FOLLOWER:
                    // A follower request while the route is detached shows the detached layout,
                    // even though the stored state is NAVIGATING_FOLLOWER.
                    if(this.routeDetachStateProvider.getDetached()) {
                        showNavigationDetachedUI();
                    } else {
                        showNavigationFollowerUi();
                    }
                    break;
                case NAVIGATING_FREE_VIEW:
                    showNavigationFreeViewUi();
                    break;
                case NAVIGATION_DETACHED:
                    showNavigationDetachedUI();
                    break;
                case NAVIGATION_DESTINATION_REACHED:
                    showDestinationReachedUi();
                    break;
                default:
                    showDefaultUi();
                    break;
            }
        }
    }

    /**
     * Closes every bottom sheet and leaves the other controls as they are.
     */
    protected void showDestinationReachedUi() {
        setBottomSheetState(MapBottomSheetManager.State.NONE);
    }

    /**
     * Layout outside navigation: toolbar and centre button are shown, the route is cleared from
     * the map, navigation camera mode is off on both camera handlers, and no bottom sheet is open.
     */
    protected void showDefaultUi() {
        showToolbar();
        this.cameraHandler.disableNavigationViewMode();
        AnimationUtils.fadeOutView(continueNavigationButton);
        centerPositionMapButton.enlarge();
        compassMapButton.setEnabled(true);
        routeMapButton.shrink();
        this.routeLayer.clearAll();
        this.speedLimitViewHandler.setVisible(false);
        mapView.getCameraHandler().disableNavigationViewMode();
        setBottomSheetState(MapBottomSheetManager.State.NONE);
    }

    /**
     * Free view lets the user browse the map during navigation: the continue button appears,
     * navigation camera mode is off, and the bottom sheet is closed.
     */
    protected void showNavigationFreeViewUi() {
        showToolbar();
        this.cameraHandler.disableNavigationViewMode();
        AnimationUtils.fadeInView(continueNavigationButton);
        centerPositionMapButton.shrink();
        compassMapButton.setEnabled(true);
        routeMapButton.enlarge();
        mapView.getCameraHandler().disableNavigationViewMode();
        this.speedLimitViewHandler.setVisible(false);
        setBottomSheetState(MapBottomSheetManager.State.NONE);
    }

    /**
     * Hides the toolbar, shows the continue button, and schedules the automatic return to follower
     * mode through the continue navigation scheduler.
     */
    protected void showNavigationOverviewUi() {
        hideToolbar();
        this.cameraHandler.disableNavigationViewMode();
        this.speedLimitViewHandler.setVisible(false);
        centerPositionMapButton.shrink();
        setBottomSheetState(MapBottomSheetManager.State.NONE);
        AnimationUtils.fadeInView(continueNavigationButton);
        routeMapButton.show();

        // Schedule continue navigation
        this.continueNavigationScheduler.scheduleAutoContinueNavigation();
    }

    /**
     * Driving layout: navigation camera mode on, navigation bottom sheet open, speed limit
     * visible, and the continue button faded out.
     */
    protected void showNavigationFollowerUi() {
        hideToolbar();
        centerPositionMapButton.shrink();
        this.cameraHandler.enableNavigationViewMode();
        setBottomSheetState(MapBottomSheetManager.State.NAVIGATION);
        routeMapButton.enlarge();
        this.speedLimitViewHandler.setVisible(true);
        AnimationUtils.fadeOutView(continueNavigationButton);
    }

    /**
     * Waiting layout after navigation starts: the drawer is closed, the continue button is removed
     * at once rather than faded, and the calculating panel is shown.
     */
    protected void showJoiningSwarmUi() {
        closeDrawer();
        this.speedLimitViewHandler.setVisible(false);
        centerPositionMapButton.shrink();
        this.cameraHandler.disableNavigationViewMode();
        continueNavigationButton.setVisibility(View.GONE);
        routeMapButton.shrink();
        hideToolbar();
        setBottomSheetState(MapBottomSheetManager.State.CALCULATING);
    }

    /**
     * Uses the calculating panel instead of the navigation sheet while navigation camera mode
     * stays on.
     */
    protected void showNavigationDetachedUI() {
        hideToolbar();
        setBottomSheetState(MapBottomSheetManager.State.CALCULATING);
        centerPositionMapButton.shrink();
        routeMapButton.shrink();
        this.speedLimitViewHandler.setVisible(false);
        this.cameraHandler.enableNavigationViewMode();
        AnimationUtils.fadeOutView(continueNavigationButton);
    }

    @Override
    public void onUnreadTicketCountUpdated(int ticketCount) {
        runOnUiThread(() ->
                feedbackNotificationCircle.setVisibility(ticketCount > 0 ? View.VISIBLE : View.GONE)
        );
    }

    @Override
    public void onManeuverClicked(Maneuver maneuver) {
        maneuverReportHandler.showRatingDialog(maneuver);
    }

    @Override
    public void onTicketLocationClicked(TicketLocation ticketLocation) {
        showTicketLocationAlertDialog(ticketLocation);
    }

    /**
     * Asks before leaving the map; only the open button passes the ticket id to the feedback
     * handler.
     */
    private void showTicketLocationAlertDialog(TicketLocation ticketLocation) {
        new AlertDialog.Builder(this)
            .setMessage(net.ixdavel.pellatia.feature.feedback.R.string.ticket_location_alert_dialog_message)
            .setNegativeButton(net.ixdavel.pellatia.core.common.R.string.cancel, (dialog, which) -> dialog.dismiss())
            .setPositiveButton(net.ixdavel.pellatia.core.common.R.string.open, (dialog, which) -> {
                dialog.dismiss();
                feedbackHandler.openTicket(ticketLocation.getId());
            }).show();
    }

    /**
     * Warns with a toast when the value from AudioUtils.getVolume is below 5; for example 4 warns
     * and 5 does not.
     */
    private void checkVolume() {
        final int volume = AudioUtils.INSTANCE.getVolume(this);

        if (volume < 5) {
            PellatiaToast.show(getString(R.string.toast_device_volume_low));
        }
    }

    @Override
    public void onTrafficEventClick(TrafficEvent trafficEvent) {
        if (trafficEventFragment != null) {
            trafficEventFragment.setTrafficEvent(trafficEvent);
        } else {
            trafficEventFragment = new TrafficEventFragment();
            trafficEventFragment.setTrafficEvent(trafficEvent);
            trafficEventFragment.addAttachListener(fragment -> {
                        trafficEventLayer.setSelectedTrafficEvent(trafficEvent);
                    }
            );
            trafficEventFragment.addDetachListener(fragment -> {
                        trafficEventLayer.clearSelectedTrafficEvent();
                        trafficEventFragment = null;
                    }
            );
            attachFullscreenFragment(trafficEventFragment);
        }
    }


    /**
     * Hook for subclasses; returning false hides the feedback button in initViews.
     */
    protected boolean hasFeedbackFeature() {
        return true;
    }

    /**
     * Hook for subclasses; the zoom buttons stay hidden unless a subclass returns true.
     */
    protected boolean hasZoomControl() {
        return false;
    }

    /**
     * Called from onCreate after the map view exists, so implementations can use mapView.
     */
    protected abstract void initToolbar();


    @Override
    public void onInternetConnectionChanged(InternetConnectionInfoProvider.InternetConnectionState state) {
    }

    @Override
    public void onTrackingSpeedReached(Speed trackingSpeed) {
    }

    @Override
    public boolean onMapClick(LatLng latLng) {
        return false;
    }

    @Override
    public boolean onMapLongClick(LatLng latLng) {
        return false;
    }

    @Override
    public void onMoveBegin() {
        // Nothing to do here
    }

    @Override
    public void onMoveEnd() {
        // Nothing to do here
    }
}
