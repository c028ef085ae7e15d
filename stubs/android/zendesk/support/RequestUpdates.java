// Stand-in for the Zendesk Support SDK (not served): the user's requests with replies not yet read, and how many.
package zendesk.support;

import java.util.Map;

public class RequestUpdates {
    private final Map<String, Integer> requestUpdates;

    RequestUpdates(Map<String, Integer> requestUpdates) {
        this.requestUpdates = requestUpdates;
    }

    public Map<String, Integer> getRequestUpdates() {
        return requestUpdates;
    }

    public boolean isRequestUnread(String requestId) {
        return requestUpdates.containsKey(requestId);
    }
}
