/*
 * Lazily hands out an instance id: the first getInstanceId call reuses the value stored under the
 * DEVICE_ID preference if it is non-empty, otherwise creates a random UUID and stores it; later
 * calls return the field.
 */
package net.ixdavel.pellatia.app.instance;

import java.util.UUID;

import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.persistence.PreferenceManager;

public class PellatiaPersistenceInstanceIdProvider implements InstanceIdProvider {

    private static final String INSTANCE_ID = "DEVICE_ID";

    private String mInstanceId;

    @Override
    public String getInstanceId() {
        if (mInstanceId == null) {
            if (hasPersistedInstanceId()) {
                loadPersistedInstanceId();
            } else {
                generateNewInstanceId();
                persistInstanceId();
            }
        }

        return mInstanceId;
    }

    private boolean hasPersistedInstanceId() {
        // An empty stored string counts as absent, so it is replaced by a fresh UUID that is then
        // written back.
        return !StringUtils.isNullOrEmpty(PreferenceManager.getString(INSTANCE_ID));
    }

    private void persistInstanceId() {
        if (mInstanceId != null) {
            PreferenceManager.storeString(INSTANCE_ID, mInstanceId);
        }
    }

    private void generateNewInstanceId() {
        // Produces a random 36-character UUID string that is stored as is.
        mInstanceId = UUID.randomUUID().toString();
    }

    private void loadPersistedInstanceId() {
        mInstanceId = PreferenceManager.getString(INSTANCE_ID);
    }
}
