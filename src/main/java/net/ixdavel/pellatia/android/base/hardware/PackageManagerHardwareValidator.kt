/*
 * Reports hardware as available when the package manager declares the named system feature.
 */
package net.ixdavel.pellatia.android.base.hardware

import android.content.Context

class PackageManagerHardwareValidator(private val context: Context) : HardwareValidator {

    override fun isAvailable(hardware: String): Boolean {
        return context.packageManager.hasSystemFeature(hardware)
    }
}
