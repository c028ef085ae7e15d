// Stand-in for the Zendesk Support SDK (not served): uploads an attachment to the support desk for a later request.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;

import java.io.File;

public class UploadProvider {
    private final SupportDesk desk;

    UploadProvider(SupportDesk desk) {
        this.desk = desk;
    }

    public void uploadAttachment(String fileName, File file, String mimeType, ZendeskCallback<UploadResponse> callback) {
        desk.run(callback, () -> new UploadResponse(desk.upload(fileName, file, mimeType)));
    }
}
