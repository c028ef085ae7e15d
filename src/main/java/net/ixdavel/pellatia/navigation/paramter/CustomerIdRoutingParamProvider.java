/*
 * Supplies connection query parameters that carry the signed-in customer's id under the key
 * customerId. The map is rebuilt from the authentication provider on every request.
 */
package net.ixdavel.pellatia.navigation.paramter;

import java.util.HashMap;
import java.util.Map;

import net.ixdavel.pellatia.android.base.connection.QueryParamProvider;
import net.ixdavel.pellatia.security.AuthenticationInfoProvider;

public class CustomerIdRoutingParamProvider implements QueryParamProvider {

    private static final String CUSTOMER_ID = "customerId";

    private final AuthenticationInfoProvider authenticationInfoProvider;

    public CustomerIdRoutingParamProvider(AuthenticationInfoProvider authenticationInfoProvider) {
        this.authenticationInfoProvider = authenticationInfoProvider;
    }

    @Override
    public Map<String, String> getQueryParameters() {
        Map<String, String> parameters = new HashMap<>();

        // While authentication is locked, nothing is added and the map is empty. Any exception
        // while reading the id is swallowed, which also leaves the map empty. A null id is still
        // stored, since HashMap allows null values.
        if (authenticationInfoProvider.isUnlocked()) {
            try {
                String customerId = authenticationInfoProvider.getCustomerId();
                parameters.put(CUSTOMER_ID, customerId);
            } catch (Exception ignored) {
            }
        }

        return parameters;
    }
}
