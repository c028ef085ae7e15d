/*
 * Append-and-read contract for pending map feedback items. In MapFeedbackItemStorage, reading also
 * clears the stored list.
 */
package net.ixdavel.pellatia.feedback.map.infrastructure;

import java.util.List;

import net.ixdavel.pellatia.feedback.map.model.MapFeedbackItem;

public interface IMapFeedbackItemStorage {


    void addMapFeedbackItem(MapFeedbackItem mapFeedbackItem);

    List<MapFeedbackItem> getMapFeedbackItems();
}
