/*
 * Single callback that delivers a captured map image as an Android Bitmap.
 */
package net.ixdavel.pellatia.map.infrastructure;

import android.graphics.Bitmap;

public interface MapSurfaceScreenshotListener {

    void onScreenshotReady(Bitmap bitmap);
}
