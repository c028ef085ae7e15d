/*
 * Writes an XML file that describes the current depot, instance and tour into a hidden directory
 * on external storage, but only while the device is unlocked. A tour update, a change to the
 * persisted authentication context, a granted permission, a depot settings callback and
 * setActivity all lead into processDepotSettings. That method checks the unlock state and the
 * write permission on every call. It then either rebuilds and writes the whole file, or asks for
 * the permission through the stored activity, and the answer comes back through
 * onRequestPermissionsResult. Exceptions raised along this path are logged and not rethrown.
 */
package net.ixdavel.pellatia.authentication.info;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Context;
import android.os.Environment;

import androidx.core.app.ActivityCompat;

import java.io.File;
import java.util.Arrays;

import net.ixdavel.pellatia.android.base.activity.BaseActivity;
import net.ixdavel.pellatia.android.base.permission.PermissionRequestHandler;
import net.ixdavel.pellatia.android.utils.FileUtils;
import net.ixdavel.pellatia.android.utils.PermissionUtils;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.core.authentication.AuthenticationContext;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.utils.FormatUtils;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.courier.depot.settings.DepotSettings;
import net.ixdavel.pellatia.courier.depot.settings.DepotSettingsRepository;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.persistence.PersistenceManager;
import net.ixdavel.pellatia.persistence.infrastructure.PersistenceProvider;
import net.ixdavel.pellatia.security.AuthenticationController;

public class DepotInfoFileWriter implements PersistenceProvider.OnPersistedItemChangedListener,
        ActivityCompat.OnRequestPermissionsResultCallback, DepotSettingsRepository.DepotInfoChangedListener {
    /**
     * Two-digit day, two-digit month and four-digit year with no separators, used for the tour
     * date element.
     */
    public static final String TIMESTAMP_FORMAT = "ddMMyyyy";
    private static final String TAG = "DepotInfoFileWriter";
    /**
     * Request code sent with the permission request; onRequestPermissionsResult only reacts to
     * results that carry this same code.
     */
    private static final int FILE_REQUEST_PERMISSION = 28;
    /**
     * Key used both to load the persisted AuthenticationContext in getInfoString and to filter
     * onPersistedItemChanged.
     */
    private static final String AUTHENTICATION_CONTEXT = "AUTHENTICATION_CONTEXT";
    /**
     * Element names written into the XML; createXmlEntry uses each one as both the opening and the
     * closing tag.
     */
    private static final String DEPOT_ID = "Depot_Id";
    private static final String DEPOT_NAME = "Depot_Name";
    private static final String INSTANCE_ID = "Instance_Id";
    private static final String TOUR_LAST_DATE = "Tour_LastDate";
    private static final String TOUR_ID = "Tour_Id";
    private static final String API_REFERENCE_ID = "Api_Reference_Id";
    private final Context context;
    private final PellatiaConfig pellatiaConfig;
    private final AuthenticationController authenticationController;
    private final DepotSettingsRepository depotSettingsRepository;
    private final CourierRepository tripController;
    private final PermissionRequestHandler permissionRequestHandler;
    /**
     * Not final and stays null until setActivity is called; it is only needed to show a permission
     * request.
     */
    private BaseActivity activity;
    private static final String FILE_NAME = "customer.xml";
    /**
     * Expands to the external storage root, then the package name, then a .info directory, whose
     * leading dot hides it on Unix-like file systems.
     */
    private static final String PATH_SCHEME = "%s/%s/.info";
    /**
     * All entries are joined and placed inside one Customer root element, after the XML
     * declaration.
     */
    public static final String XML_WRAPPER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
            "<Customer>%s</Customer>";
    /**
     * Filled with name, value and name, so depot id 17 becomes <Depot_Id>17</Depot_Id>.
     */
    private static final String XML_ENTRY_SCHEME = "<%s>%s</%s>";

    public DepotInfoFileWriter(Context context,
                               PellatiaConfig pellatiaConfig,
                               AuthenticationController authenticationController,
                               DepotSettingsRepository depotSettingsRepository,
                               CourierRepository tripController,
                               PermissionRequestHandler permissionRequestHandler) {
        this.context = context;
        this.pellatiaConfig = pellatiaConfig;
        this.authenticationController = authenticationController;
        this.depotSettingsRepository = depotSettingsRepository;
        this.tripController = tripController;
        this.permissionRequestHandler = permissionRequestHandler;
        // Each tour update reruns the full check-and-write path; the tour passed in is ignored
        // because getInfoString reads the tour again from the repository.
        tripController.getOnTourUpdated().add(tour -> processDepotSettings());
        // Registers this object so that onPersistedItemChanged is told when an authentication
        // context is stored.
        PersistenceManager.registerItemChangedListener(this);
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
        // Tries again as soon as an activity exists, because a permission request can only be
        // shown from one.
        processDepotSettings();
    }

    /**
     * When unlocked and permitted, the file is rewritten; when unlocked but not permitted, a
     * request is issued and a grant comes back here; when locked, nothing happens.
     */
    private void processDepotSettings() {
        try {
            if (isInfoFileCreationNeeded()) {
                if (PermissionUtils.hasPermission(context, WRITE_EXTERNAL_STORAGE)) {
                    updateInfoFile();
                } else {
                    permissionRequestHandler.requestPermission(activity, FILE_REQUEST_PERMISSION,
                            Arrays.asList(WRITE_EXTERNAL_STORAGE));
                }
            }
        } catch (Exception e) {
            // A failed write or lookup is only logged, so the repository and persistence callbacks
            // that call this never receive the exception.
            GMLog.e(TAG, e.getMessage());
        }
    }

    private boolean isInfoFileCreationNeeded() {
        return authenticationController.isUnlocked();
    }

    private void updateInfoFile() throws Exception {
        File directory = new File(getStorageLocation());
        // mkdirs creates any missing parent directories as well; it also returns false when the
        // directory already exists.
        directory.mkdirs();
        File infoFile = new File(directory, FILE_NAME);
        // The whole document is built before FileUtils is called, so the write receives the full
        // XML in one string.
        String infoString = getInfoString();
        GMLog.d(TAG, "Writing depot data to file[%s]", infoFile.getName());
        GMLog.d(TAG, "%s", infoString);
        FileUtils.writeStringToFile(infoFile, infoString);
    }

    private String getStorageLocation() {
        return String.format(PATH_SCHEME, Environment.getExternalStorageDirectory(), context.getPackageName());
    }

    /**
     * Entries are added in a fixed order: depot id, depot name and instance id, then the optional
     * API reference id, tour id and tour date. A null or empty value adds no element at all, not
     * an empty one.
     */
    private String getInfoString() {
        // Loaded again on every call rather than cached, so each write uses the most recently
        // persisted context.
        AuthenticationContext authenticationContext =
                (AuthenticationContext) PersistenceManager.loadItem(AUTHENTICATION_CONTEXT);
        StringBuilder builder = new StringBuilder();
        builder.append(createXmlEntry(authenticationContext.depotId, DEPOT_ID));
        builder.append(createXmlEntry(authenticationContext.depotName, DEPOT_NAME));
        builder.append(createXmlEntry(pellatiaConfig.getInstanceId(), INSTANCE_ID));
        attachApiReferenceId(builder);
        attachTripId(builder);
        attachTourDate(builder);
        // For example, depot id 17 and instance id abc alone give the declaration followed by
        // <Customer><Depot_Id>17</Depot_Id><Instance_Id>abc</Instance_Id></Customer>.
        return String.format(XML_WRAPPER, builder.toString());
    }

    private void attachApiReferenceId(StringBuilder builder) {
        DepotSettings depotSettings = depotSettingsRepository.getDepotSettings();
        // When the repository has no settings yet, the API reference element is left out.
        if (depotSettings != null) {
            builder.append(createXmlEntry(depotSettings.getApiReferenceId(), API_REFERENCE_ID));
        }
    }

    private void attachTourDate(StringBuilder builder) {
        Tour tour = tripController.getTour();
        if (tour != null) {
            long createdAt = tour.getCreatedAt();
            // A creation time of zero or less counts as unset and adds no date element.
            if (createdAt > 0) {
                builder.append(createXmlEntry(FormatUtils.convertTo(createdAt, TIMESTAMP_FORMAT), TOUR_LAST_DATE));
            }
        }
    }

    private void attachTripId(StringBuilder builder) {
        // Read separately from getTour, so the tour id element and the date element can each
        // appear without the other.
        String tourId = tripController.getTourId();
        if (!StringUtils.isNullOrEmpty(tourId)) {
            builder.append(createXmlEntry(tourId, TOUR_ID));
        }
    }

    /**
     * Returns one complete element with an escaped value, or an empty string for a null or empty
     * value, so callers can always append the result.
     */
    private String createXmlEntry(String value, String name) {
        if (!StringUtils.isNullOrEmpty(value)) {
            return String.format(XML_ENTRY_SCHEME, name, escapeXml(value), name);
        } else {
            return StringUtils.empty();
        }
    }

    // Keeps values such as depot names from breaking the XML structure
    private String escapeXml(String value) {
        // "&" must be replaced first. Otherwise the "&" produced by "&lt;" would be escaped again
        // into "&amp;lt;".
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    @Override
    public void onPersistedItemChanged(String key) {
        // Reacts only to the authentication context key, and only while that item is still stored,
        // so removing the context starts no write.
        if (StringUtils.equals(AUTHENTICATION_CONTEXT, key)
                && PersistenceManager.hasItem(key)) {
            processDepotSettings();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The code check skips unrelated permission results; a denied request stops here until
        // another trigger calls processDepotSettings.
        if (requestCode == FILE_REQUEST_PERMISSION && PermissionUtils.isPermissionGranted(grantResults)) {
            processDepotSettings();
        }
    }

    @Override
    public void onDepotSettingsChanged(DepotSettings settings) {
        processDepotSettings();
    }
}
