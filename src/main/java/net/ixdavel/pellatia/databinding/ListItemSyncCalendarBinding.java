/*
 * Binds the list_item_sync_calendar layout, whose ConstraintLayout root must contain a Button and
 * a TextView found by id. inflate creates the layout and passes its root to bind. bind either
 * builds the binding or throws a NullPointerException naming the first id it could not find.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

/**
 * View binding for the {@code list_item_sync_calendar} layout.
 */
public final class ListItemSyncCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonGrantCalendarPermission;

  @NonNull
  public final TextView textViewCalendarPermission;

  private ListItemSyncCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonGrantCalendarPermission,
      @NonNull TextView textViewCalendarPermission) {
    this.rootView = rootView;
    this.buttonGrantCalendarPermission = buttonGrantCalendarPermission;
    this.textViewCalendarPermission = textViewCalendarPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSyncCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSyncCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root, which bind needs. Attaching is
    // done by hand below and requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_sync_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSyncCalendarBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing child view.
    int id;
    missingId: {
      // The button is checked before the text view, so if both are absent the message names
      // buttonGrantCalendarPermission.
      id = R.id.buttonGrantCalendarPermission;
      Button buttonGrantCalendarPermission = ViewBindings.findChildViewById(rootView, id);
      if (buttonGrantCalendarPermission == null) {
        break missingId;
      }

      id = R.id.textViewCalendarPermission;
      TextView textViewCalendarPermission = ViewBindings.findChildViewById(rootView, id);
      if (textViewCalendarPermission == null) {
        break missingId;
      }

      // The cast is not checked beforehand, so a rootView that is not a ConstraintLayout causes a
      // ClassCastException here.
      return new ListItemSyncCalendarBinding((ConstraintLayout) rootView,
          buttonGrantCalendarPermission, textViewCalendarPermission);
    }
    // Reached only via a break, with id holding the missing view's id, which is resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
