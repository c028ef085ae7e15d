package net.ixdavel.pellatia.core.logger.infrastructure;

public interface IOnlineLogger {

    /**
     * Log to splunk server.
     *
     * @param method Name of the option/method which called the log
     * @param text Log message
     * @param arguments Arguments that could be used in the text message
     */
    void o(String method, String text, Object... arguments);

    /**
     * Variant without format arguments; OnlineLogger sends this text without formatting it.
     */
    void o(String tag, String text);
}
