/*
 * Binds the speed_limit_us_view layout. inflate builds the views and passes the root to bind,
 * which looks up two required TextViews in turn and casts the root to ConstraintLayout. The first
 * lookup that returns null stops the sequence, and that id's resource name goes into the thrown
 * NullPointerException, so a binding is only returned when both views are present.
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

public final class SpeedLimitUsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView speedLimit;

  /**
   * Refers to the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout speedLimitViewUs;

  @NonNull
  public final TextView textView6;

  private SpeedLimitUsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView speedLimit, @NonNull ConstraintLayout speedLimitViewUs,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.speedLimit = speedLimit;
    this.speedLimitViewUs = speedLimitViewUs;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedLimitUsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedLimitUsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that layout parameters still come from parent; the view is
    // added only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.speed_limit_us_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedLimitUsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.speed_limit;
      TextView speedLimit = ViewBindings.findChildViewById(rootView, id);
      if (speedLimit == null) {
        break missingId;
      }

      ConstraintLayout speedLimitViewUs = (ConstraintLayout) rootView;

      // id is reassigned before each lookup, so if textView6 is missing the exception names
      // textView6 rather than speed_limit.
      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      return new SpeedLimitUsViewBinding((ConstraintLayout) rootView, speedLimit, speedLimitViewUs,
          textView6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
