/*
 * Formats shipments as the recipient name, recipient phone and barcode joined by " • ", ignoring
 * the type and sender. The short and full forms are identical. One instance is created lazily with
 * the first context given.
 */
package net.ixdavel.pellatia.formatter.shipment;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.ixdavel.pellatia.courier.model.Tour;

import org.apache.commons.lang3.StringUtils;

public class SwissPostShipmentFormatter extends DefaultShipmentFormatter {
    private static ShipmentFormatter instance;

    public static ShipmentFormatter getInstance(Context context) {
        if (instance == null) {
            instance = new SwissPostShipmentFormatter(context);
        }
        return instance;
    }

    protected SwissPostShipmentFormatter(Context context) {
        super(context);
    }

    @Override
    public CharSequence generateShortShipmentString(Tour.Stop.Job job) {
        return generateShipmentString(job);
    }

    @Override
    public CharSequence generateShipmentString(Tour.Stop.Job job) {
        Tour.Stop.Job.ShipmentInfo info = job.getShipmentInfo();

        List<String> out = new ArrayList<>();
        // Without shipment info, the base class's list is used instead. That list then holds only
        // the job's data values, without duplicates or empty ones.
        if (info != null) {
            out.addAll(Arrays.asList(info.getRecipient().getName(), info.getRecipient().getPhone(), info.getBarcode()));
        } else {
            out.addAll(getShipmentStrings(job));
        }
        return StringUtils.join(out, " • ");
    }
}
