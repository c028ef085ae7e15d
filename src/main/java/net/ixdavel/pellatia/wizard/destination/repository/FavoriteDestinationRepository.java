/*
 * Contract for reading a user's list of favorite routable destinations and adding to it.
 */
package net.ixdavel.pellatia.wizard.destination.repository;

import java.util.List;

import net.ixdavel.multiplatform.navigation.model.Routable;

public interface FavoriteDestinationRepository {

    List<Routable> getFavoriteDestinations();

    void addFavoriteDestination(Routable routable);
}
