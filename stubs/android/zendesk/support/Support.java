// Stand-in for the Zendesk Support SDK (not served): opens the support desk for the identity set on Zendesk.
package zendesk.support;

import java.util.Locale;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private ProviderStore providerStore;
    private Locale helpCenterLocale;

    public void init(Zendesk zendesk) {
        providerStore = zendesk.isInitialized() ? new ProviderStore(SupportDesk.get(zendesk)) : null;
    }

    public ProviderStore provider() {
        return providerStore;
    }

    public void setHelpCenterLocaleOverride(Locale locale) {
        helpCenterLocale = locale;
    }

    public Locale getHelpCenterLocaleOverride() {
        return helpCenterLocale;
    }
}
