/*
 * Contract for a nearest-neighbour client: an UpdateListener is set to receive lists of Neighbour,
 * and setup, publish of a Location and shutDown are exposed.
 */
package com.ixdavel.pellatia.neighbour.communication;

import com.ixdavel.pellatia.neighbour.NearestNeighbourRepository.Neighbour;

import java.util.List;

import net.ixdavel.multiplatform.core.location.Location;

public interface NearestNeighbourClient {

    void setUpdateListener(UpdateListener updateListener);

    void setup();

    void publish(Location location);

    void shutDown();

    interface UpdateListener {
        void onUpdate(List<Neighbour> nearestNeighbours);
    }
}
