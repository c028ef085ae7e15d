/*
 * Fills the dependency fields of a SearchActivity from fourteen javax.inject providers, as a
 * Dagger MembersInjector. The providers are stored when the injector is built, and get() is called
 * on them only when injectMembers runs. injectMembers passes each provided value to a matching
 * static inject method that assigns one field on the activity. The static methods can also be
 * called on their own to set a single field without going through a provider.
 */
package net.ixdavel.pellatia.search;

import android.os.Handler;

import dagger.MembersInjector;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.hardware.HardwareValidator;
import net.ixdavel.pellatia.android.base.infrastructure.PlaceDataSource;
import net.ixdavel.pellatia.android.base.permission.PermissionRequestHandler;
import net.ixdavel.pellatia.android.base.style.StyleProvider;
import net.ixdavel.pellatia.android.base.workflow.WorkflowManager;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.features.repo.FeatureConfigRepository;
import net.ixdavel.pellatia.security.AuthenticationController;
import net.ixdavel.pellatia.tour.creation.TourCreator;
import net.ixdavel.pellatia.vehicle.DrivingModeHandler;
import net.ixdavel.pellatia.wizard.workflow.WizardWorkflow;

/**
 * Holds providers rather than values, so each injectMembers call fetches its dependencies again;
 * whether that yields new or shared objects depends on how each provider is scoped.
 */
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<AuthenticationController> authenticationControllerProvider;

  private final Provider<DrivingModeHandler> drivingModeHandlerProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<PellatiaConfig> configProvider;

  private final Provider<TourRepository> tourRepositoryProvider;

  private final Provider<PermissionRequestHandler> permissionRequestHandlerProvider;

  private final Provider<HardwareValidator> hardwareAvailableValidatorProvider;

  private final Provider<StyleProvider> themeProvider;

  private final Provider<TourCreator> tourCreatorProvider;

  private final Provider<PlaceDataSource> placeProvider;

  private final Provider<FeatureConfigRepository> featureConfigRepositoryProvider;

  private final Provider<WorkflowManager> workflowManagerProvider;

  private final Provider<WizardWorkflow> wizardWorkflowProvider;

  /**
   * Only stores the providers; nothing is resolved here, so a null provider goes unnoticed until
   * injectMembers calls get() on it and throws NullPointerException.
   */
  public SearchActivity_MembersInjector(
      Provider<AuthenticationController> authenticationControllerProvider,
      Provider<DrivingModeHandler> drivingModeHandlerProvider, Provider<Executor> executorProvider,
      Provider<Handler> handlerProvider, Provider<PellatiaConfig> configProvider,
      Provider<TourRepository> tourRepositoryProvider,
      Provider<PermissionRequestHandler> permissionRequestHandlerProvider,
      Provider<HardwareValidator> hardwareAvailableValidatorProvider,
      Provider<StyleProvider> themeProvider, Provider<TourCreator> tourCreatorProvider,
      Provider<PlaceDataSource> placeProvider,
      Provider<FeatureConfigRepository> featureConfigRepositoryProvider,
      Provider<WorkflowManager> workflowManagerProvider,
      Provider<WizardWorkflow> wizardWorkflowProvider) {
    this.authenticationControllerProvider = authenticationControllerProvider;
    this.drivingModeHandlerProvider = drivingModeHandlerProvider;
    this.executorProvider = executorProvider;
    this.handlerProvider = handlerProvider;
    this.configProvider = configProvider;
    this.tourRepositoryProvider = tourRepositoryProvider;
    this.permissionRequestHandlerProvider = permissionRequestHandlerProvider;
    this.hardwareAvailableValidatorProvider = hardwareAvailableValidatorProvider;
    this.themeProvider = themeProvider;
    this.tourCreatorProvider = tourCreatorProvider;
    this.placeProvider = placeProvider;
    this.featureConfigRepositoryProvider = featureConfigRepositoryProvider;
    this.workflowManagerProvider = workflowManagerProvider;
    this.wizardWorkflowProvider = wizardWorkflowProvider;
  }

  /**
   * The arguments are positional and must follow the constructor's order; every provider has a
   * different type parameter, so a swapped pair fails to compile.
   */
  public static MembersInjector<SearchActivity> create(
      Provider<AuthenticationController> authenticationControllerProvider,
      Provider<DrivingModeHandler> drivingModeHandlerProvider, Provider<Executor> executorProvider,
      Provider<Handler> handlerProvider, Provider<PellatiaConfig> configProvider,
      Provider<TourRepository> tourRepositoryProvider,
      Provider<PermissionRequestHandler> permissionRequestHandlerProvider,
      Provider<HardwareValidator> hardwareAvailableValidatorProvider,
      Provider<StyleProvider> themeProvider, Provider<TourCreator> tourCreatorProvider,
      Provider<PlaceDataSource> placeProvider,
      Provider<FeatureConfigRepository> featureConfigRepositoryProvider,
      Provider<WorkflowManager> workflowManagerProvider,
      Provider<WizardWorkflow> wizardWorkflowProvider) {
    return new SearchActivity_MembersInjector(authenticationControllerProvider, drivingModeHandlerProvider, executorProvider, handlerProvider, configProvider, tourRepositoryProvider, permissionRequestHandlerProvider, hardwareAvailableValidatorProvider, themeProvider, tourCreatorProvider, placeProvider, featureConfigRepositoryProvider, workflowManagerProvider, wizardWorkflowProvider);
  }

  /**
   * Resolves the providers one by one in the listed order and assigns each result before fetching
   * the next; calling it again on the same activity overwrites every field with freshly fetched
   * values.
   */
  @Override
  public void injectMembers(SearchActivity instance) {
    injectAuthenticationController(instance, authenticationControllerProvider.get());
    injectDrivingModeHandler(instance, drivingModeHandlerProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectHandler(instance, handlerProvider.get());
    injectConfig(instance, configProvider.get());
    injectTourRepository(instance, tourRepositoryProvider.get());
    injectPermissionRequestHandler(instance, permissionRequestHandlerProvider.get());
    injectHardwareAvailableValidator(instance, hardwareAvailableValidatorProvider.get());
    injectThemeProvider(instance, themeProvider.get());
    injectTourCreator(instance, tourCreatorProvider.get());
    injectPlaceProvider(instance, placeProvider.get());
    injectFeatureConfigRepository(instance, featureConfigRepositoryProvider.get());
    injectWorkflowManager(instance, workflowManagerProvider.get());
    injectWizardWorkflow(instance, wizardWorkflowProvider.get());
  }

  /**
   * The static setters write SearchActivity fields directly from this package, so those fields
   * must not be private; each setter assigns whatever it is given, null included.
   */
  public static void injectAuthenticationController(SearchActivity instance,
      AuthenticationController authenticationController) {
    instance.authenticationController = authenticationController;
  }

  public static void injectDrivingModeHandler(SearchActivity instance,
      DrivingModeHandler drivingModeHandler) {
    instance.drivingModeHandler = drivingModeHandler;
  }

  public static void injectExecutor(SearchActivity instance, Executor executor) {
    instance.executor = executor;
  }

  public static void injectHandler(SearchActivity instance, Handler handler) {
    instance.handler = handler;
  }

  public static void injectConfig(SearchActivity instance, PellatiaConfig config) {
    instance.config = config;
  }

  public static void injectTourRepository(SearchActivity instance,
      TourRepository tourRepository) {
    instance.tourRepository = tourRepository;
  }

  public static void injectPermissionRequestHandler(SearchActivity instance,
      PermissionRequestHandler permissionRequestHandler) {
    instance.permissionRequestHandler = permissionRequestHandler;
  }

  public static void injectHardwareAvailableValidator(SearchActivity instance,
      HardwareValidator hardwareAvailableValidator) {
    instance.hardwareAvailableValidator = hardwareAvailableValidator;
  }

  /**
   * The value is a StyleProvider, stored in the activity's themeProvider field.
   */
  public static void injectThemeProvider(SearchActivity instance, StyleProvider themeProvider) {
    instance.themeProvider = themeProvider;
  }

  public static void injectTourCreator(SearchActivity instance, TourCreator tourCreator) {
    instance.tourCreator = tourCreator;
  }

  /**
   * A PlaceDataSource goes into the activity's placeProvider field.
   */
  public static void injectPlaceProvider(SearchActivity instance, PlaceDataSource placeProvider) {
    instance.placeProvider = placeProvider;
  }

  public static void injectFeatureConfigRepository(SearchActivity instance,
      FeatureConfigRepository featureConfigRepository) {
    instance.featureConfigRepository = featureConfigRepository;
  }

  public static void injectWorkflowManager(SearchActivity instance,
      WorkflowManager workflowManager) {
    instance.workflowManager = workflowManager;
  }

  /**
   * Last of the fourteen setters, matching the final call in injectMembers.
   */
  public static void injectWizardWorkflow(SearchActivity instance, WizardWorkflow wizardWorkflow) {
    instance.wizardWorkflow = wizardWorkflow;
  }
}
