/*
 * Keeps at most one Tour in the persistence store under one fixed identifier, converting it to a
 * TourDao when saving and back to a Tour when loading. The tour instance most recently returned by
 * loadTour is remembered, so that handing that same instance back to storeTour does not rewrite
 * it.
 */
package net.ixdavel.pellatia.persistence.tour;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.courier.persistence.TourStorage;
import net.ixdavel.pellatia.persistence.PersistenceManager;

public class AndroidTourStorage implements TourStorage {

    private static final String IDENTIFIER = "stored-trip";
    private final TourDaoConverter tourDaoConverter;
    private Tour lastLoadedTour;

    public AndroidTourStorage(TourDaoConverter tourDaoConverter) {
        this.tourDaoConverter = tourDaoConverter;
    }

    @Override
    public void storeTour(Tour tour) {
        // The comparison is by reference, so only the exact instance returned by the last loadTour
        // is skipped. An equal but separate Tour is still converted and written, and null is
        // ignored.
        if (tour != null && lastLoadedTour != tour) {
            TourDao tourDao = tourDaoConverter.convert(tour);
            PersistenceManager.storeItem(tourDao, IDENTIFIER);
        }
    }

    @Override
    public Tour loadTour() {
        // Any exception from loading or converting is logged, and null is returned, just as when
        // nothing is stored.
        try {
            TourDao tourDao = PersistenceManager.loadItem(IDENTIFIER);
            if (tourDao != null) {
                lastLoadedTour = tourDaoConverter.convert(tourDao);
                return lastLoadedTour;
            }
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }
        return null;
    }

    @Override
    public void deleteTour() {
        PersistenceManager.deleteItem(IDENTIFIER);
        // Forgetting the loaded instance means a later storeTour with that instance is written
        // again instead of being skipped.
        lastLoadedTour = null;
    }
}
