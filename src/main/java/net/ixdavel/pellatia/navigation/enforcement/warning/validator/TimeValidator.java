/*
 * Maps the time remaining to the next enforcement, read from EnforcementRepository, to a warning
 * stage wrapped in an EnforcementNotification. Each stage is a narrow window of one second either
 * side of its threshold. Windows are tested from stage 2 down, so times between windows yield
 * Stage.NONE.
 */
package net.ixdavel.pellatia.navigation.enforcement.warning.validator;

import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.model.Route;
import net.ixdavel.pellatia.navigation.enforcement.EnforcementRepository;
import net.ixdavel.pellatia.navigation.enforcement.warning.EnforcementNotification;

@SuppressWarnings({"Java8ReplaceLambda", "FieldCanBeLocal"})
public class TimeValidator implements EnforcementNotificationValidator {

    // Stage thresholds in milliseconds (8 s, 20 s, 35 s), compared against the duration's whole
    // milliseconds.
    private static final long STAGE_0 = 8 * 1000;
    private static final long STAGE_1 = 20 * 1000;
    private static final long STAGE_2 = 35 * 1000;
    // Half-width of each window in milliseconds. Stage 1, for example, matches only 19001 to 20999
    // ms.
    private final long dela = 1000;

    private final EnforcementRepository enforcementRepository;

    public TimeValidator(EnforcementRepository enforcementRepository) {
        this.enforcementRepository = enforcementRepository;
    }

    @Override
    public EnforcementNotification getEnforcementNotification() {

        Route.Enforcement nextEnforcement = enforcementRepository.getNextEnforcement();

        Duration timeToNextEnforcement = enforcementRepository.getDurationToNextEnforcement();
        if (isStage2(timeToNextEnforcement)) {
            return new EnforcementNotification(
                    nextEnforcement, EnforcementNotification.Stage.STAGE_2);
        }
        if (isStage1(timeToNextEnforcement)) {
            return new EnforcementNotification(
                    nextEnforcement, EnforcementNotification.Stage.STAGE_1);
        }
        if (isStage0(timeToNextEnforcement)) {
            return new EnforcementNotification(
                    nextEnforcement, EnforcementNotification.Stage.STAGE_0);
        }
        // Reached outside all three windows, e.g. at 25 s or 40 s, so a stage fires only while the
        // time passes through its window rather than over a whole range.
        return new EnforcementNotification(nextEnforcement, EnforcementNotification.Stage.NONE);
    }

    private boolean isStage2(Duration duration) {
        return duration.inWholeMilliseconds() < (STAGE_2 + dela) && duration.inWholeMilliseconds()>  (STAGE_2 - dela);
    }

    private boolean isStage1(Duration duration) {
        return duration.inWholeMilliseconds() < (STAGE_1 + dela) && duration.inWholeMilliseconds() > (STAGE_1 - dela);
    }

    private boolean isStage0(Duration duration) {
        return duration.inWholeMilliseconds() < (STAGE_0 + dela) && duration.inWholeMilliseconds() > (STAGE_0 - dela);
    }

}
