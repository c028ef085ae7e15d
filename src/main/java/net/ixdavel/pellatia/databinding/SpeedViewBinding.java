/*
 * Binds the speed_view layout, whose ConstraintLayout root holds two TextViews, speed_unit and
 * speed_value. inflate creates the tree and delegates to bind, which fetches both children in that
 * order, casts the root and builds the holder. A missing child ends the lookups and is reported by
 * resource name in a NullPointerException.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class SpeedViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView speedUnit;

  @NonNull
  public final TextView speedValue;

  /**
   * Alias of rootView; both fields hold the same root view.
   */
  @NonNull
  public final ConstraintLayout speedView;

  private SpeedViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView speedUnit,
      @NonNull TextView speedValue, @NonNull ConstraintLayout speedView) {
    this.rootView = rootView;
    this.speedUnit = speedUnit;
    this.speedValue = speedValue;
    this.speedView = speedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; attaching is done by addView below, and only
    // when requested.
    View root = inflater.inflate(R.layout.speed_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.speed_unit;
      TextView speedUnit = ViewBindings.findChildViewById(rootView, id);
      if (speedUnit == null) {
        break missingId;
      }

      id = R.id.speed_value;
      TextView speedValue = ViewBindings.findChildViewById(rootView, id);
      if (speedValue == null) {
        break missingId;
      }

      ConstraintLayout speedView = (ConstraintLayout) rootView;

      return new SpeedViewBinding((ConstraintLayout) rootView, speedUnit, speedValue, speedView);
    }
    // Reached only through a break, with id set to the last one assigned; for example, it is
    // speed_value when speed_unit was found but speed_value was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
