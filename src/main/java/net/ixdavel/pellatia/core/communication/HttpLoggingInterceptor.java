package net.ixdavel.pellatia.core.communication;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import net.ixdavel.pellatia.core.logger.GMLog;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and URL, and the response code with the time taken, under the
 * given tag. Failures are logged and rethrown.
 */
public class HttpLoggingInterceptor implements Interceptor {

    private final String tag;

    public HttpLoggingInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        GMLog.d(tag, "--> %s %s", request.method(), request.url());
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            GMLog.d(tag, "<-- HTTP FAILED %s: %s", request.url(), e.getMessage());
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        GMLog.d(tag, "<-- %d %s (%dms)", response.code(), request.url(), tookMs);
        return response;
    }
}
