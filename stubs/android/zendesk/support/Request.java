// Stand-in for the Zendesk Support SDK (not served): a request as the support desk holds it.
package zendesk.support;

import java.util.List;

public class Request {
    private final String id;
    private final String subject;
    private final String description;
    private final List<CustomField> customFields;
    private final List<String> tags;
    private final List<String> attachments;
    private final List<String> comments;

    Request(String id, String subject, String description, List<CustomField> customFields, List<String> tags,
            List<String> attachments, List<String> comments) {
        this.id = id;
        this.subject = subject;
        this.description = description;
        this.customFields = customFields;
        this.tags = tags;
        this.attachments = attachments;
        this.comments = comments;
    }

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public List<CustomField> getCustomFields() {
        return customFields;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    /** The conversation, oldest first; the first entry is the description. */
    public List<String> getComments() {
        return comments;
    }
}
