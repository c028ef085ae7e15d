/*
 * Three camera modes plus a name lookup where null, unknown or differently cased strings fall back
 * to MODE_3D.
 */
package net.ixdavel.pellatia.map.infrastructure.camera;

public enum CameraMode {
    MODE_2D, MODE_2D_NORTH, MODE_3D;

    public static CameraMode getValueByString(String cameraMode) {
        for (CameraMode mode : values()) {
            if (mode.name().equals(cameraMode)) {
                return mode;
            }
        }

        return MODE_3D;
    }
}
