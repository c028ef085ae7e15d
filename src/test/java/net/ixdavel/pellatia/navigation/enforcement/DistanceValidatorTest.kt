/*
 * Builds the enforcement notification validator from EnforcementModule over a fake repository
 * whose distance ahead each check sets directly, then reads back the stage. The checks cover no
 * enforcement, one far off, the overlapping early ranges, one close by and a distance of exactly
 * zero.
 */
package net.ixdavel.pellatia.navigation.enforcement

import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.pellatia.navigation.enforcement.warning.EnforcementNotification.Stage

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The speed-camera warning stages as EnforcementModule's validator derives them from the distance
 * to the next enforcement ahead: early at 700 m, again at 350 m and last at 100 m.
 */
class DistanceValidatorTest {

    /**
     * Null means no enforcement ahead; both distance getters of the fake return it.
     */
    private var distanceAhead: Length? = null

    /**
     * The remaining members are fixed values or no-ops, so only the distance varies between
     * checks.
     */
    private val repository = object : EnforcementRepository {
        override val enforcements: List<Route.Enforcement> = emptyList()
        override fun getDistanceToEnforcement(enforcement: Route.Enforcement): Length? = distanceAhead
        override fun addEnforcementsChangedListener(enforcementsChangedListener: EnforcementRepository.EnforcementsChangedListener) {}
        override fun getDistanceToNextEnforcement(): Length? = distanceAhead
        override fun getDurationToNextEnforcement(): Duration? = null
        override val nextEnforcement: Route.Enforcement? = null
        override val enforcementsAvailable = true
    }

    private val validator = EnforcementModule().provideEnforcementNotificationValidator(repository)

    /**
     * The distance is set before the stage is read, so the validator sees the new value.
     */
    private fun stageAt(meters: Double?): Stage {
        distanceAhead = meters?.let { Length.fromMeters(it) }
        return validator.enforcementNotification.stage
    }

    @Test
    fun warningStageFollowsTheDistanceToTheNextEnforcement() {
        assertEquals(Stage.NONE, stageAt(null))
        assertEquals(Stage.NONE, stageAt(800.0))
        assertEquals(Stage.STAGE_2, stageAt(710.0))
        assertEquals(Stage.STAGE_2, stageAt(360.0)) // the early stage wins where the ranges overlap
        assertEquals(Stage.STAGE_1, stageAt(200.0))
        assertEquals(Stage.STAGE_0, stageAt(50.0))
        // Exactly 0 m gives NONE, the same as having no enforcement at all.
        assertEquals(Stage.NONE, stageAt(0.0))
    }
}
