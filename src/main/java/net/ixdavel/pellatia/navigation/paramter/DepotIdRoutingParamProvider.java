/*
 * Supplies connection query parameters that carry a depot value under the key depotId. The value
 * is the customer's depot path from the courier configuration, and it is only read while
 * authentication is unlocked. The map is rebuilt on every request.
 */
package net.ixdavel.pellatia.navigation.paramter;

import java.util.HashMap;
import java.util.Map;

import net.ixdavel.pellatia.android.base.connection.QueryParamProvider;
import net.ixdavel.pellatia.security.AuthenticationInfoProvider;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;

public class DepotIdRoutingParamProvider implements QueryParamProvider {

    private static final String DEPOT_ID = "depotId";

    private final AuthenticationInfoProvider authenticationInfoProvider;
    private final CourierConfig courierConfig;

    public DepotIdRoutingParamProvider(AuthenticationInfoProvider authenticationInfoProvider, CourierConfig courierConfig) {
        this.authenticationInfoProvider = authenticationInfoProvider;
        this.courierConfig = courierConfig;
    }

    @Override
    public Map<String, String> getQueryParameters() {
        Map<String, String> parameters = new HashMap<>();

        if (authenticationInfoProvider.isUnlocked()) {
            // Any exception here leaves the map empty instead of failing the request, including
            // one from a missing customer in the config.
            try {
                String customerId = courierConfig.getCustomer().getDepotPath();
                parameters.put(DEPOT_ID, customerId);
            } catch (Exception ignored) {
            }
        }

        return parameters;
    }
}
