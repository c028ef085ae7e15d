/*
 * Implements the driving mode contract with a private flag that starts false and is not reassigned
 * here, so driving always reads false and listener registration is ignored.
 */
package net.ixdavel.pellatia.vehicle

class FakeDrivingModeHandler: DrivingModeHandler
{
    private var drivingMode = false

    override val driving: Boolean
        get() = drivingMode

    override fun addDrivingModeListener(drivingModeListener: DrivingModeHandler.DrivingModeListener)
    {
        // Not used
    }

    override fun removeDrivingModeListener(drivingModeListener: DrivingModeHandler.DrivingModeListener)
    {
        // Not used
    }
}
