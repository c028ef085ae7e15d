/*
 * Enumerates two follower modes, NAVIGATION and NONE, passed to mode-change listeners.
 */
package net.ixdavel.pellatia.map.infrastructure;

public enum FollowerMode {
    NAVIGATION,
    NONE
}
