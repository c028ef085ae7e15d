/*
 * Renders a job's shipment details as one line: the base class's collected strings are
 * concatenated, line breaks are removed and the result is trimmed. The short form is the same
 * text. Shipment types are named with localized resource strings instead of the base class's fixed
 * codes.
 */
package net.ixdavel.pellatia.formatter.shipment;

import android.content.Context;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.courier.model.Tour;

public class DefaultShipmentFormatter extends ShipmentFormatter {

    public DefaultShipmentFormatter(Context context) {
        super(context);
    }

    @Override
    public CharSequence generateShipmentString(Tour.Stop.Job job) {
        return StringUtils.removeLineBreaks(StringUtils.concatStringCollection(getShipmentStrings(job))).trim();
    }

    @Override
    public CharSequence generateShortShipmentString(Tour.Stop.Job job) {
        return generateShipmentString(job);
    }

    @Override
    public String typeToString(Tour.Stop.Job.ShipmentInfo.Type type) {
        Context context = getContext();
        // Only BAG, BULK_GOOD and LETTER have their own string. PARCEL and all other types use the
        // package string.
        switch (type) {
            case BAG:
                return context.getString(R.string.parcel_type_bag);
            case BULK_GOOD:
                return context.getString(R.string.parcel_type_bulk_good);
            case LETTER:
                return context.getString(R.string.parcel_type_letter);
            case PARCEL:
            default:
                return context.getString(R.string.parcel_type_package);
        }
    }
}
