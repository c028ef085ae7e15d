/*
 * Lists turn maneuvers, each paired with a fixed integer id from 1 to 31, plus NONE with id 0.
 */
package net.ixdavel.multiplatform.navigation.model

enum class TurnCommand(val id: Int) {

    UNKNOWN(1),
    STRAIGHT(2),
    LEFT(3),
    SLIGHTLEFT(4),
    SHARPLEFT(5),
    RIGHT(6),
    SLIGHTRIGHT(7),
    SHARPRIGHT(8),
    UTURN(9),
    ROUNDABOUTSTRAIGHT(10),
    ROUNDABOUTEXIT(11),
    ROUNDABOUTENTRY(12),
    RAMPEXIT(13),
    RAMPRIGHT(14),
    RAMPLEFT(15),
    RAMPSTRAIGHT(16),
    /**
     * Numbered roundabout exits take consecutive ids, so exit n has id n + 16, for example exit 3
     * has id 19.
     */
    ROUNDABOUTEXIT1(17),
    ROUNDABOUTEXIT2(18),
    ROUNDABOUTEXIT3(19),
    ROUNDABOUTEXIT4(20),
    ROUNDABOUTEXIT5(21),
    ROUNDABOUTEXIT6(22),
    ROUNDABOUTEXIT7(23),
    ROUNDABOUTEXIT8(24),
    ROUNDABOUTEXIT9(25),
    ROUNDABOUTEXIT10(26),
    DESTINATION(27),
    GATE_THROUGH(28),
    PARKING_EXIT(29),
    RAMP_UP(30),
    RAMP_DOWN(31),

    /**
     * NONE is declared last but holds id 0, so no constant's ordinal equals its id.
     */
    NONE(0);

    companion object {

        /**
         * Built once in declaration order, so NONE comes last in this list.
         */
        val allCases = values().asList()

    }

}
