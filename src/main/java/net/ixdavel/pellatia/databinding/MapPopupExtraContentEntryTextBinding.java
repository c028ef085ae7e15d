/*
 * Binds a layout whose root is itself a TextView, so no child lookup is needed and entryText and
 * the root are the same view object.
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

public final class MapPopupExtraContentEntryTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView entryText;

  /**
   * Receives the same reference twice, which makes getRoot and entryText interchangeable.
   */
  private MapPopupExtraContentEntryTextBinding(@NonNull TextView rootView,
      @NonNull TextView entryText) {
    this.rootView = rootView;
    this.entryText = entryText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapPopupExtraContentEntryTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapPopupExtraContentEntryTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_popup_extra_content_entry_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapPopupExtraContentEntryTextBinding bind(@NonNull View rootView) {
    // With no children to search, this explicit check stands in for the missing-ID error. A null
    // root fails with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    TextView entryText = (TextView) rootView;

    return new MapPopupExtraContentEntryTextBinding((TextView) rootView, entryText);
  }
}
