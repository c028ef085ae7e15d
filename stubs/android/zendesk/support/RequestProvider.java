// Stand-in for the Zendesk Support SDK (not served): the user's requests on the support desk.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;

import java.util.List;

/**
 * Runs each call synchronously on a local file, where the SDK calls Zendesk servers.
 */
public class RequestProvider {
    private final SupportDesk desk;

    RequestProvider(SupportDesk desk) {
        this.desk = desk;
    }

    public void createRequest(CreateRequest createRequest, ZendeskCallback<Request> callback) {
        desk.run(callback, () -> desk.create(createRequest));
    }

    public void getAllRequests(ZendeskCallback<List<Request>> callback) {
        desk.run(callback, desk::requests);
    }

    public void getRequest(String requestId, ZendeskCallback<Request> callback) {
        desk.run(callback, () -> desk.request(requestId));
    }

    public void getUpdatesForDevice(ZendeskCallback<RequestUpdates> callback) {
        desk.run(callback, () -> new RequestUpdates(desk.unread()));
    }
}
