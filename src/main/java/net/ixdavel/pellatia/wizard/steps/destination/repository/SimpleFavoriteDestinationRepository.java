package net.ixdavel.pellatia.wizard.steps.destination.repository;

/**
 * Keeps the three newest favorites in PersistenceManager, as the older wizard's repository does.
 */
public class SimpleFavoriteDestinationRepository
        extends net.ixdavel.pellatia.wizard.destination.repository.SimpleFavoriteDestinationRepository
        implements FavoriteDestinationRepository {
}
