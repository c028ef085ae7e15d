// Stand-in for the Zendesk Support SDK (not served): the providers of the support desk.
package zendesk.support;

public class ProviderStore {
    private final RequestProvider requestProvider;
    private final UploadProvider uploadProvider;

    ProviderStore(SupportDesk desk) {
        requestProvider = new RequestProvider(desk);
        uploadProvider = new UploadProvider(desk);
    }

    public RequestProvider requestProvider() {
        return requestProvider;
    }

    public UploadProvider uploadProvider() {
        return uploadProvider;
    }
}
