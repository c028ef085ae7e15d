/*
 * Callback contract for reacting to an update of one stop by its id, optionally given a dialog to
 * close.
 */
package net.ixdavel.pellatia.navigation;

import android.content.DialogInterface;

public interface CheckOffHandler {

    void handleTripUpdate(DialogInterface dialogInterface, String stopId);
}
