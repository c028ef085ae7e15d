/*
 * Binds the list_item_growl layout, a FrameLayout root that holds an icon image and a title text.
 * Both inflate overloads end in bind, which checks the two children in order and either builds the
 * object or throws naming the missing id. The contentWrapper field is not a separate child view:
 * it is the same FrameLayout as the root.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class ListItemGrowlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind fills both from the one cast of the root.
   */
  @NonNull
  public final FrameLayout contentWrapper;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ListItemGrowlBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentWrapper, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentWrapper = contentWrapper;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGrowlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so bind runs on the new root first. Attaching, when asked for,
   * needs a non-null parent.
   */
  @NonNull
  public static ListItemGrowlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_growl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGrowlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when icon and title exist.
      FrameLayout contentWrapper = (FrameLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListItemGrowlBinding((FrameLayout) rootView, contentWrapper, icon, title);
    }
    // If icon exists but title does not, id is R.id.title here and the message carries that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
