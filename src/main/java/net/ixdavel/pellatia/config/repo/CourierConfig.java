/*
 * Immutable courier settings for one customer and depot. Besides plain getters, some checks derive
 * their answer by combining a stored value with another flag, a user preference or the Android
 * version.
 */
package net.ixdavel.pellatia.config.repo;

import android.os.Build;

import com.pellatia.dev.R;

import net.ixdavel.pellatia.persistence.PreferenceManager;

public class CourierConfig {
    private final String customerId;
    private final String depotId;
    private final boolean textTourSearch;
    private final Integer minBarcodeVerificationLength;
    private final boolean scanTourSearch;
    private final boolean lockTourOrder;

    public CourierConfig(String customerId, String depotId, boolean textTourSearch, Integer minBarcodeVerificationLength, boolean scanTourSearch, boolean lockTourOrder) {
        this.customerId = customerId;
        this.depotId = depotId;
        this.textTourSearch = textTourSearch;
        this.minBarcodeVerificationLength = minBarcodeVerificationLength;
        this.scanTourSearch = scanTourSearch;
        this.lockTourOrder = lockTourOrder;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDepotId() {
        return depotId;
    }

    public boolean hasTextBasedTourSearch() {
        return textTourSearch;
    }

    public boolean hasBarcodeScanTourSearch() {
        return scanTourSearch;
    }

    public boolean canLockTourOrder() {
        return lockTourOrder;
    }

    public Integer getMinBarcodeVerificationLength() {
        return minBarcodeVerificationLength;
    }

    /**
     * A minimum length counts only when text search is off. For example, text search on with a
     * length of 8 gives false, and LocalCourierConfigStorage then stores null for the length.
     */
    public boolean hasMinBarcodeVerificationLength() {
        return !textTourSearch && minBarcodeVerificationLength != null;
    }

    /**
     * True only if the automatic bring-to-foreground preference is set and the device runs below
     * Android 10 (API level Q); it does not depend on any field of this object.
     */
    public boolean HasAutomaticForegroundOnCharging(){
        return  PreferenceManager.getBoolean(R.string.settings_automatic_bring_to_foreground)&& Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }
}
