/*
 * Binds the navigation info bottom sheet layout, whose root is a LinearLayout. The inflate
 * overloads create the view tree and pass it to bind, which looks up each child by id and stores
 * it in a final field. Fields marked @NonNull are required, and bind throws naming the first one
 * it cannot find. Fields marked @Nullable are looked up without a check and stay null when the
 * layout lacks them. The root is stored twice, as rootView and as activityMapDataSection, and
 * nothing changes after construction.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class ActivityMapNavigationInfoBottomSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object as activityMapDataSection.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by lookup: bind casts the root view itself into this field.
   */
  @NonNull
  public final LinearLayout activityMapDataSection;

  /**
   * Required views like this one are checked in bind before construction, so the field is non-null
   * in any instance.
   */
  @NonNull
  public final TextView arrivalTime;

  /**
   * Optional: this is null whenever the inflated layout has no view with this id, so read it only
   * after a null check.
   */
  @Nullable
  public final TextView arrivalTimeUnit;

  @Nullable
  public final LinearLayout arrivalTimeWrapper;

  @Nullable
  public final FrameLayout bottomBorder;

  @Nullable
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ImageView defaultTurnIcon;

  @Nullable
  public final LinearLayout laneAssistEntryContainer;

  @Nullable
  public final ConstraintLayout laneAssistWrapper;

  @Nullable
  public final LinearLayout linearLayout2;

  @Nullable
  public final LinearLayout linearLayout4;

  @Nullable
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView maneuverDistanceText;

  @Nullable
  public final TextView motorwayShield;

  @NonNull
  public final ImageView optionNavigationButton;

  @Nullable
  public final TextView primaryShield;

  @NonNull
  public final TextView remainingTravelTimeHours;

  @NonNull
  public final TextView remainingTravelTimeHoursUnit;

  @NonNull
  public final TextView remainingTravelTimeMinutes;

  @NonNull
  public final TextView remainingTravelTimeMinutesUnit;

  @NonNull
  public final LinearLayout remainingTravelTimeWrapper;

  /**
   * Declared as a plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View routeInfoPanelTopBorder;

  @NonNull
  public final ImageView stopNavigationButton;

  @Nullable
  public final TextView streetName;

  @Nullable
  public final TextView textView;

  @Nullable
  public final TextView textView8;

  @NonNull
  public final TextView tripDistance;

  @NonNull
  public final LinearLayout tripDistanceWrapper;

  @NonNull
  public final ImageView turnIcon;

  @Nullable
  public final LinearLayout turnInfoWrapper;

  @NonNull
  public final TextView unitDestinationDistanceText;

  @NonNull
  public final TextView unitTurnDistanceText;

  /**
   * Parameters follow field-name order, the same order bind passes them in. Many share the type
   * TextView or LinearLayout, so swapping two of them in that call still compiles but fills the
   * wrong fields.
   */
  private ActivityMapNavigationInfoBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMapDataSection, @NonNull TextView arrivalTime,
      @Nullable TextView arrivalTimeUnit, @Nullable LinearLayout arrivalTimeWrapper,
      @Nullable FrameLayout bottomBorder, @Nullable ConstraintLayout constraintLayout3,
      @NonNull ImageView defaultTurnIcon, @Nullable LinearLayout laneAssistEntryContainer,
      @Nullable ConstraintLayout laneAssistWrapper, @Nullable LinearLayout linearLayout2,
      @Nullable LinearLayout linearLayout4, @Nullable LinearLayout linearLayout5,
      @NonNull TextView maneuverDistanceText, @Nullable TextView motorwayShield,
      @NonNull ImageView optionNavigationButton, @Nullable TextView primaryShield,
      @NonNull TextView remainingTravelTimeHours, @NonNull TextView remainingTravelTimeHoursUnit,
      @NonNull TextView remainingTravelTimeMinutes, @NonNull TextView remainingTravelTimeMinutesUnit,
      @NonNull LinearLayout remainingTravelTimeWrapper, @NonNull View routeInfoPanelTopBorder,
      @NonNull ImageView stopNavigationButton, @Nullable TextView streetName,
      @Nullable TextView textView, @Nullable TextView textView8, @NonNull TextView tripDistance,
      @NonNull LinearLayout tripDistanceWrapper, @NonNull ImageView turnIcon,
      @Nullable LinearLayout turnInfoWrapper, @NonNull TextView unitDestinationDistanceText,
      @NonNull TextView unitTurnDistanceText) {
    this.rootView = rootView;
    this.activityMapDataSection = activityMapDataSection;
    this.arrivalTime = arrivalTime;
    this.arrivalTimeUnit = arrivalTimeUnit;
    this.arrivalTimeWrapper = arrivalTimeWrapper;
    this.bottomBorder = bottomBorder;
    this.constraintLayout3 = constraintLayout3;
    this.defaultTurnIcon = defaultTurnIcon;
    this.laneAssistEntryContainer = laneAssistEntryContainer;
    this.laneAssistWrapper = laneAssistWrapper;
    this.linearLayout2 = linearLayout2;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.maneuverDistanceText = maneuverDistanceText;
    this.motorwayShield = motorwayShield;
    this.optionNavigationButton = optionNavigationButton;
    this.primaryShield = primaryShield;
    this.remainingTravelTimeHours = remainingTravelTimeHours;
    this.remainingTravelTimeHoursUnit = remainingTravelTimeHoursUnit;
    this.remainingTravelTimeMinutes = remainingTravelTimeMinutes;
    this.remainingTravelTimeMinutesUnit = remainingTravelTimeMinutesUnit;
    this.remainingTravelTimeWrapper = remainingTravelTimeWrapper;
    this.routeInfoPanelTopBorder = routeInfoPanelTopBorder;
    this.stopNavigationButton = stopNavigationButton;
    this.streetName = streetName;
    this.textView = textView;
    this.textView8 = textView8;
    this.tripDistance = tripDistance;
    this.tripDistanceWrapper = tripDistanceWrapper;
    this.turnIcon = turnIcon;
    this.turnInfoWrapper = turnInfoWrapper;
    this.unitDestinationDistanceText = unitDestinationDistanceText;
    this.unitTurnDistanceText = unitTurnDistanceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapNavigationInfoBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no layout params are built from the root's XML attributes and
    // the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapNavigationInfoBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, if given, only supplies layout params. Passing attachToParent
    // true requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_map_navigation_info_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapNavigationInfoBottomSheetBinding bind(@NonNull View rootView) {
    // Views without a null check are optional and may be absent from the layout.
    int id;
    // The id holds the id of the required view being looked up, so that after a break the message
    // below can name it.
    missingId: {
      // The root is cast rather than searched for. A root that is not a LinearLayout throws
      // ClassCastException before any child lookup.
      LinearLayout activityMapDataSection = (LinearLayout) rootView;

      // This is the first required lookup. Each required step assigns id before searching, then
      // breaks out of the labelled block on null.
      id = R.id.arrival_time;
      TextView arrivalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      // Optional lookups pass their id straight to findChildViewById and leave id untouched, so a
      // missing optional view can never be the one named in the error.
      TextView arrivalTimeUnit = (TextView) ViewBindings.findChildViewById(rootView, R.id.arrival_time_unit);

      LinearLayout arrivalTimeWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.arrivalTimeWrapper);

      FrameLayout bottomBorder = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.bottomBorder);

      ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.constraintLayout3);

      // Example: with arrival_time present but defaultTurnIcon absent, id is R.id.defaultTurnIcon
      // at the break. The optional misses just before it do not affect the message.
      id = R.id.defaultTurnIcon;
      ImageView defaultTurnIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (defaultTurnIcon == null) {
        break missingId;
      }

      // Both lane-assist containers are optional, so a caller that fills them must check each for
      // null separately.
      LinearLayout laneAssistEntryContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lane_assist_entry_container);

      ConstraintLayout laneAssistWrapper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.lane_assist_wrapper);

      LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout2);

      LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout4);

      LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout5);

      id = R.id.maneuverDistanceText;
      TextView maneuverDistanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maneuverDistanceText == null) {
        break missingId;
      }

      // motorwayShield and primaryShield are both optional, so none, one or both may be null in a
      // bound instance.
      TextView motorwayShield = (TextView) ViewBindings.findChildViewById(rootView, R.id.motorway_shield);

      id = R.id.optionNavigationButton;
      ImageView optionNavigationButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (optionNavigationButton == null) {
        break missingId;
      }

      TextView primaryShield = (TextView) ViewBindings.findChildViewById(rootView, R.id.primary_shield);

      // All four travel-time text views and their wrapper are required, so a layout lacking either
      // the hours or the minutes pair cannot be bound.
      id = R.id.remainingTravelTimeHours;
      TextView remainingTravelTimeHours = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remainingTravelTimeHours == null) {
        break missingId;
      }

      id = R.id.remainingTravelTimeHoursUnit;
      TextView remainingTravelTimeHoursUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remainingTravelTimeHoursUnit == null) {
        break missingId;
      }

      id = R.id.remainingTravelTimeMinutes;
      TextView remainingTravelTimeMinutes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remainingTravelTimeMinutes == null) {
        break missingId;
      }

      id = R.id.remainingTravelTimeMinutesUnit;
      TextView remainingTravelTimeMinutesUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remainingTravelTimeMinutesUnit == null) {
        break missingId;
      }

      id = R.id.remainingTravelTimeWrapper;
      LinearLayout remainingTravelTimeWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (remainingTravelTimeWrapper == null) {
        break missingId;
      }

      id = R.id.routeInfoPanelTopBorder;
      // Left uncast to match the plain View field.
      View routeInfoPanelTopBorder = ViewBindings.findChildViewById(rootView, id);
      if (routeInfoPanelTopBorder == null) {
        break missingId;
      }

      id = R.id.stopNavigationButton;
      ImageView stopNavigationButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stopNavigationButton == null) {
        break missingId;
      }

      // streetName, textView and textView8 are optional, so any of them may be null in the
      // binding.
      TextView streetName = (TextView) ViewBindings.findChildViewById(rootView, R.id.streetName);

      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView);

      TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView8);

      id = R.id.tripDistance;
      TextView tripDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripDistance == null) {
        break missingId;
      }

      id = R.id.tripDistanceWrapper;
      LinearLayout tripDistanceWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tripDistanceWrapper == null) {
        break missingId;
      }

      id = R.id.turnIcon;
      ImageView turnIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (turnIcon == null) {
        break missingId;
      }

      // Optional even though turnIcon above is required, so the icon can exist while this wrapper
      // is null.
      LinearLayout turnInfoWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.turnInfoWrapper);

      id = R.id.unitDestinationDistanceText;
      TextView unitDestinationDistanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unitDestinationDistanceText == null) {
        break missingId;
      }

      id = R.id.unitTurnDistanceText;
      TextView unitTurnDistanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unitTurnDistanceText == null) {
        break missingId;
      }

      // Reached only after every required lookup succeeded; the root goes in twice, as rootView
      // and as activityMapDataSection.
      return new ActivityMapNavigationInfoBottomSheetBinding((LinearLayout) rootView,
          activityMapDataSection, arrivalTime, arrivalTimeUnit, arrivalTimeWrapper, bottomBorder,
          constraintLayout3, defaultTurnIcon, laneAssistEntryContainer, laneAssistWrapper,
          linearLayout2, linearLayout4, linearLayout5, maneuverDistanceText, motorwayShield,
          optionNavigationButton, primaryShield, remainingTravelTimeHours,
          remainingTravelTimeHoursUnit, remainingTravelTimeMinutes, remainingTravelTimeMinutesUnit,
          remainingTravelTimeWrapper, routeInfoPanelTopBorder, stopNavigationButton, streetName,
          textView, textView8, tripDistance, tripDistanceWrapper, turnIcon, turnInfoWrapper,
          unitDestinationDistanceText, unitTurnDistanceText);
    }
    // getResourceName gives the full package:type/entry name of the failing id. Lookups run in
    // declaration order, so only the first missing required view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as an unchecked NullPointerException, so a layout that
    // lacks one fails at bind time rather than when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
