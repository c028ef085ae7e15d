/*
 * Draws every stored, geocoded contact as a map symbol and tells registered listeners when one is
 * tapped. Contacts are read from the persisted "STORED_CONTACTS" list and turned into features
 * carrying a label and the contact id. A tap finds the feature under the point and uses that id to
 * find the contact again. The source is rebuilt whenever the stored contacts change, the route
 * data repository reports an update, or route data requested for a label arrives. The label then
 * gains a travel time once data for the contact's default place exists.
 */
package net.ixdavel.pellatia.contacts.map;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.navigation.model.Routable;
import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider;
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider;
import net.ixdavel.pellatia.android.base.workflow.WorkflowInterceptor;
import net.ixdavel.pellatia.android.utils.FormatUtils;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.contacts.R;
import net.ixdavel.pellatia.contacts.model.Contact;
import net.ixdavel.pellatia.contacts.utils.ContactUtils;
import net.ixdavel.pellatia.core.PayloadRunnable;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter;
import net.ixdavel.pellatia.mapbox.layer.LayerUtils;
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;
import net.ixdavel.pellatia.navigation.route.data.RouteDataRepository;
import net.ixdavel.pellatia.persistence.PersistenceManager;
import net.ixdavel.pellatia.persistence.infrastructure.PersistenceProvider;

public class ContactsLayer extends MapboxLayer
        implements PersistenceProvider.OnPersistedItemChangedListener, RouteDataRepository.OnRepositoryUpdatedListener {

    /**
     * Feature property written in createNativeMarker and read back in getContactsByFeatures to
     * link a map symbol to its stored contact.
     */
    private static final String CONTACT_ID = "contact_id";

    public static final String CONTACT_LAYER = "contact-layer";
    public static final String CONTACT_SOURCE = "contact-source";

    /**
     * Contact symbols are inserted below this layer, so user location markers draw on top of them.
     */
    private static final String USER_LOCATIONS_LAYER = "user-locations-layer";

    private static final String ICON_ID = "ic_marker_contact";

    private static final float MIN_ZOOM_LEVEL = 9F;

    private final AppThemeProvider appThemeProvider;
    private final WorkflowInterceptor workflowInterceptor;
    private final LayerFactory layerFactory;
    private final RouteDataRepository routeDataRepository;

    /**
     * A set, so adding the same listener twice still gives one notification per tap; iteration
     * order is not fixed.
     */
    private Set<OnContactClickedListener> onContactClickedListeners = new HashSet<>();

    public ContactsLayer(AppThemeProvider appThemeProvider,
                         WorkflowInterceptor workflowInterceptor,
                         LayerFactory layerFactory, RouteDataRepository routeDataRepository) {
        this.appThemeProvider = appThemeProvider;
        this.workflowInterceptor = workflowInterceptor;
        this.layerFactory = layerFactory;
        this.routeDataRepository = routeDataRepository;
    }

    @Override
    public void onSurfaceCreated() {
        super.onSurfaceCreated();
        // Registered here so later writes to persisted items trigger onPersistedItemChanged; the
        // first refresh draws what is already stored.
        PersistenceManager.registerItemChangedListener(this);
        refreshAllElements();
    }

    @Override
    protected void addImages() {
        addImage(ICON_ID, ResourceUtils.getBitmapFromDrawableResource(getContext(), R.drawable.ic_contact));
    }

    @Override
    protected void initLayers() {
        // Symbols are created from CONTACT_SOURCE with a minimum zoom of 9.
        SymbolLayer contactLayer = layerFactory.createSymbolLayer(CONTACT_LAYER, CONTACT_SOURCE, MIN_ZOOM_LEVEL);
        contactLayer.setProperties(PropertyFactory.iconImage(ICON_ID),
                PropertyFactory.textColor(getTextColor()));
        addLayerBelow(contactLayer, USER_LOCATIONS_LAYER);
    }


    private String getTextColor() {
        return appThemeProvider.isDarkThemeActive()
                ? ResourceUtils.getColorString(getContext(), R.color.contact_map_icon_text_night)
                : ResourceUtils.getColorString(getContext(), R.color.contact_map_icon_text);
    }

    @Override
    protected void initSources() {
        addSource(CONTACT_SOURCE);
    }

    @Override
    public void onPersistedItemChanged(String key) {

        // Changes to other persisted keys are ignored, as are changes that arrive before the layer
        // is initialised.
        if (isInitialized() && "STORED_CONTACTS".equals(key)) {
            refreshAllElements();
        }

    }

    @Override
    public boolean onSingleTap(LatLng latLng) {
        MapboxMap mapboxMap = getMapboxMap();

        if (mapboxMap != null) {
            final List<Feature> features = LayerUtils.queryFeatures(mapboxMap, CONTACT_LAYER, latLng);
            List<Contact> contacts = getContactsByFeatures(features);
            // Only the first matching contact is used, even if several symbols overlap the tap.
            // The listeners run only if the workflow interceptor invokes the runnable.
            if (!contacts.isEmpty()) {
                Contact contact = contacts.get(0);
                workflowInterceptor.intercept(contact,
                        new PayloadRunnable() {
                            @Override
                            public void run() {
                                for (OnContactClickedListener onContactClickedListener : onContactClickedListeners) {
                                    onContactClickedListener.onContactClicked(contact);
                                }
                            }
                        });
            }
        }
        // The super result is returned whether or not a contact was hit.
        return super.onSingleTap(latLng);
    }


    private List<Contact> getContactsByFeatures(List<Feature> features) {
        if (!features.isEmpty()) {
            // Only the topmost feature counts; its contact_id is the key for the stored-contact
            // lookup.
            String contactId = features.get(0).getProperty(CONTACT_ID).getAsString();
            List<Contact> stored = PersistenceManager.loadItems("STORED_CONTACTS");
            // Removes non-matching contacts in place and steps i back after each removal so the
            // shifted element is checked. Example: ids [x, y, z] looking for y: x is removed and i
            // returns to 0, y is kept, then z is removed, leaving [y].
            for (int i = 0; i < stored.size(); i++) {
                if (!StringUtils.equals(stored.get(i).getId(), contactId)) {
                    stored.remove(i);
                    i--;
                }
            }
            return stored;
        }
        return Collections.emptyList();
    }

    private void refreshAllElements() {
        // The reload and source update run later through post, never inline with the event that
        // asked for them.
        post(() -> {
            List<Contact> contacts = PersistenceManager.loadItems("STORED_CONTACTS");
            // With a null or empty stored list the source is cleared, so symbols of deleted
            // contacts disappear.
            if (contacts != null && !contacts.isEmpty()) {
                updateSource(CONTACT_SOURCE, FeatureCollection.fromFeatures(createNativeMarker(contacts)));
            } else {
                clearSource(CONTACT_SOURCE);
            }

        });

    }


    private List<Feature> createNativeMarker(List<Contact> contacts) {
        List<Feature> features = new ArrayList<>();
        for (Contact contact : contacts) {
            // Contacts without coordinates are left off the map until geocoded.
            if (ContactUtils.isGeoCoded(contact)) {
                Feature feature = MapboxEntityConverter.convertToFeature(contact.getLatLng());

                feature.addStringProperty("text", getLabel(contact));
                feature.addStringProperty(CONTACT_ID, contact.getId());
                features.add(feature);
            }
        }

        return features;
    }

    private String getLabel(Contact contact) {
        // The first place is the default, the one SelectAddressDialog moves to the front. This
        // needs at least one place.
        Routable defaultPlace = contact.getPlaces().get(0);
        if (routeDataRepository.hasRouteData(defaultPlace)) {
            RouteProvider.RouteData routeData = routeDataRepository.getRouteData(defaultPlace);
            String durationBreakdownMinutes = FormatUtils.getDurationBreakdownMinutes(getContext(), routeData.getDuration(), false);
            // Example: title "Ana" and a formatted duration of "12" give "Ana\n12 Min" on two
            // lines.
            return String.format("%s\n%s %s", contact.getTitle(), durationBreakdownMinutes, "Min");
        } else {
            // Until route data exists the label is just the title. The async result calls
            // refreshAllElements, which rebuilds the label from the repository.
            routeDataRepository.getRouteDataAsync(defaultPlace, result -> refreshAllElements());
        }
        return contact.getTitle();
    }

    @Override
    public void onRepositoryUpdated(List<Routable> updatedEntries) {
        // Any repository update triggers a full rebuild, so labels pick up new travel times.
        refreshAllElements();
    }


    public void addOnContactClickedListener(OnContactClickedListener listener) {
        this.onContactClickedListeners.add(listener);
    }

    public void removeOnContactClickedListener(OnContactClickedListener listener) {
        this.onContactClickedListeners.remove(listener);
    }


    public interface OnContactClickedListener {
        void onContactClicked(Contact contact);
    }

}
