/*
 * Supplies OkHttp client builders, plain or with access-token authentication, tagged for logging
 * by class name or string.
 */
package net.ixdavel.pellatia.core.communication;

import okhttp3.OkHttpClient;

public interface HttpClientBuilderProvider {

    OkHttpClient.Builder getDefaultBuilder(Class c);

    OkHttpClient.Builder getDefaultBuilder(String logTag);

    OkHttpClient.Builder getAccessTokenClientBuilder(Class c);

    OkHttpClient.Builder getAccessTokenClientBuilder(String logTag);
}
