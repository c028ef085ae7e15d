/*
 * Source of the current fuel rate, which may be absent, and the fuel type.
 */
package net.ixdavel.pellatia.navigation.fuel.provider

interface FuelInfoProvider {
    fun getFuelRate(): Float?
    fun getFuelType(): String
}
