/*
 * Binds the three views of the lock-order hint dialog layout to typed public fields under a
 * LinearLayout root. Both inflate overloads build the layout and pass it to bind, and callers can
 * also call bind directly on a view they inflated themselves. bind looks up each child by id in a
 * fixed order and throws on the first one that is missing, so a binding it returns holds no null
 * view fields.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class DialogLockOrderHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogText1;

  @NonNull
  public final TextView dialogText2;

  @NonNull
  public final CheckBox showAgainCheckBox;

  private DialogLockOrderHintBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogText1,
      @NonNull TextView dialogText2, @NonNull CheckBox showAgainCheckBox) {
    this.rootView = rootView;
    this.dialogText1 = dialogText1;
    this.dialogText2 = dialogText2;
    this.showAgainCheckBox = showAgainCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLockOrderHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLockOrderHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; the view is
    // attached by hand below, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.dialog_lock_order_hint, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLockOrderHintBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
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

      id = R.id.showAgainCheckBox;
      CheckBox showAgainCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (showAgainCheckBox == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogLockOrderHintBinding((LinearLayout) rootView, dialogText1, dialogText2,
          showAgainCheckBox);
    }
    // Example: if dialogText1 is found but dialogText2 is not, id still holds R.id.dialogText2, so
    // the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
