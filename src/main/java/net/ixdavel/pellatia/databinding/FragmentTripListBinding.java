/*
 * Binds the fragment_trip_list layout, whose root is a RelativeLayout, to four named children: an
 * icon, a text, a LinearLayout wrapper and an expandable list. inflate creates the tree and hands
 * it to bind, which looks each child up by id. bind stops at the first absent child and throws;
 * otherwise it builds the binding through the private constructor.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class FragmentTripListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LinearLayout infoWrapper;

  @NonNull
  public final ExpandableListView tripExpandableListView;

  /**
   * Private; only bind calls it, once all four lookups have returned non-null.
   */
  private FragmentTripListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView infoIcon,
      @NonNull TextView infoText, @NonNull LinearLayout infoWrapper,
      @NonNull ExpandableListView tripExpandableListView) {
    this.rootView = rootView;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.infoWrapper = infoWrapper;
    this.tripExpandableListView = tripExpandableListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is created detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a given parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_trip_list, parent, false);
    // Attaching is done here rather than by inflate itself, and needs a non-null parent when the
    // flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in field-name order, so when several children are absent, the earliest in this
      // sequence is the one named in the exception.
      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.infoWrapper;
      LinearLayout infoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (infoWrapper == null) {
        break missingId;
      }

      id = R.id.tripExpandableListView;
      ExpandableListView tripExpandableListView = ViewBindings.findChildViewById(rootView, id);
      if (tripExpandableListView == null) {
        break missingId;
      }

      return new FragmentTripListBinding((RelativeLayout) rootView, infoIcon, infoText, infoWrapper,
          tripExpandableListView);
    }
    // Example: a tree lacking both infoText and tripExpandableListView leaves the block with id at
    // R.id.infoText, the last lookup never runs, and the message names only that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
