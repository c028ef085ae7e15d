package net.ixdavel.pellatia.navigation.enforcement.warning.validator;

import net.ixdavel.pellatia.navigation.enforcement.warning.EnforcementNotification;

/**
 * Checks for stage depending on a specific metric.
 *
 */
public interface EnforcementNotificationValidator {

    /**
     * Checks if enforcements are applicable in the current route according to stage metric, returns {@link EnforcementNotification} including
     * information about the set enforcement and the respective stage depending on the metric.
     *
     * @return {@link EnforcementNotification}
     */
    EnforcementNotification getEnforcementNotification();
}
