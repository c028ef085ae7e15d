/*
 * A process-wide bitmap cache behind static methods: initialize installs an LruCache, and every
 * put, get and contains call goes to it. Until initialize runs, or if it is given null, puts do
 * nothing, get returns null and contains returns false. Integer keys are turned into decimal
 * strings, so 7 and "7" hit the same entry.
 */
package net.ixdavel.pellatia.android.base.collections;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import net.ixdavel.multiplatform.core.logging.GMLog;

public class BitmapCache {

    /**
     * Shared by all callers. Each initialize call replaces it, which puts the previous cache's
     * entries out of reach.
     */
    private static LruCache<String, Bitmap> cache = null;

    public static void initialize(LruCache<String, Bitmap> lruCache) {

        cache = lruCache;
    }

    private BitmapCache() {

    }

    public static BitmapCache getNewInstance() {

        return new BitmapCache();
    }

    public static void put(int key, Bitmap bitmap) {

        if (cache != null && bitmap != null) {

            put(key + "", bitmap);
        }
    }

    public synchronized static void put(String key, Bitmap bitmap) {

        if (cache != null && key != null && bitmap != null) {

            cache.put(key, bitmap);
            // The numbers after the slash are in the cache's own size units. These are KByte when
            // the installed cache is a BitmapLruCache.
            GMLog.INSTANCE.d(String.format("Adding [%s] of size [%d] KByte to cache [%d/%d] KByte", key, (bitmap.getByteCount() / 1024), cache.size(), cache.maxSize()));
        }
    }

    public static Bitmap get(int key) {

        return get(key + "");
    }

    public static Bitmap get(String key) {

        return contains(key) ? cache.get(key) : null;
    }

    public static boolean contains(String key) {

        // LruCache.get counts as an access, so a contains check also marks the entry as most
        // recently used.
        return cache != null && key != null && cache.get(key) != null;
    }

    public static boolean contains(int key) {

        return contains(key + "");
    }
}
