/*
 * Maps the distance to the next tracked enforcement, read from EnforcementRepository, to a warning
 * stage wrapped in an EnforcementNotification. getEnforcementNotification tests distance windows
 * from farthest to nearest and returns the first match, falling back to Stage.NONE. isStage builds
 * each window from two stage thresholds plus a fixed tolerance.
 */
package net.ixdavel.pellatia.navigation.enforcement.warning.validator;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.multiplatform.navigation.model.Route;
import net.ixdavel.pellatia.navigation.enforcement.EnforcementRepository;
import net.ixdavel.pellatia.navigation.enforcement.warning.EnforcementNotification;

public class DistanceValidator implements EnforcementNotificationValidator {

    /**
     * Stage thresholds in meters. Each window runs from the next-lower threshold up to this one
     * plus DELTA.
     */
    private static final Length STAGE_0 = Length.Companion.fromMeters(100.0);
    private static final Length STAGE_1 = Length.Companion.fromMeters(350.0);
    private static final Length STAGE_2 = Length.Companion.fromMeters(700.0);
    /**
     * Tolerance added to each window's upper bound, so neighbouring windows overlap by 20 m.
     */
    private static final Length DELTA = Length.Companion.fromMeters(20.0);

    private final EnforcementRepository enforcementRepository;

    public DistanceValidator(EnforcementRepository enforcementRepositoryImpl) {
        this.enforcementRepository = enforcementRepositoryImpl;
    }

    /**
     * Checks if enforcements are ahead, returns {@link EnforcementNotification} including
     * information about the set enforcement and the respective stage based on the distance.
     *
     * @return {@link EnforcementNotification}
     */
    @Override
    public EnforcementNotification getEnforcementNotification() {
        Route.Enforcement nextEnforcement = enforcementRepository.getNextEnforcement();
        Length distanceToNextTrackedEnforcement = enforcementRepository.getDistanceToNextEnforcement();
        if (distanceToNextTrackedEnforcement != null) {
            GMLog.INSTANCE.d(
                    String.format("Distance to next tracked Enforcement [%.2fkm]",
                            distanceToNextTrackedEnforcement.kilometers()
                    )
            );
            // Windows are tested from stage 2 down, so an overlap goes to the higher stage. For
            // example, 360 m lies in both (350, 720) and (100, 370) and yields STAGE_2.
            if (isStage(distanceToNextTrackedEnforcement, STAGE_1, STAGE_2)) {
                // Enforcement is in distance for early warning at stage 2.
                return new EnforcementNotification(
                        nextEnforcement, EnforcementNotification.Stage.STAGE_2
                );
            }
            if (isStage(distanceToNextTrackedEnforcement, STAGE_0, STAGE_1)) {
                // Enforcement is in distance for early warning at stage 1.
                return new EnforcementNotification(
                        nextEnforcement, EnforcementNotification.Stage.STAGE_1
                );
            }
            if (isStage(distanceToNextTrackedEnforcement, Length.Companion.getZERO(), STAGE_0)) {
                // Enforcement is in distance for early warning at stage 0.
                return new EnforcementNotification(
                        nextEnforcement, EnforcementNotification.Stage.STAGE_0
                );
            }
        }
        // Reached when the distance is null, at or beyond 720 m, or exactly zero.
        return new EnforcementNotification(nextEnforcement, EnforcementNotification.Stage.NONE);
    }

    /**
     * Both bounds are strict: true when lowerBound < distance < upperBound + 20 m, with a negative
     * lower bound clamped to 0. For stage 0 that is 0 < d < 120 m.
     */
    private boolean isStage(Length distance, Length lowerBound, Length upperBound) {
        return distance.meters() < (upperBound.meters() + DELTA.meters()) && distance.meters() > (Math.max(0.0, lowerBound.meters()));
    }
}
