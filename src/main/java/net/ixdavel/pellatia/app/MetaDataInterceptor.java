/*
 * Adds client metadata headers to outgoing OkHttp requests: instance id, version code, version
 * name, locale and the Android package name. intercept rebuilds the request once per header
 * through attachHeader. attachHeader leaves alone any header the caller already set to a non-empty
 * value. The final request is then handed down the chain.
 */
package net.ixdavel.pellatia.app;

import android.content.Context;

import java.io.IOException;

import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.core.utils.StringUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MetaDataInterceptor implements Interceptor {
  private static final String APP_ID = "Application-Id";
  private static final String INSTANCE_ID = "Instance-Id";
  private static final String LOCALE = "Locale";
  private static final String VERSION_CODE = "Version-Code";
  private static final String VERSION_NAME = "Version-Name";

  private Context context;
  private PellatiaConfig pellatiaConfig;

  public MetaDataInterceptor(
      Context context, PellatiaConfig pellatiaConfig) {
    this.context = context;
    this.pellatiaConfig = pellatiaConfig;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {

    // Request is immutable, so each attachHeader call returns a possibly new Request that must be
    // reassigned before the next step; otherwise earlier headers would be lost.
    Request request = chain.request();
    request = attachHeader(request, INSTANCE_ID, pellatiaConfig.getInstanceId());
    // Concatenating with "" turns the numeric version code into text, so 42 becomes "42".
    request = attachHeader(request, VERSION_CODE, "" + pellatiaConfig.getVersionCode());
    request = attachHeader(request, VERSION_NAME, "" +pellatiaConfig.getVersionName());
    request = attachHeader(request, LOCALE, pellatiaConfig.getLocale().toString());
    request = attachHeader(request, APP_ID, context.getPackageName());


    return chain.proceed(request);
  }

  private Request attachHeader(Request request, String header, String value) {
    if (StringUtils.isNullOrEmpty(request.headers().get(header))) {
      Request.Builder reqBuild = request.newBuilder();
      reqBuild.addHeader(header, value);
      request = reqBuild.build();
    }

    return request;
  }
}
