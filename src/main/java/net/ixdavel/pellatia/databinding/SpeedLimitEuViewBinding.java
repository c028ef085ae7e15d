/*
 * Binds the speed_limit_eu_view layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up the one required TextView and throws with that id's resource name
 * if it is absent. The root must be a ConstraintLayout, and it is exposed both through getRoot()
 * and as speedLimitViewEu.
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

public final class SpeedLimitEuViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView speedLimit;

  /**
   * Same object as rootView, obtained by casting the root rather than by a child lookup.
   */
  @NonNull
  public final ConstraintLayout speedLimitViewEu;

  private SpeedLimitEuViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView speedLimit, @NonNull ConstraintLayout speedLimitViewEu) {
    this.rootView = rootView;
    this.speedLimit = speedLimit;
    this.speedLimitViewEu = speedLimitViewEu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedLimitEuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedLimitEuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout parameters without adding the view; it
    // is added below only when asked, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.speed_limit_eu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedLimitEuViewBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this block lands on the throw below, with id still holding the lookup that
    // failed.
    missingId: {
      id = R.id.speedLimit;
      TextView speedLimit = ViewBindings.findChildViewById(rootView, id);
      if (speedLimit == null) {
        break missingId;
      }

      ConstraintLayout speedLimitViewEu = (ConstraintLayout) rootView;

      return new SpeedLimitEuViewBinding((ConstraintLayout) rootView, speedLimit,
          speedLimitViewEu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
