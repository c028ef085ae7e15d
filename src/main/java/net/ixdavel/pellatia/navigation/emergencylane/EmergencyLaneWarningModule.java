/*
 * Dagger module that builds the emergency-lane warning chain as singletons: a moving-average
 * detection strategy, a speed-based jam detector, a growl provider and a voice notification
 * manager. Location updates go from the repository into a probe listener, which passes them on to
 * the detector through its last-speed listener hook. The detector uses the strategy and the
 * Handler and has the growl provider and the voice manager registered as its traffic-jam
 * listeners. The detector binding therefore depends on the growl and voice bindings, and both must
 * be resolvable before it is built.
 */
package net.ixdavel.pellatia.navigation.emergencylane;

import android.content.Context;
import android.os.Handler;

import dagger.Provides;

import javax.inject.Singleton;

import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioPlayer;
import net.ixdavel.pellatia.android.base.country.CountryCodeProvider;
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.feature.navigation.R;
import net.ixdavel.pellatia.navigation.emergencylane.detection.SpeedBasedTrafficJamDetector;
import net.ixdavel.pellatia.navigation.emergencylane.detection.TrafficJamDetector;
import net.ixdavel.pellatia.navigation.emergencylane.detection.strategies.MovingAverageTrafficJamClassifyingStrategy;
import net.ixdavel.pellatia.navigation.emergencylane.detection.strategies.TrafficJamDetectionStrategy;
import net.ixdavel.pellatia.navigation.emergencylane.growl.EmergencyLaneGrowlProvider;

@dagger.Module
public class EmergencyLaneWarningModule {

    @Singleton
    @Provides
    TrafficJamDetectionStrategy provideTrafficJamClassifierStrategy() {
        return new MovingAverageTrafficJamClassifyingStrategy();
    }

    @Singleton
    @Provides
    TrafficJamDetector provideTrafficJamClassifier(LocationRepository locationRepository,
                                                   CountryCodeProvider countryCodeProvider,
                                                   NavigationSdk navigationSdk,
                                                   TrafficJamDetectionStrategy trafficJamDetectionStrategy,
                                                   Handler handler,
                                                   EmergencyLaneGrowlProvider emergencyLaneGrowlProvider,
                                                   EmergencyLaneVoiceNotificationManager voiceNotificationManager) {

        // The probe listener is held only by these registrations: the repository feeds it and it
        // feeds the detector, so dropping either call cuts the chain.
        TrafficJamProbeUpdateListener trafficJamProbeUpdateListener = new TrafficJamProbeUpdateListener();
        locationRepository.addLocationUpdateListener(trafficJamProbeUpdateListener);

        SpeedBasedTrafficJamDetector trafficJamDetector = new SpeedBasedTrafficJamDetector(navigationSdk, countryCodeProvider,
                trafficJamDetectionStrategy, handler);

        trafficJamProbeUpdateListener.addOnLastSpeedUpdatedListener(trafficJamDetector);
        // The cast throws ClassCastException while the detector is being built if the bound growl
        // provider does not also implement the detector's listener interface.
        trafficJamDetector.addOnTrafficJamDetectedListener((TrafficJamDetector.OnTrafficJamDetectedListener) emergencyLaneGrowlProvider);
        trafficJamDetector.addOnTrafficJamDetectedListener(voiceNotificationManager);

        return trafficJamDetector;
    }

    @Singleton
    @Provides
    EmergencyLaneGrowlProvider provideTrafficJamGrowlProvider(Context context, GrowlRepository growlRepository) {
        return new DefaultEmergencyLaneGrowlProvider(growlRepository, context);
    }

    @Singleton
    @Provides
    EmergencyLaneVoiceNotificationManager provideVoiceNotificationManager(AudioPlayer audioPlayer, Context context) {
        // The voice manager reuses the growl message text and is given a five-minute Duration
        // alongside it.
        final String notificationMessage = ResourceUtils.getString(context, R.string.traffic_jam_growl_message);
        return new EmergencyLaneVoiceNotificationManager(audioPlayer, notificationMessage, Duration.Companion.fromMinutes(5L));
    }
}
