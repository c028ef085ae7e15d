/*
 * Wraps an inflated list_item_shift_break layout and exposes its three required children as typed
 * final fields. Callers get an instance through inflate, which inflates the layout and passes its
 * root to bind, or by calling bind directly on an existing root. bind looks up each child by ID
 * and throws if one is absent.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class ListItemShiftBreakBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final TextView shiftBreakDuration;

  private ListItemShiftBreakBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout8, @NonNull ImageView imageView19,
      @NonNull TextView shiftBreakDuration) {
    this.rootView = rootView;
    this.constraintLayout8 = constraintLayout8;
    this.imageView19 = imageView19;
    this.shiftBreakDuration = shiftBreakDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemShiftBreakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemShiftBreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because LayoutInflater would otherwise return the parent
    // instead of the new root. The parent is still passed so the root's layout parameters are
    // built for it.
    View root = inflater.inflate(R.layout.list_item_shift_break, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemShiftBreakBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.shiftBreakDuration;
      TextView shiftBreakDuration = ViewBindings.findChildViewById(rootView, id);
      if (shiftBreakDuration == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, but only after all three children are found.
      return new ListItemShiftBreakBinding((ConstraintLayout) rootView, constraintLayout8,
          imageView19, shiftBreakDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, of the form package:id/entry. For example, it
    // ends in id/imageView19 when that child is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
