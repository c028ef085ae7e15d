/*
 * Binds a layout whose root is a single EditText, so dialog-free callers get that field directly
 * with no child lookups. The inflate overloads inflate the layout and defer to bind, which checks
 * the root for null, casts it and stores the same view in both rootView and driverInfoEditText.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.ixdavel.pellatia.R;

public final class DriverInfoEditTextBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  /**
   * Same object as rootView; only the name differs.
   */
  @NonNull
  public final EditText driverInfoEditText;

  private DriverInfoEditTextBinding(@NonNull EditText rootView,
      @NonNull EditText driverInfoEditText) {
    this.rootView = rootView;
    this.driverInfoEditText = driverInfoEditText;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverInfoEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverInfoEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.driver_info_edit_text, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverInfoEditTextBinding bind(@NonNull View rootView) {
    // Null is rejected with a NullPointerException naming the parameter, whatever the annotation
    // says.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be an EditText; any other view type throws ClassCastException.
    EditText driverInfoEditText = (EditText) rootView;

    return new DriverInfoEditTextBinding((EditText) rootView, driverInfoEditText);
  }
}
