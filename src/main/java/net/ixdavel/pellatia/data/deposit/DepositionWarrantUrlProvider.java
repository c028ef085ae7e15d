/*
 * Contract for turning a trip id into a URL string; BffDepositionWarrantUrlProvider is one
 * implementation.
 */
package net.ixdavel.pellatia.data.deposit;

public interface DepositionWarrantUrlProvider {
    String getUrl(String tripId);
}
