/*
 * Picks per-customer behavior at each call by comparing the id of the configured customer from
 * PellatiaConfiguration with CustomerNames. It also reads the stops' jobs, appointments and hours.
 * The formatter getters run their checks in a fixed order, so the first match wins. getParcelInfo
 * applies the shipment formatter to each job, and getTimeRestrictionString builds ranges from
 * getTimeRestriction.
 */
package net.ixdavel.pellatia.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.ixdavel.pellatia.android.base.formatter.listentry.infrastructure.ListEntryFormatter;
import net.ixdavel.pellatia.app.PellatiaConfiguration;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.formatter.listentry.AustrianPostListEntryFormatter;
import net.ixdavel.pellatia.formatter.listentry.DefaultStopListEntryFormatter;
import net.ixdavel.pellatia.formatter.listentry.HermesListEntryFormatter;
import net.ixdavel.pellatia.formatter.shipment.DefaultShipmentFormatter;
import net.ixdavel.pellatia.formatter.shipment.GoShipmentFormatter;
import net.ixdavel.pellatia.formatter.shipment.HermesShipmentFormatter;
import net.ixdavel.pellatia.formatter.shipment.ShipmentFormatter;
import net.ixdavel.pellatia.formatter.shipment.SwissPostShipmentFormatter;
import net.ixdavel.pellatia.model.CustomerNames;

/**
 * Customer-dependent helpers for stops: the formatters the logged-in customer's lists use, the
 * stops' extra data, appointments and opening hours.
 */
public class CourierUtils {

    /**
     * Read afresh on every call, so a change of customer shows in the next lookup.
     */
    private static String getCustomerId() {
        return PellatiaConfiguration.getInstance().getCustomer().getCustomerId();
    }

    /**
     * True when the logged-in customer has the given id (case ignored).
     */
    public static boolean isCustomer(String customerId) {
        // A null argument gives false; e.g. "hermes" matches a configured "HERMES".
        return customerId != null && customerId.equalsIgnoreCase(getCustomerId());
    }

    private static boolean isGoCustomer() {
        // Unlike isCustomer, this match is exact and case-sensitive.
        return Arrays.asList(CustomerNames.GO).contains(getCustomerId());
    }

    @SuppressWarnings("unchecked")
    public static ListEntryFormatter<Tour.Stop> getListEntryFormatter(Context context) {
        // Hermes is checked before Austrian Post; any other customer gets the default formatter.
        if (isCustomer(CustomerNames.HERMES)) {
            return HermesListEntryFormatter.getInstance(context);
        } else if (isCustomer(CustomerNames.AUSTRIAN_POST)) {
            return AustrianPostListEntryFormatter.getInstance();
        }
        return DefaultStopListEntryFormatter.getInstance();
    }

    public static ShipmentFormatter getShipmentFormatter(Context context) {
        if (isCustomer(CustomerNames.HERMES)) {
            return HermesShipmentFormatter.getInstance(context);
        } else if (isCustomer(CustomerNames.SWISS_POST)) {
            return SwissPostShipmentFormatter.getInstance(context);
        } else if (isGoCustomer()) {
            return GoShipmentFormatter.Companion.getInstance(context);
        }
        // The fallback is a new formatter on each call, while the others come from getInstance.
        return new DefaultShipmentFormatter(context);
    }

    /**
     * The value stored under key in the first of the stop's jobs that has one; null without a stop
     * or value.
     */
    public static String getData(Tour.Stop stop, String key) {
        if (stop == null) {
            return null;
        }
        for (Tour.Stop.Job job : stop.getJobs()) {
            // Jobs are searched in order, so an earlier job's value wins; a key mapped to null is
            // skipped.
            String value = job.getData().get(key);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    public static boolean containsData(Tour.Stop stop, String key) {
        // An empty string counts as no data.
        return !StringUtils.isNullOrEmpty(getData(stop, key));
    }

    /**
     * The short shipment text of each job that has one, as the customer's formatter writes it.
     */
    public static String[] getParcelInfo(Context context, Tour.Stop stop) {
        // Looked up once for all of the stop's jobs.
        ShipmentFormatter formatter = getShipmentFormatter(context);
        List<String> parcelInfo = new ArrayList<>();
        for (Tour.Stop.Job job : stop.getJobs()) {
            if (job.getShipmentInfo() == null) {
                continue;
            }
            CharSequence text = formatter.generateShortShipmentString(job);
            // Jobs without shipment info or with empty text are left out, so the array can be
            // shorter than the job list, or empty.
            if (text != null && text.length() > 0) {
                parcelInfo.add(text.toString());
            }
        }
        return parcelInfo.toArray(new String[0]);
    }

    public static boolean hasAppointment(Tour.Stop stop) {
        for (Tour.Stop.Appointment appointment : stop.getAppointments()) {
            // One end is enough; appointments with neither end, or no appointments at all, give
            // false.
            if (appointment.getFrom() != null || appointment.getTill() != null) {
                return true;
            }
        }
        return false;
    }

    public static Map<Tour.Stop.Job.DayOfWeek, List<Tour.Stop.Job.TimeSpan>> getBusinessHours(Tour.Stop stop) {
        return stop.getBusinessHours();
    }

    /**
     * The time of day of a timestamp (ms) in the device's 12/24-hour format, e.g. "14:30".
     */
    public static String getTimeRestriction(Context context, long time) {
        // Formats in the default time zone.
        return DateFormat.getTimeFormat(context).format(new Date(time));
    }

    /**
     * "from – till"; with only one end known, "from –" or "– till"; empty with neither.
     */
    public static String getTimeRestrictionString(Context context, Long from, Long till) {
        // Each end is formatted on its own by getTimeRestriction, joined by an en dash with
        // spaces.
        if (from != null && till != null) {
            return getTimeRestriction(context, from) + " – " + getTimeRestriction(context, till);
        } else if (from != null) {
            return getTimeRestriction(context, from) + " –";
        } else if (till != null) {
            return "– " + getTimeRestriction(context, till);
        }
        return "";
    }
}
