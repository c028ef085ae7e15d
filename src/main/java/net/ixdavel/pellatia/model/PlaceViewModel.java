/*
 * A list-facing version of Place that adds a favourite flag and an icon path, and derives title,
 * subtitle and description from the address label. The title is the label text before the first
 * comma, and the subtitle is what follows the first ", ". With no label, the title falls back to
 * the coordinates. The copy constructors restore the fields that Place's own copy constructor
 * leaves behind.
 */
package net.ixdavel.pellatia.model;

import java.io.Serializable;
import java.util.Locale;

import net.ixdavel.pellatia.android.base.ui.EditableListEntry;
import net.ixdavel.pellatia.android.base.ui.Favorable;
import net.ixdavel.pellatia.core.units.GeoPosition;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.utils.ImageUtils;

import org.apache.commons.lang3.ArrayUtils;

@Deprecated
public class PlaceViewModel extends Place implements Serializable, Favorable, EditableListEntry {

    private static final long serialVersionUID = 1611912349564622168L;
    private boolean mFavorite;
    private String iconPath;

    public PlaceViewModel() {
    }

    public PlaceViewModel(GeoPosition geoPosition) {
        super(geoPosition);
    }

    @Override
    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }


    /**
     * With limit 2, "A, B, C" splits into "A" and "B, C", so the subtitle is "B, C". A label
     * without ", " gives an empty subtitle.
     */
    @Override
    public String getSubTitle() {
        if (getDescription() != null) {
            String[] parts = getDescription().split(", ", 2);

            if (parts.length > 1) {
                return StringUtils.join(ArrayUtils.remove(parts, 0), ", ");
            }
        }

        return "";
    }

    @Override
    public String getTitle() {

        // Splits on a bare comma, unlike getSubTitle. So "A,B" gives the title "A" while its
        // subtitle stays empty.
        if (getDescription() != null) {
            String[] split = getDescription().split(",");

            if (split.length > 0) {
                return split[0].trim();
            }
        }

        // Locale.US keeps a dot as the decimal separator. For example, latitude 1.5 and longitude
        // 2.25 give "1.5000000, 2.2500000".
        return String.format(Locale.US, "%.7f, %.7f", getLatitude(), getLongitude());
    }

    @Override
    public String getDescription() {

        return getAddress().getLabel();
    }

    /**
     * Sets usedTimestamp and placeType, which Place's copy constructor skips, and copies the icon
     * path when the source is also a PlaceViewModel. A null place throws NullPointerException at
     * setUsedTimestamp.
     */
    public PlaceViewModel(Place place) {
        super(place);
        setUsedTimestamp(place.getUsedTimestamp());
        setPlaceType(place.getPlaceType());

        if (place instanceof PlaceViewModel)
            setIconPath(((PlaceViewModel) place).getIconPath());

    }

    /**
     * Also copies the favourite flag, which the Place-based constructor does not. The icon path is
     * set both there and here.
     */
    public PlaceViewModel(PlaceViewModel favLocationPlace) {
        this((Place) favLocationPlace);

        setIconPath(favLocationPlace.getIconPath());
        setFavorite(favLocationPlace.isFavorite());

    }

    public boolean hasFavIcon() {
        return !StringUtils.isNullOrEmpty(iconPath);
    }

    @Override
    public long getLastUsedTimestamp() {
        return super.getUsedTimestamp();
    }

    @Override
    public String getId() {
        return super.getId();
    }

    @Override
    public void setLastUsedTimestamp(long lastUsedTimestamp) {
        super.setUsedTimestamp(lastUsedTimestamp);
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int getIconId() {
        // The icon resource is chosen from the place type through ImageUtils, not from iconPath.
        return ImageUtils.getImageResourceByPlaceType(getPlaceType());
    }

    @Override
    public boolean isFavorite() {
        return mFavorite;
    }

    @Override
    public void setFavorite(boolean favorite) {
        mFavorite = favorite;
    }
}
