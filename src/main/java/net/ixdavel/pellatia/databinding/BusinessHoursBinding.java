/*
 * Binds the business_hours layout, a LinearLayout root with a day TextView and a timeSpans
 * LinearLayout, both required. inflate produces the tree and passes it to bind, which checks
 * dayText, then timeSpans, and throws on the first one absent.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class BusinessHoursBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayText;

  /**
   * A LinearLayout nested under the root and distinct from it; getRoot and this field return
   * different objects.
   */
  @NonNull
  public final LinearLayout timeSpans;

  private BusinessHoursBinding(@NonNull LinearLayout rootView, @NonNull TextView dayText,
      @NonNull LinearLayout timeSpans) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.timeSpans = timeSpans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it; addView below adds it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.business_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessHoursBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.timeSpans;
      LinearLayout timeSpans = ViewBindings.findChildViewById(rootView, id);
      if (timeSpans == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both
      // children were found.
      return new BusinessHoursBinding((LinearLayout) rootView, dayText, timeSpans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
