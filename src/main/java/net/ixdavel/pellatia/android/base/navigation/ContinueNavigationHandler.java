/*
 * Declares a single no-argument callback, continueNavigation, for implementers.
 */
package net.ixdavel.pellatia.android.base.navigation;

public interface ContinueNavigationHandler {

    void continueNavigation();

}
