/*
 * Contract for blocking map touches for a given Duration.
 */
package net.ixdavel.pellatia.ui;

import net.ixdavel.multiplatform.core.units.Duration;

public interface MapTouchBlockHandler {
    void blockMapTouchForDuration(Duration duration);
}
