/*
 * Single callback whose boolean tells whether map resources were prepared.
 */
package net.ixdavel.pellatia.map.infrastructure;

public interface MapResourcesPreparedListener {

    void onMapPrepared(boolean couldPrepare);
}
