/*
 * Gives typed access to a checkbox and a text input from the tour naming dialog layout, whose root
 * is a ConstraintLayout. The inflate overloads inflate that layout, optionally attach it, and
 * defer to bind. bind checks rememberTourName first and tourNameInput second, and throws on the
 * first one it cannot find. A binding is built only when both views exist.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class DialogNameTourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox rememberTourName;

  @NonNull
  public final EditText tourNameInput;

  private DialogNameTourBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox rememberTourName, @NonNull EditText tourNameInput) {
    this.rootView = rootView;
    this.rememberTourName = rememberTourName;
    this.tourNameInput = tourNameInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNameTourBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNameTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so that the addView call below is the only place the
    // view gets attached.
    View root = inflater.inflate(R.layout.dialog_name_tour, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNameTourBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.rememberTourName;
      // When both views are absent, the error names rememberTourName, because it is checked first
      // and the block exits at once.
      CheckBox rememberTourName = ViewBindings.findChildViewById(rootView, id);
      if (rememberTourName == null) {
        break missingId;
      }

      id = R.id.tourNameInput;
      EditText tourNameInput = ViewBindings.findChildViewById(rootView, id);
      if (tourNameInput == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root class makes this cast throw
      // ClassCastException.
      return new DialogNameTourBinding((ConstraintLayout) rootView, rememberTourName,
          tourNameInput);
    }
    // id holds the failing lookup's id, e.g. R.id.tourNameInput when only the input is missing,
    // and it is turned into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
