/*
 * Declares a single query that returns the last GPS fix as a Long.
 */
package net.ixdavel.pellatia.location.gps

interface GpsFixProvider {

  fun getLastGpsFix(): Long
}
