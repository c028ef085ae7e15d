/*
 * Lists three map feedback categories and turns each into the string resource id used to display
 * it.
 */
package net.ixdavel.pellatia.feedback.map.model;

import java.io.Serializable;

import net.ixdavel.pellatia.feedback.closures.R;

public enum MapFeedbackCategory implements Serializable {
    ROUTE_ERROR, MAP_ERROR, ONE_WAY_STREET;

    public static int getResourceByFeedbackCategory(MapFeedbackCategory mapFeedbackCategory) {
        switch (mapFeedbackCategory) {
            case MAP_ERROR:
                return R.string.map_error;
            case ROUTE_ERROR:
                return R.string.route_error;
            case ONE_WAY_STREET:
                return R.string.one_way_street;
            default:
                // The three current constants each have a case, so this -1 is only returned for a
                // constant added without one; a null argument throws before the switch.
                return -1;
        }
    }
}
