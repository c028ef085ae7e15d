// Stand-in for the Zendesk Support SDK (not served): how a request screen opens (subject, custom fields, tags, or an
// existing request) and its builder.
package zendesk.support.request;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import zendesk.support.CustomField;

public class RequestConfiguration implements Serializable {
    static final String EXTRA = "zendesk.request.configuration";

    private String requestSubject;
    private List<CustomField> customFields = new ArrayList<>();
    private List<String> tags = new ArrayList<>();
    private String requestId;

    public String getRequestSubject() {
        return requestSubject;
    }

    public List<CustomField> getCustomFields() {
        return customFields;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getRequestId() {
        return requestId;
    }

    public static class Builder {
        private final RequestConfiguration config = new RequestConfiguration();

        public Builder withRequestSubject(String subject) {
            config.requestSubject = subject;
            return this;
        }

        public Builder withCustomFields(List<CustomField> customFields) {
            config.customFields = customFields != null ? new ArrayList<>(customFields) : new ArrayList<>();
            return this;
        }

        public Builder withTags(List<String> tags) {
            config.tags = tags != null ? new ArrayList<>(tags) : new ArrayList<>();
            return this;
        }

        public Builder withRequestId(String requestId) {
            config.requestId = requestId;
            return this;
        }

        public RequestConfiguration config() {
            return config;
        }

        /** Opens the request screen; a configuration passed in supplies what this builder left unset. */
        public void show(Context context, RequestConfiguration... configurations) {
            RequestConfiguration shown = config;
            for (RequestConfiguration other : configurations) {
                if (other == null) continue;
                if (shown.requestSubject == null) shown.requestSubject = other.requestSubject;
                if (shown.customFields.isEmpty()) shown.customFields = other.customFields;
                if (shown.tags.isEmpty()) shown.tags = other.tags;
                if (shown.requestId == null) shown.requestId = other.requestId;
            }
            context.startActivity(new Intent(context, RequestActivity.class).putExtra(EXTRA, shown));
        }
    }
}
