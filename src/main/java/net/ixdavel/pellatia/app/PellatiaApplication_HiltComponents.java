/*
 * Wires the app's dependency graph for Dagger as a tree of components, each a child of the one
 * whose builder module lists it. SingletonC is the root and installs the app's feature modules. It
 * installs the builder modules for ActivityRetainedC and ServiceC. ActivityRetainedC installs the
 * builder modules for ActivityC and ViewModelC, ActivityC does so for FragmentC and ViewC, and
 * FragmentC does so for ViewWithFragmentC. Each child sees its own bindings plus every ancestor's.
 * A fragment injected through FragmentC can therefore use bindings from FragmentC, ActivityC,
 * ActivityRetainedC and SingletonC, but none from the sibling ViewC or from ViewModelC. Each
 * child's builder is bound to a Hilt builder type, so code holding a parent component can create a
 * child.
 */
package net.ixdavel.pellatia.app;

import com.ixdavel.pellatia.neighbour.NearestNeighbourModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import net.ixdavel.pellatia.account.AccountModule;
import net.ixdavel.pellatia.activity.MapActivity_GeneratedInjector;
import net.ixdavel.pellatia.activity.SplashActivity_GeneratedInjector;
import net.ixdavel.pellatia.app.logging.LoggingModule;
import net.ixdavel.pellatia.app.network.NetworkModule;
import net.ixdavel.pellatia.audio.AudioModule;
import net.ixdavel.pellatia.businesshours.BusinessHoursActivity_GeneratedInjector;
import net.ixdavel.pellatia.correction.StopCorrectionActivity_GeneratedInjector;
import net.ixdavel.pellatia.correction.StopCorrectionFragment_GeneratedInjector;
import net.ixdavel.pellatia.correction.StopCorrectionModule;
import net.ixdavel.pellatia.courier.communication.CourierClientModule;
import net.ixdavel.pellatia.features.FeatureConfigModule;
import net.ixdavel.pellatia.feedback.FeedbackModule;
import net.ixdavel.pellatia.feedback.closures.ui.ClosureSelectionFragment_GeneratedInjector;
import net.ixdavel.pellatia.feedback.zendesk.ZendeskModule;
import net.ixdavel.pellatia.fuelstation.FuelStationModule;
import net.ixdavel.pellatia.growl.GrowlModule;
import net.ixdavel.pellatia.growls.CheckpointGrowlModule;
import net.ixdavel.pellatia.growls.StopGrowlFragment_GeneratedInjector;
import net.ixdavel.pellatia.location.LocationModule;
import net.ixdavel.pellatia.location.beacon.BeaconCalculatorsModule;
import net.ixdavel.pellatia.location.beacon.BeaconDiscoveryModule;
import net.ixdavel.pellatia.location.beacon.BeaconLocationModule;
import net.ixdavel.pellatia.location.beacon.provider.BeaconInfoModule;
import net.ixdavel.pellatia.login.LoginActivity_GeneratedInjector;
import net.ixdavel.pellatia.login.LoginModule;
import net.ixdavel.pellatia.map.MapModule;
import net.ixdavel.pellatia.mapbox.MapboxMapModule;
import net.ixdavel.pellatia.message.MessageModule;
import net.ixdavel.pellatia.navigation.NavigationLocationService_GeneratedInjector;
import net.ixdavel.pellatia.navigation.NavigationModule;
import net.ixdavel.pellatia.navigation.camera.CameraModule;
import net.ixdavel.pellatia.navigation.emergencylane.EmergencyLaneWarningModule;
import net.ixdavel.pellatia.navigation.enforcement.EnforcementModule;
import net.ixdavel.pellatia.navigation.idle.IdleWatcherModule;
import net.ixdavel.pellatia.navigation.info.NavigationInfoFragment_GeneratedInjector;
import net.ixdavel.pellatia.navigation.statistics.SpeedStatisticsModule;
import net.ixdavel.pellatia.navigation.traffic.TrafficModule;
import net.ixdavel.pellatia.preferences.AppearancePreferencesFragment_GeneratedInjector;
import net.ixdavel.pellatia.preferences.AudioPreferencesFragment_GeneratedInjector;
import net.ixdavel.pellatia.preferences.LegalPreferencesFragment_GeneratedInjector;
import net.ixdavel.pellatia.preferences.NavigationPreferencesFragment_GeneratedInjector;
import net.ixdavel.pellatia.preferences.OverviewPreferencesFragment_GeneratedInjector;
import net.ixdavel.pellatia.purchase.PurchaseModule;
import net.ixdavel.pellatia.purchase.fragments.InAppPurchasesFragment_GeneratedInjector;
import net.ixdavel.pellatia.reporting.ReportModule;
import net.ixdavel.pellatia.search.CourierSearchFragment_GeneratedInjector;
import net.ixdavel.pellatia.search.CourierSearchModule;
import net.ixdavel.pellatia.search.PlaceProviderModule;
import net.ixdavel.pellatia.search.SearchActivity_GeneratedInjector;
import net.ixdavel.pellatia.search.SearchFragment_GeneratedInjector;
import net.ixdavel.pellatia.search.scan.ScanShipmentFragment_GeneratedInjector;
import net.ixdavel.pellatia.security.AuthenticationModule;
import net.ixdavel.pellatia.speech.VoiceInstructionsModule;
import net.ixdavel.pellatia.telemetry.TelemetryModule;
import net.ixdavel.pellatia.theming.ThemeModule;
import net.ixdavel.pellatia.thesis.ThesisModule;
import net.ixdavel.pellatia.tour.EmptyTourFragment_GeneratedInjector;
import net.ixdavel.pellatia.tour.TourFragment_GeneratedInjector;
import net.ixdavel.pellatia.traffic.events.TrafficEventFragment_GeneratedInjector;
import net.ixdavel.pellatia.traffic.events.TrafficEventModule;
import net.ixdavel.pellatia.traffic.events.rating.RatingModule;
import net.ixdavel.pellatia.update.AppUpdateModule;
import net.ixdavel.pellatia.wizard.TourWizardModule;
import net.ixdavel.pellatia.wizard.WizardActivity_GeneratedInjector;
import net.ixdavel.pellatia.wizard.steps.add.AddStopStepModule;
import net.ixdavel.pellatia.wizard.steps.anchors.AnchorModule;
import net.ixdavel.pellatia.wizard.steps.breaks.BreakInputModule;
import net.ixdavel.pellatia.wizard.steps.correction.CorrectionModule;
import net.ixdavel.pellatia.wizard.steps.destination.DestinationStepModule;
import net.ixdavel.pellatia.wizard.steps.firststop.FirstStopModule;

/**
 * Serves only as a namespace for the nested component and module types; none of its members keep
 * state.
 */
public final class PellatiaApplication_HiltComponents {
  /**
   * The private constructor stops instances from being made; only the nested types are used.
   */
  private PellatiaApplication_HiltComponents() {
  }

  /**
   * Lists every module whose bindings enter the root graph. The order of entries does not matter,
   * but Dagger rejects the build if two modules bind the same key. Unqualified names with no
   * import, such as CourierModule, BaseApplicationModule and PersistenceModule, resolve to this
   * package. The second CourierModule is written with its full package name so the two classes
   * with the same simple name can both be listed.
   */
  @Component(
      modules = {
          AccountModule.class,
          AddStopStepModule.class,
          AnchorModule.class,
          AppUpdateModule.class,
          ApplicationContextModule.class,
          AudioModule.class,
          AuthenticationModule.class,
          BaseApplicationModule.class,
          BaseMapActivityModule.class,
          BeaconCalculatorsModule.class,
          BeaconDiscoveryModule.class,
          BeaconInfoModule.class,
          BeaconLocationModule.class,
          BreakInputModule.class,
          CameraModule.class,
          CheckpointGrowlModule.class,
          CorrectionModule.class,
          CourierClientModule.class,
          CourierModule.class,
          net.ixdavel.pellatia.trip.CourierModule.class,
          CourierSearchModule.class,
          DestinationStepModule.class,
          EmergencyLaneWarningModule.class,
          EnforcementModule.class,
          FeatureConfigModule.class,
          FeedbackModule.class,
          FirstStopModule.class,
          FuelStationModule.class,
          GrowlModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          IdleWatcherModule.class,
          LocationModule.class,
          LoggingModule.class,
          LoginModule.class,
          MapActivityModule.class,
          MapModule.class,
          MapboxMapModule.class,
          MessageModule.class,
          NavigationModule.class,
          NearestNeighbourModule.class,
          NetworkModule.class,
          PellatiaApplicationModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          PersistenceModule.class,
          PlaceProviderModule.class,
          PurchaseModule.class,
          RatingModule.class,
          ReportModule.class,
          SpeedStatisticsModule.class,
          StopCorrectionModule.class,
          TelemetryModule.class,
          ThemeModule.class,
          ThesisModule.class,
          TourWizardModule.class,
          TrafficEventModule.class,
          TrafficModule.class,
          VoiceInstructionsModule.class,
          ZendeskModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements PellatiaApplication_GeneratedInjector,
      SingletonComponent,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      GeneratedComponent,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint {
  }

  /**
   * Installed only in SingletonC, so ActivityRetainedC becomes a direct child of the root and can
   * use every singleton binding.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  abstract interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Declares ServiceC as a child of SingletonC, which installs this module; services get their
   * component from the builder bound here.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  abstract interface ServiceCBuilderModule {
    /**
     * Lets code that asks for the generic ServiceComponentBuilder receive the builder Dagger makes
     * for ServiceC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, not in the root, so each ActivityC is created under an
   * ActivityRetainedC instance and sees its retained-scoped bindings.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  abstract interface ActivityCBuilderModule {
    /**
     * Exposes ActivityC's builder under the Hilt builder type that ActivityRetainedC's entry point
     * provides.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC. ViewModels
   * can reach retained and singleton bindings but not activity bindings.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  abstract interface ViewModelCBuilderModule {
    /**
     * Maps the Hilt ViewModel builder type onto the builder Dagger creates for ViewModelC.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so views are built under an activity without any fragment in their
   * chain of parents.
   */
  @dagger.Module(subcomponents = ViewC.class)
  abstract interface ViewCBuilderModule {
    /**
     * Requests for ViewComponentBuilder are answered with ViewC's builder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, so every FragmentC is created beneath one ActivityC and shares that
   * activity's bindings.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  abstract interface FragmentCBuilderModule {
    /**
     * Lets the fragment manager entry point on ActivityC hand out FragmentC builders under the
     * Hilt type.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed only in FragmentC, so a ViewWithFragmentC always has a fragment component and, above
   * it, an activity component among its ancestors.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Maps the Hilt view-with-fragment builder type onto ViewWithFragmentC's builder.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Dagger implements this builder. Because it extends ActivityRetainedComponentBuilder, the
    // @Binds above can expose it under that type.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Has no modules of its own and no scope annotation, so it adds no scoped bindings; it mainly
   * injects NavigationLocationService from the root's bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      NavigationLocationService_GeneratedInjector,
      GeneratedComponent {
    /**
     * Dagger implements this builder; ServiceCBuilderModule publishes it as a
     * ServiceComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * The activity modules and both builder modules are installed here. As a result, each activity
   * listed among the injector interfaces can have its fragments, its views and its default
   * ViewModel factory resolved from the same component.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      MapActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      BusinessHoursActivity_GeneratedInjector,
      StopCorrectionActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      SearchActivity_GeneratedInjector,
      WizardActivity_GeneratedInjector,
      GeneratedComponent {
    // Implemented by Dagger and bound as ActivityComponentBuilder inside ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Installs only the builder module for ViewWithFragmentC. Every fragment listed among the
   * interfaces is injected from this component and its activity, retained and singleton ancestors.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      StopCorrectionFragment_GeneratedInjector,
      ClosureSelectionFragment_GeneratedInjector,
      StopGrowlFragment_GeneratedInjector,
      NavigationInfoFragment_GeneratedInjector,
      AppearancePreferencesFragment_GeneratedInjector,
      AudioPreferencesFragment_GeneratedInjector,
      LegalPreferencesFragment_GeneratedInjector,
      NavigationPreferencesFragment_GeneratedInjector,
      OverviewPreferencesFragment_GeneratedInjector,
      InAppPurchasesFragment_GeneratedInjector,
      CourierSearchFragment_GeneratedInjector,
      SearchFragment_GeneratedInjector,
      ScanShipmentFragment_GeneratedInjector,
      EmptyTourFragment_GeneratedInjector,
      TourFragment_GeneratedInjector,
      TrafficEventFragment_GeneratedInjector,
      GeneratedComponent {
    /**
     * Dagger implements this builder; FragmentCBuilderModule binds it as a
     * FragmentComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Has no modules and no scope annotation, so it resolves everything from ActivityC and the
   * components above it.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * Exposed as ViewComponentBuilder through ViewCBuilderModule in ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Its one module is installed here so that it resolves against ActivityRetainedC and the root,
   * never against an ActivityC.
   */
  @Subcomponent(
      modules = HiltWrapper_HiltViewModelFactory_ViewModelModule.class
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * Exposed as ViewModelComponentBuilder through ViewModelCBuilderModule in ActivityRetainedC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Has no modules; bindings are inherited from FragmentC, ActivityC, ActivityRetainedC and
   * SingletonC, in that order of nearness.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Exposed as ViewWithFragmentComponentBuilder through the builder module that FragmentC
     * installs.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
