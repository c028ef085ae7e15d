/*
 * Schedules an automatic return to navigation, after either a given delay or a default one.
 */
package net.ixdavel.pellatia.navigation.camera;

import net.ixdavel.multiplatform.core.units.Duration;

public interface ContinueNavigationScheduler {
    void scheduleAutoContinueNavigation(Duration continueNavigationDelay);

    void scheduleAutoContinueNavigation();
}
