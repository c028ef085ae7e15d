/*
 * Binds the list_item_tour_child layout: a LinearLayout root holding a separator view and a
 * job_wrapper LinearLayout. inflate creates the layout and passes its root to bind. bind checks
 * both ids in order and either returns the binding or throws a NullPointerException naming the
 * missing one.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

/**
 * View binding for the {@code list_item_tour_child} layout.
 */
public final class ListItemTourChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final LinearLayout jobWrapper;

  private ListItemTourChildBinding(@NonNull LinearLayout rootView, @NonNull View bottomSeparator,
      @NonNull LinearLayout jobWrapper) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.jobWrapper = jobWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTourChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTourChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. parent, when given, only supplies
    // layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_tour_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTourChildBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing child view.
    int id;
    missingId: {
      // bottomSeparator is checked first, so if both views are absent the error reports
      // bottomSeparator, not job_wrapper.
      id = R.id.bottomSeparator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.job_wrapper;
      LinearLayout jobWrapper = ViewBindings.findChildViewById(rootView, id);
      if (jobWrapper == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new ListItemTourChildBinding((LinearLayout) rootView, bottomSeparator, jobWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
