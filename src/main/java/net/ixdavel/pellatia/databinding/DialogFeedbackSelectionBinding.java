/*
 * Binds dialog_feedback_selection, whose LinearLayout root holds the following children: two
 * CardViews, five LinearLayouts named for feedback options, a FrameLayout, a greeting TextView, a
 * theme-selection TextView, and a speed scale made of three TextViews, a LinearLayout and a
 * ConstraintLayout. bind resolves fifteen children by id in declaration order and aborts with a
 * NullPointerException naming the first absent one. settingBottomSheet is not looked up but reuses
 * the root. inflate creates the tree and sends its root through the same bind path, so both entry
 * points enforce identical checks.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class DialogFeedbackSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView feedbackSectionNavigation;

  @NonNull
  public final LinearLayout feedbackSelectionClosure;

  @NonNull
  public final LinearLayout feedbackSelectionHelpCenter;

  @NonNull
  public final LinearLayout feedbackSelectionMapError;

  @NonNull
  public final LinearLayout feedbackSelectionMyTickets;

  @NonNull
  public final LinearLayout feedbackSelectionWriteUs;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView greetingText;

  @NonNull
  public final CardView quickSettingsWrapper;

  /**
   * The same object as rootView; it is never searched for, so it cannot be the cause of a
   * missing-view error.
   */
  @NonNull
  public final LinearLayout settingBottomSheet;

  @NonNull
  public final TextView settingsAppThemeSelectionText;

  @NonNull
  public final TextView speedHigh;

  @NonNull
  public final TextView speedLow;

  @NonNull
  public final TextView speedMiddle;

  @NonNull
  public final LinearLayout speedScale;

  @NonNull
  public final ConstraintLayout speedScaleContainer;

  /**
   * Private; bind calls it only after every lookup has passed, with the root passed both as
   * rootView and as settingBottomSheet.
   */
  private DialogFeedbackSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull CardView feedbackSectionNavigation,
      @NonNull LinearLayout feedbackSelectionClosure,
      @NonNull LinearLayout feedbackSelectionHelpCenter,
      @NonNull LinearLayout feedbackSelectionMapError,
      @NonNull LinearLayout feedbackSelectionMyTickets,
      @NonNull LinearLayout feedbackSelectionWriteUs, @NonNull FrameLayout frameLayout,
      @NonNull TextView greetingText, @NonNull CardView quickSettingsWrapper,
      @NonNull LinearLayout settingBottomSheet,
      @NonNull TextView settingsAppThemeSelectionText, @NonNull TextView speedHigh,
      @NonNull TextView speedLow, @NonNull TextView speedMiddle,
      @NonNull LinearLayout speedScale,
      @NonNull ConstraintLayout speedScaleContainer) {
    this.rootView = rootView;
    this.feedbackSectionNavigation = feedbackSectionNavigation;
    this.feedbackSelectionClosure = feedbackSelectionClosure;
    this.feedbackSelectionHelpCenter = feedbackSelectionHelpCenter;
    this.feedbackSelectionMapError = feedbackSelectionMapError;
    this.feedbackSelectionMyTickets = feedbackSelectionMyTickets;
    this.feedbackSelectionWriteUs = feedbackSelectionWriteUs;
    this.frameLayout = frameLayout;
    this.greetingText = greetingText;
    this.quickSettingsWrapper = quickSettingsWrapper;
    this.settingBottomSheet = settingBottomSheet;
    this.settingsAppThemeSelectionText = settingsAppThemeSelectionText;
    this.speedHigh = speedHigh;
    this.speedLow = speedLow;
    this.speedMiddle = speedMiddle;
    this.speedScale = speedScale;
    this.speedScaleContainer = speedScaleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, and the view is attached solely by the addView
    // below.
    View root = inflater.inflate(R.layout.dialog_feedback_selection, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackSelectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Each step sets id before looking it up, so a break leaves the missing view's id in place for
    // the message after the block.
    missingId: {
      id = R.id.feedback_section_navigation;
      CardView feedbackSectionNavigation = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSectionNavigation == null) {
        break missingId;
      }

      id = R.id.feedback_selection_closure;
      LinearLayout feedbackSelectionClosure = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSelectionClosure == null) {
        break missingId;
      }

      id = R.id.feedback_selection_help_center;
      LinearLayout feedbackSelectionHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSelectionHelpCenter == null) {
        break missingId;
      }

      id = R.id.feedback_selection_map_error;
      LinearLayout feedbackSelectionMapError = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSelectionMapError == null) {
        break missingId;
      }

      id = R.id.feedback_selection_my_tickets;
      LinearLayout feedbackSelectionMyTickets = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSelectionMyTickets == null) {
        break missingId;
      }

      id = R.id.feedback_selection_write_us;
      LinearLayout feedbackSelectionWriteUs = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSelectionWriteUs == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.greetingText;
      TextView greetingText = ViewBindings.findChildViewById(rootView, id);
      if (greetingText == null) {
        break missingId;
      }

      id = R.id.quickSettingsWrapper;
      CardView quickSettingsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (quickSettingsWrapper == null) {
        break missingId;
      }

      // This sits mid-sequence without a lookup. Aliasing the root cannot return null, so the
      // order in which the remaining ids are checked is unchanged. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout settingBottomSheet = (LinearLayout) rootView;

      // id is reassigned here after the alias step. A missing theme text is therefore reported
      // under its own id, not under quickSettingsWrapper's.
      id = R.id.settings_app_theme_selection_text;
      TextView settingsAppThemeSelectionText = ViewBindings.findChildViewById(rootView, id);
      if (settingsAppThemeSelectionText == null) {
        break missingId;
      }

      id = R.id.speed_high;
      TextView speedHigh = ViewBindings.findChildViewById(rootView, id);
      if (speedHigh == null) {
        break missingId;
      }

      id = R.id.speed_low;
      TextView speedLow = ViewBindings.findChildViewById(rootView, id);
      if (speedLow == null) {
        break missingId;
      }

      id = R.id.speed_middle;
      TextView speedMiddle = ViewBindings.findChildViewById(rootView, id);
      if (speedMiddle == null) {
        break missingId;
      }

      id = R.id.speed_scale;
      LinearLayout speedScale = ViewBindings.findChildViewById(rootView, id);
      if (speedScale == null) {
        break missingId;
      }

      // speed_scale_container is the last required child. Once it passes, all fifteen lookups have
      // succeeded and construction follows.
      id = R.id.speed_scale_container;
      ConstraintLayout speedScaleContainer = ViewBindings.findChildViewById(rootView, id);
      if (speedScaleContainer == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. Both casts give the same object, so
      // getRoot() and settingBottomSheet are identical.
      return new DialogFeedbackSelectionBinding((LinearLayout) rootView, feedbackSectionNavigation,
          feedbackSelectionClosure, feedbackSelectionHelpCenter, feedbackSelectionMapError,
          feedbackSelectionMyTickets, feedbackSelectionWriteUs, frameLayout, greetingText,
          quickSettingsWrapper, settingBottomSheet, settingsAppThemeSelectionText, speedHigh,
          speedLow, speedMiddle, speedScale, speedScaleContainer);
    }
    // Example: if quickSettingsWrapper is found but speed_low is not, the loop stops after
    // speed_high and the message ends in net.ixdavel.pellatia:id/speed_low.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
