/*
 * Binds the checkpoint_correct_card_two layout: a CardView root with a LinearLayout, back and save
 * Buttons, and a message and a title TextView, plus the root itself exposed again as
 * correctionCardLocation. inflate hands the new tree to bind, which resolves five children by id
 * and throws NullPointerException naming the first one absent.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class CheckpointCorrectCardTwoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, taken from the root rather than found by id.
   */
  @NonNull
  public final CardView correctionCardLocation;

  @NonNull
  public final LinearLayout locationAlertButtons;

  @NonNull
  public final Button locationCorrectionBack;

  @NonNull
  public final Button locationCorrectionSave;

  @NonNull
  public final TextView stepTwoMessage;

  @NonNull
  public final TextView stepTwoTitle;

  /**
   * Private, so callers outside this class get instances only through bind or inflate.
   */
  private CheckpointCorrectCardTwoBinding(@NonNull CardView rootView,
      @NonNull CardView correctionCardLocation, @NonNull LinearLayout locationAlertButtons,
      @NonNull Button locationCorrectionBack, @NonNull Button locationCorrectionSave,
      @NonNull TextView stepTwoMessage, @NonNull TextView stepTwoTitle) {
    this.rootView = rootView;
    this.correctionCardLocation = correctionCardLocation;
    this.locationAlertButtons = locationAlertButtons;
    this.locationCorrectionBack = locationCorrectionBack;
    this.locationCorrectionSave = locationCorrectionSave;
    this.stepTwoMessage = stepTwoMessage;
    this.stepTwoTitle = stepTwoTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckpointCorrectCardTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckpointCorrectCardTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only; when attachToParent is true the card is
    // added by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.checkpoint_correct_card_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckpointCorrectCardTwoBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast before any lookup, so a root of another type throws ClassCastException
    // ahead of any missing-id check.
    missingId: {
      // The card itself is the root view
      CardView correctionCardLocation = (CardView) rootView;

      // From here on each id is stored before its lookup, so a break reports the first missing
      // view in this order.
      id = R.id.locationAlertButtons;
      LinearLayout locationAlertButtons = ViewBindings.findChildViewById(rootView, id);
      if (locationAlertButtons == null) {
        break missingId;
      }

      id = R.id.locationCorrectionBack;
      Button locationCorrectionBack = ViewBindings.findChildViewById(rootView, id);
      if (locationCorrectionBack == null) {
        break missingId;
      }

      id = R.id.locationCorrectionSave;
      Button locationCorrectionSave = ViewBindings.findChildViewById(rootView, id);
      if (locationCorrectionSave == null) {
        break missingId;
      }

      id = R.id.stepTwoMessage;
      TextView stepTwoMessage = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoMessage == null) {
        break missingId;
      }

      id = R.id.stepTwoTitle;
      TextView stepTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoTitle == null) {
        break missingId;
      }

      return new CheckpointCorrectCardTwoBinding((CardView) rootView, correctionCardLocation,
          locationAlertButtons, locationCorrectionBack, locationCorrectionSave, stepTwoMessage,
          stepTwoTitle);
    }
    // getResourceName converts the last assigned id into its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
