// Stand-in for the Zendesk core SDK (not served): holds the desk's address, the client and the user's identity.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    private Context context;
    private String zendeskUrl;
    private String applicationId;
    private String clientId;
    private Identity identity;

    public void init(Context context, String zendeskUrl, String applicationId, String clientId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.zendeskUrl = zendeskUrl;
        this.applicationId = applicationId;
        this.clientId = clientId;
    }

    public boolean isInitialized() {
        return context != null;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }

    public Context getContext() {
        return context;
    }

    public String getZendeskUrl() {
        return zendeskUrl;
    }
}
