/*
 * Binds the opening-hours layout, which has a FrameLayout root and no child views exposed by the
 * binding. Both inflate overloads end in bind, and getRoot returns that root.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.ixdavel.pellatia.R;

public final class ActivityOpeningHoursBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityOpeningHoursBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpeningHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpeningHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added explicitly, so a true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_opening_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpeningHoursBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail here, since the cast below would pass null
    // through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityOpeningHoursBinding((FrameLayout) rootView);
  }
}
