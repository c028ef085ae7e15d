/*
 * Single-method callback that receives the FollowerMode it is handed on a change.
 */
package net.ixdavel.pellatia.map.infrastructure;

public interface FollowerModeChangeListener {

    void onFollowerModeChanged(FollowerMode followerMode);
}
