/*
 * Combines several validators: hardware counts as available only if every validator agrees.
 * Checking stops at the first refusal, and an empty list gives true.
 */
package net.ixdavel.pellatia.android.base.hardware

class CombinedHardwareValidator(private val hardwareValidators: List<HardwareValidator>) : HardwareValidator {

    override fun isAvailable(hardware: String): Boolean {
        hardwareValidators.forEach { hardwareValidator ->
            if (!hardwareValidator.isAvailable(hardware)) return false
        }
        return true
    }
}
