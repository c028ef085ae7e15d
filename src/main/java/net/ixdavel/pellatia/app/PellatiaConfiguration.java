/*
 * Supplies service addresses, version data, credentials and customer details to several
 * configuration interfaces at once. Static initialization reads two resource bundles, builds the
 * service URLs by joining a domain with a path, loads the default credentials and picks the
 * vehicle type; a missing bundle or key at that stage makes the class fail to initialize. A single
 * lazily created instance serves all callers. Credentials and customer data are read live on each
 * call from the application's authentication controller. They fall back to a context built from
 * app_config defaults when the controller fails or has no depot id.
 */
package net.ixdavel.pellatia.app;

import android.os.Build;

import java.util.Locale;
import java.util.ResourceBundle;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.android.base.app.BaseApplication;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.core.authentication.AuthenticationContext;
import net.ixdavel.pellatia.core.authentication.Credentials;
import net.ixdavel.pellatia.core.authentication.config.AuthenticationConfig;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.persistence.PreferenceManager;
import net.ixdavel.pellatia.security.AuthenticationController;
import net.ixdavel.pellatia.telemetry.probes.ProbeConfig;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;
import net.ixdavel.pellatia.trip.infrastructure.Customer;
import net.ixdavel.pellatia.trip.infrastructure.DecryptionKeyServiceConfig;

public class PellatiaConfiguration implements PellatiaConfig, CourierConfig, AuthenticationConfig, DecryptionKeyServiceConfig, ProbeConfig {

    /**
     * getBundle looks up the base name through the class loader and throws
     * MissingResourceException if no bundle exists, which during static initialization surfaces as
     * ExceptionInInitializerError.
     */
    private static final String CONFIG_FILE = "assets/app_config";
    private static final ResourceBundle APP_CONFIG = ResourceBundle.getBundle(CONFIG_FILE);

    private static final String SERVICE_CONFIG_FILE = "assets/service_config";
    private static final ResourceBundle SERVICE_CONFIG = ResourceBundle.getBundle(SERVICE_CONFIG_FILE);

    /**
     * A system property "service_config.KEY" takes the place of the bundle's KEY, so a host can
     * point the app at its own servers without editing the bundle.
     */
    private static String serviceConfig(String key) {
        // Both arguments are evaluated before the call, so SERVICE_CONFIG.getString(key) runs even
        // when the property is set; the key must therefore exist in the bundle, or a
        // MissingResourceException is thrown regardless of the override.
        return System.getProperty("service_config." + key, SERVICE_CONFIG.getString(key));
    }

    /**
     * Static fields initialize in textual order, so SERVICE_CONFIG above must already be assigned
     * when these calls run; moving these lines above it would make serviceConfig read a null
     * bundle.
     */
    private static final String DOMAIN_MISC = serviceConfig("domain.misc");
    private static final String DOMAIN_ROUTING = serviceConfig("domain.routing");
    private static final String DOMAIN_COURIER = serviceConfig("domain.courier");

    /**
     * Plain concatenation with no separator added: a domain "d/" and a path "c" give "d/c", so the
     * slash must live in one of the two bundle values.
     */
    private static final String COURIER_SERVICE_URL = DOMAIN_COURIER + serviceConfig("courier");
    private static final String ROUTING_SERVICE_URL = DOMAIN_ROUTING + serviceConfig("routing");
    private static final String LOGGING_SERVICE_URL = DOMAIN_MISC + serviceConfig("logging");
    /**
     * These three values are used whole, without a domain prefix.
     */
    private static final String PROBE_SERVICE_URL = serviceConfig("probes");
    private static final String NEIGHBOUR_SERVICE_URL = serviceConfig("neighbours");
    private static final String GEOCODING_URL = serviceConfig("geocoding");

    private static final String AUTHENTICATION_SERVICE_URL = DOMAIN_MISC + serviceConfig("authentication");
    private static final String AUTHORIZATION_SERVICE_URL = DOMAIN_MISC + serviceConfig("authorization");

    private static final String PROBE_ORIGINATOR_ID = APP_CONFIG.getString("probes.originator.id");

    private static String VEHICLE_TYPE;

    private static PellatiaConfiguration instance;

    private static Credentials DEFAULT_CREDENTIALS;

    static {
        // This block runs after every static field above it, so APP_CONFIG is ready; any failure
        // in initDefaultCredentials is rethrown unchecked and aborts class initialization.
        try {
            initDefaultCredentials();
        } catch (Exception e) {
            throw new RuntimeException("Could not load default credentials");
        }
        // Without a routing.vehicle entry the default vehicle type is "car".
        if (APP_CONFIG.containsKey("routing.vehicle")) {
            VEHICLE_TYPE = APP_CONFIG.getString("routing.vehicle");
        } else {
            VEHICLE_TYPE = "car";
        }
    }

    /**
     * Initializes default credentials.
     */
    private static void initDefaultCredentials() {
        if (StringUtils.isNullOrEmpty("<default-username>") || StringUtils.isNullOrEmpty("<default-username>")) {
            throw new RuntimeException("Credentials not set");
        }
        DEFAULT_CREDENTIALS = new Credentials("<default-username>", "<default-password>");
    }

    /**
     * Builds a FACTORY-type context from the default credentials and copies each customer or depot
     * value only when app_config has that key, leaving absent ones at the context's defaults; any
     * exception is logged and null is returned.
     */
    private static AuthenticationContext getDefaultAuthenticationContext() {
        try {
            AuthenticationContext authenticationContext = new AuthenticationContext();
            authenticationContext.username = DEFAULT_CREDENTIALS.getUsername();
            authenticationContext.password = DEFAULT_CREDENTIALS.getPassword();
            authenticationContext.authenticationType = AuthenticationContext.AuthenticationType.FACTORY;
            if (APP_CONFIG.containsKey("courier.default.customer.id")) {
                authenticationContext.customerId = APP_CONFIG.getString("courier.default.customer.id");
            }
            if (APP_CONFIG.containsKey("courier.default.depot.id")) {
                authenticationContext.depotId = APP_CONFIG.getString("courier.default.depot.id");
            }
            if (APP_CONFIG.containsKey("courier.default.depot.name")) {
                authenticationContext.depotName = APP_CONFIG.getString("courier.default.depot.name");
            }
            return authenticationContext;
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
            return null;
        }
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one instance.
     */
    public synchronized static PellatiaConfiguration getInstance() {
        if (instance == null) {
            instance = new PellatiaConfiguration();
        }
        return instance;
    }

    /**
     * Both fields copy static values at construction and never change.
     */
    private final String probeServiceUrl = PROBE_SERVICE_URL;
    private final String probeOriginator = PROBE_ORIGINATOR_ID;
    private String routingServerAddress;

    /**
     * Private, so getInstance is the only way to obtain an object.
     */
    private PellatiaConfiguration() {
    }

    @Override
    public String getDecryptionKeyServiceUrl() {
        return AUTHORIZATION_SERVICE_URL;
    }

    @Override
    public String getVersion() {
        return "3.149.0738d";
    }

    @Override
    public int getVersionCode() {
        return 1949;
    }

    @Override
    public String getVersionName() {
        return "3.149.0738d";
    }

    public String getRoutingServerAddress() {
        return ROUTING_SERVICE_URL;
    }

    @Override
    public String getApplicationId() {
        return BaseApplication.getInstance().getPackageName();
    }

    @Override
    public String getProbeServiceUrl() {
        return probeServiceUrl;
    }

    @Override
    public String getOriginator() {
        return probeOriginator;
    }

    @Override
    public Locale getLocale() {
        return BaseApplication.getLocale();
    }

    @Override
    public BuildType getBuildType() {
        return BuildType.RELEASE;
    }

    /**
     * Any failure reading the preference is logged and reported as false, so developer mode stays
     * off when preferences are unavailable.
     */
    public boolean isDeveloperModeEnabled() {
        try {
            return PreferenceManager.getBoolean("settings_category_development_visible");
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
            return false;
        }
    }

    @Override
    public String getTspServerAddress() {
        return COURIER_SERVICE_URL;
    }

    @Override
    public Customer getCustomer() {
        AuthenticationContext authenticationContext = getAuthenticationContext();
        return new Customer(authenticationContext.customerId, authenticationContext.depotId, authenticationContext.depotName, authenticationContext.isUnlocked());
    }

    @Override
    public String getInstanceId() {
        return getPellatiaApplication().getInstanceId();
    }

    @Deprecated
    @Override
    public String getCloudName() {
        return getApplicationId();
    }

    public String getCustomerId() {
        String customerId = getCustomer().getCustomerId();
        // A null id becomes the literal "no-customer-id", for example when the fallback context is
        // used and app_config has no courier.default.customer.id.
        return customerId == null ? "no-customer-id" : customerId;
    }

    @Override
    public Credentials getCredentials() {
        AuthenticationContext authenticationContext = getAuthenticationContext();
        // Credentials come from the live context only when it reports unlocked; otherwise the
        // defaults from static initialization are used.
        if (authenticationContext.isUnlocked()) {
            return new Credentials(authenticationContext.username, authenticationContext.password);
        } else {
            return DEFAULT_CREDENTIALS;
        }
    }

    @Override
    public String getDeviceName() {
        return Build.MODEL;
    }

    @Override
    public String getInfo() {
        return getCredentials().getUsername();
    }

    @Override
    public String getAuthHeader() {
        Credentials credentials = getCredentials();
        // A non-null credentials pair becomes a Basic authorization header through OkHttp; null
        // yields an empty string.
        if (credentials != null) {
            return okhttp3.Credentials.basic(credentials.getUsername(), credentials.getPassword());
        }
        return StringUtils.empty();
    }

    @Override
    public String getAuthServiceUrl() {
        return AUTHENTICATION_SERVICE_URL;
    }

    @Override
    public String getServiceUrl() {
        // The bare misc domain, the same prefix used for the logging, authentication and
        // authorization URLs.
        return DOMAIN_MISC;
    }

    @Override
    public String getLoggingServiceUrl() {
        return LOGGING_SERVICE_URL;
    }

    public String getNeighbourServiceUrl() {
        return NEIGHBOUR_SERVICE_URL;
    }

    public String getGeocodingUrl() {
        return GEOCODING_URL;
    }

    public String getDefaultVehicleType() {
        return VEHICLE_TYPE;
    }

    private PellatiaApplication getPellatiaApplication() {
        // Throws ClassCastException if the running application is not a PellatiaApplication.
        return ((PellatiaApplication) BaseApplication.getInstance());
    }

    private AuthenticationContext getAuthenticationContext() {
        AuthenticationContext authenticationContext;
        // The controller is fetched outside the try, so a failure here propagates to the caller
        // instead of falling back.
        AuthenticationController authenticationController = getPellatiaApplication().getAuthenticationController();
        try {
            authenticationContext = authenticationController.getAuthenticationContext();
            // A null or empty depot id counts as unusable; a null context also lands in the catch
            // through the NullPointerException on this read, and both cases switch to the default
            // context.
            if (StringUtils.isNullOrEmpty(authenticationContext.depotId)) {
                throw new Exception("DepotId not set");
            }
        } catch (Exception e) {
            authenticationContext = getDefaultAuthenticationContext();
        }
        return authenticationContext;
    }
}
