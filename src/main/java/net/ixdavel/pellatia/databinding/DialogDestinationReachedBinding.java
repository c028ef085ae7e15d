/*
 * Binds the dialog_destination_reached layout, a LinearLayout root with twelve required children.
 * These are TextViews for overall time, traveled distance, time difference, a greeting, a close
 * control and three others, plus a RatingBar, a Guideline and two containers. bind looks them up
 * one after another in constructor-argument order and leaves the labeled block at the first absent
 * id. Only one missing view is reported per call, even when several are gone. inflate and bind
 * share that path, and the holder's only state is the final fields, set once by the private
 * constructor.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

/**
 * Each public field is non-null after construction, so callers can use them without null checks.
 */
public final class DialogDestinationReachedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonWrapper;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView dialogOverallTime;

  @NonNull
  public final TextView dialogTraveledDistance;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView greetingText;

  /**
   * A Guideline is a View, so it is found by id like the other children. Removing it from the
   * layout breaks binding just as a missing text would.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final RatingBar starRatingBar;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView timeDiff;

  /**
   * Private, so bind is the only caller. bind passes arguments only after all twelve lookups have
   * succeeded.
   */
  private DialogDestinationReachedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonWrapper, @NonNull TextView closeButton,
      @NonNull TextView dialogOverallTime, @NonNull TextView dialogTraveledDistance,
      @NonNull FrameLayout frameLayout, @NonNull TextView greetingText,
      @NonNull Guideline guideline3, @NonNull RatingBar starRatingBar, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView7, @NonNull TextView timeDiff) {
    this.rootView = rootView;
    this.buttonWrapper = buttonWrapper;
    this.closeButton = closeButton;
    this.dialogOverallTime = dialogOverallTime;
    this.dialogTraveledDistance = dialogTraveledDistance;
    this.frameLayout = frameLayout;
    this.greetingText = greetingText;
    this.guideline3 = guideline3;
    this.starRatingBar = starRatingBar;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView7 = textView7;
    this.timeDiff = timeDiff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDestinationReachedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDestinationReachedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is left to the addView below, when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_destination_reached, parent, false);
    // With attachToParent true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDestinationReachedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Each step assigns id before its lookup, so when the block is left early, id names the view
    // that was missing.
    missingId: {
      id = R.id.buttonWrapper;
      LinearLayout buttonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buttonWrapper == null) {
        break missingId;
      }

      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialogOverallTime;
      TextView dialogOverallTime = ViewBindings.findChildViewById(rootView, id);
      if (dialogOverallTime == null) {
        break missingId;
      }

      id = R.id.dialogTraveledDistance;
      TextView dialogTraveledDistance = ViewBindings.findChildViewById(rootView, id);
      if (dialogTraveledDistance == null) {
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

      id = R.id.guideline3;
      // The lookup assigns to a Guideline variable, so a view with this id of another type fails
      // with ClassCastException instead of a null check.
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.starRatingBar;
      RatingBar starRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (starRatingBar == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.timeDiff;
      TextView timeDiff = ViewBindings.findChildViewById(rootView, id);
      if (timeDiff == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout top view, and all twelve children are known to be
      // non-null at this point.
      return new DialogDestinationReachedBinding((LinearLayout) rootView, buttonWrapper, closeButton,
          dialogOverallTime, dialogTraveledDistance, frameLayout, greetingText, guideline3,
          starRatingBar, textView4, textView5, textView7, timeDiff);
    }
    // If, say, starRatingBar and timeDiff are both missing, id was last set to starRatingBar's id
    // before the break. Only that name appears in the message, and fixing it would then expose
    // timeDiff on the next run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
