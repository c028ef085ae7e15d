/*
 * Wraps a routable point as a search entry whose entity is the routable itself and which shows no
 * action button. Its displayed text is built from the routable's coordinates on each call, not
 * from the label handed to the constructor.
 */
package net.ixdavel.pellatia.search.provider;

import java.util.Locale;

import net.ixdavel.multiplatform.navigation.model.Routable;
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntry;

class GeoCoordinateSearchEntry extends SearchEntry {

    private final Routable routable;

    public GeoCoordinateSearchEntry(Routable routable, String label) {
        super(label);
        this.routable = routable;
    }

    public Routable getRoutable() {
        return routable;
    }

    @Override
    public Object getEntity() {
        return routable;
    }

    @Override
    public ActionButtonType getActionButtonType() {
        return ActionButtonType.NONE;
    }

    @Override
    public String getLabel() {
        // Latitude and longitude are inserted through %s, so a point at 52.5, 13.4 reads
        // "Koordinate, 52.5, 13.4".
        return String.format(Locale.US, "Koordinate, %s, %s", routable.getLatLng().getLatitude(),
                routable.getLatLng().getLongitude());
    }
}
