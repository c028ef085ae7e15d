package net.ixdavel.pellatia.wizard.steps.destination.repository;

/**
 * Storage for favorite destinations used by the wizard's DestinationStep and by the search's empty
 * list; the same store as the older wizard's repository.
 */
public interface FavoriteDestinationRepository
        extends net.ixdavel.pellatia.wizard.destination.repository.FavoriteDestinationRepository {
}
