/*
 * Contract for geocoding a Routable. geoCode returns nothing, so its result takes effect through
 * side effects.
 */
package net.ixdavel.pellatia.android.base.geocoding;

import net.ixdavel.multiplatform.navigation.model.Routable;

public interface RoutableGeoCoder {

    void geoCode(Routable routable) throws Exception;

    boolean isGeoCodingNeeded(Routable routable);
}
