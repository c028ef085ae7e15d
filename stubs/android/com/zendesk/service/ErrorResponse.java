// Stand-in for the Zendesk Support SDK (com.zendesk:support, not served): the error a support desk call ends with.
package com.zendesk.service;

public interface ErrorResponse {
    String getReason();
}
