/*
 * Keeps the signed-in account as an AuthenticationContext in storage and tells registered
 * listeners whenever it changes. Contexts come from a JSON string, read directly or decrypted from
 * QR code content, or from credentials plus customer data. Both paths end in
 * updateAuthenticationContext, which writes the storage and a persisted copy before notifying
 * listeners. Every read goes through getAuthenticationContext, which throws when nothing is
 * stored; the query methods turn that failure into a FACTORY type, a locked state or no log
 * metadata. The constructor registers the controller with the logger so logs carry customer, depot
 * and account type.
 */
package net.ixdavel.pellatia.security;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import net.ixdavel.pellatia.app.utils.CryptoUtils;
import net.ixdavel.pellatia.core.authentication.AuthenticationContext;
import net.ixdavel.pellatia.core.authentication.Credentials;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.logger.meta.MetaData;
import net.ixdavel.pellatia.core.logger.meta.MetaDataProvider;
import net.ixdavel.pellatia.persistence.PersistenceManager;
import net.ixdavel.pellatia.security.storage.AuthenticationContextStorage;
import net.ixdavel.pellatia.trip.infrastructure.Customer;

public class SimpleAuthenticationController implements MetaDataProvider, AuthenticationController {

    /**
     * JSON keys read by authenticateWithJSONString; only DEPOT_DISPLAY_NAME may be absent.
     */
    private static final String CUSTOMER_ID = "customerId";
    private static final String DEPOT_ID = "depotId";
    private static final String DEPOT_DISPLAY_NAME = "depotDisplayName";
    private static final String USERNAME = "username";
    private static final String PASSWORD = "password";
    /**
     * Metadata key for the account type in getMetaData.
     */
    private static final String ACCOUNT_TYPE = "AccountType";

    /**
     * Key handed to CryptoUtils.decrypt in authenticateWithQrCodeContent.
     */
    public static String QR_CODE_ENCRYPTION_KEY = "<QR_CODE_ENCRYPTION_KEY>";

    private AuthenticationContextStorage authenticationContextStorage;
    private Gson gson;
    private Handler handler;

    /**
     * A HashSet ignores duplicate registrations, and the order of notification is not defined.
     */
    private Set<OnAuthenticationContextChangedListener> onAuthenticationContextChangedListeners = new HashSet<>();

    public SimpleAuthenticationController(
            AuthenticationContextStorage authenticationContextStorage,
            Gson gson,
            Handler handler
    ) {
        this.authenticationContextStorage = authenticationContextStorage;
        this.gson = gson;
        this.handler = handler;
        // Registering here means getMetaData is consulted for as long as the logger keeps this
        // provider.
        GMLog.addMetaDataProvider(this);
    }

    public void authenticateWithJSONString(String jsonString) throws AuthenticationException {
        try {
            // Every failure is wrapped in AuthenticationException, including malformed JSON and a
            // missing required key (get returns null, then getAsString fails).
            JsonObject jsonObject = gson.fromJson(jsonString, JsonObject.class);

            String username = jsonObject.get(USERNAME).getAsString();
            String password = jsonObject.get(PASSWORD).getAsString();
            String customerId = jsonObject.get(CUSTOMER_ID).getAsString();
            String depotId = jsonObject.get(DEPOT_ID).getAsString();
            // When the display name is absent, depotName is set to null.
            String displayName = jsonObject.has(DEPOT_DISPLAY_NAME) ? jsonObject.get(DEPOT_DISPLAY_NAME).getAsString() : null;

            AuthenticationContext authenticationContext = new AuthenticationContext();
            authenticationContext.username = username;
            authenticationContext.password = password;
            authenticationContext.customerId = customerId;
            authenticationContext.depotId = depotId;
            authenticationContext.depotName = displayName;
            // Contexts built from JSON are always CONFIG_FILE, so isUnlocked reports true for
            // them.
            authenticationContext.authenticationType = AuthenticationContext.AuthenticationType.CONFIG_FILE;

            // Runs synchronously on the caller's thread, unlike authenticate(), which posts its
            // update.
            updateAuthenticationContext(authenticationContext);
        } catch (Exception exception) {
            throw new AuthenticationException(exception);
        }
    }

    public void updateAuthenticationContext(AuthenticationContext authenticationContext) {
        // Storage is written first, then the persisted item is replaced by deleting and storing
        // under the same key, and only then are listeners told.
        authenticationContextStorage.storeAuthenticationContext(authenticationContext);
        PersistenceManager.deleteItem("AUTHENTICATION_CONTEXT");
        PersistenceManager.storeItem(authenticationContext, "AUTHENTICATION_CONTEXT");

        for (OnAuthenticationContextChangedListener onAuthenticationContextChangedListener : onAuthenticationContextChangedListeners) {
            onAuthenticationContextChangedListener.onAuthenticationContextChanged(authenticationContext);
        }
    }

    public void clearAuthenticationContext() {
        authenticationContextStorage.clearAuthenticationContext();

        for (OnAuthenticationContextChangedListener onAuthenticationContextChangedListener : onAuthenticationContextChangedListeners) {
            // Listeners receive null to mean that no context exists now.
            onAuthenticationContextChangedListener.onAuthenticationContextChanged(null);
        }
    }

    @Deprecated
    public boolean isUnlockedDeprecated() {
        try {
            AuthenticationContext authenticationContext = getAuthenticationContext();
            // Only CONFIG_FILE and STORE_SUBSCRIPTION count as unlocked; any other type, or no
            // context at all, gives false.
            return authenticationContext.authenticationType == AuthenticationContext.AuthenticationType.CONFIG_FILE ||
                    authenticationContext.authenticationType == AuthenticationContext.AuthenticationType.STORE_SUBSCRIPTION;
        } catch (Exception exception) {
            return false;
        }
    }

    public AuthenticationContext getAuthenticationContext() throws Exception {
        AuthenticationContext authenticationContext = authenticationContextStorage.loadAuthenticationContext();
        if (authenticationContext == null) {
            // Callers rely on this exception to detect that no one has authenticated yet.
            throw new Exception("Not yet authenticated");
        } else {
            return authenticationContext;
        }
    }

    @Deprecated
    public void authenticateWithQrCodeContent(String encrypted) throws AuthenticationException {
        try {
            // The decrypted text takes the JSON path, so an AuthenticationException thrown there
            // arrives here and is wrapped a second time.
            String jsonString = CryptoUtils.decrypt(encrypted, QR_CODE_ENCRYPTION_KEY);
            authenticateWithJSONString(jsonString);
        } catch (Exception exception) {
            throw new AuthenticationException(exception);
        }
    }

    @Override
    public void authenticate(Credentials credentials, Customer customer) throws AuthenticationException {
        // Without an explicit type, the context is marked CONFIG_FILE.
        authenticate(credentials, customer, AuthenticationContext.AuthenticationType.CONFIG_FILE);
    }

    @Override
    public void authenticate(Credentials credentials,
                             Customer customer,
                             AuthenticationContext.AuthenticationType authenticationType) {
        try {
            // Validation runs before any field is read: a null username, password, depot path or
            // customer id throws here, and the catch wraps it.
            validateCredentials(credentials);
            validateCustomerData(customer);

            String username = credentials.getUsername();
            String password = credentials.getPassword();
            String customerId = customer.getCustomerId();
            // The customer's depot path is stored as the context's depotId.
            String depotId = customer.getDepotPath();
            String displayName = customer.getDepotName();

            AuthenticationContext authenticationContext = new AuthenticationContext();
            authenticationContext.username = username;
            authenticationContext.password = password;
            authenticationContext.customerId = customerId;
            authenticationContext.depotId = depotId;
            authenticationContext.depotName = displayName;
            authenticationContext.authenticationType = authenticationType;

            // The store and listener calls are posted to the handler, so a read right after
            // authenticate returns may still see the old context. Failures inside the posted
            // update are not caught by this try block.
            handler.post(() -> updateAuthenticationContext(authenticationContext));
        } catch (Exception exception) {
            throw new AuthenticationException(exception);
        }
    }

    private void validateCustomerData(Customer customer) throws Exception {
        if (customer.getDepotPath() == null || customer.getCustomerId() == null) {
            throw new Exception("Invalid customer data");
        }
    }

    private void validateCredentials(Credentials credentials) throws Exception {
        if (credentials.getUsername() == null || credentials.getPassword() == null) {
            throw new Exception("Invalid credentials");
        }
    }

    @Override
    public MetaData getMetaData() {
        try {
            // With no stored context this method returns null, so log entries carry no credentials
            // metadata.
            AuthenticationContext authenticationContext = getAuthenticationContext();

            MetaData metaData = new MetaData("Credentials");
            metaData.put("CustomerId", authenticationContext.customerId);
            metaData.put("DepotId", authenticationContext.depotId);
            metaData.put(ACCOUNT_TYPE, authenticationContext.authenticationType.name());

            return metaData;
        } catch (Exception exception) {
            return null;
        }
    }

    @Override
    public AuthenticationContext.AuthenticationType getAuthenticationType() {
        try {
            return getAuthenticationContext().authenticationType;
        } catch (Exception e) {
            net.ixdavel.multiplatform.core.logging.GMLog.INSTANCE.w(e.getMessage());
            // When there is no context, a warning is logged and FACTORY is returned instead of the
            // exception.
            return AuthenticationContext.AuthenticationType.FACTORY;
        }
    }

    @Override
    public boolean isUnlocked() {
        // Same rule as isUnlockedDeprecated: CONFIG_FILE or STORE_SUBSCRIPTION, and false when
        // there is no context.
        return this.isUnlockedDeprecated();
    }

    @Override
    public String getCustomerId() throws Exception {
        // Throws "Not yet authenticated" when storage holds no context.
        return getAuthenticationContext().customerId;
    }

    public void addOnAuthenticationContextChangedListener(OnAuthenticationContextChangedListener onAuthenticationContextChangedListener) {
        onAuthenticationContextChangedListeners.add(onAuthenticationContextChangedListener);
    }

    public void removeOnAuthenticationContextChangedListener(OnAuthenticationContextChangedListener onAuthenticationContextChangedListener) {
        onAuthenticationContextChangedListeners.remove(onAuthenticationContextChangedListener);
    }

    private boolean verifyAuthenticationData(String decrypted) {
        return true;
    }
}
