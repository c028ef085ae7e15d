/*
 * Saves, restores and deletes one MapFeedbackInput under a single fixed PersistenceManager key,
 * through static methods that need no instance.
 */
package net.ixdavel.pellatia.feedback.map;

import android.content.Context;

import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.feedback.map.model.MapFeedbackInput;
import net.ixdavel.pellatia.persistence.PersistenceManager;

public class MapFeedbackInputStorage {
    private static final String TAG = "MapFeedbackInputStorage";
    private static final String MAP_FEEDBACK_INPUT_STORAGE_IDENTIFIER = "mapFeedbackInputStorageIdentifier";

    /**
     * Stores the input under the same key that getFeedbackInput and deleteFeedbackInput use.
     */
    public static void storeFeedbackInput(MapFeedbackInput mapFeedbackInput, Context context) {
        PersistenceManager.storeItem(mapFeedbackInput, MAP_FEEDBACK_INPUT_STORAGE_IDENTIFIER);
        GMLog.d(TAG, "Storing");
    }

    /**
     * Returns null when nothing is stored under the key. Otherwise the loaded item is cast to
     * MapFeedbackInput.
     */
    public static MapFeedbackInput getFeedbackInput(Context context) {
        if (PersistenceManager.hasItem(MAP_FEEDBACK_INPUT_STORAGE_IDENTIFIER)) {
            GMLog.d(TAG, "Restoring");
            return (MapFeedbackInput) PersistenceManager.loadItem
                    (MAP_FEEDBACK_INPUT_STORAGE_IDENTIFIER);
        } else {
            return null;
        }
    }

    public static void deleteFeedbackInput(Context context) {
        PersistenceManager.deleteItem(MAP_FEEDBACK_INPUT_STORAGE_IDENTIFIER);

    }

}
