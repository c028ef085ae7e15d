/*
 * Adds authorization to outgoing OkHttp requests and retries them once after an auth challenge. As
 * an interceptor it looks up a cached token for the request's audience, keyed by the configured
 * user plus the audience parsed from the URL. If none is cached it fetches one first, then
 * attaches either a Bearer header or the configured basic-auth header. As an authenticator it
 * refetches the token for a challenged response and rebuilds the request. The token map is shared
 * by both paths and by getAccessToken, all guarded by one lock.
 */
package net.ixdavel.pellatia.android.base.network.token;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.android.base.network.AuthorizationException;
import net.ixdavel.pellatia.core.authentication.config.AuthenticationConfig;
import net.ixdavel.pellatia.core.utils.StringUtils;

import okhttp3.Authenticator;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class AccessTokenAuthenticator implements AccessTokenRepository, Authenticator, Interceptor {

    /**
     * Stored in place of a token for an audience whose provider threw
     * AccessTokenNotSupportException; the map is checked for it before a Bearer header is built.
     */
    private static final String BASIC_AUTH = "BASIC_AUTH";

    private AccessTokenProvider accessTokenProvider;

    /**
     * Keyed by AudienceInfo built from the configured user and the audience name; read and written
     * only inside the lock.
     */
    private Map<AudienceInfo, String> accessTokens = new HashMap<>();

    private AuthenticationConfig authenticationConfig;
    private final Object lock = new Object();

    public AccessTokenAuthenticator(final AuthenticationConfig authenticationConfig,
                                    final AccessTokenProvider accessTokenProvider) {
        this.authenticationConfig = authenticationConfig;
        this.accessTokenProvider = accessTokenProvider;
    }

    @Override
    public Request authenticate(final Route route, final Response response) throws IOException {
        GMLog.INSTANCE.d(response.message());

        // A prior 401 means this retry was already rejected once, so it throws instead of retrying
        // again.
        if (!isValidRequest(response)) {
            throw new AuthorizationException("You are not authorized to access " + response.request().url().toString());
        }

        AudienceInfo audienceInfo = extractAudience(route.address().url());

        // Always refetches even when a token is cached, since that token was just rejected; the
        // lock keeps concurrent retries and interceptors from interleaving map updates.
        synchronized (lock) {
            acquireNewAccessToken(audienceInfo, response.request().url().encodedPath());
            // An audience marked as basic auth gets the configured header instead of a Bearer
            // token.
            if (isBasicAuthNeededForAudience(audienceInfo)) {
                return attachBasicAuthCredentials(response.request());
            }
            return attachAuthToken(response.request(), accessTokens.get(audienceInfo));
        }
    }

    /**
     * Ensures that we retry a request only once (prevents endless retries)
     *
     * @param response response to check for
     */
    private boolean isValidRequest(final Response response) {
        Response priorResponse = response.priorResponse();
        //noinspection SimplifiableIfStatement
        if (priorResponse != null && priorResponse.code() == 401) {
            return false;
        }

        return true;
    }

    private AudienceInfo extractAudience(final HttpUrl url) {
        return createAudience(TokenUtils.INSTANCE.parseAudience(url));
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        Request request = chain.request();

        AudienceInfo audienceInfo = extractAudience(request.url());

        synchronized (lock) {
            // Only the first request for an audience fetches a token; later ones reuse the cached
            // value until authenticate replaces it.
            if (!hasAuthenticationTokenForAudience(audienceInfo)) {
                acquireNewAccessToken(audienceInfo, chain.request().url().encodedPath());
            }

            if (isBasicAuthNeededForAudience(audienceInfo)) {
                request = attachBasicAuthCredentials(request);
            } else if (!containsAuthToken(request)) {
                request = attachAuthToken(request, accessTokens.get(audienceInfo));
            }
        }

        // proceed runs outside the lock, so one slow network call does not block token lookups on
        // other threads.
        return chain.proceed(request);
    }

    private boolean isBasicAuthNeededForAudience(final AudienceInfo audienceInfo) {
        // True when no entry exists for the audience or its stored value is the BASIC_AUTH marker.
        return !accessTokens.containsKey(audienceInfo) || StringUtils.equals(BASIC_AUTH, accessTokens.get(audienceInfo));
    }

    private Request attachBasicAuthCredentials(final Request request) {
        return request.newBuilder()
                .header("Authorization", authenticationConfig.getAuthHeader())
                .build();
    }

    private void acquireNewAccessToken(final AudienceInfo audienceInfo, final String requestPath) throws IOException {
        String accessToken;
        try {
            GMLog.INSTANCE.d(String.format("Acquire token for [%s] [%s]", audienceInfo, requestPath));
            // AuthorizationException is logged and rethrown; any other exception from the provider
            // propagates unlogged and leaves the map unchanged.
            accessToken = accessTokenProvider.acquireToken(audienceInfo.getAudienceName(), requestPath);
        } catch (AccessTokenNotSupportException e) {
            GMLog.INSTANCE.d(String.format("Access token not supported for user[%s] -> switching to basic auth", audienceInfo.getUsername()));
            accessToken = BASIC_AUTH;
        } catch (AuthorizationException e) {
            GMLog.INSTANCE.e(e);
            throw e;
        }

        // The key is rebuilt from the configured user read at storing time rather than taken from
        // the argument.
        AudienceInfo currentAudienceInfo = createAudience(audienceInfo.getAudienceName());
        accessTokens.put(currentAudienceInfo, accessToken);
    }

    private AudienceInfo createAudience(final String audience) {
        String username = authenticationConfig.getInfo();
        return new AudienceInfo(username, audience);
    }

    private boolean hasAuthenticationTokenForAudience(AudienceInfo audienceInfo) {
        return accessTokens.containsKey(audienceInfo);
    }

    private boolean containsAuthToken(final Request request) {
        String authHeader = request.headers()
                .get("Authorization");
        // A header with any other scheme, such as basic auth, counts as absent, so intercept
        // replaces it with the cached token.
        return authHeader != null && authHeader.contains("Bearer");
    }

    private Request attachAuthToken(final Request request, final String accessToken) {
        String token = "Bearer " + accessToken;
        return request.newBuilder()
                .header("Authorization", token)
                .build();
    }

    /**
     * Returns the access token that matches the given audience name for the configured user.
     *
     * @param audience The audience name for which the token should be returned.
     */
    @Override
    public String getAccessToken(String audience) {
        // Gives null when nothing is cached for this user and audience, and the marker string for
        // a basic-auth audience; it does not fetch.
        AudienceInfo audienceInfo = createAudience(audience);
        synchronized (lock) {
            return accessTokens.get(audienceInfo);
        }
    }

}
