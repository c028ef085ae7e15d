/*
 * Dagger wiring for the enforcement feature, with every binding a singleton. As a result, the
 * layer, validator and notification handler share one repository instance. That repository follows
 * route progress from the NavigationSdk. The notification handler is subscribed to navigation
 * start, stop and state updates, and the map layer to repository changes, both at creation time.
 * The notification player rechecks the audio setting on every invocation.
 */
package net.ixdavel.pellatia.navigation.enforcement

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioPlayer
import net.ixdavel.pellatia.feature.navigation.R
import net.ixdavel.pellatia.navigation.enforcement.warning.EnforcementNotificationHandler
import net.ixdavel.pellatia.navigation.enforcement.warning.StatefulEnforcementNotificationHandler
import net.ixdavel.pellatia.navigation.enforcement.warning.notification.EnforcementNotificationPlayer
import net.ixdavel.pellatia.navigation.enforcement.warning.validator.DistanceValidator
import net.ixdavel.pellatia.navigation.enforcement.warning.validator.EnforcementNotificationValidator
import net.ixdavel.pellatia.persistence.PreferenceManager

@Module
class EnforcementModule {
    @Provides
    @Singleton
    fun provideEnforcementController(
        navigationSdk: NavigationSdk
    ): EnforcementRepository = RouteProgressTrackingEnforcementRepository(navigationSdk)

    @Provides
    @Singleton
    fun provideEnforcementNotificationController(
        navigationSdk: NavigationSdk,
        enforcementRepository: EnforcementRepository,
        enforcementNotificationValidator: EnforcementNotificationValidator,
        enforcementNotificationPlayer: EnforcementNotificationPlayer,
    ): EnforcementNotificationHandler {
        // Subscribed here rather than by callers, so it receives navigation start, stop and state
        // events as soon as Dagger first builds it.
        val enforcementNotificationController = StatefulEnforcementNotificationHandler(
            navigationSdk,
            enforcementRepository,
            enforcementNotificationValidator,
            enforcementNotificationPlayer
        )
        navigationSdk.addOnNavigationStartedListener(enforcementNotificationController)
        navigationSdk.addOnNavigationStoppedListener(enforcementNotificationController)
        navigationSdk.addOnNavigationStateUpdatedListener(enforcementNotificationController)
        return enforcementNotificationController
    }

    @Provides
    @Singleton
    fun provideEnforcementNotificationValidator(
        enforcementRepository: EnforcementRepository,
    ): EnforcementNotificationValidator = DistanceValidator(enforcementRepository)

    @Provides
    @Singleton
    fun providesEnforcementLayer(
        enforcementRepository: EnforcementRepository
    ): EnforcementLayer {
        // The outline layer is inserted directly below the layer with this id, and the line and
        // dash layers are stacked above the outline.
        val layer = EnforcementLayer(enforcementRepository, "reference-route-line-layer")
        enforcementRepository.addEnforcementsChangedListener(layer)
        return layer
    }

    @Provides
    @Singleton
    fun provideEnforcementNotification(
        audioPlayer: AudioPlayer,
    ): EnforcementNotificationPlayer =
        EnforcementNotificationPlayer {
            // Read at play time rather than at creation, so changing the setting takes effect
            // without rebuilding the singleton; when it is off, the player only logs.
            if (PreferenceManager.getBoolean(R.string.key_settings_enforcement_audio_notification)) {
                audioPlayer.playAsset("warning/enforcement.mp3")
            } else {
                GMLog.d("Enforcement notifications disabled")
            }
        }
}
