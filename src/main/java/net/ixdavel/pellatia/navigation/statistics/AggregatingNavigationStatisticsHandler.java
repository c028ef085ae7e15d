/*
 * Collects one navigation session's statistics and logs them as a single entry when navigation
 * stops. On state initialization it resets the counters and opens a NavigationStatistic. Off-route
 * events increment counters, and location updates add up the distance between consecutive fixes.
 * On stop it fills in duration, distance, battery, traffic, settings and features, then logs the
 * entry. The getters answer only while a statistic exists and return zero or null otherwise.
 */
package net.ixdavel.pellatia.navigation.statistics;

import android.content.Context;
import android.net.TrafficStats;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.multiplatform.core.location.Location;
import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.model.Routable;
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationState;
import net.ixdavel.multiplatform.navigation.routing.state.OnNavigationStateInitializedListener;
import net.ixdavel.pellatia.android.utils.SystemUtils;
import net.ixdavel.pellatia.app.logging.settings.SettingEntityFactory;
import net.ixdavel.pellatia.app.logging.settings.SettingsEntity;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.logger.infrastructure.LogEntryKey;
import net.ixdavel.pellatia.core.logger.infrastructure.Logger;
import net.ixdavel.pellatia.core.utils.FormatUtils;
import net.ixdavel.pellatia.thesis.features.repository.FeaturesRepository;

/**
 * In this class, data for activated routing is collected. If the routing is stopped,
 * all collected data is merged into one entry and logged.
 */

public class AggregatingNavigationStatisticsHandler implements NavigationStatisticsHandler,
		LocationProvider.LocationUpdateListener, OnNavigationStateInitializedListener,
        NavigationEventHandler.OnOffRouteListener,
        NavigationEventHandler.OnNavigationStoppedListener {

	private static final String TAG = "NavigationStatisticsHandler";

	/**
	 * Non-null only after an initialized navigation state has been seen. Null acts as the "no
	 * session" flag for every getter and for logging.
	 */
	private NavigationStatistic navigationStatistic;
	/**
	 * Previous fix, the start point of the next distance segment added in onLocationUpdated.
	 */
	private Location lastPosition;

    /**
     * Running sum of segment lengths, replaced with a new Length on each update.
     */
    private Length distanceTraveled = Length.Companion.getZERO();
	private final Context context;
	private final LocationRepository locationRepository;
	private final SettingEntityFactory settingEntityFactory;
	private final NavigationSdk navigationSdk;
	/**
	 * Per-session counters, zeroed by reset and copied into the statistic when navigation stops.
	 */
	private int detectedOffRouteCounter;
	private int verifiedOffRouteCounter;
	private int lowAccuracyCounter;
	private FeaturesRepository featuresRepository;

	/**
	 * Traffic totals for this app's uid in kilobytes, sampled when the statistic is created so the
	 * stop step can log the difference.
	 */
	private long kiloBytesInAtStart;
	private long kiloBytesOutAtStart;

	public AggregatingNavigationStatisticsHandler(Context context,
												  LocationRepository locationRepository,
												  SettingEntityFactory settingEntityFactory,
												  NavigationSdk navigationSdk, FeaturesRepository featuresRepository) {
		this.context = context;
		this.locationRepository = locationRepository;
		this.settingEntityFactory = settingEntityFactory;
		this.navigationSdk = navigationSdk;
		this.featuresRepository = featuresRepository;

		// The handler subscribes to navigation events for its whole lifetime. Location updates are
		// not subscribed in this constructor.
		navigationSdk.addOnOffRouteListener(this);
		navigationSdk.addOnNavigationStoppedListener(this);
		navigationSdk.addOnNavigationStateInitializedListener(this);
	}

	/**
	 * Create the NavigationStatistic object when the navigation state is initialized. It is
	 * finalized and logged in {@link #processNavigationStatistics()}.
	 *
	 * @param navigationState navigation state to process
	 */
	private void createNavigationStatistics(NavigationState navigationState) {
		// reset runs even when the state is not initialized, so an uninitialized state clears any
		// earlier statistic and leaves navigationStatistic null.
		reset();
		if (navigationState.getInitialized()) {
            Routable destination = navigationState.getDestination();

			navigationStatistic = new NavigationStatistic();
			navigationStatistic.routingStarted = System.currentTimeMillis();
			// The estimate is the remaining travel time at start, in whole seconds.
			navigationStatistic.estimatedTravelTimeInSeconds = navigationState.getRouteProgress().getRemainingTravelTime().inWholeSeconds();
			// The start time is stored as a UTC string in the given pattern. routingStarted keeps
			// the epoch millis used for duration math.
			navigationStatistic.navigationStartedTimestamp = FormatUtils.convertTo(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss", TimeZone.getTimeZone("UTC"));
			navigationStatistic.startLocation = locationRepository.getLocation().getLatLng();
			navigationStatistic.destinationId = destination.getId();
			navigationStatistic.destinationStreetName = destination.getDestinationStreetName();
			navigationStatistic.sessionId = navigationState.getSessionId();
			// batteryStart is transient: it serves only the drain calculation and is not
			// serialized.
			navigationStatistic.batteryStart = SystemUtils.getBatteryCharge(context);

			kiloBytesInAtStart = getKiloBytesIn();
			kiloBytesOutAtStart = getKiloBytesOut();
			distanceTraveled = Length.Companion.getZERO();
		}
	}

	private long getKiloBytesOut() {
		int uid = android.os.Process.myUid();
		// Integer division truncates, e.g. 1536 bytes gives 1 KB.
		return TrafficStats.getUidTxBytes(uid) / 1024L;
	}

	private long getKiloBytesIn() {
		int uid = android.os.Process.myUid();
		return TrafficStats.getUidRxBytes(uid) / 1024L;
	}

	/**
	 * Finalize the NavigationStatistic object at the end of the navigation.
	 */
	private void processNavigationStatistics() {
		if (navigationStatistic != null) {
			// Wall-clock time elapsed since the statistic was created. toSeconds truncates, e.g.
			// 90500 ms becomes 90 s.
			long duration = System.currentTimeMillis() - navigationStatistic.routingStarted;
			navigationStatistic.durationInSeconds = TimeUnit.MILLISECONDS.toSeconds(duration);
			// The long cast drops fractional meters, e.g. 1234.9 m is logged as 1234.
			navigationStatistic.distanceTraveledInMeters = (long) distanceTraveled.meters();
			navigationStatistic.detectedOffRouteCounter = detectedOffRouteCounter;
			navigationStatistic.verifiedOffRouteCounter = verifiedOffRouteCounter;

			navigationStatistic.activeCharging = SystemUtils.isCharging(context);
			// The change is computed only when not charging; otherwise batteryChangeInPercent
			// stays null. Example: a start of 80 and a current charge of 74 give -6, so drain
			// appears as a negative number.
			if (!navigationStatistic.activeCharging) {
				navigationStatistic.batteryChangeInPercent = SystemUtils.getBatteryCharge(context) - navigationStatistic.batteryStart;
			}

			// Absolute difference of the uid totals since start, e.g. 5000 KB at start and 5300 KB
			// now gives 300.
			navigationStatistic.kiloBytesIn = Math.abs(getKiloBytesIn() - kiloBytesInAtStart);
			navigationStatistic.kiloBytesOut = Math.abs(getKiloBytesOut() - kiloBytesOutAtStart);

			// Settings and enabled features are captured at stop time, not at start.
			navigationStatistic.settings = settingEntityFactory.create();
			navigationStatistic.enabledFeatures = featuresRepository.getAvailableFeatures();
			navigationStatistic.lowAccuracyCounter = lowAccuracyCounter;

			GMLog.o(TAG,
					Logger.EntryBuilder.getNewInstance()
							.add(navigationStatistic)
							.add(LogEntryKey.Subject.INFO)
							.build()
			);
		}
	}

	private void reset() {
		navigationStatistic = null;
		distanceTraveled = Length.Companion.getZERO();
		detectedOffRouteCounter = 0;
		verifiedOffRouteCounter = 0;
		lowAccuracyCounter = 0;
	}

	@Override
	public Length getTraveledDistance() {
		// Returns a copy of the running sum while a statistic exists, and zero otherwise.
		if (navigationStatistic != null) {
			return Length.Companion.fromMeters(distanceTraveled.meters());
		}
		return Length.Companion.getZERO();
	}

    @Override
	public Duration getTraveledTime() {
		// Measured live from routingStarted. It returns null rather than zero when no statistic
		// exists, so callers must handle null.
		if (navigationStatistic != null) {
			return Duration.Companion.fromMilliseconds(System.currentTimeMillis() - navigationStatistic.routingStarted);
		}
		return null;
	}

	@Override
	public Duration getEstimatedTravelTime() {
		if (navigationStatistic != null) {
			return Duration.Companion.fromSeconds(navigationStatistic.estimatedTravelTimeInSeconds);
		}
		return null;
	}

	@Override
	public void onLocationUpdated(Location location) {
		// The first fix only seeds lastPosition. Each later fix adds the straight-line distance
		// from the previous one, e.g. fixes 10 m and then 15 m apart add 25 m.
		if (lastPosition != null) {
			Length length = Geodesy.INSTANCE.pointToPointDistance(lastPosition.getLatLng(), location.getLatLng());
			distanceTraveled = Length.Companion.fromMeters(distanceTraveled.meters() + length.meters());
		}
		lastPosition = location;
	}

	@Override
	public void onNavigationStopped() {
		// Logs only if a statistic was created. The statistic is not cleared here.
		processNavigationStatistics();
	}

    @Override
	public void onNavigationStateInitialized(NavigationState navigationState) {
		createNavigationStatistics(navigationState);
	}

	@Override
	public void onOffRouteDetected() {
		detectedOffRouteCounter++;
	}

	@Override
	public void onOffRouteVerified() {
		verifiedOffRouteCounter++;
	}

	/**
	 * Payload serialized by Gson. SerializedName sets the JSON keys, and the transient fields are
	 * left out.
	 */
	private static class NavigationStatistic implements Serializable {
		@SerializedName("EstimatedTravelTimeInSeconds")
		public long estimatedTravelTimeInSeconds;

		@SerializedName("DurationInSeconds")
		public long durationInSeconds;

		@SerializedName("DistanceTraveledInMeters")
		public long distanceTraveledInMeters;

		/**
		 * Boxed so it can stay null while the device is charging.
		 */
		@SerializedName("BatteryDrainInPercent")
		public Integer batteryChangeInPercent;

		@SerializedName("ActiveCharging")
		public boolean activeCharging;

		@SerializedName("DetectedOffRouteCounter")
		public int detectedOffRouteCounter;

		@SerializedName("VerifiedOffRouteCounter")
		public int verifiedOffRouteCounter;

		@SerializedName("Setting")
		public SettingsEntity settings;

		@SerializedName("NavigationStartedTimestampUTC")
		public String navigationStartedTimestamp;

		@SerializedName("StartLocation")
		public LatLng startLocation;

		@SerializedName("DestinationId")
		public String destinationId;

        @SerializedName("DestinationStreetName")
        public String destinationStreetName;

		@SerializedName("KiloBytesIn")
		public long kiloBytesIn;

		@SerializedName("KiloBytesOut")
		public long kiloBytesOut;

		@SerializedName("EnabledFeatures")
		public Map<String, Boolean> enabledFeatures;

		@SerializedName("SessionId")
		public String sessionId;

		@SerializedName("LowAccuracyCounter")
		public int lowAccuracyCounter;

		/**
		 * Working values used only to compute the duration and the battery change.
		 */
		public transient long routingStarted;
		public transient int batteryStart;

	}
}
