/*
 * Loads a bitmap from a local file location through ImageUtils and, when options are given, crops
 * and scales it to the requested width and height with ThumbnailUtils.
 */
package net.ixdavel.pellatia.android.base.media;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.android.utils.ImageUtils;

/**
 * Loads an image from local storage.
 */
public class LocalStorageImageProvider implements ImageProvider {

    @Override
    public Bitmap getImage(String fileName) {
        return getImage(fileName, null);
    }

    @Override
    public Bitmap getImage(String fileName, Options options) {
        // Any failure is logged and turned into null, so callers never receive an exception from
        // this provider.
        try {
            Bitmap bitmap = ImageUtils.loadBitmapFromLocation(fileName);
            return options != null
                    ? ThumbnailUtils.extractThumbnail(bitmap, options.getWidth(), options.getHeight())
                    : bitmap;
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }
        return null;
    }

    @Override
    public Source getSource() {
        return Source.LOCAL;
    }
}
