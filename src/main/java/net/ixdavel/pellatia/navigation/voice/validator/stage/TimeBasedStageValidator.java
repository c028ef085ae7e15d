/*
 * Decides which spoken stage, if any, a voice command is due for now, from its age, its distance
 * and time to the maneuver, and the current speed. getVoiceCommandStage first rejects commands
 * that are too young or have a negative distance or non-positive time. It then tries stage 2,
 * stage 1 and stage 0 in that order, each through a helper that checks a time window and the
 * command's per-stage status flags. When a stage matches, the command's flags are rewritten so
 * that stage and every higher-numbered one count as used, and they are not returned again for that
 * command.
 */
package net.ixdavel.pellatia.navigation.voice.validator.stage;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.multiplatform.core.units.Speed;
import net.ixdavel.multiplatform.navigation.model.TurnCommand;
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.navigation.voice.VoiceCommand;

public class TimeBasedStageValidator implements StageValidator {

    private static final String TAG = "TimeBasedStageValidator";

    private static final Speed MIN_SPEED_FOR_STAGE_2 = Speed.Companion.fromKmh(100);
    /**
     * Below this distance stage 0 is chosen whatever the time to the maneuver, as long as stage 0
     * has not been used.
     */
    private static final Length MIN_DISTANCE_TO_FORCE_STAGE_0 = Length.Companion.fromMeters(30);
    private static final Length MIN_DISTANCE_STAGE_3 = Length.Companion.fromMeters(1250);
    private static final Duration MIN_AGE_STAGE_3 = Duration.Companion.fromSeconds(3);
    private static final Duration MIN_AGE_VOICE_COMMAND = Duration.Companion.fromSeconds(2);
    /**
     * Width of each stage's window, counted back from that stage's time: stages 0 and 2 accept up
     * to 7 s before it, stage 1 up to 5 s.
     */
    private static final Duration TOLERANCE_STATE_0 = Duration.Companion.fromSeconds(7);
    private static final Duration TOLERANCE_STATE_1 = Duration.Companion.fromSeconds(5);
    private static final Duration TOLERANCE_STATE_2 = Duration.Companion.fromSeconds(7);

    /**
     * Supplies the current speed, which is read only when the stage 2 window matches.
     */
    private final SpeedTracker speedTracker;

    public TimeBasedStageValidator(@NonNull SpeedTracker speedTracker) {
        this.speedTracker = speedTracker;
    }

    @CheckResult
    @Override
    public VoiceCommand.VoiceCommandStage getVoiceCommandStage(@NonNull VoiceCommand voiceCommand) {

        Duration age = voiceCommand.getAge();

        // Commands younger than 2 s get no stage; the comparison is strict, so an age of exactly 2
        // s passes.
        if (age.milliseconds() < MIN_AGE_VOICE_COMMAND.milliseconds()) {
            return VoiceCommand.VoiceCommandStage.NONE;
        }

        // Only a negative distance is rejected here; zero is allowed and can then reach the
        // under-30 m stage 0 case.
        if (Length.Companion.getZERO().meters() > voiceCommand.getDistanceToManeuver().meters()) {
            GMLog.d(TAG, "Distance invalid: %fm", voiceCommand.getDistanceToManeuver().meters());
            return VoiceCommand.VoiceCommandStage.NONE;
        }

        if (voiceCommand.getTimeToManeuver().milliseconds() <= 0) {
            GMLog.d(TAG, "Time to maneuver invalid: %dm", voiceCommand.getTimeToManeuver().milliseconds());
            return VoiceCommand.VoiceCommandStage.NONE;
        }

        if (isStage2(voiceCommand, voiceCommand.getTimeToManeuver())) {
            // The flags are set before the speed check, so below the speed limit stage 2 is marked
            // used without being returned, and the call falls through to the stage 1 check.
            voiceCommand.setStagesStatus(new boolean[]{false, false, true, true});
            if (speedTracker.getSpeed().ms() > MIN_SPEED_FOR_STAGE_2.ms()) {
                return VoiceCommand.VoiceCommandStage.STAGE_2;
            }
        }

        if (isStage1(voiceCommand, voiceCommand.getTimeToManeuver())) {
            // Marking stage 1 also marks stages 2 and 3, so later calls for this command can yield
            // only stage 0.
            voiceCommand.setStagesStatus(new boolean[]{false, true, true, true});
            return VoiceCommand.VoiceCommandStage.STAGE_1;
        }

        if (isStage0(voiceCommand, voiceCommand.getTimeToManeuver(), voiceCommand.getDistanceToManeuver())) {
            voiceCommand.setStagesStatus(new boolean[]{true, true, true, true});
            return VoiceCommand.VoiceCommandStage.STAGE_0;
        }

        return VoiceCommand.VoiceCommandStage.NONE;
    }

    private boolean isStage0(
            @NonNull VoiceCommand voiceCommand,
            @NonNull Duration timeToManeuver,
            @NonNull Length distanceToManeuver
    ) {
        // True when the time lies strictly inside the 7 s window below VoiceCommand.STAGE_0, or
        // when the distance is under 30 m; both branches require stage 0 to be unused.
        return (timeToManeuver.milliseconds() < VoiceCommand.STAGE_0.milliseconds() &&
                timeToManeuver.milliseconds() > (VoiceCommand.STAGE_0.milliseconds() - TOLERANCE_STATE_0.milliseconds()) &&
                !voiceCommand.getStagesStatus()[0]) ||
                (distanceToManeuver.meters() < MIN_DISTANCE_TO_FORCE_STAGE_0.meters() && !voiceCommand.getStagesStatus()[0]);
    }

    private boolean isStage1(
            @NonNull VoiceCommand voiceCommand,
            @NonNull Duration timeToManeuver
    ) {
        // Same window test as stage 2 but with a 5 s tolerance; a command whose turn is
        // DESTINATION never gets stage 1 or 2.
        return isInToleranceArea(timeToManeuver, VoiceCommand.VoiceCommandStage.STAGE_1, TOLERANCE_STATE_1) &&
                !voiceCommand.getStagesStatus()[1] &&
                voiceCommand.getTurnInfo().getTurnCommand() != TurnCommand.DESTINATION;
    }

    private boolean isStage2(
            @NonNull VoiceCommand voiceCommand,
            @NonNull Duration timeToManeuver
    ) {
        return isInToleranceArea(timeToManeuver, VoiceCommand.VoiceCommandStage.STAGE_2, TOLERANCE_STATE_2) &&
                !voiceCommand.getStagesStatus()[2] &&
                voiceCommand.getTurnInfo().getTurnCommand() != TurnCommand.DESTINATION;
    }

    @CheckResult
    private boolean isStage3(
            @NonNull VoiceCommand voiceCommand,
            @NonNull Duration timeToManeuver,
            @NonNull Length distanceToManeuver
    ) {
        return !voiceCommand.getStagesStatus()[3] &&
                timeToManeuver.milliseconds() > VoiceCommand.STAGE_3.milliseconds() &&
                voiceCommand.getAge().milliseconds() > MIN_AGE_STAGE_3.milliseconds() &&
                distanceToManeuver.meters() > MIN_DISTANCE_STAGE_3.meters();
    }

    private boolean isInToleranceArea(
            @NonNull Duration timeToManeuver,
            @NonNull VoiceCommand.VoiceCommandStage voiceCommandStage,
            @NonNull Duration tolerance
    ) {
        // Open interval from stage time minus tolerance up to stage time: if getTimeByState gave
        // 20 s and the tolerance is 5 s, 17 s matches while 15 s and 20 s do not.
        return timeToManeuver.milliseconds() < VoiceCommand.VoiceCommandStage.getTimeByState(voiceCommandStage).milliseconds() &&
                timeToManeuver.milliseconds() > (VoiceCommand.VoiceCommandStage.getTimeByState(voiceCommandStage).milliseconds() - tolerance.milliseconds());
    }
}
