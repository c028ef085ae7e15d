/*
 * Wraps the list_item_dialog_job layout, whose root is a LinearLayout, and holds typed references
 * to its two text views. Both inflate overloads end in bind, and a caller may also pass an already
 * inflated root to bind directly. bind resolves each child once, so the final fields stay fixed
 * for the life of the object.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class ListItemDialogJobBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ListItemDialogJobBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDialogJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only so the new root gets layout params suited to that parent.
   * Attaching is done afterwards by addView, so attachToParent true with a null parent fails at
   * that call.
   */
  @NonNull
  public static ListItemDialogJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_dialog_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up subtitle, then title, below rootView and stops at the first one missing, so a binding
   * is only ever built with both views present. rootView must be a LinearLayout, or the cast
   * throws ClassCastException.
   */
  @NonNull
  public static ListItemDialogJobBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListItemDialogJobBinding((LinearLayout) rootView, subtitle, title);
    }
    // id still holds the last id tried: if subtitle is found but title is not, the message names
    // the title resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
