/*
 * Callbacks for the start of a trip update, its completion with the resulting Tour, and its
 * failure with the exception.
 */
package net.ixdavel.pellatia.infrastructure;

import net.ixdavel.pellatia.courier.model.Tour;

public interface ITripUpdateListener {

    void onUpdateStarted();

    void onUpdateComplete(Tour tour);

    void onUpdateFailed(Exception e);
}
