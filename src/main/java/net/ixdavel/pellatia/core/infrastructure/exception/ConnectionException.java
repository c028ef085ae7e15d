/*
 * Checked exception whose Identifier tells callers which kind of server-connection failure
 * happened, in addition to the message.
 */
package net.ixdavel.pellatia.core.infrastructure.exception;

public class ConnectionException extends Exception {

    private static final long serialVersionUID = 1L;

    public enum Identifier {
        PROTOCOL_EXCEPTION_WHILE_CALLING_SERVER,
        PROBLEM_WHILE_CALLING_SERVER,
        DEFINITELY_CANT_CONNECT_TO_SERVER,
    }

    private Identifier identifier;

    public ConnectionException(Identifier identifier, String message) {
        super(message);
        this.identifier = identifier;
    }

    public Identifier getIdentifier() {
        return identifier;
    }
}
