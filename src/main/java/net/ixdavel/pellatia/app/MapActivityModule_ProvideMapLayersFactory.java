/*
 * Exposes MapActivityModule.provideMapLayers through Dagger's Factory interface as a
 * List<MapLayer>. It stores the module plus one provider for each of the twenty layer parameters,
 * the debug location layer included. get() resolves every provider and then calls the static
 * proxy, which runs the module method and rejects a null list. Because resolution happens first,
 * the module's two preference checks only choose which already-built layers enter the list; they
 * never prevent a layer from being built. The static create method builds the factory from the
 * same inputs as the constructor.
 */
package net.ixdavel.pellatia.app;

import com.ixdavel.pellatia.neighbour.map.NearestNeighbourLayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import net.ixdavel.pellatia.addcheckpoint.AddStopLayer;
import net.ixdavel.pellatia.correction.StopCorrectionLayer;
import net.ixdavel.pellatia.feedback.closures.map.ClosureSelectionMapLayer;
import net.ixdavel.pellatia.feedback.map.layer.TicketLocationLayer;
import net.ixdavel.pellatia.map.JobLayer;
import net.ixdavel.pellatia.map.PreloadedRoutesLayer;
import net.ixdavel.pellatia.fuelstation.map.FuelStationLayer;
import net.ixdavel.pellatia.map.StopLayer;
import net.ixdavel.pellatia.map.layer.MapLayer;
import net.ixdavel.pellatia.navigation.enforcement.EnforcementLayer;
import net.ixdavel.pellatia.navigation.location.LocationLayer;
import net.ixdavel.pellatia.navigation.location.LocationTrailLayer;
import net.ixdavel.pellatia.navigation.maneuver.DirectionArrowLayer;
import net.ixdavel.pellatia.navigation.maneuver.ManeuverLayer;
import net.ixdavel.pellatia.navigation.maneuver.TurnArrowLayer;
import net.ixdavel.pellatia.navigation.map.route.MapboxRouteLayer;
import net.ixdavel.pellatia.navigation.traffic.TrafficLayer;
import net.ixdavel.pellatia.traffic.events.layer.TrafficEventLayer;
import net.ixdavel.pellatia.wizard.steps.anchors.target.AnchorTargetLayer;

public final class MapActivityModule_ProvideMapLayersFactory implements Factory<List<MapLayer>> {
  /**
   * The module whose provideMapLayers is invoked. It has no fields, so its result depends only on
   * the resolved layers and the two preferences read at call time.
   */
  private final MapActivityModule module;

  private final Provider<TrafficEventLayer> trafficEventLayerProvider;

  private final Provider<MapboxRouteLayer> routeLayerProvider;

  private final Provider<LocationTrailLayer> locationTrailLayerProvider;

  private final Provider<EnforcementLayer> enforcementLayerProvider;

  private final Provider<LocationLayer> locationLayerProvider;

  private final Provider<TicketLocationLayer> ticketLocationLayerProvider;

  private final Provider<ManeuverLayer> maneuverLayerProvider;

  private final Provider<JobLayer> jobLayerProvider;

  private final Provider<StopLayer> stopLayerProvider;

  private final Provider<NearestNeighbourLayer> nearestNeighbourLayerProvider;

  private final Provider<StopCorrectionLayer> stopCorrectionLayerProvider;

  private final Provider<AddStopLayer> addStopLayerProvider;

  private final Provider<TrafficLayer> trafficLayerProvider;

  private final Provider<ClosureSelectionMapLayer> closureSelectionMapLayerProvider;

  private final Provider<AnchorTargetLayer> anchorLayerProvider;

  private final Provider<TurnArrowLayer> turnArrowLayerProvider;

  private final Provider<DirectionArrowLayer> directionArrowLayerProvider;

  private final Provider<MapLayer> debugLocationLayerProvider;

  /**
   * When this provider is backed by providePreloadedRoutesLayer, resolving it is what registers
   * the layer's navigation listeners.
   */
  private final Provider<PreloadedRoutesLayer> preloadedRoutesLayerProvider;

  private final Provider<FuelStationLayer> fuelStationLayerProvider;

  /**
   * Stores the module and twenty providers without resolving anything. Every provider must be
   * non-null, since get() calls each one unconditionally.
   */
  public MapActivityModule_ProvideMapLayersFactory(
      MapActivityModule module,
      Provider<TrafficEventLayer> trafficEventLayerProvider,
      Provider<MapboxRouteLayer> routeLayerProvider,
      Provider<LocationTrailLayer> locationTrailLayerProvider,
      Provider<EnforcementLayer> enforcementLayerProvider,
      Provider<LocationLayer> locationLayerProvider,
      Provider<TicketLocationLayer> ticketLocationLayerProvider,
      Provider<ManeuverLayer> maneuverLayerProvider,
      Provider<JobLayer> jobLayerProvider,
      Provider<StopLayer> stopLayerProvider,
      Provider<NearestNeighbourLayer> nearestNeighbourLayerProvider,
      Provider<StopCorrectionLayer> stopCorrectionLayerProvider,
      Provider<AddStopLayer> addStopLayerProvider,
      Provider<TrafficLayer> trafficLayerProvider,
      Provider<ClosureSelectionMapLayer> closureSelectionMapLayerProvider,
      Provider<AnchorTargetLayer> anchorLayerProvider,
      Provider<TurnArrowLayer> turnArrowLayerProvider,
      Provider<DirectionArrowLayer> directionArrowLayerProvider,
      Provider<MapLayer> debugLocationLayerProvider,
      Provider<PreloadedRoutesLayer> preloadedRoutesLayerProvider,
      Provider<FuelStationLayer> fuelStationLayerProvider) {
    this.module = module;
    this.trafficEventLayerProvider = trafficEventLayerProvider;
    this.routeLayerProvider = routeLayerProvider;
    this.locationTrailLayerProvider = locationTrailLayerProvider;
    this.enforcementLayerProvider = enforcementLayerProvider;
    this.locationLayerProvider = locationLayerProvider;
    this.ticketLocationLayerProvider = ticketLocationLayerProvider;
    this.maneuverLayerProvider = maneuverLayerProvider;
    this.jobLayerProvider = jobLayerProvider;
    this.stopLayerProvider = stopLayerProvider;
    this.nearestNeighbourLayerProvider = nearestNeighbourLayerProvider;
    this.stopCorrectionLayerProvider = stopCorrectionLayerProvider;
    this.addStopLayerProvider = addStopLayerProvider;
    this.trafficLayerProvider = trafficLayerProvider;
    this.closureSelectionMapLayerProvider = closureSelectionMapLayerProvider;
    this.anchorLayerProvider = anchorLayerProvider;
    this.turnArrowLayerProvider = turnArrowLayerProvider;
    this.directionArrowLayerProvider = directionArrowLayerProvider;
    this.debugLocationLayerProvider = debugLocationLayerProvider;
    this.preloadedRoutesLayerProvider = preloadedRoutesLayerProvider;
    this.fuelStationLayerProvider = fuelStationLayerProvider;
  }

  /**
   * Resolves all twenty providers before the module runs, in argument order from the traffic event
   * layer to the fuel station layer. Every layer is therefore built even when the hide setting
   * makes the module return an empty list, and the unused location layer is built too. Each call
   * reads the preferences anew and returns a new list; this class caches nothing. Example: with
   * debug location on and hiding off, nineteen layers go in, and the regular location layer,
   * though resolved, is dropped.
   */
  @Override
  public List<MapLayer> get() {
    return provideMapLayers(
        module,
        trafficEventLayerProvider.get(),
        routeLayerProvider.get(),
        locationTrailLayerProvider.get(),
        enforcementLayerProvider.get(),
        locationLayerProvider.get(),
        ticketLocationLayerProvider.get(),
        maneuverLayerProvider.get(),
        jobLayerProvider.get(),
        stopLayerProvider.get(),
        nearestNeighbourLayerProvider.get(),
        stopCorrectionLayerProvider.get(),
        addStopLayerProvider.get(),
        trafficLayerProvider.get(),
        closureSelectionMapLayerProvider.get(),
        anchorLayerProvider.get(),
        turnArrowLayerProvider.get(),
        directionArrowLayerProvider.get(),
        debugLocationLayerProvider.get(),
        preloadedRoutesLayerProvider.get(), fuelStationLayerProvider.get());
  }

  /**
   * Mirrors the constructor argument for argument and, like it, resolves nothing.
   */
  public static MapActivityModule_ProvideMapLayersFactory create(
      MapActivityModule module,
      Provider<TrafficEventLayer> trafficEventLayerProvider,
      Provider<MapboxRouteLayer> routeLayerProvider,
      Provider<LocationTrailLayer> locationTrailLayerProvider,
      Provider<EnforcementLayer> enforcementLayerProvider,
      Provider<LocationLayer> locationLayerProvider,
      Provider<TicketLocationLayer> ticketLocationLayerProvider,
      Provider<ManeuverLayer> maneuverLayerProvider,
      Provider<JobLayer> jobLayerProvider,
      Provider<StopLayer> stopLayerProvider,
      Provider<NearestNeighbourLayer> nearestNeighbourLayerProvider,
      Provider<StopCorrectionLayer> stopCorrectionLayerProvider,
      Provider<AddStopLayer> addStopLayerProvider,
      Provider<TrafficLayer> trafficLayerProvider,
      Provider<ClosureSelectionMapLayer> closureSelectionMapLayerProvider,
      Provider<AnchorTargetLayer> anchorLayerProvider,
      Provider<TurnArrowLayer> turnArrowLayerProvider,
      Provider<DirectionArrowLayer> directionArrowLayerProvider,
      Provider<MapLayer> debugLocationLayerProvider,
      Provider<PreloadedRoutesLayer> preloadedRoutesLayerProvider,
      Provider<FuelStationLayer> fuelStationLayerProvider) {
    return new MapActivityModule_ProvideMapLayersFactory(
        module,
        trafficEventLayerProvider,
        routeLayerProvider,
        locationTrailLayerProvider,
        enforcementLayerProvider,
        locationLayerProvider,
        ticketLocationLayerProvider,
        maneuverLayerProvider,
        jobLayerProvider,
        stopLayerProvider,
        nearestNeighbourLayerProvider,
        stopCorrectionLayerProvider,
        addStopLayerProvider,
        trafficLayerProvider,
        closureSelectionMapLayerProvider,
        anchorLayerProvider,
        turnArrowLayerProvider,
        directionArrowLayerProvider,
        debugLocationLayerProvider,
        preloadedRoutesLayerProvider, fuelStationLayerProvider);
  }

  /** Proxies {@link MapActivityModule#provideMapLayers(TrafficEventLayer, MapboxRouteLayer, LocationTrailLayer, EnforcementLayer, LocationLayer, TicketLocationLayer, ManeuverLayer, JobLayer, StopLayer, NearestNeighbourLayer, StopCorrectionLayer, AddStopLayer, TrafficLayer, ClosureSelectionMapLayer, AnchorTargetLayer, TurnArrowLayer, DirectionArrowLayer, MapLayer, PreloadedRoutesLayer, FuelStationLayer)}. */
  public static List<MapLayer> provideMapLayers(
      MapActivityModule instance,
      TrafficEventLayer trafficEventLayer,
      MapboxRouteLayer routeLayer,
      LocationTrailLayer locationTrailLayer,
      EnforcementLayer enforcementLayer,
      LocationLayer locationLayer,
      TicketLocationLayer ticketLocationLayer,
      ManeuverLayer maneuverLayer,
      JobLayer jobLayer,
      StopLayer stopLayer,
      NearestNeighbourLayer nearestNeighbourLayer,
      StopCorrectionLayer stopCorrectionLayer,
      AddStopLayer addStopLayer,
      TrafficLayer trafficLayer,
      ClosureSelectionMapLayer closureSelectionMapLayer,
      AnchorTargetLayer anchorLayer,
      TurnArrowLayer turnArrowLayer,
      DirectionArrowLayer directionArrowLayer,
      MapLayer debugLocationLayer,
      PreloadedRoutesLayer preloadedRoutesLayer, FuelStationLayer fuelStationLayer) {
    // Only the list reference is null-checked. The empty list from the hide setting passes, and
    // the elements are not inspected.
    return Preconditions.checkNotNullFromProvides(
        instance.provideMapLayers(
            trafficEventLayer,
            routeLayer,
            locationTrailLayer,
            enforcementLayer,
            locationLayer,
            ticketLocationLayer,
            maneuverLayer,
            jobLayer,
            stopLayer,
            nearestNeighbourLayer,
            stopCorrectionLayer,
            addStopLayer,
            trafficLayer,
            closureSelectionMapLayer,
            anchorLayer,
            turnArrowLayer,
            directionArrowLayer,
            debugLocationLayer,
            preloadedRoutesLayer, fuelStationLayer));
  }
}
