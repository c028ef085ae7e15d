/*
 * Dagger factory for CreateClosureReportWorkflow. It holds one Provider for each of the workflow's
 * seven constructor arguments. get() resolves all seven in the order of the module method's
 * parameters and passes them, together with the module, to the static
 * providesClosureReportWorkflow. That static method calls the module and throws a
 * NullPointerException if the module returns null. No instance is kept, so each get() gives a new
 * workflow.
 */
package net.ixdavel.pellatia.feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.feedback.closures.CreateClosureReportWorkflow;
import net.ixdavel.pellatia.map.infrastructure.MapViewProvider;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler;
import net.ixdavel.pellatia.map.infrastructure.screenshot.ScreenshotCreator;

public final class FeedbackModule_ProvidesClosureReportWorkflowFactory
    implements Factory<CreateClosureReportWorkflow> {
  private final FeedbackModule module;

  private final Provider<FeedbackController> feedbackControllerProvider;

  /**
   * Named like the type it supplies, but this field holds a Provider of MapViewProvider, and get()
   * unwraps it into the workflow's MapViewProvider argument.
   */
  private final Provider<MapViewProvider> mapViewProvider;

  /**
   * Same pattern: a Provider whose get() yields the CurrentActivityProvider.
   */
  private final Provider<CurrentActivityProvider> currentActivityProvider;

  /**
   * A Provider whose get() yields the ContextProvider.
   */
  private final Provider<ContextProvider> contextProvider;

  private final Provider<CameraHandler> cameraHandlerProvider;

  private final Provider<FeedbackHandler> feedbackHandlerProvider;

  private final Provider<ScreenshotCreator> screenshotCreatorProvider;

  public FeedbackModule_ProvidesClosureReportWorkflowFactory(
      FeedbackModule module,
      Provider<FeedbackController> feedbackControllerProvider,
      Provider<MapViewProvider> mapViewProvider,
      Provider<CurrentActivityProvider> currentActivityProvider,
      Provider<ContextProvider> contextProvider,
      Provider<CameraHandler> cameraHandlerProvider,
      Provider<FeedbackHandler> feedbackHandlerProvider,
      Provider<ScreenshotCreator> screenshotCreatorProvider) {
    this.module = module;
    this.feedbackControllerProvider = feedbackControllerProvider;
    this.mapViewProvider = mapViewProvider;
    this.currentActivityProvider = currentActivityProvider;
    this.contextProvider = contextProvider;
    this.cameraHandlerProvider = cameraHandlerProvider;
    this.feedbackHandlerProvider = feedbackHandlerProvider;
    this.screenshotCreatorProvider = screenshotCreatorProvider;
  }

  @Override
  public CreateClosureReportWorkflow get() {
    // Arguments are resolved left to right, so the providers are asked in this order: controller,
    // map view, current activity, context, camera, feedback handler, screenshot creator. An
    // exception from any one of them stops the rest.
    return providesClosureReportWorkflow(
        module,
        feedbackControllerProvider.get(),
        mapViewProvider.get(),
        currentActivityProvider.get(),
        contextProvider.get(),
        cameraHandlerProvider.get(),
        feedbackHandlerProvider.get(),
        screenshotCreatorProvider.get());
  }

  /**
   * Takes the same eight values as the constructor and only forwards them.
   */
  public static FeedbackModule_ProvidesClosureReportWorkflowFactory create(
      FeedbackModule module,
      Provider<FeedbackController> feedbackControllerProvider,
      Provider<MapViewProvider> mapViewProvider,
      Provider<CurrentActivityProvider> currentActivityProvider,
      Provider<ContextProvider> contextProvider,
      Provider<CameraHandler> cameraHandlerProvider,
      Provider<FeedbackHandler> feedbackHandlerProvider,
      Provider<ScreenshotCreator> screenshotCreatorProvider) {
    return new FeedbackModule_ProvidesClosureReportWorkflowFactory(
        module,
        feedbackControllerProvider,
        mapViewProvider,
        currentActivityProvider,
        contextProvider,
        cameraHandlerProvider,
        feedbackHandlerProvider,
        screenshotCreatorProvider);
  }

  /**
   * Skips the providers: callers pass the seven resolved dependencies themselves.
   */
  public static CreateClosureReportWorkflow providesClosureReportWorkflow(
      FeedbackModule instance,
      FeedbackController feedbackController,
      MapViewProvider mapViewProvider,
      CurrentActivityProvider currentActivityProvider,
      ContextProvider contextProvider,
      CameraHandler cameraHandler,
      FeedbackHandler feedbackHandler,
      ScreenshotCreator screenshotCreator) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesClosureReportWorkflow(
            feedbackController,
            mapViewProvider,
            currentActivityProvider,
            contextProvider,
            cameraHandler,
            feedbackHandler,
            screenshotCreator));
  }
}
