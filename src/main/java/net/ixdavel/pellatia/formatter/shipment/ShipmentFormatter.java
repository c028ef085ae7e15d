package net.ixdavel.pellatia.formatter.shipment;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.courier.model.Tour;

/**
 * Base class for all classes which format the job information as required by specific customer requirements
 */
public abstract class ShipmentFormatter {

    private Context context;

    protected ShipmentFormatter(Context context){
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Base codes, overridden by subclasses. The type must not be null, since switching on null
     * throws NullPointerException.
     */
    protected String typeToString(Tour.Stop.Job.ShipmentInfo.Type type) {

        switch (type) {
            case BAG:
                return "TUE";
            case BULK_GOOD:
                return "SPE";
            case LETTER:
                return "BRF";
            case CATALOG:
                return "KAT";
            case PICKUP:
                return "ABA";
            case PARCEL:
                return "PKT";
            case SMALL:
                return "KWS";
            case LUGGAGE:
                return "GPK";
            default:
                return "UNB";
        }
    }

    /**
     * Formats a map to a list where the values of the specified keys come first, in the order of the keys,
     * followed by all remaining values of the map. This method does not assume that the map contains all of the keys.
     * The found keys are removed from the given map.
     *
     * Example:
     * map = {['id' : '1'], ['name' : 'Peter'], ['age' : '29']};
     * formatByOrderArray(map, 'id', 'age', 'gender');
     *
     * returns list of ['1', '29', 'Peter']
     *
     * @param map the map whose values are collected
     * @param keys the keys whose values are put first
     * @return list of the ordered values followed by the remaining values
     */
    protected List<String> formatByOrderArray(Map<String, String> map, String... keys) {
        // The given map is changed. A key mapped to null still counts as found and adds null to
        // the list.
        List<String> out = new ArrayList<>();
        for (String key : keys) {
            if (map.containsKey(key)) {
                out.add(map.remove(key));
            }
        }
        out.addAll(map.values());
        return out;
    }




    /**
     * Order is type code, sender name, recipient name, recipient phone, barcode, then job data
     * values not already present. Only data values are checked against earlier entries, so repeats
     * among the first five stay.
     */
    protected List<String> getShipmentStrings(Tour.Stop.Job job) {
        Tour.Stop.Job.ShipmentInfo info = job.getShipmentInfo();

        List<String> out = new ArrayList();
        if (info != null) {
            out.addAll(Arrays.asList(
                    typeToString(info.getType()),
                    info.getSender().getName(),
                    info.getRecipient().getName(),
                    info.getRecipient().getPhone(),
                    info.getBarcode()));
        }
        for (String key : job.getData().keySet()) {
            String current = job.getData().get(key);
            if (!out.contains(current)) {
                out.add(current);
            }
        }

        // Stepping i back after remove keeps the index on the element that slid into place, so
        // consecutive empties are all removed. Example: ["PKT", "", null, "123"] becomes ["PKT",
        // "123"].
        for (int i = 0; i < out.size(); i++) {
            if (StringUtils.isNullOrEmpty(out.get(i))) {
                out.remove(i);
                i--;
            }
        }

        return out;
    }


    /**
     * Formats the shipment information of a job to a string
     * @param job the stop job which contains the shipment information
     * @return string containing the formatted shipment information
     */
    public abstract CharSequence generateShipmentString(Tour.Stop.Job job);

    /**
     * Formats the shipment information of a job to a string
     * @param job the stop job which contains the shipment information
     * @return short string containing the formatted shipment information
     */
    public abstract CharSequence generateShortShipmentString(Tour.Stop.Job job);
}
