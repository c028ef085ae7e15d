/*
 * Shared contract: filter takes one value and returns the smoothed result.
 */
package net.ixdavel.multiplatform.beacon.filter

interface Filter<T> {
    val filteredValue: T?
    fun filter(value: T): T
    fun reset()
}
