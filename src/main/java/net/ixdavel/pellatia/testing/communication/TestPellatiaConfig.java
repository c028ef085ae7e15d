/*
 * Serves fixed test endpoints, identity values and a development build type, with credentials
 * taken from the environment. The username and password are read once in the constructor from two
 * environment variables and stored in the authentication context. Every credential-based method
 * rebuilds its result from that context. The locale follows the JVM default, so it can differ from
 * machine to machine.
 */
package net.ixdavel.pellatia.testing.communication;

import java.util.Locale;

import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.core.authentication.AuthenticationContext;
import net.ixdavel.pellatia.core.authentication.Credentials;
import net.ixdavel.pellatia.core.authentication.config.AuthenticationConfig;

/**
 * Test configuration that implements both PellatiaConfig and AuthenticationConfig, with fixed values.
 */
@Deprecated
public class TestPellatiaConfig implements PellatiaConfig, AuthenticationConfig {

    private final String serverAddress;
    private final String deviceid;
    private final String version;
    private final String probeServer;
    private final String originator;
    private final String software;
    private final Duration probeServiceUpdateIntervall;
    private final long routingUpdateIntervall;
    /**
     * The only field that can change after construction, through setTripServerAddress.
     */
    private String tripServer;
    private final AuthenticationContext authenticationContext;

    public TestPellatiaConfig() {
        this.tripServer = "";
        this.serverAddress = "https://routing.example/api/routing/";
        this.deviceid = "#deviceid";
        this.version = "#version";
        this.probeServer = "";
        this.originator = "EXAMPLECORP";
        this.software = "Unit-Test";
        this.probeServiceUpdateIntervall = Duration.Companion.fromSeconds(15L);
        this.routingUpdateIntervall = 15000;

        this.authenticationContext = createAuthenticationContext();
    }

    private AuthenticationContext createAuthenticationContext() {
        AuthenticationContext authenticationContext = new AuthenticationContext();
        // System.getenv returns null for an unset variable, so without these variables the
        // username and password are null.
        authenticationContext.username = System.getenv("PELLATIA_NAVIGATION_USERNAME");
        authenticationContext.password = System.getenv("PELLATIA_NAVIGATION_PASSWORD");
        // A fixed customer id, returned as is by getCustomerId.
        authenticationContext.customerId = "UnitTest";
        return authenticationContext;
    }

    @Override
    public Locale getLocale() {
        return Locale.getDefault();
    }

    public String getCustomerId() {
        return authenticationContext.customerId;
    }

    public void setTripServerAddress(String tripServer) {
        this.tripServer = tripServer;
    }

    public AuthenticationContext getAuthenticationContext() {
        return authenticationContext;
    }

    @Override
    public PellatiaConfig.BuildType getBuildType() {
        return PellatiaConfig.BuildType.DEV;
    }

    @Override
    public Credentials getCredentials() {
        // A new Credentials object is built on every call from the context's current username and
        // password.
        return new Credentials(getAuthenticationContext().username, getAuthenticationContext().password);
    }

    @Override
    public String getInfo() {
        // Returns the username, which is null when its environment variable is unset.
        return getCredentials().getUsername();
    }

    @Override
    public String getAuthHeader() {
        // Builds an HTTP Basic header from the same credentials, using OkHttp's encoder.
        return okhttp3.Credentials.basic(getCredentials().getUsername(), getCredentials().getPassword());
    }

    @Override
    public String getAuthServiceUrl() {
        return getServiceUrl() + "v1/authenticate";
    }

    @Override
    public String getCloudName() {
        return "unit.test.pellatia.android";
    }

    @Override
    public String getDeviceName() {
        // Callers must accept null here for the device name, and below for the logging service
        // URL.
        return null;
    }

    @Override
    public String getInstanceId() {
        return "#deviceid";
    }

    @Override
    public String getLoggingServiceUrl() {
        return null;
    }

    public String getRoutingServerAddress() {
        return "https://routing.example/api/routing/";
    }

    @Override
    public String getServiceUrl() {
        return "https://service.example/";
    }

    @Override
    public String getVersion() {
        return "#version";
    }

    @Override
    public int getVersionCode() {
        return 1;
    }

    @Override
    public String getVersionName() {
        return "1.0.Test";
    }
}
