package net.ixdavel.pellatia.map.utils;

import androidx.annotation.NonNull;

import net.ixdavel.multiplatform.navigation.ui.camera.CameraUpdate;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler;

/**
 * Helpers for choosing camera zoom and padding.
 */
public class CameraUtils {

    /**
     * Calculates the target zoom level based on the provided CameraHandler and the minimum zoom level.
     *
     * @param optCameraHandler the CameraHandler containing the current camera update.
     * @param minZoom the minimum zoom level to consider.
     * @return the target zoom level as a double. If the current zoom level is greater than the minimum zoom, it is returned as the target.
     *         Otherwise, the minimum zoom level is returned.
     *
     */
    public static double getClosestZoomLevel(@NonNull CameraHandler optCameraHandler, float minZoom) {
            var cameraUpdate = optCameraHandler.getCameraUpdate();

            var zoom = cameraUpdate != null ? cameraUpdate.getZoom() : null;
            if (zoom != null && zoom > minZoom) {
                return zoom;
            } else {
                return minZoom;
            }
    }

    /**
     * Expects at least four entries, read as left, top, right, bottom. The array is changed in
     * place, and the result is built from it.
     */
    public static CameraUpdate.Padding validateAndAdjustPadding(int[] padding, int mapWidth, int mapHeight) {
        final float allowedPaddingPercent = 0.9f;
        // If the horizontal padding takes 90% of the width or more, it is dropped entirely.
        if (padding[0] + padding[2] >= mapWidth * allowedPaddingPercent) {
            padding[0] = 0;
            padding[2] = 0;
        }

        // If the vertical padding takes 90% or more, it is replaced by fixed shares. For a height
        // of 1000, top becomes 250 and bottom becomes 150.
        if (padding[1] + padding[3] >= mapHeight * allowedPaddingPercent) {
            padding[1] = (int) (mapHeight * 0.25f);
            padding[3] = (int) (mapHeight * 0.15f);
        }
        return new  CameraUpdate.Padding(padding[0],padding[1],padding[2],padding[3]);
    }
}
