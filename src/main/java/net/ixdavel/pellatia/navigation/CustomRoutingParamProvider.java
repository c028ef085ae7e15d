/*
 * Turns a stored query-string preference into extra routing request parameters when the
 * custom-routing option is switched on. getRoutingParameters reads the string, lets
 * shouldUseCustomParameters gate it and parses it with readParams. A parse failure is logged and
 * yields an empty map, the same result as a disabled or unusable setting. The route request
 * argument is not consulted.
 */
package net.ixdavel.pellatia.navigation;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider;
import net.ixdavel.multiplatform.navigation.routing.route.provider.RoutingParamProvider;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.persistence.PreferenceManager;

import okhttp3.HttpUrl;

public class CustomRoutingParamProvider implements RoutingParamProvider {

    private static final String DOMAIN_TEMPLATE = "https://www.test.de";

    @Override
    public Map<String, String> getRoutingParameters(RouteProvider.RouteRequest routeRequest) {
        String routingParams = PreferenceManager.getString("setting_custom_routing_params");
        if (shouldUseCustomParameters(routingParams)) {
            try {
                return readParams(routingParams);
            } catch (Exception e) {
                GMLog.INSTANCE.e(e);
            }
        }

        return Collections.emptyMap();
    }

    /**
     * All three must hold: the boolean setting is on, the string is non-empty and it contains at
     * least one '='. A value such as "fast" with no '=' is ignored.
     */
    private boolean shouldUseCustomParameters(String option) {
        return PreferenceManager.getBoolean("setting_custom_routing_options")
                && !StringUtils.isNullOrEmpty(option)
                && StringUtils.contains(option, "=");
    }

    private Map<String, String> readParams(String option) {
        Map<String, String> paramMap = new HashMap<>();
        // The fixed base URL only gives OkHttp something to attach the query to, so OkHttp's rules
        // split and decode names and values. For example, "avoid=toll&mode=fast" yields avoid→toll
        // and mode→fast. A repeated name keeps its last value, because put overwrites, and a bare
        // name without '=' maps to null.
        HttpUrl url = HttpUrl.parse(DOMAIN_TEMPLATE).newBuilder().query(option).build();

        if (url != null) {
            for (int i = 0; i < url.querySize(); i++) {
                paramMap.put(url.queryParameterName(i), url.queryParameterValue(i));
            }
        }

        return paramMap;
    }
}
