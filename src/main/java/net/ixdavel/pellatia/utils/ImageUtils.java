package net.ixdavel.pellatia.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.model.PlaceType;

public class ImageUtils {

    /**
     * A shape (GradientDrawable.RECTANGLE, OVAL …) filled with a gradient from startColor over
     * centerColor to endColor, with a stroke of strokeWidth px in endColor and the given corner
     * radius in px.
     */
    public static Drawable generateShape(int startColor, int centerColor, int endColor,
                                         int strokeWidth, int cornerRadius, int shape) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{startColor, centerColor, endColor});
        drawable.setShape(shape);
        drawable.setCornerRadius(cornerRadius);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, endColor);
        }
        return drawable;
    }

    /**
     * Places and businesses get the establishment icon, towns and regions the city icon, anything
     * else (addresses, unknown types) the address icon.
     */
    public static int getImageResourceByPlaceType(PlaceType placeType) {
        if (placeType == null) {
            return R.drawable.ic_place_address;
        }
        switch (placeType) {
            case ESTABLISHMENT:
            case STORE:
                return R.drawable.ic_place_establishment;
            case SUBLOCALITY_LEVEL_1:
            case LOCALITY:
            case POLITICAL:
            case COUNTRY:
                return R.drawable.ic_place_city;
            default:
                return R.drawable.ic_place_address;
        }
    }
}
