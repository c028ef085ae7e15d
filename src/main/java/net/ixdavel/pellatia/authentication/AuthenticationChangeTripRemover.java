/*
 * Clears the stored tour whenever the persisted authentication context changes. It registers
 * itself with PersistenceManager when constructed and reacts only to the AUTHENTICATION_CONTEXT
 * key.
 */
package net.ixdavel.pellatia.authentication;

import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.persistence.PersistenceManager;
import net.ixdavel.pellatia.persistence.infrastructure.PersistenceProvider;

public class AuthenticationChangeTripRemover implements PersistenceProvider.OnPersistedItemChangedListener{

    private TourRepository tripController;

    public AuthenticationChangeTripRemover(TourRepository tripController){
        this.tripController = tripController;
        PersistenceManager.registerItemChangedListener(this);
    }
    @Override
    public void onPersistedItemChanged(String key) {
        // Keys other than AUTHENTICATION_CONTEXT are ignored, so unrelated persisted changes leave
        // the tour in place.
        if (StringUtils.equals("AUTHENTICATION_CONTEXT", key)) {
            tripController.removeTour();
        }
    }
}
