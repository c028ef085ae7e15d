/*
 * Binds the list_item_tour_overview layout, whose ConstraintLayout root holds three text views, an
 * icon, two plain views and a Guideline. inflate builds the layout and passes its root to bind.
 * bind looks up all eight children by id in a fixed order and constructs the binding only if none
 * is missing. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

/**
 * View binding for the {@code list_item_tour_overview} layout.
 */
public final class ListItemTourOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView eta;

  /**
   * A ConstraintLayout Guideline, which positions other children but draws nothing. It is still a
   * required view, so bind fails if it is absent.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final TextView index;

  @NonNull
  public final ImageView stopIcon;

  @NonNull
  public final TextView stopSubtitle;

  @NonNull
  public final TextView stopTitle;

  @NonNull
  public final View travelLineBottom;

  @NonNull
  public final View travelLineTop;

  private ListItemTourOverviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView eta,
      @NonNull Guideline guideline4, @NonNull TextView index, @NonNull ImageView stopIcon,
      @NonNull TextView stopSubtitle, @NonNull TextView stopTitle,
      @NonNull View travelLineBottom, @NonNull View travelLineTop) {
    this.rootView = rootView;
    this.eta = eta;
    this.guideline4 = guideline4;
    this.index = index;
    this.stopIcon = stopIcon;
    this.stopSubtitle = stopSubtitle;
    this.stopTitle = stopTitle;
    this.travelLineBottom = travelLineBottom;
    this.travelLineTop = travelLineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTourOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTourOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root instead of parent. If
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.list_item_tour_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTourOverviewBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups follow this order, so with both stopIcon and travelLineTop absent the error names
      // stopIcon, the earlier one.
      id = R.id.eta;
      TextView eta = ViewBindings.findChildViewById(rootView, id);
      if (eta == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.stopIcon;
      ImageView stopIcon = ViewBindings.findChildViewById(rootView, id);
      if (stopIcon == null) {
        break missingId;
      }

      id = R.id.stopSubtitle;
      TextView stopSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (stopSubtitle == null) {
        break missingId;
      }

      id = R.id.stopTitle;
      TextView stopTitle = ViewBindings.findChildViewById(rootView, id);
      if (stopTitle == null) {
        break missingId;
      }

      id = R.id.travelLineBottom;
      View travelLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (travelLineBottom == null) {
        break missingId;
      }

      id = R.id.travelLineTop;
      View travelLineTop = ViewBindings.findChildViewById(rootView, id);
      if (travelLineTop == null) {
        break missingId;
      }

      // Only reached with all eight views found. The unchecked cast throws ClassCastException for
      // a root that is not a ConstraintLayout.
      return new ListItemTourOverviewBinding((ConstraintLayout) rootView, eta, guideline4, index,
          stopIcon, stopSubtitle, stopTitle, travelLineBottom, travelLineTop);
    }
    // id still holds the value set just before the failed lookup, and it is resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
