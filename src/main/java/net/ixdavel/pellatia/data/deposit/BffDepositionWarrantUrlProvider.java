/*
 * Builds a deposit-warrant file URL by filling URL_FORMAT with the service base URL from
 * bffConfig, the customer id from courierConfig and a client id read through CourierUtils.getData
 * under the key CLIENTID.
 */
package net.ixdavel.pellatia.data.deposit;

import net.ixdavel.pellatia.core.infrastructure.BffConfig;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;
import net.ixdavel.pellatia.utils.CourierUtils;

public class BffDepositionWarrantUrlProvider implements DepositionWarrantUrlProvider {

    /**
     * The base URL is placed directly before v1/, so it must end in a slash; for example, a base
     * ending in api/ gives api/v1/files/depositwarrant?customerId=...&clientId=....
     */
    private static final String URL_FORMAT = "%sv1/files/depositwarrant?customerId=%s&clientId=%s";

    private final CourierConfig courierConfig;
    private final BffConfig bffConfig;

    public BffDepositionWarrantUrlProvider(CourierConfig courierConfig, BffConfig bffConfig) {
        this.courierConfig = courierConfig;
        this.bffConfig = bffConfig;
    }

    @Override
    public String getUrl(String tripId) {
        return String.format(URL_FORMAT, bffConfig.getServiceUrl(), courierConfig.getCustomer().getCustomerId(), CourierUtils.getData(null, "CLIENTID"));
    }
}
