package net.ixdavel.pellatia.core.communication;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class CallCreator {

    private static final String TIMEOUT_MS = "Timeout-Ms";

    public static Call create(OkHttpClient client, Request request) {
        // With the default builders' three 10000 ms timeouts, this header carries 30000.
        return client.newCall(attachTimeoutHeader(client, request));
    }

    /**
     * Adds a header carrying the sum of the client's read, write and connect timeouts
     * in milliseconds. The request is returned unchanged if that sum is 0.
     */
    private static Request attachTimeoutHeader(OkHttpClient client, Request request){
        int timeout = getTimeOut(client);
        // A sum of 0 means every timeout is 0, which OkHttp treats as no timeout, so no header is
        // sent.
        if (timeout == 0) return request;

        return request.newBuilder()
                .addHeader(TIMEOUT_MS, String.valueOf(timeout))
                .build();
    }

    private static int getTimeOut(OkHttpClient client){
        return client.readTimeoutMillis() + client.writeTimeoutMillis() + client.connectTimeoutMillis();
    }
}
