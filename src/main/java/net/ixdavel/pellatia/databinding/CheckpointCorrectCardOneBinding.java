/*
 * Binds the checkpoint_correct_card_one layout, whose root is a CardView holding an address field
 * of the app's ClearableAutoCompleteTextView type, a LinearLayout, cancel and continue Buttons,
 * and two TextViews. bind resolves those six children by id and also exposes the root card a
 * second time as correctionCardAddress. inflate always routes through bind, so a returned binding
 * has every field set.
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
import net.ixdavel.pellatia.android.base.ui.view.ClearableAutoCompleteTextView;

public final class CheckpointCorrectCardOneBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout addressAlertButtons;

  /**
   * A view found under this id that is not a ClearableAutoCompleteTextView throws
   * ClassCastException when assigned in bind, since the lookup is generic.
   */
  @NonNull
  public final ClearableAutoCompleteTextView addressAutoCompleteSearchView;

  @NonNull
  public final Button addressCorrectionCancel;

  @NonNull
  public final Button addressCorrectionContinue;

  @NonNull
  public final TextView addressLabel;

  /**
   * Not looked up by id but taken from the root passed to bind, so this field and getRoot return
   * the same CardView.
   */
  @NonNull
  public final CardView correctionCardAddress;

  @NonNull
  public final TextView stepAddressTitle;

  private CheckpointCorrectCardOneBinding(@NonNull CardView rootView,
      @NonNull LinearLayout addressAlertButtons,
      @NonNull ClearableAutoCompleteTextView addressAutoCompleteSearchView,
      @NonNull Button addressCorrectionCancel, @NonNull Button addressCorrectionContinue,
      @NonNull TextView addressLabel, @NonNull CardView correctionCardAddress,
      @NonNull TextView stepAddressTitle) {
    // rootView and correctionCardAddress receive the same instance from bind.
    this.rootView = rootView;
    this.addressAlertButtons = addressAlertButtons;
    this.addressAutoCompleteSearchView = addressAutoCompleteSearchView;
    this.addressCorrectionCancel = addressCorrectionCancel;
    this.addressCorrectionContinue = addressCorrectionContinue;
    this.addressLabel = addressLabel;
    this.correctionCardAddress = correctionCardAddress;
    this.stepAddressTitle = stepAddressTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckpointCorrectCardOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckpointCorrectCardOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent: the parent only shapes the card's layout params,
    // and addView below attaches it, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.checkpoint_correct_card_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckpointCorrectCardOneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the statements below, and id is reassigned before each, so a
    // break leaves it at the first required id missing.
    missingId: {
      id = R.id.addressAlertButtons;
      LinearLayout addressAlertButtons = ViewBindings.findChildViewById(rootView, id);
      if (addressAlertButtons == null) {
        break missingId;
      }

      id = R.id.addressAutoCompleteSearchView;
      ClearableAutoCompleteTextView addressAutoCompleteSearchView =
          ViewBindings.findChildViewById(rootView, id);
      if (addressAutoCompleteSearchView == null) {
        break missingId;
      }

      id = R.id.addressCorrectionCancel;
      Button addressCorrectionCancel = ViewBindings.findChildViewById(rootView, id);
      if (addressCorrectionCancel == null) {
        break missingId;
      }

      id = R.id.addressCorrectionContinue;
      Button addressCorrectionContinue = ViewBindings.findChildViewById(rootView, id);
      if (addressCorrectionContinue == null) {
        break missingId;
      }

      id = R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      // The card itself is the root view
      CardView correctionCardAddress = (CardView) rootView;

      id = R.id.stepAddressTitle;
      TextView stepAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepAddressTitle == null) {
        break missingId;
      }

      // Both casts of rootView, here and before the title lookup, need a CardView root; a root of
      // another type passes the first five lookups and then throws ClassCastException.
      return new CheckpointCorrectCardOneBinding((CardView) rootView, addressAlertButtons,
          addressAutoCompleteSearchView, addressCorrectionCancel, addressCorrectionContinue,
          addressLabel, correctionCardAddress, stepAddressTitle);
    }
    // Reached only via a break; the message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
