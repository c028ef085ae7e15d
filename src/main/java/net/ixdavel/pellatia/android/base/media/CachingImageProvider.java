package net.ixdavel.pellatia.android.base.media;

import android.graphics.Bitmap;

import java.io.IOException;

import net.ixdavel.pellatia.android.base.collections.BitmapCache;

/**
 * Provides a bitmap. The image passed to this provider gets cached. The cache is checked for an
 * image, before querying the inner image provider.
 */
public class CachingImageProvider implements ImageProvider {

    private ImageProvider imageProvider;

    public CachingImageProvider(ImageProvider imageProvider) {
        this.imageProvider = imageProvider;
    }

    @Override
    public Bitmap getImage(String fileName) throws IOException {
        return getImage(fileName, null);
    }

    @Override
    public Bitmap getImage(String fileName, Options options) throws IOException {

        // The key is name, width, "x", height. For example, "logo.png" at width 64 and height 32
        // gives "logo.png64x32"; without options it is just "logo.png". Sources are not part of
        // the key.
        String cacheName = getCacheName(fileName, options);
        Bitmap bitmap;
        if (BitmapCache.contains(cacheName)) {
            bitmap = BitmapCache.get(cacheName);
        } else {
            // Null results are not cached, so a missing image is asked for again on every call.
            // Exceptions pass through and are not cached.
            bitmap = imageProvider.getImage(fileName, options);

            // Only cache when bitmap not null.
            if (bitmap != null) {
                BitmapCache.put(cacheName, bitmap);
            }
        }
        return bitmap;
    }

    @Override
    public Source getSource() {
        return Source.ALL;
    }

    private String getCacheName(String fileName, Options options) {
        return options != null
                ? fileName + options.getWidth() + "x" + options.getHeight()
                : fileName;
    }

    public boolean containsImage(String fileName, Options options) {
        return BitmapCache.contains(getCacheName(fileName,options));
    }
}
