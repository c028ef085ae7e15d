/*
 * Builds stop subtitles by chaining small append steps. Each step takes the text built so far and
 * returns it with one more part joined by " • ". The region comes first, then the parent's address
 * part, then a shipment summary. The title is the parent's. One shared instance keeps the Context
 * from its first creation, which is used to read the shipment abbreviation resource.
 */
package net.ixdavel.pellatia.formatter.listentry;

import android.content.Context;

import java.util.List;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.utils.CourierUtils;

public class HermesListEntryFormatter extends DefaultStopListEntryFormatter {
    private Context mContext;
    private static net.ixdavel.pellatia.android.base.formatter.listentry.infrastructure.ListEntryFormatter instance;

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static net.ixdavel.pellatia.android.base.formatter.listentry.infrastructure.ListEntryFormatter getInstance(Context context) {
        if (instance == null) {
            instance = new HermesListEntryFormatter(context);
        }
        return instance;
    }

    protected HermesListEntryFormatter(Context context) {
        mContext = context;
    }

    @Override
    public CharSequence getFormattedTitle(Tour.Stop stop) {
        return super.getFormattedTitle(stop);
    }

    @Override
    public CharSequence getFormattedSubTitle(Tour.Stop stop) {
        if (stop == null) {
            return "";
        }
        // Example: region "N3", label "Main St 5, 1010 Vienna" and two shipment infos on a stop
        // with three jobs give "N3 • 1010 Vienna • 3" followed by the abbreviation.
        CharSequence out = "";
        out = attachRegion(out, stop);
        out = attachDefaultSubTitle(out, stop);
        out = attachShipmentInfo(out, stop);
        return out;
    }

    private CharSequence attachDefaultSubTitle(CharSequence out, Tour.Stop stop) {
        try {
            out = attachString(out, super.getFormattedSubTitle(stop));
        } catch (Exception e) {
        }
        return out;
    }

    /**
     * A null or empty attachment is skipped, and no separator is added while the text is still
     * empty, so missing parts leave no stray bullets.
     */
    private CharSequence attachString(CharSequence out, CharSequence attachment) {
        if (!StringUtils.isNullOrEmpty(attachment)) {
            if (!StringUtils.isNullOrEmpty(out)) {
                out = String.format("%s • %s", out, attachment);
            } else {
                out = attachment;
            }
        }
        return out;
    }

    private CharSequence attachShipmentInfo(CharSequence out, Tour.Stop stop) {
        try {
            List<Tour.Stop.Job.ShipmentInfo> shipmentInfos = stop.getShipmentInfo();
            // Several shipment infos produce a job count, and a single typed one produces its
            // short code. No infos leave the text unchanged. Errors are logged and the earlier
            // text is returned.
            if (shipmentInfos.size() > 1) {
                out = attachShipmentCount(out, stop);
            } else if (shipmentInfos.size() == 1) {
                if (shipmentInfos.get(0).getType() != null) {
                    out = attachString(out, shipmentTypeToString(shipmentInfos.get(0).getType()));
                }
            }
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }
        return out;
    }

    private CharSequence attachShipmentCount(CharSequence out, Tour.Stop stop) {

        try {
            // Counts the stop's jobs, not its shipment infos. Failures are dropped silently and
            // the earlier text is returned.
            out = attachString(out, String.format("%d %s", stop.getJobs().size(), mContext.getString(R.string.abbreviation_shipment)));
        } catch (Exception e) {
        }
        return out;
    }

    private CharSequence attachRegion(CharSequence out, Tour.Stop stop) {
        String region = CourierUtils.getData(stop, "REGION");
        return !StringUtils.isNullOrEmpty(region) ? attachString(out, region) : out;
    }

    /**
     * PARCEL and every type not listed here map to "PKT".
     */
    private String shipmentTypeToString(Tour.Stop.Job.ShipmentInfo.Type type) {
        switch (type) {
            case BAG:
                return "TUE";
            case LUGGAGE:
                return "GEP";
            case BULK_GOOD:
                return "SPE";
            case LETTER:
                return "BRF";
            case CATALOG:
                return "KAT";
            case HANGING_PARCEL:
                return "HP";
            case SMALL:
                return "KWS";
            case PICKUP:
                return "ABA";
            case PARCEL:
            default:
                return "PKT";
        }
    }
}
