/*
 * Fetches access tokens by sending a GET to the config's auth service URL with the audience as a
 * query parameter and the config's Authorization header. A reply outside 2xx becomes an
 * AuthorizationException carrying status, message and URL. A 2xx body is parsed with Gson into a
 * small DTO. A body with ok set but no token object raises AccessTokenNotSupportException; any
 * other body without a token object raises AuthorizationException.
 */
package net.ixdavel.pellatia.core.authentication.token;

import com.google.gson.Gson;

import java.io.IOException;

import net.ixdavel.pellatia.core.authentication.config.AuthenticationConfig;
import net.ixdavel.pellatia.core.communication.CallCreator;
import net.ixdavel.pellatia.core.infrastructure.exception.AuthorizationException;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.utils.StringUtils;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpAccessTokenProvider implements AccessTokenProvider {

    private static final String TAG = "HttpAccessTokenProvider";
    private static final String AUDIENCE = "audience";

    private final OkHttpClient client;
    private AuthenticationConfig authenticationConfig;

    public HttpAccessTokenProvider(AuthenticationConfig authenticationConfig, OkHttpClient client) {
        this.authenticationConfig = authenticationConfig;
        this.client = client;
    }


    @Override
    public String acquireToken(String audienceName) throws IOException, AccessTokenNotSupportException {
        GMLog.d(TAG, "Acquire token for [%s]", audienceName);
        Request request = createRequest(audienceName);

        Call call =  CallCreator.create(client, request);

        // Synchronous execute blocks the calling thread until the server answers.
        Response response = call.execute();
        // Any status outside 2xx is rejected here; only a successful answer goes on to parsing.
        checkStatusCode(response);

        // string() reads the whole body into memory and closes it.
        return parseAccessToken(response.body().string());
    }

    /**
     * Closes the response before throwing, because the body is never read on this path; a 403 with
     * message Forbidden gives "[403] Forbidden | " followed by the URL.
     */
    private void checkStatusCode(Response response) throws AuthorizationException {
        if (!response.isSuccessful()) {
            String message = String.format("[%d] %s | %s",
                    response.code(),
                    getErrorMessage(response),
                    response.request().url());
            response.close();
            throw new AuthorizationException(message);
        }
    }

    /**
     * Falls back to the body text when the status message is empty; a failed body read is logged
     * and the empty message is kept.
     */
    private String getErrorMessage(Response response) {
        String errorMessage = response.message();
        if (StringUtils.isNullOrEmpty(errorMessage)) {
            try {
                errorMessage = response.body().string();
            } catch (Exception e) {
                GMLog.e(this, e);
            }
        }
        return errorMessage;

    }

    /**
     * The ok-without-token check must run before the generic null check, or basic-only replies
     * would be reported as plain authorization failures. A null DTO, as Gson returns for an empty
     * body, also ends in AuthorizationException, and a missing accessToken is returned as null.
     */
    private String parseAccessToken(String json) throws AccessTokenNotSupportException {
        GMLog.d(TAG, "Received token response");
        TokenResponseDto tokenResponseDto = new Gson().fromJson(json, TokenResponseDto.class);
        if (isBasicAuthOnly(tokenResponseDto)) {
            throw new AccessTokenNotSupportException(json);
        }
        if (tokenResponseDto == null || tokenResponseDto.tokenResp == null) {
            throw new AuthorizationException(json);
        }
        return tokenResponseDto.tokenResp.accessToken;
    }

    private boolean isBasicAuthOnly(TokenResponseDto tokenResponseDto) {
        return tokenResponseDto != null && tokenResponseDto.ok && tokenResponseDto.tokenResp == null;
    }

    private Request createRequest(String audienceName) {
        HttpUrl url = createUrl(audienceName);
        return new Request.Builder()
                .header("Authorization", authenticationConfig.getAuthHeader())
                .url(url)
                .get()
                .build();
    }

    /**
     * The service URL must parse as an HTTP or HTTPS URL, since HttpUrl.parse returns null
     * otherwise.
     */
    private HttpUrl createUrl(String audienceName) {
        return HttpUrl.parse(authenticationConfig.getAuthServiceUrl())
                .newBuilder()
                .addEncodedQueryParameter(AUDIENCE, audienceName)
                .build();
    }


    /**
     * Mirrors the JSON reply that Gson fills by field name; fields absent from the JSON stay false
     * or null.
     */
    private class TokenResponseDto {
        boolean ok;
        TokenResponse tokenResp;

        class TokenResponse {
            String accessToken;
        }
    }
}
