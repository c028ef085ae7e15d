/*
 * Binds six views of the plain text dialog layout to typed fields: a checkbox, three text views
 * and two image views, all under a ScrollView root. The inflate overloads build the layout and
 * pass it to bind. bind looks up each view in turn and stops at the first missing one with a
 * NullPointerException that names it. Only when all six are found does it call the private
 * constructor, so no field of a returned binding is null.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class DialogPlainTextBinding implements ViewBinding {
  /**
   * A ScrollView root, unlike the LinearLayout roots of most of the dialogs in this package;
   * getRoot returns it with that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox dialogCheckBox;

  @NonNull
  public final TextView dialogText1;

  @NonNull
  public final TextView dialogText2;

  @NonNull
  public final TextView dialogText3;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private DialogPlainTextBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox dialogCheckBox, @NonNull TextView dialogText1,
      @NonNull TextView dialogText2, @NonNull TextView dialogText3, @NonNull ImageView image1,
      @NonNull ImageView image2) {
    this.rootView = rootView;
    this.dialogCheckBox = dialogCheckBox;
    this.dialogText1 = dialogText1;
    this.dialogText2 = dialogText2;
    this.dialogText3 = dialogText3;
    this.image1 = image1;
    this.image2 = image2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlainTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlainTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below so that bind always receives the inflated root itself,
    // whether or not it is attached.
    View root = inflater.inflate(R.layout.dialog_plain_text, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlainTextBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Views are checked in a fixed order, dialogCheckBox first and image2 last; if several are
      // missing, the error names the earliest one in that order.
      id = R.id.dialogCheckBox;
      CheckBox dialogCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (dialogCheckBox == null) {
        break missingId;
      }

      id = R.id.dialogText1;
      TextView dialogText1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogText1 == null) {
        break missingId;
      }

      id = R.id.dialogText2;
      TextView dialogText2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogText2 == null) {
        break missingId;
      }

      id = R.id.dialogText3;
      TextView dialogText3 = ViewBindings.findChildViewById(rootView, id);
      if (dialogText3 == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, all six views are present and the binding can be built.
      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other root type throws ClassCastException here.
      return new DialogPlainTextBinding((ScrollView) rootView, dialogCheckBox, dialogText1,
          dialogText2, dialogText3, image1, image2);
    }
    // Example: if the images are missing but the texts are present, id is R.id.image1 here,
    // because the block exits before image2 is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
