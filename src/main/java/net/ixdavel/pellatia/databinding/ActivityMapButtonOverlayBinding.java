/*
 * Maps the views of the activity_map_button_overlay layout to typed, final fields. It can be
 * inflated on its own, and ActivityMapBinding.bind also builds it from the overlay view, so any
 * exception thrown here propagates through that call. bind checks fourteen ids in a fixed order,
 * and all of them are required. Four of them (continueNavigationButton, speedLimitEu, speedLimitUs
 * and speedViewWrapper) are wrapped in their own nested bindings, each bound as soon as its view
 * is found.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.tour.TourMapButton;
import net.ixdavel.pellatia.ui.view.CenterPositionMapButton;
import net.ixdavel.pellatia.ui.view.RouteMapButton;

public final class ActivityMapButtonOverlayBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; the root itself is not looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the id center_position_button_wrapper; snake_case ids such as this one map to
   * camelCase field names.
   */
  @NonNull
  public final CenterPositionMapButton centerPositionButtonWrapper;

  /**
   * Nested binding over the continueNavigationButton view; callers reach its inner views through
   * it.
   */
  @NonNull
  public final ContinueNavigationButtonBinding continueNavigationButton;

  @NonNull
  public final LinearLayout laneAssistEntryContainer;

  @NonNull
  public final ConstraintLayout laneAssistWrapper;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final ImageView negativeRating;

  @NonNull
  public final ImageView positiveRating;

  @NonNull
  public final ImageView reportBadge;

  @NonNull
  public final RouteMapButton routeOverviewButtonWrapper;

  /**
   * Both speed-limit bindings are required together, so bind fails if either view is absent from
   * the layout.
   */
  @NonNull
  public final SpeedLimitEuViewBinding speedLimitEu;

  @NonNull
  public final SpeedLimitUsViewBinding speedLimitUs;

  @NonNull
  public final SpeedViewBinding speedViewWrapper;

  @NonNull
  public final AppCompatTextView streetNameText;

  @NonNull
  public final TourMapButton tripOverviewButtonWrapper;

  private ActivityMapButtonOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull CenterPositionMapButton centerPositionButtonWrapper,
      @NonNull ContinueNavigationButtonBinding continueNavigationButton,
      @NonNull LinearLayout laneAssistEntryContainer,
      @NonNull ConstraintLayout laneAssistWrapper, @NonNull ConstraintLayout linearLayout,
      @NonNull ImageView negativeRating, @NonNull ImageView positiveRating,
      @NonNull ImageView reportBadge, @NonNull RouteMapButton routeOverviewButtonWrapper,
      @NonNull SpeedLimitEuViewBinding speedLimitEu,
      @NonNull SpeedLimitUsViewBinding speedLimitUs, @NonNull SpeedViewBinding speedViewWrapper,
      @NonNull AppCompatTextView streetNameText, @NonNull TourMapButton tripOverviewButtonWrapper) {
    this.rootView = rootView;
    this.centerPositionButtonWrapper = centerPositionButtonWrapper;
    this.continueNavigationButton = continueNavigationButton;
    this.laneAssistEntryContainer = laneAssistEntryContainer;
    this.laneAssistWrapper = laneAssistWrapper;
    this.linearLayout = linearLayout;
    this.negativeRating = negativeRating;
    this.positiveRating = positiveRating;
    this.reportBadge = reportBadge;
    this.routeOverviewButtonWrapper = routeOverviewButtonWrapper;
    this.speedLimitEu = speedLimitEu;
    this.speedLimitUs = speedLimitUs;
    this.speedViewWrapper = speedViewWrapper;
    this.streetNameText = streetNameText;
    this.tripOverviewButtonWrapper = tripOverviewButtonWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapButtonOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapButtonOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflater returns this layout's root; an attach, if requested, is
    // done by hand.
    View root = inflater.inflate(R.layout.activity_map_button_overlay, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapButtonOverlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null result breaks out with id holding the id that failed; because the lookups run in a
    // fixed order, only the first absent view is reported.
    missingId: {
      id = R.id.center_position_button_wrapper;
      CenterPositionMapButton centerPositionButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (centerPositionButtonWrapper == null) {
        break missingId;
      }

      id = R.id.continueNavigationButton;
      // Only presence is checked here; the nested binding is built from this view on the next
      // line.
      View continueNavigationButton = ViewBindings.findChildViewById(rootView, id);
      if (continueNavigationButton == null) {
        break missingId;
      }
      // If this nested bind throws, the lookups that follow never run.
      ContinueNavigationButtonBinding binding_continueNavigationButton = ContinueNavigationButtonBinding.bind(continueNavigationButton);

      id = R.id.lane_assist_entry_container;
      LinearLayout laneAssistEntryContainer = ViewBindings.findChildViewById(rootView, id);
      if (laneAssistEntryContainer == null) {
        break missingId;
      }

      id = R.id.lane_assist_wrapper;
      ConstraintLayout laneAssistWrapper = ViewBindings.findChildViewById(rootView, id);
      if (laneAssistWrapper == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.negativeRating;
      ImageView negativeRating = ViewBindings.findChildViewById(rootView, id);
      if (negativeRating == null) {
        break missingId;
      }

      id = R.id.positiveRating;
      ImageView positiveRating = ViewBindings.findChildViewById(rootView, id);
      if (positiveRating == null) {
        break missingId;
      }

      id = R.id.reportBadge;
      ImageView reportBadge = ViewBindings.findChildViewById(rootView, id);
      if (reportBadge == null) {
        break missingId;
      }

      id = R.id.routeOverviewButtonWrapper;
      RouteMapButton routeOverviewButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (routeOverviewButtonWrapper == null) {
        break missingId;
      }

      id = R.id.speed_limit_eu;
      View speedLimitEu = ViewBindings.findChildViewById(rootView, id);
      if (speedLimitEu == null) {
        break missingId;
      }
      // The EU and US nested bindings are both built; neither one is optional.
      SpeedLimitEuViewBinding binding_speedLimitEu = SpeedLimitEuViewBinding.bind(speedLimitEu);

      id = R.id.speed_limit_us;
      View speedLimitUs = ViewBindings.findChildViewById(rootView, id);
      if (speedLimitUs == null) {
        break missingId;
      }
      SpeedLimitUsViewBinding binding_speedLimitUs = SpeedLimitUsViewBinding.bind(speedLimitUs);

      id = R.id.speedViewWrapper;
      View speedViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (speedViewWrapper == null) {
        break missingId;
      }
      SpeedViewBinding binding_speedViewWrapper = SpeedViewBinding.bind(speedViewWrapper);

      id = R.id.streetNameText;
      AppCompatTextView streetNameText = ViewBindings.findChildViewById(rootView, id);
      if (streetNameText == null) {
        break missingId;
      }

      id = R.id.tripOverviewButtonWrapper;
      TourMapButton tripOverviewButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (tripOverviewButtonWrapper == null) {
        break missingId;
      }

      // For the four nested layouts, the constructor receives the binding objects, not their root
      // views.
      return new ActivityMapButtonOverlayBinding((ConstraintLayout) rootView,
          centerPositionButtonWrapper, binding_continueNavigationButton, laneAssistEntryContainer,
          laneAssistWrapper, linearLayout, negativeRating, positiveRating, reportBadge,
          routeOverviewButtonWrapper, binding_speedLimitEu, binding_speedLimitUs,
          binding_speedViewWrapper, streetNameText, tripOverviewButtonWrapper);
    }
    // For example, if reportBadge is missing, id still equals R.id.reportBadge, and the name
    // returned is its full package:id/reportBadge form.
    String missingId = rootView.getResources().getResourceName(id);
    // ActivityMapBinding throws the same NullPointerException type, so a caller binding the map
    // layout cannot tell from the type which layout lacked the view; the resource name in the
    // message shows it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
