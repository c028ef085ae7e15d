/*
 * Stand-in (Robolectric shadow) for the native database side of MapLibre's OfflineManager
 * (libmapbox-gl.so). The stand-in renderer keeps no tiles, so the ambient cache is its database file
 * in the SDK's cache folder: clearing, invalidating or resetting deletes that file if it is there,
 * packing and resizing have nothing to do, and each answers the callback with success.
 */
package maplibre.shadows;

import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.mapbox.mapboxsdk.storage.FileSource;

import java.io.File;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OfflineManager.class)
public class ShadowOfflineManager {
    private static final String DATABASE_NAME = "mbgl-offline.db";

    @Implementation
    protected void nativeClearAmbientCache(OfflineManager.FileSourceCallback callback) {
        deleteDatabase(callback);
    }

    @Implementation
    protected void nativeInvalidateAmbientCache(OfflineManager.FileSourceCallback callback) {
        deleteDatabase(callback);
    }

    @Implementation
    protected void nativeResetDatabase(OfflineManager.FileSourceCallback callback) {
        deleteDatabase(callback);
    }

    @Implementation
    protected void nativePackDatabase(OfflineManager.FileSourceCallback callback) {
        callback.onSuccess();
    }

    @Implementation
    protected void nativeSetMaximumAmbientCacheSize(long size, OfflineManager.FileSourceCallback callback) {
        callback.onSuccess();
    }

    private static void deleteDatabase(OfflineManager.FileSourceCallback callback) {
        File database = new File(FileSource.getResourcesCachePath(RuntimeEnvironment.getApplication()), DATABASE_NAME);
        if (database.exists() && !database.delete()) {
            callback.onError("Could not delete " + database);
        } else {
            callback.onSuccess();
        }
    }
}
