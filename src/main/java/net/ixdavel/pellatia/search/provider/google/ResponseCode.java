/*
 * Lists the six status codes a place request can end with.
 */
package net.ixdavel.pellatia.search.provider.google;

public enum ResponseCode {
    OK, ZERO_RESULTS, OVER_QUERY_LIMIT, REQUEST_DENIED, INVALID_REQUEST, ERROR
}
