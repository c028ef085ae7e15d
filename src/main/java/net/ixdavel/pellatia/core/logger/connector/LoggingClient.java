/*
 * Receives one string of log data per write call and may fail with IOException.
 */
package net.ixdavel.pellatia.core.logger.connector;

import java.io.IOException;

public interface LoggingClient {
    void write(String data) throws IOException;
}
