/*
 * Keeps the stored courier configuration in step with the current customer, depot and
 * authentication state. Construction and each unlock delete a stored config that belongs to
 * another customer or depot. When unlocked, they also fetch a fresh config on the executor, while
 * a lock event deletes the stored one. Readers get the stored config, which is seeded with a
 * default when none exists. Reads, the lock-time delete and the write of a fetched config
 * synchronize on this instance.
 */
package net.ixdavel.pellatia.config.repo;

import java.util.concurrent.Executor;

import net.ixdavel.pellatia.config.comunication.CourierConfigClient;
import net.ixdavel.pellatia.config.storage.CourierConfigStorage;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.persistence.infrastructure.PersistenceProvider;
import net.ixdavel.pellatia.security.AuthenticationInfoProvider;
import net.ixdavel.pellatia.trip.infrastructure.Customer;

public class UpdatingCourierConfigRepository implements CourierConfigRepository, PersistenceProvider.OnPersistedItemChangedListener {
    private final Executor executor;
    private final CourierConfigClient courierConfigClient;
    private net.ixdavel.pellatia.trip.infrastructure.CourierConfig courierConfig;
    private CourierConfigStorage courierConfigStorage;
    private AuthenticationInfoProvider authenticationInfoProvider;

    public UpdatingCourierConfigRepository(Executor executor,
                                           net.ixdavel.pellatia.trip.infrastructure.CourierConfig courierConfig,
                                           CourierConfigStorage courierConfigStorage,
                                           CourierConfigClient courierConfigClient,
                                           AuthenticationInfoProvider authenticationInfoProvider) {
        this.executor = executor;
        this.courierConfig = courierConfig;
        this.courierConfigStorage = courierConfigStorage;
        this.courierConfigClient = courierConfigClient;
        this.authenticationInfoProvider = authenticationInfoProvider;
        // Runs at construction so that a config left from another customer or depot is dropped
        // before the first read.
        updateCourierConfig();
    }

    @Override
    public CourierConfig getCourierConfig() {
        synchronized (this) {
            // Doing the check, the seeding and the load under one lock keeps the background store
            // of a fetched config from interleaving with them.
            if (!courierConfigStorage.hasCourierConfig()) {
                CourierConfig defaultConfig = getDefaultConfig(courierConfig.getCustomer());
                courierConfigStorage.store(defaultConfig);
            }

            return courierConfigStorage.load();
        }
    }

    /**
     * Fallback until a fetch succeeds: text search follows the unlock state, there is no minimum
     * barcode length, and scan search and tour locking are off.
     */
    private CourierConfig getDefaultConfig(Customer customer) {
        GMLog.d(this, "Using default config");

        return new CourierConfig(
                customer.getCustomerId(),
                customer.getDepotPath(),
                authenticationInfoProvider.isUnlocked(),
                null,
                false,
                false
        );
    }

    @Override
    public void onPersistedItemChanged(String key) {
        // Only changes to the authentication context matter. Unlocking triggers a refresh, and
        // locking removes the stored config so that the next read falls back to a default.
        if (StringUtils.equals("AUTHENTICATION_CONTEXT", key)) {
            if (authenticationInfoProvider.isUnlocked()) {
                updateCourierConfig();
            } else {
                synchronized (this) {
                    courierConfigStorage.delete();
                }
            }
        }
    }

    private void updateCourierConfig() {
        GMLog.d(this, "updateCourierConfig");
        boolean hasConfigChanged = isDeletionNeeded();

        if (hasConfigChanged) {
            courierConfigStorage.delete();
        }

        if (authenticationInfoProvider.isUnlocked()) {
            loadCourierConfigAsync();
        }
    }

    /**
     * True only when a stored config exists and its customer ID or depot differs from the current
     * customer; with nothing stored, nothing is deleted.
     */
    private boolean isDeletionNeeded() {
        Customer customer = courierConfig.getCustomer();
        CourierConfig existingCourierConfig = courierConfigStorage.load();

        return existingCourierConfig != null && (!StringUtils.equals(customer.getCustomerId(), existingCourierConfig.getCustomerId()) ||
                !StringUtils.equals(customer.getDepotPath(), existingCourierConfig.getDepotId()));
    }

    private void loadCourierConfigAsync() {
        executor.execute(() -> {
            try {
                loadCourierConfig();
            } catch (Exception e) {
                GMLog.e(this, e);
            }
        });
    }

    private void loadCourierConfig() throws Exception {
        Customer customer = courierConfig.getCustomer();
        // The customer is captured before the blocking fetch so the result can be checked against
        // the customer that is current once it returns. Failures propagate to
        // loadCourierConfigAsync, which logs them.
        CourierConfig remoteCourierConfig = courierConfigClient.getCourierConfig(
                customer.getCustomerId(),
                customer.getDepotPath()
        );
        // A fetch for a depot that is no longer the current one is not stored.
        synchronized (this) {
            // The unlock check also drops a result that arrives after a lock event has deleted the
            // config.
            if (authenticationInfoProvider.isUnlocked()
                    && StringUtils.equals(customer.getCustomerId(), courierConfig.getCustomer().getCustomerId())
                    && StringUtils.equals(customer.getDepotPath(), courierConfig.getCustomer().getDepotPath())) {
                courierConfigStorage.store(remoteCourierConfig);
            }
        }
    }
}
