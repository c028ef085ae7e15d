/*
 * Contract answering whether a named hardware feature is available.
 */
package net.ixdavel.pellatia.android.base.hardware

interface HardwareValidator {
    fun isAvailable(hardware: String): Boolean
}
