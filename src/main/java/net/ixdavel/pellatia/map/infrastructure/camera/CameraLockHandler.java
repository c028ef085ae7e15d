/*
 * Single-method contract for locking the camera for a given non-null Duration.
 */
package net.ixdavel.pellatia.map.infrastructure.camera;

import androidx.annotation.NonNull;

import net.ixdavel.multiplatform.core.units.Duration;

public interface CameraLockHandler {

    void lockCamera(@NonNull Duration duration);
}
