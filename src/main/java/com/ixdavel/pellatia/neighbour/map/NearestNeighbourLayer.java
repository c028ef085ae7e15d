/*
 * Draws nearby sessions on a Mapbox map and animates each one by replaying its timestamped probes
 * on a clock that advances one tick per timer run. onUpdate groups incoming neighbours by session
 * id and merges them into an LRU-bounded map of MapNeighbour entries, appending a synthetic anchor
 * point to each session it updates. It starts the timer while anything is tracked and posts
 * clearAll when nothing is. Each timer run builds, under the same lock, one interpolated point and
 * one trail line per visible session, then posts a full replacement of the source. Tapping a
 * symbol copies and reports its session id.
 */
package com.ixdavel.pellatia.neighbour.map;

import static com.mapbox.mapboxsdk.style.expressions.Expression.eq;
import static com.mapbox.mapboxsdk.style.expressions.Expression.get;
import static com.mapbox.mapboxsdk.style.expressions.Expression.interpolate;
import static com.mapbox.mapboxsdk.style.expressions.Expression.linear;
import static com.mapbox.mapboxsdk.style.expressions.Expression.stop;
import static com.mapbox.mapboxsdk.style.expressions.Expression.zoom;
import static com.mapbox.mapboxsdk.style.layers.Property.LINE_CAP_ROUND;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circlePitchAlignment;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleRadius;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeWidth;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineCap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAllowOverlap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textField;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textOffset;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.ixdavel.pellatia.neighbour.NearestNeighbourRepository.Neighbour;
import com.ixdavel.pellatia.neighbour.communication.NearestNeighbourClient;
import com.ixdavel.pellatia.neighbour.communication.NearestNeighbourNotifier;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.ixdavel.multiplatform.core.location.Location;
import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.core.units.Speed;
import net.ixdavel.pellatia.android.base.app.PellatiaToast;
import net.ixdavel.pellatia.android.utils.ColorUtils;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.android.utils.SystemUtils;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter;
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;
import net.ixdavel.pellatia.persistence.PreferenceManager;

import org.apache.commons.collections4.map.LRUMap;

public class NearestNeighbourLayer extends MapboxLayer implements NearestNeighbourClient.UpdateListener {

    /**
     * ALPHA, BRIGHTNESS and SATURATION are fixed inputs to speedToColor, so only the first colour
     * component varies with speed.
     */
    private static final float ALPHA = 1.0f;
    private static final float BRIGHTNESS = 0.9f;
    /**
     * Image ids registered in addImages and written into the icon property of IXDAVEL features by
     * createFeature.
     */
    public static final String PELLATIA_COURIER_ICON = "pellatia-courier-icon";
    public static final String PELLATIA_NAVIGATION_ICON = "pellatia-navigation-icon";
    private static final float SATURATION = 0.9f;

    /**
     * The source and the three layers use these ids; initLayers puts the line layer below
     * referenceLineLayerId, the circle layer just above the line layer and the symbol layer below
     * referenceSymbolLayerId.
     */
    private static final String NEAREST_NEIGHBOUR_CIRCLE_LAYER = "nearest-neighbour-circle-layer";
    private static final String NEAREST_NEIGHBOUR_LINE_LAYER = "nearest-neighbour-line-layer";
    private static final String NEAREST_NEIGHBOUR_SOURCE = "nearest-neighbour-source";
    private static final String NEAREST_NEIGHBOUR_SYMBOL_LAYER = "nearest-neighbour-symbol-layer";

    private final NearestNeighbourNotifier nearestNeighbourNotifier;
    private final LayerFactory layerFactory;
    /**
     * Existing layer ids used only to position the new layers in initLineLayer and
     * initSymbolLayer.
     */
    private String referenceLineLayerId;
    private String referenceSymbolLayerId;
    /**
     * Serves as both the timer period and the step by which each session's replay clock advances,
     * so replayed time keeps pace with real time.
     */
    private final Duration tickRate;
    /**
     * Null whenever no timer runs; onUpdate relies on this to decide whether to start one.
     */
    private Timer timer;

    /**
     * Maps session id to replay state; the LRUMap drops the least recently used session once
     * mapNeighbourCapacity entries are held.
     */
    private final Map<String, MapNeighbour> mapNeighbours;

    /**
     * Cap on stored probes per session, checked in updateSessionNeighbours before each append; the
     * trailing anchor is added after the check, so a list can hold one entry more.
     */
    private final int maxLocationPerSession;

    /**
     * mapNeighbourCapacity must be at least one, because LRUMap rejects smaller sizes.
     */
    public NearestNeighbourLayer(@NonNull String referenceLineLayerId,
                                 @NonNull String referenceSymbolLayerId,
                                 @NonNull LayerFactory layerFactory,
                                 NearestNeighbourNotifier nearestNeighbourNotifier,
                                 Duration tickRate,
                                 int mapNeighbourCapacity,
                                 int maxLocationPerSession) {
        super(referenceLineLayerId);
        this.referenceLineLayerId = referenceLineLayerId;
        this.referenceSymbolLayerId = referenceSymbolLayerId;
        this.layerFactory = layerFactory;
        this.nearestNeighbourNotifier = nearestNeighbourNotifier;
        this.tickRate = tickRate;
        this.mapNeighbours = new LRUMap<>(mapNeighbourCapacity);
        this.maxLocationPerSession = maxLocationPerSession;
    }

    /**
     * Runs under the same lock as updateProbesOnMap, so a tick never sees a half-merged session.
     * Grouping first lets each session be merged in one pass with a single trailing anchor.
     * Example: probes A1, B1, A2 give groups A=[A1,A2] and B=[B1], each keeping arrival order.
     */
    @Override
    public void onUpdate(final List<Neighbour> neighbours) {
        synchronized (this) {
            Map<String, List<Neighbour>> catorgorizedNeighbours = new HashMap<>();
            for (Neighbour n : neighbours) {
                List<Neighbour> catorgorizedn = catorgorizedNeighbours.get(n.getSessionId());
                if (catorgorizedn == null) {
                    catorgorizedn = new ArrayList<>();
                    catorgorizedNeighbours.put(n.getSessionId(), catorgorizedn);
                }
                catorgorizedn.add(n);
            }
            for (Map.Entry<String, List<Neighbour>> entry : catorgorizedNeighbours.entrySet()) {
                updateSessionNeighbours(entry.getValue());
            }

            // The map can be empty here only when nothing was tracked and the update brought
            // nothing; clearAll is posted rather than called, and when it runs it cancels the
            // timer and clears the map again.
            if (mapNeighbours.isEmpty()) {
                cancelTimer();
                post(new Runnable() {
                    @Override
                    public void run() {
                        clearAll();
                    }
                });
            } else if (timer == null) {
                startTimer();
            }
        }
    }

    /**
     * The list is never empty, because onUpdate creates a group only while adding to it. A new
     * session keeps that list as its probe list and starts its clock at the first probe's
     * timestamp, with no anchor until its next update.
     */
    private void updateSessionNeighbours(List<Neighbour> neighbours) {
        Neighbour firstNeighbour = neighbours.get(0);
        // if nearest neighbor was not being tracked before it will be added to the map
        if (!mapNeighbours.containsKey(firstNeighbour.getSessionId())) {
            mapNeighbours.put(firstNeighbour.getSessionId(), new MapNeighbour(neighbours, firstNeighbour.getLocation().getTimestamp()));
        } else {
            // if nearest neighbor is being tracked already then we need to
            // adjust all locations (making them continuous in time) and
            // add new neighbor information to them.
            MapNeighbour mapNeighbor = mapNeighbours.get(firstNeighbour.getSessionId());

            for (Neighbour neighbour: neighbours) {
                // Dropping the oldest probe rebases the clock: the current replay time becomes the
                // new base and iterations restart. Example: base 1000 ms, iterations 5 and tick
                // 500 ms give 3500 ms as the new base. getRelativeTimestamp also advances
                // iterations, but the reset to 0 discards that step.
                if (mapNeighbor.probes.size()>= maxLocationPerSession) {
                    long newTimestamp = getRelativeTimestamp(mapNeighbor);
                    mapNeighbor.probes.remove(0);
                    mapNeighbor.iterations = 0;
                    mapNeighbor.baseTimestamp = newTimestamp;
                }
                mapNeighbor.probes.add(neighbour);
            }

            // Anchors from earlier updates are removed so that only the one appended below
            // remains, at the end; i steps back after each removal because the next element shifts
            // into index i.
            for (int i = 0; i < mapNeighbor.probes.size();i++) {
                if (mapNeighbor.probes.get(i) instanceof AnchorNeighbour) {
                    mapNeighbor.probes.remove(i);
                    i--;
                }
            }

            // The anchor repeats the last probe's position and speed at that probe's timestamp
            // plus its time to live, so replay holds the marker still until then and finds no pair
            // after it. Example: a last probe at 10000 ms with a 5000 ms TTL yields an anchor at
            // 15000 ms.
            Neighbour lastNeighbor = mapNeighbor.probes.get(mapNeighbor.probes.size() - 1);
            mapNeighbor.probes.add(
                    new AnchorNeighbour(lastNeighbor.getSessionId(),
                            new Location(lastNeighbor.getLocation().getProvider(),
                                    lastNeighbor.getLocation().getTimestamp() + lastNeighbor.getTimeToLive().inWholeMilliseconds(),
                                    lastNeighbor.getLocation().getLatLng(),
                                    lastNeighbor.getLocation().getAltitude(),
                                    lastNeighbor.getLocation().getHeading(),
                                    lastNeighbor.getLocation().getSpeed(),
                                    lastNeighbor.getLocation().getAccuracy(),
                                    lastNeighbor.getLocation().getLevel()),
                            lastNeighbor.getTimeToLive(),
                            lastNeighbor.getSource(),
                            lastNeighbor.getApplicationId()));
        }
    }

    /**
     * Stops the ticking before dropping state, so a later onUpdate starts a fresh timer over fresh
     * sessions.
     */
    @Override
    public void clearAll() {
        cancelTimer();
        mapNeighbours.clear();
        super.clearAll();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    /**
     * First run after 2000 ms, then one every tickRate ms on the Timer's own thread. The catch
     * matters because an uncaught exception would end the java.util.Timer and every later run.
     */
    private void startTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    updateProbesOnMap();
                } catch (Exception e) {
                    GMLog.INSTANCE.e(e);
                }
            }
        },
        2_000, // 2 seconds
        tickRate.inWholeMilliseconds());
    }

    @Override
    protected void addImages() {
        // Registers both icon ids, so features that name them in their icon property can render.
        addImageResource(PELLATIA_NAVIGATION_ICON, net.ixdavel.pellatia.feature.nearestneighbour.R.drawable.ic_marker_pellatia_navigation);
        addImageResource(PELLATIA_COURIER_ICON, net.ixdavel.pellatia.feature.nearestneighbour.R.drawable.ic_marker_pellatia_courier);
    }

    @Override
    protected void initSources() {
        addSource(NEAREST_NEIGHBOUR_SOURCE);
    }

    @Override
    protected void initLayers() {
        // Order matters: the circle layer is placed relative to the line layer, so the line layer
        // must exist first.
        initLineLayer();
        initCircleLayer();
        initSymbolLayer();
    }

    private void initLineLayer() {
        // Each trail takes its colour from the line-color property that updateProbesOnMap copies
        // from the point's final colour.
        LineLayer lineLayer = new LineLayer(NEAREST_NEIGHBOUR_LINE_LAYER, NEAREST_NEIGHBOUR_SOURCE).withProperties(
                lineWidth(2f),
                lineOpacity(0.75f),
                lineCap(LINE_CAP_ROUND),
                lineColor(get("line-color"))
        );
        // Trails appear only from zoom 13.
        lineLayer.setMinZoom(13f);
        addLayerBelow(lineLayer, referenceLineLayerId);
    }

    private void initCircleLayer() {
        CircleLayer circleLayer = new CircleLayer(NEAREST_NEIGHBOUR_CIRCLE_LAYER, NEAREST_NEIGHBOUR_SOURCE);
        // Set before the properties because the stops below read getMinZoom: radius and stroke
        // width grow linearly from zoom 10 to 17, and both opacities fade from 0 to 1 between
        // zooms 10 and 11.
        circleLayer.setMinZoom(10f);
        circleLayer.withProperties(
                circleColor(get("color")),
                circleRadius(interpolate(linear(), zoom(),
                        stop(circleLayer.getMinZoom(), 1.5f),
                        stop(17, 6f)
                )),
                circleStrokeColor(get("circle-stroke")),
                circleStrokeWidth(interpolate(linear(), zoom(),
                        stop(circleLayer.getMinZoom(), 0.9f),
                        stop(17, 1.5f)
                )),
                circleStrokeOpacity(interpolate(linear(), zoom(),
                        stop(circleLayer.getMinZoom(), 0f),
                        stop(circleLayer.getMinZoom() + 1, 1f)
                )),
                circleOpacity(interpolate(linear(), zoom(),
                        stop(circleLayer.getMinZoom(), 0f),
                        stop(circleLayer.getMinZoom() + 1, 1f)
                )),
                circlePitchAlignment("map")
        );
        // Only non-IXDAVEL points carry type "circle". Line features have no type, so they
        // are excluded here.
        circleLayer.setFilter(eq(get("type"), Expression.literal("circle")));
        addLayerAbove(circleLayer, NEAREST_NEIGHBOUR_LINE_LAYER);
    }

    private void initSymbolLayer() {
        // Labels show the whole km/h value from the label property, offset below the point. Icons
        // scale from 0.4 at zoom 5 to full size at zoom 16, and overlap is allowed so that close
        // sessions all stay visible.
        SymbolLayer symbolLayer = layerFactory.createSymbolLayer(NEAREST_NEIGHBOUR_SYMBOL_LAYER, NEAREST_NEIGHBOUR_SOURCE, 10f);
        symbolLayer.withProperties(
                textField(get("label")),
                textAllowOverlap(true),
                iconAllowOverlap(true),
                textOffset(new Float[]{0f, 0.5f}),
                iconSize(
                        interpolate(linear(), zoom(),
                                stop(5f, 0.4f),
                                stop(16f, 1f)
                        )
                )
        );
        addLayerBelow(symbolLayer, referenceSymbolLayerId);
    }

    /**
     * Each call advances every session's clock by one tick, through createFeature for a shown
     * session. Features are built under the lock, and the source is then updated via post.
     */
    private void updateProbesOnMap() {
        // Filled under the lock and captured by the posted runnable. Each run replaces the whole
        // source, so a session with no current position disappears for that tick.
        final List<Feature> features = new ArrayList<>();
        synchronized (this) {
            for (MapNeighbour n:mapNeighbours.values()) {
                try {
                    // Before the layer is initialized nothing is drawn, but every clock still
                    // advances and stays in step.
                    if (isInitialized()) {
                        // Show IXDAVEL nearest-neighbours always.
                        // Probes from other sources are only shown if the all-probes setting is enabled.
                        if (n.probes.get(0).getSource().equals("IXDAVEL")
                                || PreferenceManager.getBoolean(
                                        net.ixdavel.pellatia.feature.nearestneighbour.R.string.setting_nearest_neighbour_all_probes)) {
                            // createFeature advances iterations itself. A null result means the
                            // clock falls outside every probe pair, and then no trail is drawn for
                            // the session either.
                            Feature feature = createFeature(n);
                            if (feature != null) {
                                features.add(feature);
                                // The trail runs through every stored probe, including the
                                // trailing anchor, and reuses the point's final colour, which is
                                // the primary colour for IXDAVEL sessions.
                                List<LatLng> latLngs = new ArrayList<>();
                                for (Neighbour probe : n.probes) {
                                    latLngs.add(probe.getLocation().getLatLng());
                                }
                                Feature lineFeature = Feature.fromGeometry(MapboxEntityConverter.toLineString(latLngs));
                                lineFeature.addStringProperty("line-color", feature.getStringProperty("color"));
                                features.add(lineFeature);
                            }
                        } else {
                            // A hidden session's clock runs on, so it shows its current position once shown.
                            n.iterations++;
                        }
                    } else {
                        n.iterations++;
                    }
                } catch (Exception e) {
                    // A failure in one session is logged, and the loop goes on with the rest.
                    GMLog.INSTANCE.e(e);
                }
            }
        }
        // Posted even when no feature was built, which clears points left from the previous tick.
        post(new Runnable() {
            @Override
            public void run() {
                updateSource(NEAREST_NEIGHBOUR_SOURCE, features);
            }
        });
    }

    /**
     * Returns a point on the first probe pair whose timestamps strictly bracket the replay time,
     * or null. Example: probes at 1000 and 3000 ms with a replay time of 1500 ms give fraction
     * 0.25, a position a quarter of the way along and a speed blended the same way. With
     * time-ordered probes, a new session's first tick lands exactly on its first timestamp, so
     * that tick yields null.
     */
    private Feature createFeature(MapNeighbour mapNeighbour) {
        long relativeTimestamp = getRelativeTimestamp(mapNeighbour);
        // Defensive code
        List<Neighbour> probesSnapshot = new ArrayList<>(mapNeighbour.probes);
        // The scan walks the copy, so changes to the live probe list do not affect it.
        for (int i = 1; i < probesSnapshot.size(); i++) {
            Location lastPoint = probesSnapshot.get(i-1).getLocation();
            Location nextPoint = probesSnapshot.get(i).getLocation();

            if (lastPoint.getTimestamp() < relativeTimestamp
                    && nextPoint.getTimestamp() > relativeTimestamp) {
                float fraction = getFraction(lastPoint, nextPoint, relativeTimestamp);

                LatLng latLngByFraction = moveByFraction(lastPoint.getLatLng(), nextPoint.getLatLng(), fraction);
                Speed speedByFraction = getSpeedByFraction(lastPoint.getSpeed(), nextPoint.getSpeed(), fraction);
                // The circle stroke is a darker shade of this speed colour, even for IXDAVEL
                // points whose fill is overwritten below.
                int colorInt = speedToColor(getSpeedInt(speedByFraction));
                String colorString = getColorString(colorInt);
                String circleStrokeColor = getStrokeColor(colorString);

                Feature feature = MapboxEntityConverter.convertToFeature(latLngByFraction);
                feature.addStringProperty("color", colorString);
                feature.addStringProperty("circle-stroke", circleStrokeColor);
                // The label is the truncated km/h value; sessionId is the property that onMapClick
                // reads back.
                feature.addStringProperty("label", String.valueOf((int) speedByFraction.inKmh()));
                feature.addStringProperty("sessionId", mapNeighbour.probes.get(0).getSessionId());
                feature.addStringProperty("text-color", colorString);

                // Later puts of "color" overwrite the speed colour set above. IXDAVEL probes
                // use the primary colour and an icon.
                if (!probesSnapshot.get(0).getSource().equals("IXDAVEL")) {
                    // The type property lets the circle layer's filter select this point.
                    feature.addStringProperty("type", "circle");
                    feature.addStringProperty("color", colorString);
                    feature.addStringProperty("text-color", colorString);
                } else {
                    // Lower-casing makes the match case-insensitive; the two listed ids get the
                    // courier icon and any other id gets the navigation icon.
                    String applicationId = probesSnapshot.get(0).getApplicationId().toLowerCase();
                    switch (applicationId) {
                        case "pellatia.courier.android":
                        case "com.pellatia.logistics":
                            feature.addStringProperty("icon",PELLATIA_COURIER_ICON);
                            break;
                        default:
                            feature.addStringProperty("icon", PELLATIA_NAVIGATION_ICON);
                    }
                    String primaryColor = ResourceUtils.getColorString(getContext(), net.ixdavel.pellatia.core.common.R.color.primary);
                    feature.addStringProperty("color", primaryColor);
                    feature.addStringProperty("text-color", primaryColor);
                }

                return feature;
            }
        }
        return null;
    }

    /**
     * The caller ensures lastPoint < relativeTimestamp < nextPoint, so totalDiff is positive and
     * the result lies strictly between 0 and 1; the min caps it at 1 for any other input. Example:
     * 1000, 3000 and 2500 give 1500 / 2000 = 0.75.
     */
    private float getFraction(Location lastPoint, Location nextPoint, long relativeTimestamp) {
        long totalDiff = Math.abs(nextPoint.getTimestamp() - lastPoint.getTimestamp());
        long queryDiff = Math.abs(lastPoint.getTimestamp() - relativeTimestamp);

        return (Math.min(1, (1f * queryDiff) / (1f * totalDiff)));
    }

    /**
     * Returns the replay time for the current tick and then advances iterations, so every call
     * moves the clock by one tick. Example: base 1000 ms, iterations 2 and tick 500 ms return 2000
     * ms and leave iterations at 3.
     */
    private long getRelativeTimestamp(MapNeighbour mapNeighbour) {
        return mapNeighbour.baseTimestamp + (mapNeighbour.iterations++) * tickRate.inWholeMilliseconds();
    }

    /**
     * Linear blend in m/s, and Math.max wraps only the first term. Example: 10 and 20 m/s at
     * fraction 0.25 give 7.5 + 5 = 12.5 m/s.
     */
    private Speed getSpeedByFraction(Speed lastPointSpeed, Speed nextPointSpeed, float fraction) {
        return Speed.Companion.fromMs(Math.max(0, lastPointSpeed.inMs() * (1f - fraction)) + (nextPointSpeed.inMs() * fraction));
    }

    /**
     * Converts to a colour int and back, so the darkened stroke is a hex string like the fill.
     */
    private String getStrokeColor(String colorString) {
        return ColorUtils.getColorString(ColorUtils.darkenColor(Color.parseColor(colorString), 0.5f));
    }

    /**
     * Interpolates latitude and longitude independently in degrees, which is a straight line in
     * coordinate space. Example: from (0,0) to (2,4) at 0.5 gives (1,2).
     */
    private LatLng moveByFraction(LatLng a, LatLng b, float fraction) {
        double lat = a.getLatitude() + (b.getLatitude() - a.getLatitude()) * fraction;
        double lon = a.getLongitude() + (b.getLongitude() - a.getLongitude()) * fraction;

        return new LatLng(lat, lon);
    }

    /**
     * A null speed counts as 0 km/h, and other speeds are truncated, so 59.9 km/h gives 59.
     */
    private int getSpeedInt(Speed speed) {
        int speedInt;
        if (speed != null) {
            speedInt = (int) speed.inKmh();
        } else {
            speedInt = 0;
        }
        return speedInt;
    }

    /**
     * Masks off alpha and prints six uppercase hex digits, so 0xFF336699 becomes #336699.
     */
    public static String getColorString(int color) {
        return String.format("#%06X", (0xFFFFFF & color));
    }

    /**
     * Speed enters linearly, so 100 km/h gets half the angle of 200 km/h, and nothing clamps
     * speeds above 200.
     */
    private int speedToColor(int speed) {
        // Maps 0..200 km/h onto the hue range
        float colorDegree = (speed - 0.0f) / 200.0f * 4.4879894f;
        float[] rgba = net.ixdavel.pellatia.core.utils.ColorUtils.toRGBA(colorDegree, SATURATION, BRIGHTNESS, ALPHA);
        return toColorInt(rgba);
    }

    /**
     * Expects red, green, blue and alpha in 0..1 and truncates each to 0..255; alpha is moved
     * first because Color.argb takes it first.
     */
    private int toColorInt(float[] rgbaArray) {
        return Color.argb((int) (255f * rgbaArray[3]), (int) (255f * rgbaArray[0]), (int) (255f * rgbaArray[1]), (int) (255f * rgbaArray[2]));
    }

    /**
     * Only the symbol layer is queried. The first hit with a non-empty sessionId is copied to the
     * clipboard and passed to the notifier, and the click is consumed; otherwise the base class
     * handles it.
     */
    @Override
    public boolean onMapClick(LatLng latLng) {
        List<Feature> features = getMapboxMapDelegate().queryFeatures(Arrays.asList(NEAREST_NEIGHBOUR_SYMBOL_LAYER), latLng);
        if (features.size() > 0 && features.get(0).getProperty("sessionId") != null) {
            String sessionId = features.get(0).getProperty("sessionId").getAsString();
            if (!StringUtils.isNullOrEmpty(sessionId)) {
                PellatiaToast.show("Copied id to clipboard");
                SystemUtils.copyToClipboard(getContext(), sessionId);
                nearestNeighbourNotifier.notify(sessionId);
                return true;
            }
        }
        return super.onMapClick(latLng);
    }



    /**
     * Replay state for one session: the replay time is baseTimestamp plus iterations times
     * tickRate, and after any later update the probes end with exactly one AnchorNeighbour.
     */
    private class MapNeighbour {
        List<Neighbour> probes;
        long baseTimestamp;
        int iterations = 0;

        public MapNeighbour(List<Neighbour> probes, long baseTimestamp) {
            this.probes = probes;
            this.baseTimestamp = baseTimestamp;
        }
    }

    /**
     * Marks synthetic end points by their type, so updateSessionNeighbours can find and replace
     * them on the next update.
     */
    private class AnchorNeighbour extends Neighbour {

        public AnchorNeighbour(String sessionId, Location location, Duration timeToLive, String source, String applicationId) {
            super(sessionId, location, timeToLive, source, applicationId);
        }

    }
}
