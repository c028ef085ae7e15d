/*
 * An LruCache for bitmaps that measures capacity in whole KByte.
 */
package net.ixdavel.pellatia.android.base.collections;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

public class BitmapLruCache extends LruCache<String, Bitmap> {

    public BitmapLruCache(int maxSize) {

        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {

        // Integer division: a 1920x1080 ARGB_8888 bitmap (8,294,400 bytes) counts as 8100, and
        // anything under 1024 bytes counts as 0.
        return bitmap.getByteCount() / 1024;
    }
}
