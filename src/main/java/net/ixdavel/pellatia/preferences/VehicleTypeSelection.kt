/*
 * Lists the vehicle types by stored int; byValue throws NoSuchElementException for an unknown int.
 */
package net.ixdavel.pellatia.preferences

import kotlin.jvm.JvmStatic

enum class VehicleTypeSelection(val value: Int) {
    CAR(0), BUS(1), TRUCK(2), BICYCLE(3);

    companion object {
        @JvmStatic
        fun byValue(value: Int): VehicleTypeSelection =
            values().first { it.value == value }
    }
}
