/*
 * Holds one spoken navigation instruction: the turn, its position, the remaining distance and time
 * to the maneuver, and optional street and extra text. Callers update distance and time through
 * the setters and track finished announcement stages in a four-slot flag array. Equality rests
 * only on turn, position, street and extra text. Changing distance, time or stages therefore
 * leaves a command's equality and hash unchanged.
 */
package net.ixdavel.pellatia.navigation.voice;

import java.util.Arrays;
import java.util.Objects;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.multiplatform.navigation.model.TurnInfo;

public class VoiceCommand {
    /**
     * Announcement lead times rise from 8 to 67 seconds, and stagesStatus has one slot for each of
     * these four constants.
     */
    public static final Duration STAGE_0 = Duration.Companion.fromSeconds(8L);
    public static final Duration STAGE_1 = Duration.Companion.fromSeconds(27L);
    public static final Duration STAGE_2 = Duration.Companion.fromSeconds(53L);
    public static final Duration STAGE_3 = Duration.Companion.fromSeconds(67L);
    /**
     * Captured once at construction; getAge measures from this instant.
     */
    private final long createdAt = System.currentTimeMillis();
    private final TurnInfo turnInfo;
    private final LatLng latLng;
    private Length distanceToManeuver;
    private Duration timeToManeuver;
    private String extraInfo = "";
    private String streetName;
    private boolean[] stagesStatus = new boolean[4];

    public VoiceCommand(TurnInfo turnInfo,
                        LatLng latLng,
                        Length distanceToManeuver,
                        Duration timeToManeuver) {
        this.turnInfo = turnInfo;
        this.latLng = latLng;
        this.distanceToManeuver = distanceToManeuver;
        this.timeToManeuver = timeToManeuver;
    }

    /**
     * Returns the live array, so a caller's writes change this command's stage flags directly.
     */
    public boolean[] getStagesStatus() {
        return stagesStatus;
    }

    public void setStagesStatus(boolean[] stagesStatus) {
        this.stagesStatus = stagesStatus;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    /**
     * Time elapsed since construction. For example, a command created at 10000 ms and read at
     * 11500 ms has an age of 1500 ms.
     */
    public Duration getAge() {
        return Duration.Companion.fromMilliseconds(System.currentTimeMillis() - this.createdAt);
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * A street set explicitly wins; otherwise the turn's destination street is used, and the
     * result is null when neither exists.
     */
    public String getStreetName() {
        if (streetName != null) {
            return streetName;
        }
        if (turnInfo != null) {
            return turnInfo.getLeadsToStreetName();
        }
        return null;
    }

    public Length getDistanceToManeuver() {
        return distanceToManeuver;
    }

    public Duration getTimeToManeuver() {
        return timeToManeuver;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public TurnInfo getTurnInfo() {
        return turnInfo;
    }

    public void setDistanceToManeuver(Length distanceToManeuver) {
        this.distanceToManeuver = distanceToManeuver;
    }

    public void setTimeToManeuver(Duration timeToManeuver) {
        this.timeToManeuver = timeToManeuver;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires exactly the same class, so a subclass instance never equals a plain
        // VoiceCommand.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VoiceCommand command = (VoiceCommand) o;
        // Compares the streetName field, not getStreetName. A name set explicitly and the same
        // name taken only from the turn are therefore not equal.
        return Objects.equals(extraInfo, command.extraInfo) && Objects.equals(streetName, command.streetName)
                && Objects.equals(latLng, command.latLng) && Objects.equals(turnInfo, command.turnInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(extraInfo, streetName, latLng, turnInfo);
    }

    @Override
    public String toString() {
        // Needs a non-null turnInfo, unlike getStreetName.
        return turnInfo.getTurnCommand() + Arrays.toString(stagesStatus) + " " + distanceToManeuver + " " + timeToManeuver + " " + getAge();
    }

    public enum VoiceCommandStage {
        NONE, STAGE_2, STAGE_1, STAGE_0;

        /**
         * Maps STAGE_0 to 8 s and STAGE_1 to 27 s. NONE and STAGE_2 both fall through to 53 s, and
         * a null stage throws a NullPointerException from the switch.
         */
        public static Duration getTimeByState(VoiceCommandStage stage) {
            switch (stage) {
                case STAGE_0:
                    return VoiceCommand.STAGE_0;
                case STAGE_1:
                    return VoiceCommand.STAGE_1;
                default:
                    return VoiceCommand.STAGE_2;
            }
        }
    }
}
