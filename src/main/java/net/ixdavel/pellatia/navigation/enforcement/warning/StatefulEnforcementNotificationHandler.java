/*
 * Decides, on each navigation state update, whether to play a warning stage for the enforcement
 * that the validator currently reports. Updates are throttled to one pass per two seconds and run
 * only while enforcements are available and tracking speed is reached. The tracked enforcement,
 * identified by its position, keeps per-stage progress so each stage plays at most once. A new
 * position, or starting or stopping navigation, resets that progress.
 */
package net.ixdavel.pellatia.navigation.enforcement.warning;

import java.util.concurrent.TimeUnit;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.model.Routable;
import net.ixdavel.multiplatform.navigation.model.Route;
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationState;
import net.ixdavel.multiplatform.navigation.routing.state.OnNavigationStateUpdatedListener;
import net.ixdavel.pellatia.navigation.enforcement.EnforcementRepository;
import net.ixdavel.pellatia.navigation.enforcement.warning.notification.EnforcementNotificationPlayer;
import net.ixdavel.pellatia.navigation.enforcement.warning.validator.EnforcementNotificationValidator;

public class StatefulEnforcementNotificationHandler
    implements EnforcementNotificationHandler,
        NavigationEventHandler.OnNavigationStartedListener,
        NavigationEventHandler.OnNavigationStoppedListener,
        OnNavigationStateUpdatedListener {

  private final NavigationSdk navigationSdk;

  private final EnforcementNotificationPlayer enforcementNotificationPlayer;

  private final EnforcementRepository enforcementRepository;

  private final EnforcementNotificationValidator notificationValidator;

  /**
   * Wall-clock time of the last pass. Because it starts at 0, the first qualifying update always
   * passes the two-second throttle.
   */
  private long lastProcess;

  /**
   * Null before the first pass and after navigation starts or stops; otherwise it holds the
   * enforcement whose stages are counted.
   */
  private TrackedEnforcement trackedEnforcement;

  public StatefulEnforcementNotificationHandler(
      NavigationSdk navigationSdk,
      EnforcementRepository enforcementRepository,
      EnforcementNotificationValidator notificationValidator,
      EnforcementNotificationPlayer enforcementNotificationPlayer) {
    this.navigationSdk = navigationSdk;
    this.enforcementRepository = enforcementRepository;
    this.enforcementNotificationPlayer = enforcementNotificationPlayer;
    this.notificationValidator = notificationValidator;
  }

  /**
   * Checks run left to right, so a null state is caught before getTrackingSpeedReached is called.
   * The throttle is strict: an update exactly 2000 ms after the last pass is skipped.
   */
  private boolean shouldProcessEnforcementNotification(NavigationState navigationState) {
    return enforcementRepository.getEnforcementsAvailable()
        && navigationState != null
        && navigationState.getTrackingSpeedReached()
        && (System.currentTimeMillis() - lastProcess > TimeUnit.SECONDS.toMillis(2));
  }

  private void process() {
    // The timestamp is set before validation, so the throttle applies even when no stage ends up
    // playing.
    lastProcess = System.currentTimeMillis();
    EnforcementNotification enforcementNotification =
        notificationValidator.getEnforcementNotification();

    // Moving to an enforcement at a new position discards the old progress, so every stage can
    // play again for it.
    if (trackedEnforcement == null
        || isDifferent(enforcementNotification.getEnforcement(), trackedEnforcement.enforcement)) {
      trackedEnforcement = new TrackedEnforcement(enforcementNotification.getEnforcement());
    }

    if (isNotificationRequired(enforcementNotification, trackedEnforcement)) {
      updateStageProgress(enforcementNotification, trackedEnforcement);

      GMLog.INSTANCE.d("Play notification " + enforcementNotification.getStage().name());
      enforcementNotificationPlayer.playNotification(enforcementNotification.getStage());
    }
  }

  /**
   * Identity rests on position equality alone, so other changes to the enforcement do not reset
   * progress.
   */
  private boolean isDifferent(
      Route.Enforcement enforcement, Route.Enforcement trackedEnforcementValue) {
    return !enforcement.getPosition().equals(trackedEnforcementValue.getPosition());
  }

  /**
   * Marks the played stage and every later one. For example, playing STAGE_1 sets indices 1 and 2,
   * so STAGE_2 is then suppressed while STAGE_0 can still play.
   */
  private void updateStageProgress(
      EnforcementNotification enforcementNotification, TrackedEnforcement trackedEnforcement) {
    for (int i = enforcementNotification.getStage().getValue();
        i < trackedEnforcement.stageProgress.length;
        i++) {
      trackedEnforcement.stageProgress[i] = true;
    }
  }

  /**
   * The NONE check must come first, because its value -1 would otherwise index the array and throw
   * ArrayIndexOutOfBoundsException.
   */
  private boolean isNotificationRequired(
      EnforcementNotification enforcementNotification, TrackedEnforcement trackedEnforcement) {
    return enforcementNotification.getStage() != EnforcementNotification.Stage.NONE
        && !trackedEnforcement.stageProgress[enforcementNotification.getStage().getValue()];
  }

  @Override
  public void onNavigationStarted(Routable routable) {
    // Clearing here makes the next processed update build fresh tracking, so a restarted route
    // repeats its warnings.
    trackedEnforcement = null;
  }

  @Override
  public void onNavigationStopped() {
    trackedEnforcement = null;
  }

  @Override
  public void onNavigationStateUpdated(NavigationState navigationState) {
    if (shouldProcessEnforcementNotification(navigationState)) {
      process();
    }
  }

  private class TrackedEnforcement {
    // Indexed by stage value; a played stage marks itself and all later stages as done
    private final boolean[] stageProgress = new boolean[3];
    final Route.Enforcement enforcement;

    public TrackedEnforcement(Route.Enforcement enforcement) {
      this.enforcement = enforcement;
    }
  }
}
