/*
 * Binds street_name_view, a layout whose root is itself an AppCompatTextView, so there are no
 * children to look up. inflate creates the view and calls bind, which rejects null and casts the
 * root, so both fields end up referring to the same view.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import net.ixdavel.pellatia.R;

public final class StreetNameViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView streetNameText;

  private StreetNameViewBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView streetNameText) {
    this.rootView = rootView;
    this.streetNameText = streetNameText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StreetNameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreetNameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.street_name_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreetNameViewBinding bind(@NonNull View rootView) {
    // With no child lookup, a null root is rejected here with the message rootView; a root of any
    // other type fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView streetNameText = (AppCompatTextView) rootView;

    return new StreetNameViewBinding((AppCompatTextView) rootView, streetNameText);
  }
}
