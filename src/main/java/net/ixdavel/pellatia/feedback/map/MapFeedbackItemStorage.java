/*
 * Persists map feedback items as one list under a single PersistenceManager key. Every public call
 * starts by loading that list and deleting the stored copy. Adding then writes the list back,
 * while reading leaves storage empty. Both public methods are synchronized on the instance so the
 * load, delete and save steps of two calls cannot interleave.
 */
package net.ixdavel.pellatia.feedback.map;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.pellatia.android.utils.FileUtils;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.feedback.map.infrastructure.IMapFeedbackItemStorage;
import net.ixdavel.pellatia.feedback.map.model.MapFeedbackItem;
import net.ixdavel.pellatia.persistence.PersistenceManager;

public class MapFeedbackItemStorage implements IMapFeedbackItemStorage {

    private static final String FEEDBACK_ITEMS_STORAGE_IDENTIFIER = "feedbackItemsStorageIdentifier";

    private static final String TAG = "MapFeedbackItemStorage";

    private Context mContext;

    public MapFeedbackItemStorage(Context context) {
        mContext = context;
    }

    /**
     * Read-modify-write: the whole list is loaded (which deletes the stored copy), the item is
     * appended, and the list is stored again. For example, with one item already stored the saved
     * list holds two.
     */
    @Override
    public synchronized void addMapFeedbackItem(MapFeedbackItem mapFeedbackItem) {
        List<MapFeedbackItem> mapFeedbackItems = restoreFeedbackItem();
        mapFeedbackItems.add(mapFeedbackItem);
        saveFeedbackItems(mapFeedbackItems);
    }

    @Override
    public synchronized List<MapFeedbackItem> getMapFeedbackItems() {
        List<MapFeedbackItem> mapFeedbackItems = restoreFeedbackItem();
        // Restoring already deleted the stored list, so the caller now holds the only copy of
        // these items. An empty result also wipes the feedback folder under the external files
        // directory.
        cleanupFeedbackFolder(mapFeedbackItems);

        return mapFeedbackItems;
    }

    private void saveFeedbackItems(List<MapFeedbackItem> mapFeedbackItems) {
        PersistenceManager.storeItems(mapFeedbackItems, FEEDBACK_ITEMS_STORAGE_IDENTIFIER);
        GMLog.d(TAG, "Saving. mMapFeedbackItems size: " + mapFeedbackItems.size());
    }

    private List<MapFeedbackItem> restoreFeedbackItem() {

        if (PersistenceManager.hasItem(FEEDBACK_ITEMS_STORAGE_IDENTIFIER)) {
            List<MapFeedbackItem> items = PersistenceManager.<MapFeedbackItem>loadItems(
                    FEEDBACK_ITEMS_STORAGE_IDENTIFIER);
            GMLog.d(TAG, "Restoring. mMapFeedbackItems size: " + items.size());
            PersistenceManager.deleteItem(FEEDBACK_ITEMS_STORAGE_IDENTIFIER);
            return items;
        }
        GMLog.d(TAG, "Restoring. mMapFeedbackItems size: 0");
        return new ArrayList<>();
    }

    private void cleanupFeedbackFolder(List<MapFeedbackItem> mapFeedbackItems) {
        if (mapFeedbackItems.size() == 0) {
            FileUtils.recursiveDelete(mContext.getExternalFilesDir(null) + "/Pellatia/feedback/");
        }
    }
}
