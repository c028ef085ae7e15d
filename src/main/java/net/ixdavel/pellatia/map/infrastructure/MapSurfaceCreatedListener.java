/*
 * Single no-argument callback signalled once the map surface is created.
 */
package net.ixdavel.pellatia.map.infrastructure;

public interface MapSurfaceCreatedListener {

    void onSurfaceCreated();
}
