/*
 * Binds a layout whose root is a single TextView, exposed both as the root and as entryText. The
 * inflate overloads inflate the layout and pass it to bind, which rejects null, casts the root,
 * and stores it in both fields.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.ixdavel.pellatia.R;

public final class ExtraContentEntryTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final TextView entryText;

  private ExtraContentEntryTextBinding(@NonNull TextView rootView, @NonNull TextView entryText) {
    this.rootView = rootView;
    this.entryText = entryText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraContentEntryTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraContentEntryTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.extra_content_entry_text, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraContentEntryTextBinding bind(@NonNull View rootView) {
    // Null gets a NullPointerException naming the parameter, since the annotation alone does not
    // enforce non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView.
    TextView entryText = (TextView) rootView;

    return new ExtraContentEntryTextBinding((TextView) rootView, entryText);
  }
}
