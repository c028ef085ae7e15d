/*
 * Formats a job's shipment so that it leads with the short type code, sender and recipient, with
 * those parts in bold. This needs a type plus either a sender company or a recipient name;
 * otherwise the base class's generic strings are joined. The long form also appends the job's
 * other data, the barcode and the recipient phone, while the short form stops after the recipient.
 * One shared instance is created lazily with the first context given.
 */
package net.ixdavel.pellatia.formatter.shipment;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import net.ixdavel.pellatia.android.utils.FormatUtils;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.courier.model.Tour;

/**
 * Formatter which formats the job information with highlighted shipment type, sender and recipient
 */
public class HermesShipmentFormatter extends ShipmentFormatter {
    private static ShipmentFormatter instance;

    public static ShipmentFormatter getInstance(Context context) {
        if (instance == null) {
            instance = new HermesShipmentFormatter(context);
        }
        return instance;
    }

    private HermesShipmentFormatter(Context context) {
        super(context);
    }

    @Override
    public CharSequence generateShipmentString(Tour.Stop.Job job) {
        return generateShipmentString(job, false);
    }

    @Override
    public CharSequence generateShortShipmentString(Tour.Stop.Job job) {
        return generateShipmentString(job, true);
    }

    private CharSequence generateShipmentString(Tour.Stop.Job job, boolean isShortVersion) {
        Tour.Stop.Job.ShipmentInfo info = job.getShipmentInfo();
        // Without a type and either a sender company or a recipient name, the generic shipment strings are joined instead.
        if (info != null
                && info.getType() != null
                && (!StringUtils.isNullOrEmpty(info.getSender().getCompany()) || !StringUtils.isNullOrEmpty(info.getRecipient().getName()))) {
            return generateHighlightedParcelInfoString(job, isShortVersion);
        } else {
            // The base class's strings, with duplicates and empty ones removed, joined with " • ".
            return org.apache.commons.lang3.StringUtils.join(getShipmentStrings(job), " • ");
        }
    }

    private CharSequence generateHighlightedParcelInfoString(Tour.Stop.Job job, boolean isShortVersion) {
        Tour.Stop.Job.ShipmentInfo info = job.getShipmentInfo();
        String shipmentType = typeToString(info.getType());
        String senderCompany = info.getSender().getCompany();
        String senderName = info.getSender().getName();
        String recipientName = info.getRecipient().getName();

        String out;
        // Four cases, depending on which sender parts exist. For example, type PARCEL with company
        // "C" and name "N" gives "PKT • C, N", company only gives "PKT • C", and neither gives
        // just "PKT".
        if (StringUtils.isNullOrEmpty(senderName) && StringUtils.isNullOrEmpty(senderCompany)) {
            out = String.format("%s", shipmentType);
        } else if (StringUtils.isNullOrEmpty(senderName)) {
            out = String.format("%s %s %s", shipmentType, "•", senderCompany);
        } else if (StringUtils.isNullOrEmpty(senderCompany)) {
            out = String.format("%s %s %s", shipmentType, "•", senderName);
        } else {
            out = String.format("%s %s %s, %s", shipmentType, "•", senderCompany, senderName);
        }
        // With recipient "R", the first example becomes "PKT • C, N ➔ R".
        if (!StringUtils.isNullOrEmpty(recipientName)) {
            out = String.format("%s %s %s", out.trim(), "➔", recipientName);
        }
        out = out.trim();
        if (!isShortVersion) {

            // Collects the job's data values except the one under REGION, then the barcode and
            // recipient phone. As a set, it drops repeats, so a value equal to the barcode appears
            // once, and its iteration order is not fixed.
            Set<String> additionalJobData = new HashSet<>();
            for (String key : job.getData().keySet()) {
                String current = job.getData().get(key);
                if (!additionalJobData.contains(current)) {
                    if (!key.equals("REGION")) {
                        additionalJobData.add(current);
                    }
                }
            }
            additionalJobData.add(info.getBarcode());
            additionalJobData.add(info.getRecipient().getPhone());

            String additionalPart = StringUtils.concatStringCollection(additionalJobData);
            // The bullet separator is added only when the extra part is non-empty.
            if (!StringUtils.isNullOrEmpty(additionalPart)) {
                additionalPart = " • " + additionalPart;
            }
            out += additionalPart;
        }

        // Marks the type code, sender company, recipient name and sender name as bold within the
        // final text.
        return FormatUtils.boldSubString(out, shipmentType, senderCompany, recipientName, senderName);
    }

}
