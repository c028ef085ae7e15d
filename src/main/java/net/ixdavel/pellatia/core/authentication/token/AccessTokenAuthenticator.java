/*
 * Adds authorization to outgoing OkHttp requests per user and host, both before sending (as
 * interceptor) and after a challenge (as authenticator). Tokens come from an AccessTokenProvider
 * and are cached in a shared map keyed by username plus a scheme-and-host audience. A provider
 * that reports tokens unsupported leaves a BASIC_AUTH marker, so later requests to that audience
 * use the config's header. intercept fetches only on a cache miss, while authenticate always
 * refetches and replaces the cached entry before the retry.
 */
package net.ixdavel.pellatia.core.authentication.token;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.ixdavel.pellatia.core.authentication.config.AuthenticationConfig;
import net.ixdavel.pellatia.core.infrastructure.exception.AuthorizationException;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.utils.StringUtils;

import okhttp3.Authenticator;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class AccessTokenAuthenticator implements Authenticator, Interceptor {


    private static final String TAG = "AccessTokenAuthenticator";
    private static final String AUDIENCE_SCHEME = "%s://%s/";
    /**
     * Cache value meaning the audience uses the config's header instead of a bearer token.
     */
    private static final String BASIC_AUTH = "BASIC_AUTH";


    private AuthenticationConfig authenticationConfig;
    private AccessTokenProvider accessTokenProvider;
    /**
     * Wrapped with synchronizedMap so intercept and authenticate can share it across threads;
     * values are a token or the BASIC_AUTH marker.
     */
    private Map<Audience, String> accessTokens = Collections.synchronizedMap(new HashMap<>());

    public AccessTokenAuthenticator(AuthenticationConfig authenticationConfig, AccessTokenProvider accessTokenProvider) {
        this.authenticationConfig = authenticationConfig;
        this.accessTokenProvider = accessTokenProvider;
    }

    /**
     * Called by OkHttp after a challenge response. If the prior response was already a 401 it
     * throws instead of retrying. Otherwise it replaces the cached token with a fresh one and
     * returns the original request with the basic header or the new bearer header.
     */
    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        GMLog.d(TAG, response.message());

        if (!isValidRequest(response)) {
            throw new AuthorizationException("Your are not authorized to access " + response.request().url().toString());
        }

        // Uses the route's address URL, so the audience is the server's scheme and host, not the
        // request path.
        Audience audience = extractAudience(route.address().url());

        acquireNewAccessToken(audience);

        if (isBasicAuthNeededForAudience(audience)) {
            return attachBasicAuthCredentials(response.request());
        }
        return response.request().newBuilder()
                .header("Authorization", "Bearer " + accessTokens.get(audience))
                .build();
    }


    /**
     * False only when the response being answered was itself preceded by a 401, which stops an
     * endless cycle of reauthentication.
     */
    private boolean isValidRequest(Response response) {
        Response priorResponse = response.priorResponse();
        return priorResponse == null || priorResponse.code() != 401;
    }

    private Audience extractAudience(HttpUrl url) {

        String audienceName = String.format(AUDIENCE_SCHEME, url.scheme(), url.host());
        return createAudience(audienceName);
    }


    /**
     * Runs before each request: on a cache miss it fetches a token first, then attaches basic
     * credentials or a bearer token. A request whose Authorization header already contains Bearer
     * is left as it is.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Audience audience = extractAudience(request.url());
        if (!hasAuthenticationTokenForAudience(audience)) {
            acquireNewAccessToken(audience);
        }
        if (isBasicAuthNeededForAudience(audience)) {
            request = attachBasicAuthCredentials(request);
        } else if (!containsAuthToken(request)) {
            String accessToken = accessTokens.get(audience);
            request = attachAuthToken(request, accessToken);
        }

        return chain.proceed(request);
    }

    /**
     * True when no entry exists or when the entry is the BASIC_AUTH marker.
     */
    private boolean isBasicAuthNeededForAudience(Audience audience) {
        return !accessTokens.containsKey(audience) ||
                StringUtils.equals(BASIC_AUTH, accessTokens.get(audience));
    }

    /**
     * header() replaces any existing Authorization value rather than adding a second one.
     */
    private Request attachBasicAuthCredentials(Request request) {
        return request.newBuilder()
                .header("Authorization", authenticationConfig.getAuthHeader())
                .build();
    }

    /**
     * The subclass AccessTokenNotSupportException must be caught before its parent
     * AuthorizationException. "Unsupported" caches the BASIC_AUTH marker, while other
     * authorization failures are logged and rethrown with the cache left unchanged.
     */
    private void acquireNewAccessToken(Audience audience) throws IOException {
        String token;
        try {
            GMLog.d(TAG, "Acquire token for [%s]", audience);
            token = accessTokenProvider.acquireToken(audience.getAudienceName());
        } catch (AccessTokenNotSupportException e) {
            GMLog.d(TAG, "Access token not supported for user[%s] -> switching to basic auth", audience.getUsername());
            token = BASIC_AUTH;
        } catch (AuthorizationException e) {
            GMLog.e(TAG, e);
            throw e;
        }

        accessTokens.put(createAudience(audience.getAudienceName()), token);
    }

    /**
     * Pairs the config's current info value (the username, or the token for API-key configs) with
     * the audience name, so different users never share a cached entry.
     */
    private Audience createAudience(String audienceName) {
        String username = authenticationConfig.getInfo();
        return new Audience(username, audienceName);
    }

    /**
     * Cache key; equality and hash use both fields and need neither to be null.
     */
    private class Audience {

        private String username;
        private String audienceName;

        public Audience(String username, String audienceName) {
            this.username = username;
            this.audienceName = audienceName;
        }

        public String getAudienceName() {
            return audienceName;
        }

        public String getUsername() {
            return username;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Audience audience = (Audience) o;

            if (!getUsername().equals(audience.getUsername())) return false;
            return getAudienceName().equals(audience.getAudienceName());
        }

        @Override
        public int hashCode() {
            int result = getUsername().hashCode();
            result = 31 * result + getAudienceName().hashCode();
            return result;
        }

        @Override
        public String toString() {
            return String.format("[%s -> %s]", getUsername(), getAudienceName());
        }
    }

    private boolean hasAuthenticationTokenForAudience(Audience audience) {
        return accessTokens.containsKey(audience);
    }


    /**
     * Matches any Authorization value containing the text Bearer anywhere, not only as a prefix.
     */
    private boolean containsAuthToken(Request request) {
        String authString = request.headers().get("Authorization");
        return authString != null && authString.contains("Bearer");
    }

    private Request attachAuthToken(Request request, String accessToken) {
        return request.newBuilder()
                .header("Authorization", "Bearer " + accessToken)
                .build();
    }

}
