/*
 * Talks to the activation service at BffConfig's service URL with one blocking OkHttp call per
 * request. requestActivationRequestViaToken GETs the v2 one-time-token endpoint and maps its JSON
 * to an ActivationRequest. requestActivation sends an empty POST to the v1 authorization endpoint,
 * with credentials and device identity as query parameters, and maps the reply to an
 * ActivationResponse. Both share doRequest and checkResponseCode and close the response in a
 * finally block.
 */
package net.ixdavel.pellatia.trip.authentication.activation;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import net.ixdavel.pellatia.android.base.network.AuthorizationException;
import net.ixdavel.pellatia.core.infrastructure.BffConfig;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

public class HttpDeviceActivator implements DeviceActivator {

  private static final String V1 = "v1";
  private static final String V2 = "v2";
  private static final String AUTHORIZATION = "authorization";
  private static final String USE_ONE_TIME_TOKEN = "useOneTimeToken";
  private static final String TOKEN = "token";
  private static final String USERNAME = "username";
  private static final String ACTIVATION_KEY = "activationKey";
  private static final String INSTANCE_ID = "instanceId";
  private static final String DEVICE_NAME = "deviceDisplayName";
  private final OkHttpClient client;
  private BffConfig bffConfig;

  public HttpDeviceActivator(BffConfig bffConfig, OkHttpClient client) {
    this.bffConfig = bffConfig;
    this.client = client;
  }

  /**
   * Blocks the calling thread until the server answers. The body is read only after
   * checkResponseCode passes, and the finally block closes the response on success, on a non-200
   * code and on a parse error.
   */
  @Override
  public ActivationRequest requestActivationRequestViaToken(String token) throws Exception {
    Request request = createUnlockInfoRequest(token);

    final Response response = doRequest(request);
    try {
      checkResponseCode(response);

      return convertActivationData(response.body().string());
    } finally {
      response.close();
    }
  }

  /**
   * Builds a fresh Gson per call and copies the three fields into ActivationRequest in constructor
   * order.
   */
  private ActivationRequest convertActivationData(String data) {
    GsonBuilder builder = new GsonBuilder();
    Gson gson = builder.create();
    ActivationData dto = gson.fromJson(data, ActivationData.class);

    return new ActivationRequest(dto.username, dto.activationKey, dto.encryptedPassword);
  }

  /**
   * Appends v2, authorization and useOneTimeToken to the service URL's path. The token is added as
   * an already-encoded query value, so reserved characters in it must be percent-encoded by the
   * caller. HttpUrl.parse returns null for a malformed service URL, which makes the chained
   * newBuilder call throw.
   */
  private Request createUnlockInfoRequest(String token) {
    HttpUrl url = HttpUrl.parse(bffConfig.getServiceUrl())
            .newBuilder()
            .addEncodedPathSegment(V2)
            .addEncodedPathSegment(AUTHORIZATION)
            .addEncodedPathSegments(USE_ONE_TIME_TOKEN)
            .addEncodedQueryParameter(TOKEN, token)
            .build();

    return new Request.Builder().url(url).get().build();
  }


  @Override
  public ActivationResponse requestActivation(ActivationRequest userCredentials)
      throws Exception {
    final Request request = createRequest(userCredentials);
    final Response response = doRequest(request);

    try {
      checkResponseCode(response);

      return parseResponse(response);
    } finally {
      response.close();
    }
  }

  private Response doRequest(Request request) throws IOException {
    return client.newCall(request).execute();
  }

  private ActivationResponse parseResponse(Response response) throws IOException {
    ActivationResponseDto dto = createActivationDto(response);

    return convert(dto);
  }

  /**
   * encryptionKey from the reply becomes the decryption key. customerId is passed before
   * customerName to match the ActivationResponse constructor's parameter order.
   */
  private ActivationResponse convert(ActivationResponseDto dto) {
    return new ActivationResponse(
        dto.encryptionKey,
        dto.customerId,
        dto.customerName,
        dto.depotId,
        dto.depotName,
            dto.deviceDisplayName);
  }

  private ActivationResponseDto createActivationDto(Response response) throws IOException {
    return new Gson().fromJson(response.body().string(), ActivationResponseDto.class);
  }

  /**
   * Only 200 counts as success. A 401 becomes AuthorizationException. Any other code, including
   * other 2xx values such as 204, becomes a plain Exception carrying the code, so 503 gives
   * "Response code[503]".
   */
  private void checkResponseCode(Response response) throws Exception {
    int code = response.code();

    switch (code) {
      case 200:
        return;
      case 401:
        throw new AuthorizationException("User is not authorized");
      default:
        throw new Exception(String.format("Response code[%d]", response.code()));
    }
  }

  private Request createRequest(ActivationRequest userCredentials) {
    HttpUrl url = createUrl(userCredentials);

    return new Request.Builder().url(url).post(createEmptyPost()).build();
  }

  /**
   * OkHttp needs a non-null body for POST, so this supplies one that writes zero bytes. The null
   * content type means no Content-Type header is taken from the body.
   */
  private RequestBody createEmptyPost() {
    return new RequestBody() {
      @Override
      public MediaType contentType() {
        return null;
      }

      @Override
      public void writeTo(BufferedSink sink) {}
    };
  }

  private HttpUrl createUrl(ActivationRequest userCredentials) {
    return HttpUrl.parse(bffConfig.getServiceUrl())
        .newBuilder()
        .addPathSegment(V1)
        .addPathSegment(AUTHORIZATION)
        .addEncodedQueryParameter(USERNAME, userCredentials.getUsername())
        .addEncodedQueryParameter(ACTIVATION_KEY, userCredentials.getActivationKey())
            .addEncodedQueryParameter(INSTANCE_ID, bffConfig.getInstanceId())
            .addEncodedQueryParameter(DEVICE_NAME, bffConfig.getDeviceName())
        .build();
  }

  //region JSON Data Classes
  class ActivationResponseDto {
    public String encryptionKey;
    public String customerId;
    public String customerName;
    public String depotId;
    public String depotName;
    public String deviceDisplayName;
  }
}
