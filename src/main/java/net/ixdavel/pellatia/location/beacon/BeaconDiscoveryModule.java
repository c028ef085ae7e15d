/*
 * Wires beacon detection: a scanner, a repository of detected beacons, the factory that creates
 * beacon objects, and a Bluetooth activation handler. Besides constructing objects, the providers
 * register listeners. The scanner, the repository and the handler each subscribe to the beacon
 * info repository, and the repository may also subscribe to the scanner. The handler additionally
 * listens for navigation start and stop. Because the scanner needs BeaconRepository, and
 * BeaconRepository needs BeaconFactory, requesting the scanner builds the factory first, then the
 * repository, then the scanner.
 */
package net.ixdavel.pellatia.location.beacon;

import android.os.Handler;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import net.ixdavel.multiplatform.beacon.detection.BeaconScanner;
import net.ixdavel.multiplatform.beacon.detection.repository.BeaconRepository;
import net.ixdavel.multiplatform.beacon.detection.repository.DetectedBeaconRepository;
import net.ixdavel.multiplatform.beacon.detection.repository.factory.BeaconFactory;
import net.ixdavel.multiplatform.beacon.detection.repository.factory.PropertyAdjustingBeaconFactory;
import net.ixdavel.multiplatform.beacon.info.repository.BeaconInfoRepository;
import net.ixdavel.multiplatform.core.time.TimeProvider;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.feature.beacon.R;
import net.ixdavel.pellatia.location.beacon.bluetooth.AltBeaconManagerSignalScanner;
import net.ixdavel.pellatia.persistence.PreferenceManager;

@Module
public class BeaconDiscoveryModule {

    @Provides
    @Singleton
    BeaconScanner provideBeaconSignalScanner(final ContextProvider contextProvider,
                                             final BeaconRepository beaconRepository,
                                             final BeaconInfoRepository beaconInfoRepository
    ) {
        // The expiration in seconds is read from preferences once, when this provider runs, with 5
        // as the default when nothing is stored. A later change to the preference does not reach
        // an existing scanner, because only the int value is passed on.
        final int beaconExpiration = PreferenceManager.getInt(
                R.string.key_settings_debug_beacon_sample_expiration_sec_selection, 5);
        // The scanner takes a fixed one-second duration followed by the expiration. For example, a
        // stored value of 10 becomes Duration.fromSeconds(10) as the fourth argument.
        AltBeaconManagerSignalScanner scanner = new AltBeaconManagerSignalScanner(
                contextProvider.getApplicationContext(),
                beaconInfoRepository,
                Duration.Companion.fromSeconds(1L),
                Duration.Companion.fromSeconds(beaconExpiration)
        );

        // The repository is attached only if its runtime type implements DetectedBeaconListener.
        // Otherwise this module connects no detections from the scanner into the repository.
        if (beaconRepository instanceof BeaconScanner.DetectedBeaconListener) {
            scanner.addDetectedBeaconListener((BeaconScanner.DetectedBeaconListener) beaconRepository);
        }

        // The scanner itself is registered for beacon info updates, so the info repository keeps a
        // reference to it.
        beaconInfoRepository.addBeaconInfoUpdatedListener(scanner);

        return scanner;
    }

    @Provides
    @Singleton
    BeaconRepository provideBeaconRepository(final TimeProvider timeProvider,
                                             final BeaconFactory beaconFactory,
                                             final BeaconInfoRepository beaconInfoRepository
    ) {
        // The repository gets its own fixed two-second duration, which is independent of the
        // scanner's preference-driven expiration. Beacon objects are built through the injected
        // BeaconFactory.
        DetectedBeaconRepository repository = new DetectedBeaconRepository(
                timeProvider,
                beaconFactory,
                Duration.Companion.fromSeconds(2L)
        );

        // The repository must be subscribed here, since nothing else in this module registers it
        // for info updates.
        beaconInfoRepository.addBeaconInfoUpdatedListener(repository);

        return repository;
    }

    @Provides
    @Singleton
    BeaconFactory providesBeaconFactory(final TimeProvider timeProvider) {
        return new PropertyAdjustingBeaconFactory(timeProvider);
    }

    @Provides
    @Singleton
    BluetoothActivationHandler provideBluetoothActivationDialogHandler(final Handler handler,
                                                                       final ContextProvider contextProvider,
                                                                       final BeaconInfoRepository beaconInfoRepository,
                                                                       final NavigationSdk navigationSdk
    ) {
        final BluetoothActivationHandler bluetoothActivationHandler = new BluetoothActivationHandler(
                contextProvider,
                handler,
                beaconInfoRepository
        );

        // A single handler instance is registered on three event sources: beacon info updates,
        // navigation stopped and navigation started. Each call to this method adds all three
        // registrations again.
        beaconInfoRepository.addBeaconInfoUpdatedListener(bluetoothActivationHandler);
        navigationSdk.addOnNavigationStoppedListener(bluetoothActivationHandler);
        navigationSdk.addOnNavigationStartedListener(bluetoothActivationHandler);
        return bluetoothActivationHandler;
    }
}
